// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.ConfidenceEllipsoid;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginUncertaintyDescription;

@Data
public class OriginUncertainty {
    private Double azimuthMaxHorizontalUncertainty;
    private ConfidenceEllipsoid confidenceEllipsoid;
    private Double confidenceLevel;
    private Double horizontalUncertainty;
    private Double maxHorizontalUncertainty;
    private Double minHorizontalUncertainty;
    private String orgUncertaintyID;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Origin origin;
    private OriginUncertaintyDescription preferredDescription;
}
