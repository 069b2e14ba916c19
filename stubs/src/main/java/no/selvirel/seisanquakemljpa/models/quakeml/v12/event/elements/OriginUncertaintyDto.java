// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.OriginUncertaintyDescriptionDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.ConfidenceEllipsoidDto;

@Data
public class OriginUncertaintyDto {
    private Double azimuthMaxHorizontalUncertainty;
    private ConfidenceEllipsoidDto confidenceEllipsoid;
    private Double confidenceLevel;
    private Double horizontalUncertainty;
    private Double maxHorizontalUncertainty;
    private Double minHorizontalUncertainty;
    private String orgUncertaintyID;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private OriginDto origin;
    private OriginUncertaintyDescriptionDto preferredDescription;
}
