/*
 * Unit tests of mapLine4ToArrival, which builds a QuakeML Arrival from a classic phase line and
 * its event's type 1 line; both fixtures come from NordicToPickMapperTest.
 */
package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import static no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.NordicToPickMapperTest.line1;
import static no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.NordicToPickMapperTest.line4;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;
import org.junit.jupiter.api.Test;

class NordicToArrivalMapperTest {

    private static Arrival map(Line4 line4, Line1 line1) {
        return NordicToArrivalMapper.INSTANCE.mapLine4ToArrival(line4, line1);
    }

    @Test
    void distanceInKmBecomesDegrees() {
        // The fixture's epicentral distance in kilometres comes out as 2.0 degrees.
        assertEquals(2.0, map(line4(), line1()).getDistance(), 1e-9);
    }

    @Test
    void weightingIndicatorGivesTimeWeight() {
        // Codes 0 to 4 give a time weight of 1 minus code/4, so code 2 gives 0.5; code 9 and a
        // missing code give null instead of a weight.
        String[] codes = {"0", "1", "2", "3", "4", "9", null};
        Double[] weights = {1.0, 0.75, 0.5, 0.25, 0.0, null, null};
        for (int i = 0; i < codes.length; i++) {
            Line4 line4 = line4();
            line4.setWeightingIndicator(codes[i]);
            assertEquals(weights[i], map(line4, line1()).getTimeWeight(), "code " + codes[i]);
        }
    }

    @Test
    void pickIdNamesThePickOfTheSameLine() {
        Arrival arrival = map(line4(), line1());
        assertEquals(NordicToPickMapper.INSTANCE.mapLine4ToPick(line4(), line1()).getPublicID(), arrival.getPickID());
        // The arrival has an ID of its own, distinct from the ID of the pick it points to.
        assertNotEquals(arrival.getPickID(), arrival.getPublicID());
    }

    @Test
    void distanceIndicatorStaysTheEarthModelId() {
        Line1 line1 = line1();
        // The type 1 distance indicator is copied unchanged as the earth model ID.
        line1.setDistanceIndicator("L");
        assertEquals("L", map(line4(), line1).getEarthModelID());
    }

    @Test
    void emptyTakeoffAngleBecomesNull() {
        assertNull(map(line4(), line1()).getTakeoffAngle());
    }
}
