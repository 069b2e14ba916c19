// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes;

import lombok.Data;

@Data
public class NodalPlanes {
    private NodalPlane nodalPlane1;
    private NodalPlane nodalPlane2;
    private Integer preferredPlane;
}
