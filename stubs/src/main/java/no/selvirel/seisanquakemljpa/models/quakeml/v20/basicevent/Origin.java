// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.OriginQuality;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginDepthType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationMode;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationStatus;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class Origin {
    private List<Arrival> arrival;
    private List<Comment> comment;
    private List<CompositeTime> compositeTime;
    private CreationInfo creationInfo;
    private RealQuantity depth;
    private OriginDepthType depthType;
    private String earthModelID;
    private Boolean epicenterFixed;
    private EvaluationMode evaluationMode;
    private EvaluationStatus evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Event event;
    private RealQuantity latitude;
    private RealQuantity longitude;
    private String methodID;
    private OriginUncertainty originUncertainty;
    private String publicID;
    private OriginQuality quality;
    private String referenceSystemID;
    private String region;
    private TimeQuantity time;
    private Boolean timeFixed;
    private OriginType type;
}
