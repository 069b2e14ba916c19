// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickOnset;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationMode;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationStatus;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class Pick {
    private RealQuantity backazimuth;
    private List<Comment> comment;
    private CreationInfo creationInfo;
    private EvaluationMode evaluationMode;
    private EvaluationStatus evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Event event;
    private String filterID;
    private RealQuantity horizontalSlowness;
    private String methodID;
    private PickOnset onset;
    private String phaseHint;
    private PickPolarity polarity;
    private String publicID;
    private String slownessMethodID;
    private TimeQuantity time;
    private WaveformStreamID waveformID;
}
