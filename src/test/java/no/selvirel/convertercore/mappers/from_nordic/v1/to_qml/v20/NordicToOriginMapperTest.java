/*
 * Tests NordicToOriginMapper: mapL1Origin builds an Origin from a type 1 line, and mapFullOrigin
 * also takes the LineE error line. fixedLine1 extends the shared line1 fixture from
 * NordicToPickMapperTest with a depth, fix flags and a distance indicator.
 */
package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import static no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.NordicToPickMapperTest.line1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import no.selvirel.convertercore.errors.CustomException;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginDepthType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginType;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineE;
import org.junit.jupiter.api.Test;

class NordicToOriginMapperTest {

    /**
     * Adds a depth of 12.3 km and marks depth, location and time as fixed.
     */
    private static Line1 fixedLine1() {
        Line1 line1 = line1();
        line1.setDepth("12.3");
        line1.setDepthIndicator("F");
        line1.setLocIndicator("F");
        line1.setFixOfTime("F");
        line1.setDistanceIndicator("L");
        return line1;
    }

    @Test
    void depthAndItsErrorBecomeMetres() {
        LineE lineE = new LineE();
        lineE.setDepthError("3.1");
        // A depth of 12.3 km and a depth error of 3.1 km become 12300 and 3100 metres.
        Origin origin = NordicToOriginMapper.INSTANCE.mapFullOrigin(fixedLine1(), lineE);
        assertEquals(12300.0, origin.getDepth().getValue(), 1e-9);
        assertEquals(3100.0, origin.getDepth().getUncertainty(), 1e-9);
    }

    @Test
    void indicatorColumnsGiveDepthTypeAndFixedFlags() {
        Origin origin = NordicToOriginMapper.INSTANCE.mapL1Origin(fixedLine1());
        // A depth indicator of F makes the depth operator assigned, and the location and time F
        // flags set epicenterFixed and timeFixed.
        assertEquals(OriginDepthType.OPERATOR_ASSIGNED, origin.getDepthType());
        assertTrue(origin.getEpicenterFixed());
        assertTrue(origin.getTimeFixed());
    }

    @Test
    void typeAgencyAndEarthModelComeFromTheLine() {
        Origin origin = NordicToOriginMapper.INSTANCE.mapL1Origin(fixedLine1());
        // The agency comes from the fixture, and the distance indicator L is kept as the earth
        // model ID.
        assertEquals(OriginType.HYPOCENTER, origin.getType());
        assertEquals("BER", origin.getCreationInfo().getAgencyID());
        assertEquals("L", origin.getEarthModelID());
    }

    @Test
    void compositeTimePointsBackAtItsOrigin() {
        Origin origin = NordicToOriginMapper.INSTANCE.mapL1Origin(fixedLine1());
        assertEquals(12.4, origin.getCompositeTime().get(0).getSecond().getValue());
        // The composite time's seconds come from the fixture, and the time keeps a reference back
        // to the origin that owns it.
        assertEquals(origin, origin.getCompositeTime().get(0).getOrigin());
    }

    @Test
    void blankFieldsLeaveNoEmptyChild() {
        // The plain fixture leaves these fields blank, so no empty child objects are created.
        Origin origin = NordicToOriginMapper.INSTANCE.mapL1Origin(line1());
        assertNull(origin.getDepth());
        assertNull(origin.getQuality());
        assertNull(origin.getLatitude());
    }

    @Test
    void unreadableNumberThrows() {
        Line1 line1 = line1();
        // A latitude that is not a number makes mapL1Origin throw CustomException instead of
        // returning an origin.
        line1.setLatitude("6O.1x");
        assertThrows(CustomException.class, () -> NordicToOriginMapper.INSTANCE.mapL1Origin(line1));
    }
}
