// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EventDescriptionTypeDto;

@Data
public class EventDescriptionDto {
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private EventDto event;
    private String eventDescriptionID;
    private String text;
    private EventDescriptionTypeDto type;
}
