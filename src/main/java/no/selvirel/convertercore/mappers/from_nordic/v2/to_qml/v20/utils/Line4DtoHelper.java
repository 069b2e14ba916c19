package no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20.utils;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

/**
 * What a Nordic2 phase line holds: its phase ID decides how parameter 1 and parameter 2 are read,
 * and its own fields single it out within the event.
 */
public final class Line4DtoHelper {

    private Line4DtoHelper() {
    }

    /**
     * The reading of parameter 1 that the phase calls for, whether the column is filled or not:
     * END is a coda, BAZ lines a back azimuth, amplitude phases (AMP, AML, IAML, IAmb, IVmB_BB, ...)
     * an amplitude, and any other phase an arrival with its polarity.
     */
    public static ParameterOneType phaseReading(String phaseID) {
        // A null phase ID reads as an arrival.
        String phase = phaseID == null ? "" : phaseID;
        // This is an exact match, so only END itself is a coda.
        if (phase.equals("END")) {
            return ParameterOneType.DURATION;
        }
        if (phase.startsWith("BAZ")) {
            return ParameterOneType.BACK_AZIMUTH;
        }
        // Any phase beginning with A counts as an amplitude, whatever follows, as in AML.
        if (phase.startsWith("A") || phase.startsWith("IA") || phase.startsWith("IV")) {
            return ParameterOneType.AMPLITUDE;
        }
        return ParameterOneType.POLARITY;
    }

    /**
     * What parameter 1 of the line holds; NONE when the column is blank.
     */
    public static ParameterOneType parameterOne(Line4Dto line4Dto) {
        // Unlike phaseReading, a blank column gives NONE whatever the phase.
        if (line4Dto == null || line4Dto.getParameterOne() == null) {
            return ParameterOneType.NONE;
        }
        return phaseReading(line4Dto.getPhaseID());
    }

    /**
     * What parameter 2 of the line holds: a period on amplitude lines, an apparent velocity on BAZ
     * lines; BLANK when the column is blank, NONE when the phase gives it no meaning.
     */
    public static ParameterTwoType parameterTwo(Line4Dto line4Dto) {
        // BLANK means a blank column, and NONE means a filled column that the phase gives no
        // meaning. The pick mapper tests only for APPARENT_VELOCITY.
        if (line4Dto == null || line4Dto.getParameterTwo() == null) {
            return ParameterTwoType.BLANK;
        }
        switch (phaseReading(line4Dto.getPhaseID())) {
            case AMPLITUDE: return ParameterTwoType.PERIOD;
            case BACK_AZIMUTH: return ParameterTwoType.APPARENT_VELOCITY;
            default: return ParameterTwoType.NONE;
        }
    }

    /**
     * The public ID of the element of the given kind made from the line; the "pick" ID of a line
     * is also the pickID of its arrival and amplitude.
     */
    public static String publicID(Line1 line1, String kind, Line4Dto line4Dto) {
        // line4Dto must not be null. Two lines with the same station, component, network,
        // location, phase and time get the same ID.
        return GeneralHelper.buildPublicID(line1, kind, line4Dto.getStationName(), line4Dto.getComponent(),
                line4Dto.getNetworkCode(), line4Dto.getLocation(), line4Dto.getPhaseID(), line4Dto.getHour(),
                line4Dto.getMinutes(), line4Dto.getSeconds());
    }
}
