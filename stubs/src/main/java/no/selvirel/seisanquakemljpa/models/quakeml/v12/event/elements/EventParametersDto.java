// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import java.util.List;
import lombok.Data;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;

@Data
public class EventParametersDto {
    private List<CommentDto> comment;
    private CreationInfoDto creationInfo;
    private String description;
    private List<EventDto> event;
    private String publicID;
}
