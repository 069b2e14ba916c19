// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;

@Data
public class RealQuantityDto {
    private Double confidenceLevel;
    private Double lowerUncertainty;
    private Double uncertainty;
    private Double upperUncertainty;
    private Double value;
}
