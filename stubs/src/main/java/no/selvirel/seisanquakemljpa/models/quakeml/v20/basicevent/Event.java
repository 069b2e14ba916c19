// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.EventDescription;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventTypeCertainty;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class Event {
    private List<Amplitude> amplitude;
    private List<Comment> comment;
    private CreationInfo creationInfo;
    private List<EventDescription> description;
    private List<FocalMechanism> focalMechanism;
    private List<Magnitude> magnitude;
    private List<Origin> origin;
    private List<Pick> pick;
    private String preferredFocalMechanismID;
    private String preferredMagnitudeID;
    private String preferredOriginID;
    private String publicID;
    private List<StationMagnitude> stationMagnitude;
    private EventType type;
    private EventTypeCertainty typeCertainty;
}
