// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class StationMagnitudeContribution {
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Magnitude magnitude;
    private Double residual;
    private String stationMagnitudeID;
    private Double weight;
}
