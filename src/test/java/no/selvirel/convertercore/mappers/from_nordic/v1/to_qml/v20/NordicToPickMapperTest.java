/*
 * Checks how a Nordic phase line, read together with the event's header line, becomes a QuakeML
 * 2.0 pick. The header supplies the date and the phase line supplies the time of day and the
 * readings. Each test reads one field of the same mapped pick, except one that rebuilds the phase
 * line with another phase name.
 */
package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickOnset;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;
import org.junit.jupiter.api.Test;

class NordicToPickMapperTest {

    /**
     * The header is dated 2023-12-31 at 23:58, so a phase hour of 24 must carry the pick across
     * both a day and a year boundary.
     */
    static Line1 line1() {
        Line1 line1 = new Line1();
        line1.setYear("2023");
        line1.setMonth("12");
        line1.setDay("31");
        line1.setHour("23");
        line1.setMinutes("58");
        line1.setSeconds("12.4");
        line1.setHypoCenterRepAgency("BER");
        return line1;
    }

    /** Phase line EGD S Z, I P, compression, 24:01 05.25, velocity 6.5 km/s. */
    static Line4 line4() {
        Line4 line4 = new Line4();
        line4.setStationName("EGD");
        line4.setInstrumentType("S");
        line4.setComponent("Z");
        line4.setQualityIndicator("I");
        line4.setPhaseID("P");
        line4.setWeightingIndicator("1");
        line4.setFirstMotion("C");
        line4.setHour("24");
        line4.setMinutes("01");
        line4.setSeconds("5.25");
        line4.setPhaseVelocity("6.5");
        line4.setEpicentralDistance("222.39");
        line4.setAmplitude("31.7");
        return line4;
    }

    /**
     * JUnit creates a new test instance for each test, so this initialiser maps a fresh pick every
     * time. The fixtures are factory methods so that a test can change its own copy without
     * touching the others.
     */
    private final Pick pick = NordicToPickMapper.INSTANCE.mapLine4ToPick(line4(), line1());

    @Test
    void phaseHourOf24FallsOnTheNextDay() {
        // Hour 24 on 2023-12-31 rolls over to 2024-01-01 at 00:01, and seconds "5.25" are written
        // with three decimals and a Z zone.
        assertEquals("2024-01-01T00:01:05.250Z", pick.getTime().getValue());
    }

    @Test
    void phaseVelocityBecomesSlownessInSecondsPerDegree() {
        // Slowness in s/deg is km per degree divided by velocity in km/s, so 111.195 / 6.5 gives
        // about 17.107.
        assertEquals(111.195 / 6.5, pick.getHorizontalSlowness().getValue(), 1e-9);
    }

    @Test
    void qualityIndicatorGivesOnset() {
        assertEquals(PickOnset.IMPULSIVE, pick.getOnset());
    }

    @Test
    void firstMotionGivesPolarity() {
        assertEquals(PickPolarity.POSITIVE, pick.getPolarity());
    }

    @Test
    void longPhaseNameLeavesNoPolarity() {
        Line4 line4 = line4();
        // This is the same line with a longer phase name, and the polarity "C" that is still set
        // must then be dropped.
        line4.setPhaseID("IVmB_BB");
        assertNull(NordicToPickMapper.INSTANCE.mapLine4ToPick(line4, line1()).getPolarity());
    }

    @Test
    void instrumentTypeAndComponentMakeTheChannelCode() {
        // The one-letter instrument type and the component are joined with no space between them.
        assertEquals("SZ", pick.getWaveformID().getChannelCode());
    }

    @Test
    void emptyChildrenBecomeNull() {
        // The line carries no back azimuth, so the pick gets null here rather than an empty
        // object.
        assertNull(pick.getBackazimuth());
    }
}
