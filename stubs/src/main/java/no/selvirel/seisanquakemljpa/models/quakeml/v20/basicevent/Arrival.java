// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class Arrival {
    private Double azimuth;
    private Double backazimuthResidual;
    private Double backazimuthWeight;
    private List<Comment> comment;
    private CreationInfo creationInfo;
    private Double distance;
    private String earthModelID;
    private Double horizontalSlownessResidual;
    private Double horizontalSlownessWeight;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Origin origin;
    private String phase;
    private String pickID;
    private String publicID;
    private RealQuantity takeoffAngle;
    private Double timeCorrection;
    private Double timeResidual;
    private Double timeWeight;
}
