// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes;

import lombok.Data;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;

@Data
public class NodalPlane {
    private RealQuantity dip;
    private RealQuantity rake;
    private RealQuantity strike;
}
