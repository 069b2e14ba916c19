package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers;

import java.math.BigDecimal;

/**
 * Turns QuakeML numbers into the text that S-file line fields hold; each line fits the text to its
 * own columns when it is written.
 */
public class GeneralLineHelper {

    public String mapDouble(Double value) {
        return value == null ? null : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public String mapInteger(Integer value) {
        return value == null ? null : String.valueOf(value);
    }
}
