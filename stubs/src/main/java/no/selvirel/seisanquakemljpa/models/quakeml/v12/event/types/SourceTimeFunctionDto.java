// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.SourceTimeFunctionTypeDto;

@Data
public class SourceTimeFunctionDto {
    private Double decayTime;
    private Double duration;
    private Double riseTime;
    private SourceTimeFunctionTypeDto type;
}
