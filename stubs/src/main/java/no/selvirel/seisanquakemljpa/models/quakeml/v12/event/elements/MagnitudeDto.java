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
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;

@Data
public class MagnitudeDto {
    private Double azimuthalGap;
    private List<CommentDto> comment;
    private CreationInfoDto creationInfo;
    private EvaluationModeDto evaluationMode;
    private EvaluationStatusDto evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private EventDto event;
    private RealQuantityDto mag;
    private String methodID;
    private String originID;
    private String publicID;
    private Integer stationCount;
    private List<StationMagnitudeContributionDto> stationMagnitudeContribution;
    private String type;
}
