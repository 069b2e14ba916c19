// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;

@Data
public class NodalPlaneDto {
    private RealQuantityDto dip;
    private RealQuantityDto rake;
    private RealQuantityDto strike;
}
