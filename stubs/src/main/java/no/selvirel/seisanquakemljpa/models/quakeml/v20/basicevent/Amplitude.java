// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeCategory;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeWindow;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationMode;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationStatus;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class Amplitude {
    private AmplitudeCategory category;
    private List<Comment> comment;
    private CreationInfo creationInfo;
    private EvaluationMode evaluationMode;
    private EvaluationStatus evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Event event;
    private String filterID;
    private RealQuantity genericAmplitude;
    private String magnitudeHint;
    private String methodID;
    private RealQuantity period;
    private String pickID;
    private String publicID;
    private TimeQuantity scalingTime;
    private String snr;
    private TimeWindow timeWindow;
    private String type;
    private AmplitudeUnit unit;
    private WaveformStreamID waveformID;
}
