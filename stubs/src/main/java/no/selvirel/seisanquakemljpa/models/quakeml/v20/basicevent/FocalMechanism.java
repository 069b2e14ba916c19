// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.NodalPlanes;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.PrincipalAxes;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationMode;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationStatus;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class FocalMechanism {
    private Double azimuthalGap;
    private List<Comment> comment;
    private CreationInfo creationInfo;
    private EvaluationMode evaluationMode;
    private EvaluationStatus evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Event event;
    private String methodID;
    private Double misfit;
    private MomentTensor momentTensor;
    private NodalPlanes nodalPlanes;
    private PrincipalAxes principalAxes;
    private String publicID;
    private Double stationDistributionRatio;
    private Integer stationPolarityCount;
    private String triggeringOriginID;
    private WaveformStreamID waveformID;
}
