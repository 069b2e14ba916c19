// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;

@Data
public class ArrivalDto {
    private Double azimuth;
    private Double backazimuthResidual;
    private Double backazimuthWeight;
    private List<CommentDto> comment;
    private CreationInfoDto creationInfo;
    private Double distance;
    private String earthModelID;
    private Double horizontalSlownessResidual;
    private Double horizontalSlownessWeight;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private OriginDto origin;
    private String phase;
    private String pickID;
    private String publicID;
    private RealQuantityDto takeoffAngle;
    private Double timeCorrection;
    private Double timeResidual;
    private Double timeWeight;
}
