/*
 * Unit tests of mapLine4ToAmplitude, which turns a classic Nordic phase line, its event's type 1
 * line and an optional Pick into a QuakeML Amplitude. The line1 and line4 fixtures come from
 * NordicToPickMapperTest, and each test changes only the fields it checks.
 */
package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import static no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.NordicToPickMapperTest.line1;
import static no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.NordicToPickMapperTest.line4;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeCategory;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;
import org.junit.jupiter.api.Test;

class NordicToAmplitudeMapperTest {

    /**
     * With null as the pick, the mapper forms the pick ID itself; a Pick passed here supplies that
     * ID instead.
     */
    private static Amplitude map(Line4 line4, Pick pick) {
        return NordicToAmplitudeMapper.INSTANCE.mapLine4ToAmplitude(line4, line1(), pick);
    }

    @Test
    void amplitudeInNmBecomesMetres() {
        Amplitude amplitude = map(line4(), null);
        // Expects the fixture's nanometre amplitude multiplied by 1e-9, within 1e-15 m.
        assertEquals(31.7e-9, amplitude.getGenericAmplitude().getValue(), 1e-15);
        assertEquals(AmplitudeUnit.Meter, amplitude.getUnit());
    }

    @Test
    void velocityPhaseGivesMetresPerSecond() {
        Line4 line4 = line4();
        line4.setPhaseID("IVmB_BB");
        assertEquals(AmplitudeUnit.METERS_PER_SECOND, map(line4, null).getUnit());
    }

    @Test
    void codaWithoutAmplitudeBecomesDurationInSeconds() {
        Line4 line4 = line4();
        // Clearing the amplitude and setting a coda makes the mapper produce a coda duration
        // instead: type END, 65 seconds, category DURATION.
        line4.setAmplitude(null);
        line4.setCodaDuration("65");
        Amplitude coda = map(line4, null);
        assertEquals("END", coda.getType());
        assertEquals(65.0, coda.getGenericAmplitude().getValue());
        assertEquals(AmplitudeUnit.Seconds, coda.getUnit());
        assertEquals(AmplitudeCategory.DURATION, coda.getCategory());
    }

    @Test
    void pickIdNamesThePickOfTheSameLine() {
        // With no pick given, the ID equals the one NordicToPickMapper derives from the same two
        // lines, so a pick and an amplitude mapped separately still link up.
        assertEquals(NordicToPickMapper.INSTANCE.mapLine4ToPick(line4(), line1()).getPublicID(),
                map(line4(), null).getPickID());
        Pick pick = new Pick();
        pick.setPublicID("smi:test/pick");
        assertEquals("smi:test/pick", map(line4(), pick).getPickID());
    }

    @Test
    void emptyPeriodBecomesNull() {
        // The fixture's period field is blank, and blank maps to null rather than zero.
        assertNull(map(line4(), null).getPeriod());
    }
}
