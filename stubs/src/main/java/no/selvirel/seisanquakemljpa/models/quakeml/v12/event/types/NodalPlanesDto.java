// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;

@Data
public class NodalPlanesDto {
    private NodalPlaneDto nodalPlane1;
    private NodalPlaneDto nodalPlane2;
    private Integer preferredPlane;
}
