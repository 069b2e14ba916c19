// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationMode;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationStatus;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class Magnitude {
    private Double azimuthalGap;
    private List<Comment> comment;
    private CreationInfo creationInfo;
    private EvaluationMode evaluationMode;
    private EvaluationStatus evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Event event;
    private RealQuantity mag;
    private String methodID;
    private String originID;
    private String publicID;
    private Integer stationCount;
    private List<StationMagnitudeContribution> stationMagnitudeContribution;
    private String type;
}
