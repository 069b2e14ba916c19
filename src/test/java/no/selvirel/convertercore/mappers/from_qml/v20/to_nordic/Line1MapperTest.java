/*
 * Checks how the Nordic type 1 line is built from a preferred-magnitude ID, an origin, a list of
 * magnitudes and the event type with its certainty. Any of these may be null, and each test passes
 * only what it examines and then reads the line's string columns. The tests cover where the time
 * comes from, depth in km, the order and type letters of the magnitude slots, the event ID letter,
 * the F indicators for fixed values, the distance indicator and the agency fallback.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventTypeCertainty;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginDepthType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.IntegerQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;

import org.junit.jupiter.api.Test;

/**
 * Rules of Line1Mapper: the type 1 line back from an origin, its magnitudes and the event type.
 */
class Line1MapperTest {

    /**
     * The arguments are magnitude ID, origin, magnitudes, event type and certainty; only the
     * origin is given here.
     */
    private static Line1 map(Origin origin) {
        return Line1Mapper.INSTANCE.mapLine1(null, origin, null, null, null);
    }

    /**
     * Builds an origin with an ISO time string only and no composite time.
     */
    private static Origin isoOrigin(String time) {
        Origin origin = new Origin();
        origin.setTime(new TimeQuantity());
        origin.getTime().setValue(time);
        return origin;
    }

    /**
     * The public ID given here is what the magnitude-ID argument of mapLine1 is matched against.
     */
    private static Magnitude magnitude(String id, String type, double value, String agency) {
        Magnitude magnitude = new Magnitude();
        magnitude.setPublicID(id);
        magnitude.setType(type);
        magnitude.setMag(new RealQuantity(value));
        magnitude.setCreationInfo(new CreationInfo());
        magnitude.getCreationInfo().setAgencyID(agency);
        return magnitude;
    }

    private static IntegerQuantity integer(int value) {
        IntegerQuantity quantity = new IntegerQuantity();
        quantity.setValue(value);
        return quantity;
    }

    @Test
    void timeComesFromTheIsoTimeWhenTheOriginHasNoCompositeTime() {
        Line1 line1 = map(isoOrigin("2023-01-05T13:24:35.900Z"));
        // Leading zeros of month and day and trailing zeros of the seconds are dropped, so 01
        // becomes 1 and 35.900 becomes 35.9.
        assertEquals(List.of("2023", "1", "5", "13", "24", "35.9"), List.of(line1.getYear(), line1.getMonth(),
                line1.getDay(), line1.getHour(), line1.getMinutes(), line1.getSeconds()));
        // A time with no zone and no fraction is still read, and seconds 07 become 7.
        assertEquals("7", map(isoOrigin("2023-03-18T23:58:07")).getSeconds());
    }

    @Test
    void compositeTimeWinsOverTheIsoTime() {
        // This ISO time in 2000 differs from the composite time in every field, so any field taken
        // from the wrong source would show.
        Origin origin = isoOrigin("2000-01-01T00:00:00Z");
        CompositeTime time = new CompositeTime();
        time.setYear(integer(2023));
        time.setMonth(integer(3));
        time.setDay(integer(18));
        time.setHour(integer(23));
        time.setMinute(integer(58));
        time.setSecond(new RealQuantity(12.4));
        origin.setCompositeTime(List.of(time));
        Line1 line1 = map(origin);
        assertEquals(List.of("2023", "3", "18", "23", "58", "12.4"), List.of(line1.getYear(), line1.getMonth(),
                line1.getDay(), line1.getHour(), line1.getMinutes(), line1.getSeconds()));
    }

    @Test
    void depthIsWrittenInKm() {
        Origin origin = new Origin();
        origin.setDepth(new RealQuantity(12300.0));
        // A depth of 12300 m becomes "12.3" km.
        assertEquals("12.3", map(origin).getDepth());
    }

    @Test
    void magnitudeNamedByMagIdComesFirstAndTypesBecomeLetters() {
        // There are four magnitudes but only three slots are read.
        List<Magnitude> magnitudes = List.of(magnitude("m1", "ML", 2.5, "BER"), magnitude("m2", "Mx", 2.3, "BER"),
                magnitude("m3", "Mw", 2.6, "NAO"), magnitude("m4", "mb", 3.0, "BER"));
        Line1 line1 = Line1Mapper.INSTANCE.mapLine1("m3", null, magnitudes, null, null);
        // m3 is named, so Mw 2.6 from its own agency fills slot one. ML and Mx follow in list
        // order; ML becomes L while Mx is kept as written. The mb magnitude m4 appears in none of
        // the three slots read.
        assertEquals(List.of("2.6", "W", "NAO", "2.5", "L", "2.3", "Mx"), List.of(line1.getMagOneNo(),
                line1.getMagOneType(), line1.getMagOneRepAgency(), line1.getMagTwoNo(), line1.getMagTwoType(),
                line1.getMagThreeNo(), line1.getMagThreeType()));
    }

    @Test
    void eventTypeAndCertaintyGiveTheEventId() {
        // An earthquake with known certainty gives Q; an explosion with suspected certainty gives
        // P.
        assertEquals("Q", Line1Mapper.INSTANCE.mapLine1(null, null, null, EventType.EARTHQUAKE,
                EventTypeCertainty.KNOWN).getEventID());
        assertEquals("P", Line1Mapper.INSTANCE.mapLine1(null, null, null, EventType.EXPLOSION,
                EventTypeCertainty.SUSPECTED).getEventID());
    }

    @Test
    void fixedDepthEpicentreAndTimeGiveF() {
        Origin origin = new Origin();
        // An operator-assigned depth counts as a fixed depth.
        origin.setDepthType(OriginDepthType.OPERATOR_ASSIGNED);
        origin.setEpicenterFixed(true);
        origin.setTimeFixed(true);
        Line1 line1 = map(origin);
        assertEquals(List.of("F", "F", "F"), List.of(line1.getDepthIndicator(), line1.getLocIndicator(),
                line1.getFixOfTime()));
    }

    @Test
    void distanceIndicatorFromEarthModelElseLargestDistanceElseLocal() {
        Arrival near = new Arrival();
        near.setDistance(2.0);
        Arrival far = new Arrival();
        far.setDistance(25.0);
        Origin origin = new Origin();
        origin.setArrival(List.of(near, far));
        // With no earth model ID on any arrival, the largest distance, 25.0, gives D.
        assertEquals("D", map(origin).getDistanceIndicator());
        // The earth model ID is set on the near arrival, so the ID is used wherever it sits in the
        // list, ahead of the distance rule.
        near.setEarthModelID("R");
        assertEquals("R", map(origin).getDistanceIndicator());
        // An origin with no arrivals falls back to L.
        assertEquals("L", map(new Origin()).getDistanceIndicator());
    }

    @Test
    void agencyFromTheEventWhenTheOriginHasNoneCutToThreeCharacters() {
        Origin origin = new Origin();
        // The origin has no creation info of its own, so the agency comes from its event and is
        // cut to three letters.
        origin.setEvent(new Event());
        origin.getEvent().setCreationInfo(new CreationInfo());
        origin.getEvent().getCreationInfo().setAgencyID("NORSAR");
        assertEquals("NOR", map(origin).getHypoCenterRepAgency());
    }
}
