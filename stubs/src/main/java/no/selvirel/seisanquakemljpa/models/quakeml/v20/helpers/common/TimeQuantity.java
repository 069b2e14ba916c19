// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common;

import lombok.Data;

@Data
public class TimeQuantity {
    private Double confidenceLevel;
    private Double lowerUncertainty;
    private Double uncertainty;
    private Double upperUncertainty;
    private String value;
}
