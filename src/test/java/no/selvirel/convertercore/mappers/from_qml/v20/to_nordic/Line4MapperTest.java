/*
 * Tests how Line4Mapper builds a Nordic phase line (Line4) from a pick, with an optional amplitude
 * and an optional arrival. Each test builds its entities with the PhaseEntities helpers, which
 * always use station EGD. It passes them through map and checks the string fields of the result.
 * Where a field is derived by arithmetic, the test parses it back to a double and compares with a
 * tolerance, so rounding in the text does not break the test.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import static no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.PhaseEntities.amplitude;
import static no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.PhaseEntities.pick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import no.selvirel.convertercore.helpers.Line4Entities;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickOnset;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;

import org.junit.jupiter.api.Test;

/**
 * Rules of Line4Mapper: an original Nordic phase line back from a pick, its arrival and amplitude.
 */
class Line4MapperTest {

    /**
     * Wraps the entities and the extendDay flag in a Line4Entities and sends them through the
     * shared Line4Mapper.INSTANCE. A null amplitude or arrival stands for that part being absent.
     */
    private static Line4 map(Pick pick, Amplitude amplitude, Arrival arrival, boolean extendDay) {
        return Line4Mapper.INSTANCE.mapLine4(new Line4Entities(pick, amplitude, arrival, extendDay));
    }

    @Test
    void pickGivesStationChannelTimeOnsetAndPolarity() {
        // The channel "SZ" is expected to split into instrument type "S" and component "Z". The
        // time 13:24:42.500 gives hour "13", minutes "24" and seconds "42.5", with the trailing
        // zeros dropped.
        Pick pick = pick("P", "SZ", "2023-01-05T13:24:42.500Z");
        // The test expects IMPULSIVE onset to become quality indicator "I" and POSITIVE polarity
        // to become first motion "C".
        pick.setOnset(PickOnset.IMPULSIVE);
        pick.setPolarity(PickPolarity.POSITIVE);
        // The pick alone is enough to fill these columns; no amplitude or arrival is given.
        Line4 line4 = map(pick, null, null, false);
        assertEquals(List.of("EGD", "S", "Z", "P", "13", "24", "42.5", "I", "C"), List.of(line4.getStationName(),
                line4.getInstrumentType(), line4.getComponent(), line4.getPhaseID(), line4.getHour(),
                line4.getMinutes(), line4.getSeconds(), line4.getQualityIndicator(), line4.getFirstMotion()));
    }

    @Test
    void pickOnTheNextDayGetsHour24() {
        // With extendDay true, a pick at 00:00:05.090 on the following day keeps counting hours
        // past midnight, so the expected hour is 0 + 24 = "24".
        assertEquals("24", map(pick("P", "SZ", "2023-03-19T00:00:05.090Z"), null, null, true).getHour());
    }

    @Test
    void horizontalSlownessBecomesPhaseVelocity() {
        Pick pick = pick("P", "SZ", "2023-01-05T13:24:42.5Z");
        // The slowness is set to 111.195 / 6.5, about 17.107. The expected velocity follows from
        // velocity = 111.195 / slowness, which gives 111.195 / 17.107 = 6.5.
        pick.setHorizontalSlowness(new RealQuantity(111.195 / 6.5));
        // The tolerance covers the division, whose result may not return exactly 6.5 once
        // formatted and parsed back.
        assertEquals(6.5, Double.parseDouble(map(pick, null, null, false).getPhaseVelocity()), 1e-9);
    }

    @Test
    void arrivalGivesDistanceInKmWeightAzimuthAndResidual() {
        Arrival arrival = new Arrival();
        // The distance is given as 47.7 / 111.195. The mapper is expected to multiply by 111.195,
        // giving 47.7 in the epicentral distance column.
        arrival.setDistance(47.7 / 111.195);
        // A time weight of 0.5 is expected to appear as weighting indicator "2".
        arrival.setTimeWeight(0.5);
        // An azimuth of 5.6 is expected to be written rounded to the whole number "6".
        arrival.setAzimuth(5.6);
        // A residual of -0.21 is expected to keep its sign and two decimals.
        arrival.setTimeResidual(-0.21);
        Line4 line4 = map(pick("P", "SZ", "2023-01-05T13:24:42.5Z"), null, arrival, false);
        assertEquals(47.7, Double.parseDouble(line4.getEpicentralDistance()), 1e-9);
        assertEquals(List.of("2", "6", "-0.21"), List.of(line4.getWeightingIndicator(), line4.getAzimuthAtSource(),
                line4.getTravelTimeResidual()));
    }

    @Test
    void amplitudeInMetresIsWrittenInNanometresWithItsPeriod() {
        // An amplitude of 3.17e-8 m is expected in nanometres: 3.17e-8 × 1e9 = 31.7. The period of
        // 0.2 s is written as "0.2".
        Line4 line4 = map(pick("IAML", "BN", "2023-01-05T13:24:58.7Z"),
                amplitude("IAML", 3.17e-8, AmplitudeUnit.Meter, 0.2), null, false);
        assertEquals(List.of("31.7", "0.2"), List.of(line4.getAmplitude(), line4.getPeriodSeconds()));
    }

    @Test
    void codaDurationGoesToTheCodaColumn() {
        // An "END" amplitude measured in Seconds is a coda duration. Its value 65 is expected in
        // the coda column, not in the amplitude column.
        Line4 line4 = map(pick("P", "SZ", "2023-01-05T13:24:42.5Z"),
                amplitude("END", 65, AmplitudeUnit.Seconds, null), null, false);
        assertEquals("65", line4.getCodaDuration());
        assertNull(line4.getAmplitude());
    }

    @Test
    void amplitudeTypeNamesAPhaselessPick() {
        // When the pick has no phase hint, the amplitude type "IAML" is expected to become the
        // phase ID.
        assertEquals("IAML", map(pick(null, "BN", "2023-01-05T13:24:58.7Z"),
                amplitude("IAML", 3.17e-8, AmplitudeUnit.Meter, null), null, false).getPhaseID());
    }
}
