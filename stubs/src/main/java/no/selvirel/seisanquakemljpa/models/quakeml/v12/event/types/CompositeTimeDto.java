// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.OriginDto;

@Data
public class CompositeTimeDto {
    private String compositeTimeID;
    private IntegerQuantityDto day;
    private IntegerQuantityDto hour;
    private IntegerQuantityDto minute;
    private IntegerQuantityDto month;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private OriginDto origin;
    private RealQuantityDto second;
    private IntegerQuantityDto year;
}
