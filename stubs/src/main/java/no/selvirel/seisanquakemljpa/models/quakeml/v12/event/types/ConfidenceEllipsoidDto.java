// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;

@Data
public class ConfidenceEllipsoidDto {
    private Double majorAxisAzimuth;
    private Double majorAxisPlunge;
    private Double majorAxisRotation;
    private Double semiIntermediateAxisLength;
    private Double semiMajorAxisLength;
    private Double semiMinorAxisLength;
}
