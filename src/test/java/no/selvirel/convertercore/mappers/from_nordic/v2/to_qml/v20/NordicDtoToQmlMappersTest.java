/*
 * Checks the three mappers that turn one Nordic2 phase line into a QuakeML 2.0 pick, arrival and
 * amplitude. What parameter 1, parameter 2 and the residual column mean depends on the phase name.
 * All three mappers share one header line for the date, the agency and the distance indicator. The
 * tests compare the outputs with each other, since an arrival or amplitude must refer to the pick
 * built from the same line.
 */
package no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeCategory;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;
import org.junit.jupiter.api.Test;

/**
 * What parameter 1 and 2 of a Nordic2 phase line become, by phase.
 */
class NordicDtoToQmlMappersTest {

    /**
     * This shared header is filled once in the static block below, and the tests only read it.
     */
    private static final Line1 LINE1 = new Line1();

    static {
        LINE1.setYear("2024");
        LINE1.setMonth("6");
        LINE1.setDay("7");
        LINE1.setHour("13");
        LINE1.setMinutes("24");
        LINE1.setSeconds("50.0");
        LINE1.setHypoCenterRepAgency("BER");
        // Distance indicator "L" is the value the arrival mapper is expected to copy into the
        // earth model ID.
        LINE1.setDistanceIndicator("L");
    }

    /**
     * Builds a line on station EGD at 13:25:35.950. The phase, both parameters and the residual
     * vary per test, and null stands for an empty column.
     */
    private static Line4Dto line(String phase, String one, String two, String residual) {
        Line4Dto line = new Line4Dto();
        line.setStationName("EGD");
        line.setComponent("HHZ");
        line.setNetworkCode("NS");
        line.setPhaseID(phase);
        line.setHour("13");
        line.setMinutes("25");
        line.setSeconds("35.950");
        line.setParameterOne(one);
        line.setParameterTwo(two);
        line.setResidual(residual);
        return line;
    }

    private static Pick pick(Line4Dto line) {
        return NordicDtoToPickMapper.INSTANCE.mapLine4DtoToPick(line, LINE1);
    }

    private static Arrival arrival(Line4Dto line) {
        return NordicDtoToArrivalMapper.INSTANCE.mapLine4DtoToArrival(line, LINE1);
    }

    private static Amplitude amplitude(Line4Dto line) {
        // The amplitude mapper's third argument is null in every test here.
        return NordicDtoToAmplitudeMapper.INSTANCE.mapLine4ToAmplitude(line, LINE1, null);
    }

    @Test
    void arrivalLineGivesPolarityTravelTimeResidualAndDistanceInDegrees() {
        Line4Dto line = line("P", "C", null, "-1.13");
        // Hour 24 on 2024-06-07 moves the pick to 2024-06-08 at 00:25.
        line.setHour("24");
        // Weighting indicator 4 is expected to give a time weight of 0.0.
        line.setWeightingIndicator("4");
        line.setEpicentralDistance("47.70");
        Pick pick = pick(line);
        Arrival arrival = arrival(line);

        assertEquals(PickPolarity.POSITIVE, pick.getPolarity());
        assertEquals("2024-06-08T00:25:35.950Z", pick.getTime().getValue());
        assertNull(pick.getBackazimuth());
        assertNull(pick.getHorizontalSlowness());
        // The pick and the arrival come from separate mapper calls, so these equal IDs show that
        // the pick ID is derived from the line and header alone.
        assertEquals(pick.getPublicID(), arrival.getPickID());
        assertEquals(-1.13, arrival.getTimeResidual());
        assertNull(arrival.getBackazimuthResidual());
        assertEquals(0.0, arrival.getTimeWeight());
        // Epicentral distance is read in km and stored in degrees, so 47.70 / 111.195 gives about
        // 0.429.
        assertEquals(47.70 / 111.195, arrival.getDistance(), 1e-9);
        assertEquals("L", arrival.getEarthModelID());
    }

    @Test
    void endLineGivesCodaDurationInSeconds() {
        // On an END line, parameter 1 is a coda duration in seconds, so 111.0 is kept as is with
        // unit Seconds and category DURATION.
        Amplitude amplitude = amplitude(line("END", "111.0", null, "0.0"));

        assertEquals("END", amplitude.getType());
        assertEquals(111.0, amplitude.getGenericAmplitude().getValue());
        assertEquals(AmplitudeUnit.Seconds, amplitude.getUnit());
        assertEquals(AmplitudeCategory.DURATION, amplitude.getCategory());
        assertNull(amplitude.getPeriod());
    }

    @Test
    void amplitudeLineGivesMetresAndPeriod() {
        Line4Dto line = line("IAML", "31.7", "0.20", "0.4");
        Amplitude amplitude = amplitude(line);

        // The amplitude is read in nanometres, so 31.7 becomes 3.17e-8 m. Parameter 2, 0.20,
        // becomes the period.
        assertEquals(31.7e-9, amplitude.getGenericAmplitude().getValue(), 1e-15);
        assertEquals(AmplitudeUnit.Meter, amplitude.getUnit());
        assertEquals(0.20, amplitude.getPeriod().getValue());
        assertEquals(pick(line).getPublicID(), amplitude.getPickID());
    }

    @Test
    void bazLineGivesBackAzimuthSlownessAndBackAzimuthResidual() {
        Line4Dto line = line("BAZ-P", "256.9", "6.9", "0.1");
        Pick pick = pick(line);
        Arrival arrival = arrival(line);

        // On a BAZ line, parameter 1 is the back azimuth and parameter 2 is the apparent velocity.
        // The velocity is turned into slowness 111.195 / 6.9, about 16.115 s/deg, and no polarity
        // is read.
        assertEquals(256.9, pick.getBackazimuth().getValue());
        assertEquals(111.195 / 6.9, pick.getHorizontalSlowness().getValue(), 1e-9);
        assertNull(pick.getPolarity());
        // Here the residual column goes to the back-azimuth residual, and the time residual stays
        // null.
        assertEquals(0.1, arrival.getBackazimuthResidual());
        assertNull(arrival.getTimeResidual());
    }

    @Test
    void blankParameterGivesNoValueButKeepsTheLinesOtherReadings() {
        Pick pick = pick(line("P", null, null, "0.5"));
        Arrival arrival = arrival(line("P", null, null, "0.5"));
        // None of these lines sets an agency or operator, so the amplitude is expected to carry no
        // creation info.
        Amplitude amplitude = amplitude(line("IVmB_BB", "12.0", null, null));

        // An empty parameter 1 on a P line leaves polarity null, while the residual of the same
        // line is still read.
        assertNull(pick.getPolarity());
        assertEquals(0.5, arrival.getTimeResidual());
        assertNull(amplitude.getPeriod());
        assertNull(amplitude.getCreationInfo());
        // a velocity phase: nm/s become m/s
        assertEquals(AmplitudeUnit.METERS_PER_SECOND, amplitude.getUnit());
    }
}
