// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes;

import lombok.Data;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.SourceTimeFunctionType;

@Data
public class SourceTimeFunction {
    private Double decayTime;
    private Double duration;
    private Double riseTime;
    private SourceTimeFunctionType type;
}
