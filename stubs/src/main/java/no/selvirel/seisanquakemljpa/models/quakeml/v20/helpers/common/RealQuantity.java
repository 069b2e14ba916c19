// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RealQuantity {
    private Double confidenceLevel;
    private Double lowerUncertainty;
    private Double uncertainty;
    private Double upperUncertainty;
    private Double value;

    public RealQuantity(Double value) {
        this.value = value;
    }
}
