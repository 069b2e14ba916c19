// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;

@Data
public class TensorDto {
    private RealQuantityDto mpp;
    private RealQuantityDto mrp;
    private RealQuantityDto mrr;
    private RealQuantityDto mrt;
    private RealQuantityDto mtp;
    private RealQuantityDto mtt;
}
