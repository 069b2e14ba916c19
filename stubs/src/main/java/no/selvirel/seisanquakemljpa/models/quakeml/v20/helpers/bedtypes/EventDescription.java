// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventDescriptionType;

@Data
public class EventDescription {
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Event event;
    private String eventDescriptionID;
    private String text;
    private EventDescriptionType type;
}
