// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationModeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationStatusDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.OriginDepthTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.OriginTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CompositeTimeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.OriginQualityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.TimeQuantityDto;

@Data
public class OriginDto {
    private List<ArrivalDto> arrival;
    private List<CommentDto> comment;
    private List<CompositeTimeDto> compositeTime;
    private CreationInfoDto creationInfo;
    private RealQuantityDto depth;
    private OriginDepthTypeDto depthType;
    private String earthModelID;
    private Boolean epicenterFixed;
    private EvaluationModeDto evaluationMode;
    private EvaluationStatusDto evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private EventDto event;
    private RealQuantityDto latitude;
    private RealQuantityDto longitude;
    private String methodID;
    private OriginUncertaintyDto originUncertainty;
    private String publicID;
    private OriginQualityDto quality;
    private String referenceSystemID;
    private String region;
    private TimeQuantityDto time;
    private Boolean timeFixed;
    private OriginTypeDto type;
}
