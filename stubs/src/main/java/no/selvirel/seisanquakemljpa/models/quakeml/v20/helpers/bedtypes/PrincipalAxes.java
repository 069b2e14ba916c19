// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes;

import lombok.Data;

@Data
public class PrincipalAxes {
    private Axis nAxis;
    private Axis pAxis;
    private Axis tAxis;
}
