// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import java.util.Date;
import lombok.Data;

@Data
public class TimeWindowDto {
    private Double begin;
    private Double end;
    private Date reference;
}
