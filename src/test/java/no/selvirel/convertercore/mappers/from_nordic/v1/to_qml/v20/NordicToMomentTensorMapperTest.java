/*
 * Tests NordicToMomentTensorMapper: mapLineM2 builds a MomentTensor from an M2 line, and
 * mapLineM1Origin builds the centroid Origin from an M1 line.
 */
package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginType;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM2;
import org.junit.jupiter.api.Test;

class NordicToMomentTensorMapperTest {

    /**
     * Tensor components are given as mantissas with a separate exponent, while the scalar moment
     * is written out in full.
     */
    private static LineM2 lineM2() {
        LineM2 lineM2 = new LineM2();
        lineM2.setMrr("1.234");
        lineM2.setMtp("-0.789");
        lineM2.setScalarMoment("1.5E+14");
        lineM2.setExponent("14");
        lineM2.setReportingAgency("BER");
        return lineM2;
    }

    @Test
    void exponentScalesTensorButNotScalarMoment() {
        MomentTensor tensor = NordicToMomentTensorMapper.INSTANCE.mapLineM2(lineM2(), null, null);
        // Each component is scaled by 10 to the exponent, so 1.234 with exponent 14 gives
        // 1.234e14. The scalar moment is not scaled again, which would make it 1.5e28. The 1e3
        // tolerance is tiny next to values near 1e14.
        assertEquals(1.234e14, tensor.getTensor().getMrr().getValue(), 1e3);
        assertEquals(-0.789e14, tensor.getTensor().getMtp().getValue(), 1e3);
        assertEquals(1.5e14, tensor.getScalarMoment().getValue(), 1e3);
    }

    @Test
    void blankComponentsBecomeNull() {
        MomentTensor tensor = NordicToMomentTensorMapper.INSTANCE.mapLineM2(lineM2(), null, null);
        // Mtt is never set on the line, so that component is null, not zero.
        assertNull(tensor.getTensor().getMtt());
    }

    @Test
    void m1LineGivesCentroidWithTimeAgencyAndDepthInMetres() {
        LineM1 lineM1 = new LineM1();
        lineM1.setYear("2023");
        lineM1.setMonth("1");
        lineM1.setDay("5");
        lineM1.setHour("13");
        lineM1.setMinutes("24");
        lineM1.setSeconds("35.0");
        lineM1.setDepth("15.0");
        lineM1.setReportingAgency("BER");
        // The time is built with zero-padded fields, month 1 and day 5 giving 01 and 05. The depth
        // in kilometres becomes metres, 15.0 giving 15000, and the agency goes to creation info.
        Origin origin = NordicToMomentTensorMapper.INSTANCE.mapLineM1Origin(lineM1);
        assertEquals(OriginType.CENTROID, origin.getType());
        assertEquals("2023-01-05T13:24:35.000Z", origin.getTime().getValue());
        assertEquals(24, origin.getCompositeTime().get(0).getMinute().getValue());
        assertEquals("BER", origin.getCreationInfo().getAgencyID());
        assertEquals(15000.0, origin.getDepth().getValue(), 1e-9);
    }
}
