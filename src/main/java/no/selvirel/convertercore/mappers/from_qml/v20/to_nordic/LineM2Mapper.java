/*
 * Builds the second Nordic moment tensor line from a QuakeML moment tensor. MapStruct first copies
 * the derived origin ID, the six tensor components, the scalar moment, the method and the agency
 * as text. scaleMtValues then overwrites the six components with values scaled to one shared power
 * of ten and sets that exponent.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import java.math.BigDecimal;
import java.util.function.Consumer;

import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.QuakeMLHelper;
import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.Tensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM2;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Builds the second moment tensor line: the six components with their common exponent, the scalar
 * moment (N·m), the method and the agency.
 */
@Mapper(
        uses = GeneralLineHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class LineM2Mapper {

    public static LineM2Mapper INSTANCE = Mappers.getMapper(LineM2Mapper.class);

    /**
     * Reads the numeric value of each tensor component for the scaling step.
     */
    private final QuakeMLHelper quakeMLHelper = new QuakeMLHelper();

    private final GeneralLineHelper generalLineHelper = new GeneralLineHelper();

    @Mappings({
            @Mapping(target = "orgID", source = "derivedOriginID"),
            // Unscaled here; scaleMtValues divides them by the exponent it picks.
            @Mapping(target = "mrr", source = "tensor.mrr.value"),
            @Mapping(target = "mtt", source = "tensor.mtt.value"),
            @Mapping(target = "mpp", source = "tensor.mpp.value"),
            @Mapping(target = "mrt", source = "tensor.mrt.value"),
            @Mapping(target = "mrp", source = "tensor.mrp.value"),
            @Mapping(target = "mtp", source = "tensor.mtp.value"),
            @Mapping(target = "scalarMoment", source = "scalarMoment.value"),
            @Mapping(target = "methodUsed", source = "methodID"),
            @Mapping(target = "reportingAgency", source = "creationInfo.agencyID")
    })
    public abstract LineM2 mapLineM2(MomentTensor momentTensor);

    /**
     * The components share one exponent, chosen so that the largest fits the F6.3 columns (below 10
     * once rounded to 3 decimals); each is written divided by 10 to that power. The scalar moment
     * keeps its value.
     */
    @AfterMapping
    protected void scaleMtValues(@MappingTarget LineM2 lineM2, MomentTensor momentTensor) {
        Tensor tensor = momentTensor.getTensor();
        if (tensor == null) {
            return;
        }
        RealQuantity[] components = {tensor.getMrr(), tensor.getMtt(), tensor.getMpp(), tensor.getMrt(),
                tensor.getMrp(), tensor.getMtp()};
        double largest = 0;
        for (RealQuantity component : components) {
            Double value = quakeMLHelper.mapDouble(component);
            if (value != null) {
                largest = Math.max(largest, Math.abs(value));
            }
        }
        // When all components are absent or zero, the mapped values stay unscaled and no exponent
        // is set.
        if (largest == 0) {
            return;
        }
        // A largest value of 1.23e17 gives log10 ≈ 17.09, so exponent 17 and a mantissa of 1.23; a
        // largest value of 4.5e-3 gives exponent -3 and a mantissa of 4.5.
        int exponent = (int) Math.floor(Math.log10(largest));
        // A mantissa that rounds to 10.000 would not fit, so the exponent rises by one. For
        // example, 9.9996e16 gives exponent 16 and mantissa 9.9996, which rounds to 10000
        // thousandths, so the exponent becomes 17 and that component is written as 0.99996.
        if (Math.round(largest / Math.pow(10, exponent) * 1000) >= 10000) {
            exponent++;
        }
        scale(components[0], exponent, lineM2::setMrr);
        scale(components[1], exponent, lineM2::setMtt);
        scale(components[2], exponent, lineM2::setMpp);
        scale(components[3], exponent, lineM2::setMrt);
        scale(components[4], exponent, lineM2::setMrp);
        scale(components[5], exponent, lineM2::setMtp);
        // Written as plain text, such as "17" or "-3".
        lineM2.setExponent(generalLineHelper.mapInteger(exponent));
    }

    /**
     * Moves the decimal point of the value's decimal form instead of dividing doubles, so 1.23e17
     * becomes exactly 1.23 and no binary rounding noise reaches the text. A component with no
     * value keeps what the mapping wrote.
     */
    private void scale(RealQuantity component, int exponent, Consumer<String> setter) {
        Double value = quakeMLHelper.mapDouble(component);
        if (value != null) {
            setter.accept(generalLineHelper.mapDouble(BigDecimal.valueOf(value).movePointLeft(exponent).doubleValue()));
        }
    }
}
