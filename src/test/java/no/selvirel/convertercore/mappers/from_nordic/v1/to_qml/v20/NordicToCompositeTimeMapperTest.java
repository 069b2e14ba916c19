/*
 * Tests NordicToCompositeTimeMapper, which splits the Nordic date and time fields into a QuakeML
 * CompositeTime, both from a type 1 line and from an M1 moment tensor line.
 */
package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import static no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.NordicToPickMapperTest.line1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM1;
import org.junit.jupiter.api.Test;

class NordicToCompositeTimeMapperTest {

    @Test
    void secondsOf60AreTheNextMinute() {
        Line1 line1 = line1();
        // Seconds of 60.0 at minute 59 carry over into the next minute. The expected hour 0,
        // minute 0 and second 0.0 on 1 January 2024 show the carry running on through the hour.
        line1.setMinutes("59");
        line1.setSeconds("60.0");
        CompositeTime time = NordicToCompositeTimeMapper.INSTANCE.mapOriginCompositeTime(line1);
        assertEquals(2024, time.getYear().getValue());
        assertEquals(1, time.getMonth().getValue());
        assertEquals(1, time.getDay().getValue());
        assertEquals(0, time.getHour().getValue());
        assertEquals(0, time.getMinute().getValue());
        assertEquals(0.0, time.getSecond().getValue());
    }

    @Test
    void blankFieldsBecomeNull() {
        LineM1 lineM1 = new LineM1();
        // Only the year is set, so the other fields stay null instead of becoming zero.
        lineM1.setYear("2023");
        CompositeTime time = NordicToCompositeTimeMapper.INSTANCE.mapMomentTensorCompositeTime(lineM1);
        assertEquals(2023, time.getYear().getValue());
        assertNull(time.getSecond());
        assertNull(time.getMinute());
    }
}
