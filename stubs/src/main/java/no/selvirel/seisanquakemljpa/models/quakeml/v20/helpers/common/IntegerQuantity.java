// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common;

import lombok.Data;

@Data
public class IntegerQuantity {
    private Integer uncertainty;
    private Integer value;
}
