// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes;

import lombok.Data;

@Data
public class ConfidenceEllipsoid {
    private Double majorAxisAzimuth;
    private Double majorAxisPlunge;
    private Double majorAxisRotation;
    private Double semiIntermediateAxisLength;
    private Double semiMajorAxisLength;
    private Double semiMinorAxisLength;
}
