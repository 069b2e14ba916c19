/*
 * Checks conversion of QuakeML event data between the 2.0 entity model and the 1.2 DTO model, in
 * both directions. One test sends a full event-parameters tree to 1.2 and back and expects an
 * equal event. One covers values whose Java type differs between the versions. One checks that
 * children pointing back at their parent get the newly mapped parent. The event() factory builds
 * the shared sample graph and is called more than once, so the equality checks compare separate
 * but equal graphs through the entity classes' equals.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Instant;
import java.util.List;

import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.AmplitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventParametersDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MagnitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MomentTensorDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.PickPolarityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.EventParameters;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.OriginUncertainty;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.StationMagnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.StationMagnitudeContribution;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.DataUsed;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.EventDescription;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.NodalPlane;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.NodalPlanes;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.OriginQuality;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.Tensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventDescriptionType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventTypeCertainty;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.MTInversionType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginDepthType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginUncertaintyDescription;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickOnset;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.IntegerQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeWindow;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationMode;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;

import org.junit.jupiter.api.Test;

class QmlToEventParamsMapperTest {

    @Test
    void eventParametersSurviveTheWayTo12AndBack() {
        // The wrapper holds one event; its public ID is checked on the 1.2 side at the end.
        EventParameters parameters = new EventParameters();
        parameters.setPublicID("smi:test/params");
        parameters.setEvent(List.of(event()));

        // The top-level mapper goes from 2.0 to 1.2. The asserts after it each probe one value of
        // a different nested element on the 1.2 side.
        EventParametersDto dto = QmlToEventParamsMapper.INSTANCE.mapV12EventParams(parameters);
        EventDto eventDto = dto.getEvent().get(0);
        // Depth stays in metres, 12300.0 on both sides; only the wrapping changes.
        assertEquals(12300.0, eventDto.getOrigin().get(0).getDepth().getValue());
        // The polarity enum is carried over to its 1.2 counterpart of the same name.
        assertEquals(PickPolarityDto.POSITIVE, eventDto.getPick().get(0).getPolarity());
        // The signal-to-noise ratio is the string "4.5" in 2.0 and the double 4.5 in 1.2.
        assertEquals(4.5, eventDto.getAmplitude().get(0).getSnr());
        // The time-window reference is a string in 2.0. On the 1.2 side it becomes a type with
        // toInstant, and it must mark the same instant.
        assertEquals(Instant.parse("2023-01-05T13:24:35.900Z"),
                eventDto.getAmplitude().get(0).getTimeWindow().getReference().toInstant());
        // The 2.0 variance is a RealQuantity wrapping 0.2, while in 1.2 it is the plain number.
        assertEquals(0.2, eventDto.getFocalMechanism().get(0).getMomentTensor().getVariance());

        // Maps the DTO back to 2.0. The expected value is a freshly built event(), so every field
        // set in event() must survive both steps unchanged, including enums, lists and nested
        // quantities.
        Event back = QmlToEventParamsMapper.INSTANCE.mapV20EventParams(dto).getEvent().get(0);
        assertEquals(event(), back);
        assertEquals("smi:test/params", dto.getPublicID());
    }

    @Test
    void valuesChangeTypeBetweenTheVersions() {
        MomentTensor tensor = new MomentTensor();
        // This is a RealQuantity with no value set.
        tensor.setClvd(new RealQuantity());
        MomentTensorDto tensorDto = QmlToMomentTensorMapper.INSTANCE.mapV12MomentTensor(tensor);
        assertNull(tensorDto.getClvd(), "a quantity without value gives no v12 value");
        // Mapping back cannot restore the empty quantity, so 2.0 gets null too, not an empty
        // RealQuantity.
        assertNull(QmlToMomentTensorMapper.INSTANCE.mapV20MomentTensor(tensorDto).getClvd());

        Amplitude amplitude = new Amplitude();
        amplitude.setSnr("not a number");
        // A non-numeric SNR string makes the mapper throw NumberFormatException rather than return
        // null.
        assertThrows(NumberFormatException.class, () -> QmlToAmplitudeMapper.INSTANCE.mapV12Amplitude(amplitude));

        AmplitudeDto amplitudeDto = new AmplitudeDto();
        amplitudeDto.setSnr(3.0);
        // The double 3.0 is turned back into text in Java's usual form, "3.0".
        assertEquals("3.0", QmlToAmplitudeMapper.INSTANCE.mapV20Amplitude(amplitudeDto).getSnr());
    }

    @Test
    void backReferencesGetTheElementBeingMapped() {
        // Adds back-references to the sample event so that the graph contains cycles. A mapper
        // that copied the old parent, or recursed along these links, would fail the asserts below.
        Event event = event();
        StationMagnitude stationMagnitude = new StationMagnitude();
        stationMagnitude.setEvent(event);
        event.setStationMagnitude(List.of(stationMagnitude));
        // The arrival points back at the origin that lists it.
        event.getOrigin().get(0).getArrival().get(0).setOrigin(event.getOrigin().get(0));
        Magnitude magnitude = event.getMagnitude().get(0);
        magnitude.setEvent(event);
        // The contribution points back at its magnitude.
        magnitude.getStationMagnitudeContribution().get(0).setMagnitude(magnitude);
        FocalMechanism focalMechanism = event.getFocalMechanism().get(0);
        Comment comment = new Comment();
        // This comment points both at the focal mechanism that holds it and at a magnitude
        // elsewhere in the graph.
        comment.setFocalMechanism(focalMechanism);
        comment.setMagnitude(magnitude);
        focalMechanism.setComment(List.of(comment));
        DataUsed dataUsed = new DataUsed();
        dataUsed.setMomentTensor(focalMechanism.getMomentTensor());
        focalMechanism.getMomentTensor().setDataUsed(List.of(dataUsed));

        EventDto dto = QmlToEventMapper.INSTANCE.mapV12Event(event);
        // assertSame requires the station magnitude to point at the very DTO being returned, not
        // at an equal copy.
        assertSame(dto, dto.getStationMagnitude().get(0).getEvent());
        MagnitudeDto magnitudeDto = dto.getMagnitude().get(0);
        assertSame(magnitudeDto, magnitudeDto.getStationMagnitudeContribution().get(0).getMagnitude());
        CommentDto commentDto = dto.getFocalMechanism().get(0).getComment().get(0);
        // The comment's magnitude is mapped as well, and its contribution must point at that
        // mapped magnitude.
        assertSame(commentDto.getMagnitude(),
                commentDto.getMagnitude().getStationMagnitudeContribution().get(0).getMagnitude());
        MomentTensorDto tensorDto = dto.getFocalMechanism().get(0).getMomentTensor();
        // The same rule applies to data used and its moment tensor.
        assertSame(tensorDto, tensorDto.getDataUsed().get(0).getMomentTensor());

        Event back = QmlToEventMapper.INSTANCE.mapV20Event(dto);
        // Mapping back restores the reference to the new 2.0 event in the same way.
        assertSame(back, back.getStationMagnitude().get(0).getEvent());
        // The back-mapped event, cycles included, must equal the input.
        assertEquals(event, back);
    }

    /**
     * Builds the sample event. Each call returns a new graph equal to the others. Its values
     * include enums, quantities and fields whose Java type changes between 2.0 and 1.2.
     */
    private static Event event() {
        Event event = new Event();
        event.setPublicID("smi:test/event");
        event.setType(EventType.EARTHQUAKE);
        event.setTypeCertainty(EventTypeCertainty.SUSPECTED);
        event.setPreferredOriginID("smi:test/origin");

        Origin origin = new Origin();
        origin.setPublicID("smi:test/origin");
        TimeQuantity time = new TimeQuantity();
        // This single TimeQuantity is later set as the pick time too, so the origin and the pick
        // share one object.
        time.setValue("2023-01-05T13:24:35.900Z");
        origin.setTime(time);
        origin.setLatitude(new RealQuantity(60.123));
        RealQuantity depth = new RealQuantity(12300.0);
        // The depth uncertainty is in metres, like the depth itself.
        depth.setUncertainty(3100.0);
        origin.setDepth(depth);
        origin.setDepthType(OriginDepthType.OPERATOR_ASSIGNED);
        OriginQuality quality = new OriginQuality();
        quality.setAssociatedStationCount(15);
        quality.setStandardError(0.5);
        origin.setQuality(quality);
        Arrival arrival = new Arrival();
        // The pick ID matches the public ID of the pick created below.
        arrival.setPickID("smi:test/pick");
        arrival.setDistance(0.429);
        origin.setArrival(List.of(arrival));
        CompositeTime compositeTime = new CompositeTime();
        IntegerQuantity year = new IntegerQuantity();
        year.setValue(2023);
        compositeTime.setYear(year);
        // Only the year and the second are set, so the other composite-time fields stay null
        // through the round trip.
        compositeTime.setSecond(new RealQuantity(35.9));
        origin.setCompositeTime(List.of(compositeTime));
        OriginUncertainty uncertainty = new OriginUncertainty();
        uncertainty.setHorizontalUncertainty(1500.0);
        uncertainty.setPreferredDescription(OriginUncertaintyDescription.HORIZONTAL);
        origin.setOriginUncertainty(uncertainty);
        event.setOrigin(List.of(origin));

        Magnitude magnitude = new Magnitude();
        magnitude.setMag(new RealQuantity(2.5));
        magnitude.setType("ML");
        StationMagnitudeContribution contribution = new StationMagnitudeContribution();
        contribution.setStationMagnitudeID("smi:test/stamag");
        contribution.setWeight(0.5);
        magnitude.setStationMagnitudeContribution(List.of(contribution));
        event.setMagnitude(List.of(magnitude));

        Pick pick = new Pick();
        pick.setPublicID("smi:test/pick");
        pick.setTime(time);
        pick.setOnset(PickOnset.IMPULSIVE);
        pick.setPolarity(PickPolarity.POSITIVE);
        pick.setEvaluationMode(EvaluationMode.MANUAL);
        event.setPick(List.of(pick));

        Amplitude amplitude = new Amplitude();
        // The amplitude is in metres, matching the Meter unit on the next line.
        amplitude.setGenericAmplitude(new RealQuantity(3.17e-8));
        amplitude.setUnit(AmplitudeUnit.Meter);
        // SNR is text here; the first test expects it to become the number 4.5 in 1.2.
        amplitude.setSnr("4.5");
        TimeWindow window = new TimeWindow();
        // The reference is text here; on the 1.2 side it is compared as an Instant.
        window.setReference("2023-01-05T13:24:35.900Z");
        amplitude.setTimeWindow(window);
        event.setAmplitude(List.of(amplitude));

        FocalMechanism focalMechanism = new FocalMechanism();
        NodalPlane plane = new NodalPlane();
        plane.setStrike(new RealQuantity(120.0));
        plane.setRake(new RealQuantity(-90.0));
        NodalPlanes planes = new NodalPlanes();
        planes.setNodalPlane1(plane);
        focalMechanism.setNodalPlanes(planes);
        MomentTensor tensor = new MomentTensor();
        tensor.setVariance(new RealQuantity(0.2));
        tensor.setInversionType(MTInversionType.ZERO_TRACE);
        Tensor components = new Tensor();
        components.setMrr(new RealQuantity(1.234e14));
        tensor.setTensor(components);
        focalMechanism.setMomentTensor(tensor);
        event.setFocalMechanism(List.of(focalMechanism));

        Comment comment = new Comment();
        comment.setId("3");
        comment.setText("Test event");
        event.setComment(List.of(comment));
        EventDescription description = new EventDescription();
        description.setText("Western Norway");
        description.setType(EventDescriptionType.REGION_NAME);
        event.setDescription(List.of(description));
        return event;
    }
}
