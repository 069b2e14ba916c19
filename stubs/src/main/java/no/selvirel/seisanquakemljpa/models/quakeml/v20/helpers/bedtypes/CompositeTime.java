// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.IntegerQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;

@Data
public class CompositeTime {
    private String compositeTimeID;
    private IntegerQuantity day;
    private IntegerQuantity hour;
    private IntegerQuantity minute;
    private IntegerQuantity month;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Origin origin;
    private RealQuantity second;
    private IntegerQuantity year;
}
