package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;

import no.selvirel.convertercore.errors.CustomException;
import no.selvirel.convertercore.helpers.Line4Entities;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickOnset;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.IntegerQuantity;

/**
 * Turns QuakeML numbers into the text that S-file line fields hold; each line fits the text to its
 * own columns when it is written. The static methods are the conversions that several line mappers
 * share.
 */
public class GeneralLineHelper {

    /**
     * BigDecimal.valueOf goes through the shortest decimal text of the double, so 2.50 gives "2.5"
     * and 12300.0 gives "12300"; toPlainString keeps the text free of exponents.
     */
    public String mapDouble(Double value) {
        return value == null ? null : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public String mapInteger(Integer value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Year, month, day, hour, minutes and seconds of an ISO-8601 time, read as UTC when it names no
     * offset. Text that is no such time throws a CustomException naming it.
     */
    public static String[] timeFields(String isoTime) {
        LocalDateTime time;
        try {
            // OffsetDateTime is tried first, so a time ending in Z or +01:00 keeps its offset, and
            // only text with no offset falls back to LocalDateTime. A null time throws
            // NullPointerException at trim, not the CustomException.
            TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(isoTime.trim(),
                    OffsetDateTime::from, LocalDateTime::from);
            // An offset time is moved to UTC, so "2023-01-05T14:24:35.9+01:00" gives hour 13.
            time = parsed instanceof OffsetDateTime offsetTime
                    ? offsetTime.withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
                    : (LocalDateTime) parsed;
        } catch (DateTimeParseException e) {
            throw new CustomException("Not an ISO time: '" + isoTime + "'");
        }
        // Fields are not zero-padded (month 1 gives "1"). Seconds join the whole second and the
        // nanos at scale 9: 35 and 900000000 give "35.9", and a whole 5 gives "5".
        return new String[]{String.valueOf(time.getYear()), String.valueOf(time.getMonthValue()),
                String.valueOf(time.getDayOfMonth()), String.valueOf(time.getHour()), String.valueOf(time.getMinute()),
                BigDecimal.valueOf(time.getSecond()).add(BigDecimal.valueOf(time.getNano(), 9))
                        .stripTrailingZeros().toPlainString()};
    }

    /**
     * Hour, minutes and seconds of a phase line from the pick time, 24 added to the hour for a pick
     * on the day after the origin, as Nordic writes it; null when the pick has no time.
     */
    public static String[] phaseTimeFields(Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        if (pick == null || pick.getTime() == null || pick.getTime().getValue() == null) {
            return null;
        }
        String[] fields = timeFields(pick.getTime().getValue());
        int hour = Integer.parseInt(fields[3]);
        // Only the hour grows: a pick at 00:00:05.09 on the next day gives "24", "0", "5.09".
        return new String[]{String.valueOf(Boolean.TRUE.equals(line4Entities.getExtendDay()) ? hour + 24 : hour),
                fields[4], fields[5]};
    }

    /**
     * The same six fields from a composite time; a part it lacks stays null.
     */
    public static String[] timeFields(CompositeTime time) {
        // mapInteger and mapDouble are instance methods, so this static method needs an instance
        // to reach them.
        GeneralLineHelper helper = new GeneralLineHelper();
        return new String[]{helper.mapInteger(value(time.getYear())), helper.mapInteger(value(time.getMonth())),
                helper.mapInteger(value(time.getDay())), helper.mapInteger(value(time.getHour())),
                helper.mapInteger(value(time.getMinute())),
                helper.mapDouble(time.getSecond() == null ? null : time.getSecond().getValue())};
    }

    private static Integer value(IntegerQuantity quantity) {
        return quantity == null ? null : quantity.getValue();
    }

    /**
     * A depth text in metres as text in kilometres.
     */
    public static String metresToKm(String metres) {
        // "12300" gives "12.3". Text that is not a number throws NumberFormatException.
        return metres == null ? null : new BigDecimal(metres).movePointLeft(3).stripTrailingZeros().toPlainString();
    }

    /**
     * Nordic gives an agency three columns: a longer code is cut, a shorter one padded with blanks.
     */
    public static String agencyCode(String agency) {
        // "BERGEN" gives "BER", and "B" gives "B" followed by two blanks.
        return agency == null ? null : String.format("%-3.3s", agency);
    }

    /**
     * Time weight back to the Nordic code: 1 gives 0, 0.75 gives 1, ... 0 gives 4; a weight between
     * two steps takes the nearer code.
     */
    public static String weightingIndicator(Double timeWeight) {
        // (1 - 0.6) * 4 = 1.6 rounds to code 2. Weights outside 0..1 are clamped, so 1.5 gives 0
        // and -0.5 gives 4.
        return timeWeight == null ? null : String.valueOf(Math.max(0, Math.min(4, Math.round((1 - timeWeight) * 4))));
    }

    /**
     * Onset back to the Nordic quality indicator: impulsive I, emergent E, other none.
     */
    public static String onsetCode(PickOnset onset) {
        return onset == PickOnset.IMPULSIVE ? "I" : onset == PickOnset.EMERGENT ? "E" : null;
    }

    /**
     * Polarity back to the Nordic first motion: positive C (compression), negative D, other none.
     */
    public static String polarityCode(PickPolarity polarity) {
        return polarity == PickPolarity.POSITIVE ? "C" : polarity == PickPolarity.NEGATIVE ? "D" : null;
    }

    /**
     * A coda duration, which Nordic keeps apart from the amplitudes.
     */
    public static boolean isCoda(Amplitude amplitude) {
        // Either mark is enough: type END, or any amplitude measured in seconds.
        return "END".equals(amplitude.getType()) || amplitude.getUnit() == AmplitudeUnit.Seconds;
    }

    /**
     * Metres (or m/s) back to the nanometres (nm/s) of Nordic; values in other units stay as they are.
     */
    public static Double toNanometres(Double value, AmplitudeUnit unit) {
        if (value == null || (unit != AmplitudeUnit.Meter && unit != AmplitudeUnit.METERS_PER_SECOND)) {
            return value;
        }
        // Scaling in decimal turns 3.17e-8 into exactly 31.7, with no binary rounding noise from
        // multiplying doubles.
        return BigDecimal.valueOf(value).movePointRight(9).doubleValue();
    }

    /**
     * Horizontal slowness (s/degree) as phase velocity (km/s); a slowness of 0 gives none.
     */
    public static Double phaseVelocity(Double slowness) {
        // A slowness of 0 would divide to Infinity, so it gives null.
        return slowness == null || slowness == 0 ? null : GeneralHelper.KM_PER_DEGREE / slowness;
    }
}
