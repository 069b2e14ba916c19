// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class StationMagnitudeContributionDto {
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private MagnitudeDto magnitude;
    private Double residual;
    private String stationMagnitudeID;
    private Double weight;
}
