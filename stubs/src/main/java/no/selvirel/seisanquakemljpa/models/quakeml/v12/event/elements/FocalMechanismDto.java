// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationModeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationStatusDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.NodalPlanesDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.PrincipalAxesDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.WaveformStreamIDDto;

@Data
public class FocalMechanismDto {
    private Double azimuthalGap;
    private List<CommentDto> comment;
    private CreationInfoDto creationInfo;
    private EvaluationModeDto evaluationMode;
    private EvaluationStatusDto evaluationStatus;
    private String methodID;
    private Double misfit;
    private MomentTensorDto momentTensor;
    private NodalPlanesDto nodalPlanes;
    private PrincipalAxesDto principalAxes;
    private String publicID;
    private Double stationDistributionRatio;
    private Integer stationPolarityCount;
    private String triggeringOriginID;
    private WaveformStreamIDDto waveformID;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private EventDto event;
}
