/*
 * Tests mapFocalMech, which turns a Nordic F line, together with its event's type 1 line, into a
 * QuakeML FocalMechanism; both tests pass null as the third argument.
 */
package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import static no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.NordicToPickMapperTest.line1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.NodalPlane;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineF;
import org.junit.jupiter.api.Test;

class NordicToFocalMechMapperTest {

    @Test
    void strikeDipAndRakeBecomeNodalPlane1() {
        // The angles are copied unchanged into the first nodal plane.
        LineF lineF = new LineF();
        lineF.setStrike("120.0");
        lineF.setDip("45.0");
        lineF.setRake("-90.0");
        NodalPlane plane = NordicToFocalMechMapper.INSTANCE.mapFocalMech(lineF, line1(), null)
                .getNodalPlanes().getNodalPlane1();
        assertEquals(120.0, plane.getStrike().getValue());
        assertEquals(45.0, plane.getDip().getValue());
        assertEquals(-90.0, plane.getRake().getValue());
    }

    @Test
    void lineWithoutAnglesLeavesNoEmptyChild() {
        // A LineF with no angles gives a mechanism without nodal planes or creation info, rather
        // than empty objects.
        FocalMechanism mechanism = NordicToFocalMechMapper.INSTANCE.mapFocalMech(new LineF(), line1(), null);
        assertNull(mechanism.getNodalPlanes());
        assertNull(mechanism.getCreationInfo());
    }
}
