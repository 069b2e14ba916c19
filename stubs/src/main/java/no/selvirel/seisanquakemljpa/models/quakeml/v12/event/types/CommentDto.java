// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.AmplitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.ArrivalDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.FocalMechanismDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MagnitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MomentTensorDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.OriginDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.PickDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.StationMagnitudeDto;

@Data
public class CommentDto {
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private AmplitudeDto amplitude;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private ArrivalDto arrival;
    private CreationInfoDto creationInfo;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private EventDto event;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private FocalMechanismDto focalMechanism;
    private String id;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private MagnitudeDto magnitude;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private MomentTensorDto momentTensor;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private OriginDto origin;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private PickDto pick;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private StationMagnitudeDto stationMagnitude;
    private String text;
}
