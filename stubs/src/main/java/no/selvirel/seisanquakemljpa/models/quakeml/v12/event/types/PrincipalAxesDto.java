// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;

@Data
public class PrincipalAxesDto {
    private AxisDto nAxis;
    private AxisDto pAxis;
    private AxisDto tAxis;
}
