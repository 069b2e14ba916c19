/*
 * Checks mappers that build Nordic header lines from QuakeML 2.0 elements: the E line from an
 * origin, the F line from a focal mechanism, and the M1 and M2 lines from an origin and a moment
 * tensor. Each test feeds a minimal element and reads the line's string columns. Metres are
 * expected in km and agency codes are cut to three letters.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.Tensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM2;

import org.junit.jupiter.api.Test;

/**
 * Rules of the E, F and M line mappers.
 */
class HeaderLineMappersTest {

    @Test
    void depthErrorIsWrittenInKm() {
        Origin origin = new Origin();
        // The depth quantity has no value and only an uncertainty, yet the depth error is still
        // written.
        origin.setDepth(new RealQuantity());
        origin.getDepth().setUncertainty(3100.0);
        // An uncertainty of 3100 m is written as 3.1 km.
        assertEquals("3.1", LineEMapper.INSTANCE.mapFullLineE(origin).getDepthError());
    }

    @Test
    void faultPlaneAgencyComesFromCreationInfoCutToThreeCharacters() {
        FocalMechanism mechanism = new FocalMechanism();
        mechanism.setCreationInfo(new CreationInfo());
        mechanism.getCreationInfo().setAgencyID("BERGEN");
        // The six-letter agency ID is cut to its first three letters.
        assertEquals("BER", LineFMapper.INSTANCE.mapLineFGeneral(mechanism).getAgencyCode());
    }

    @Test
    void momentTensorOriginGivesTimeAndDepthInKm() {
        Origin origin = new Origin();
        origin.setTime(new TimeQuantity());
        origin.getTime().setValue("2023-01-05T13:24:35.000Z");
        origin.setDepth(new RealQuantity(15000.0));
        LineM1 lineM1 = LineM1Mapper.INSTANCE.mapLineM1Org(origin);
        // The ISO time is split into its fields, and depth 15000 m becomes "15" km with no
        // decimals.
        assertEquals(List.of("2023", "13", "24", "35", "15"), List.of(lineM1.getYear(), lineM1.getHour(),
                lineM1.getMinutes(), lineM1.getSeconds(), lineM1.getDepth()));
    }

    @Test
    void tensorComponentsShareAnExponentThatFitsTheColumns() {
        Tensor tensor = new Tensor();
        tensor.setMrr(new RealQuantity(1.234e14));
        tensor.setMtt(new RealQuantity(-5.67e13));
        tensor.setMtp(new RealQuantity(9.9996e13));
        MomentTensor momentTensor = new MomentTensor();
        momentTensor.setTensor(tensor);
        momentTensor.setScalarMoment(new RealQuantity(1.5e14));
        LineM2 lineM2 = LineM2Mapper.INSTANCE.mapLineM2(momentTensor);
        // The largest component, 1.234e14, sets exponent 14. The other components are divided by
        // 1e14 too, so -5.67e13 becomes -0.567 and 9.9996e13 becomes 0.99996.
        assertEquals(List.of("14", "1.234", "-0.567", "0.99996"), List.of(lineM2.getExponent(), lineM2.getMrr(),
                lineM2.getMtt(), lineM2.getMtp()));
        // The scalar moment is compared as a number, not as text.
        assertEquals(1.5e14, Double.parseDouble(lineM2.getScalarMoment()));
        tensor.setMrr(new RealQuantity(9.9996e14));
        // With Mrr at 9.9996e14 the expected exponent is 15, even though the value is below 1e15.
        // So the exponent depends on how the mantissa fits the columns, not only on the size of
        // the largest value.
        assertEquals("15", LineM2Mapper.INSTANCE.mapLineM2(momentTensor).getExponent());
    }
}
