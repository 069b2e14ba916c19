/*
 * Tests NordicToMagnitudeMapper, which turns each of the three magnitude slots of a type 1 line
 * into its own QuakeML Magnitude, one method per slot, each optionally linked to an Origin.
 */
package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import static no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.NordicToPickMapperTest.line1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import org.junit.jupiter.api.Test;

class NordicToMagnitudeMapperTest {

    /**
     * Fills all three slots of the shared fixture; the third slot is given no agency.
     */
    private static Line1 magnitudes() {
        Line1 line1 = line1();
        line1.setMagOneNo("2.5");
        line1.setMagOneType("L");
        line1.setMagOneRepAgency("BER");
        line1.setMagTwoNo("2.6");
        line1.setMagTwoType("W");
        line1.setMagTwoRepAgency("NAO");
        line1.setMagThreeNo("2.0");
        line1.setMagThreeType("Q");
        return line1;
    }

    @Test
    void letterBecomesQuakeMLTypeAndUnknownPassesThrough() {
        // L and W become ML and Mw, while Q has no mapping and is kept as it is.
        assertEquals("ML", NordicToMagnitudeMapper.INSTANCE.mapLine1toMagnitude1(magnitudes(), null).getType());
        assertEquals("Mw", NordicToMagnitudeMapper.INSTANCE.mapLine1toMagnitude2(magnitudes(), null).getType());
        assertEquals("Q", NordicToMagnitudeMapper.INSTANCE.mapLine1toMagnitude3(magnitudes(), null).getType());
    }

    @Test
    void magnitudesOfOneLineHaveTheirOwnIdsAndNameTheirOrigin() {
        Origin origin = new Origin();
        origin.setPublicID("smi:ber/origin/1");
        Magnitude one = NordicToMagnitudeMapper.INSTANCE.mapLine1toMagnitude1(magnitudes(), origin);
        Magnitude two = NordicToMagnitudeMapper.INSTANCE.mapLine1toMagnitude2(magnitudes(), origin);
        // Two slots of the same line must get different IDs, and each magnitude names the Origin
        // passed in.
        assertNotEquals(one.getPublicID(), two.getPublicID());
        assertEquals("smi:ber/origin/1", one.getOriginID());
    }

    @Test
    void emptySlotLeavesNoEmptyChild() {
        // The plain fixture has empty slots, so neither a mag value nor creation info is made.
        Magnitude empty = NordicToMagnitudeMapper.INSTANCE.mapLine1toMagnitude1(line1(), null);
        assertNull(empty.getMag());
        assertNull(empty.getCreationInfo());
    }
}
