// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import java.util.List;
import lombok.Data;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EventTypeCertaintyDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EventTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.EventDescriptionDto;

@Data
public class EventDto {
    private List<AmplitudeDto> amplitude;
    private List<CommentDto> comment;
    private CreationInfoDto creationInfo;
    private List<EventDescriptionDto> description;
    private List<FocalMechanismDto> focalMechanism;
    private List<MagnitudeDto> magnitude;
    private List<OriginDto> origin;
    private List<PickDto> pick;
    private String preferredFocalMechanismID;
    private String preferredMagnitudeID;
    private String preferredOriginID;
    private String publicID;
    private List<StationMagnitudeDto> stationMagnitude;
    private EventTypeDto type;
    private EventTypeCertaintyDto typeCertainty;
}
