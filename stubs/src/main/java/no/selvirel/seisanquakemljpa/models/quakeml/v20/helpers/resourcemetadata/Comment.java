// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.StationMagnitude;

@Data
public class Comment {
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Amplitude amplitude;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Arrival arrival;
    private CreationInfo creationInfo;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Event event;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private FocalMechanism focalMechanism;
    private String id;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Magnitude magnitude;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private MomentTensor momentTensor;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Origin origin;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Pick pick;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private StationMagnitude stationMagnitude;
    private String text;
}
