// Stand-in for the seisanquakemljpa model library: the column reading and writing the S-file line classes share.
package no.selvirel.seisanquakemljpa.models.sfile;

import java.util.Arrays;
import java.util.Locale;

/**
 * One 80-column S-file line. Columns are 1-based and inclusive. Reading: a field is the column text
 * trimmed, null when blank; a short line reads as if padded with blanks. Writing: text is left-aligned,
 * numbers right-aligned with the column's decimals (fewer when they do not fit); text that is not a
 * number is written as it is, right-aligned; text longer than its column is cut; null leaves blanks.
 */
public class NordicColumns {
    private final char[] columns = new char[80];

    /**
     * Starts a blank line with the line type in column 80 (blank for phase lines).
     */
    public NordicColumns(char lineType) {
        Arrays.fill(columns, ' ');
        columns[79] = lineType;
    }

    /**
     * The text of columns from-to, trimmed; null when blank.
     */
    public static String read(String line, int from, int to) {
        String field = line.length() < from ? "" : line.substring(from - 1, Math.min(to, line.length())).trim();
        return field.isEmpty() ? null : field;
    }

    /**
     * The free text of columns 2-79 with its trailing blanks removed; null when blank.
     */
    public static String readText(String line) {
        String text = line.length() < 2 ? "" : line.substring(1, Math.min(79, line.length())).stripTrailing();
        return text.isBlank() ? null : text;
    }

    /**
     * Writes text left-aligned.
     */
    public NordicColumns text(int from, int to, String value) {
        return put(from, to, value, false);
    }

    /**
     * Writes free text from column 2 to 79.
     */
    public NordicColumns text(String value) {
        return put(2, 79, value, false);
    }

    /**
     * Writes a number with the given decimals (0 for integers), right-aligned.
     */
    public NordicColumns number(int from, int to, String value, int decimals) {
        return numeric(from, to, value, decimals, "");
    }

    /**
     * Writes a number with leading zeros over the whole column (hours, minutes, Nordic2 seconds).
     */
    public NordicColumns zeroPadded(int from, int to, String value, int decimals) {
        return numeric(from, to, value, decimals, "0" + (to - from + 1));
    }

    /**
     * Writes a number of a free-decimals (F.x) column with the decimals its text has, at most maxDecimals.
     */
    public NordicColumns upTo(int from, int to, String value, int maxDecimals) {
        int dot = value == null ? -1 : value.trim().indexOf('.');
        int own = dot < 0 ? 0 : value.trim().length() - dot - 1;
        return number(from, to, value, Math.min(own, maxDecimals));
    }

    /**
     * Writes an amplitude (G7.1): one decimal when it fits and shows the value, else exponent form.
     */
    public NordicColumns amplitude(int from, int to, String value) {
        Double number = parse(value);
        if (number == null) {
            return put(from, to, value, true);
        }
        String text = String.format(Locale.ROOT, "%.1f", number);
        if (text.length() > to - from + 1 || (number != 0 && Math.abs(number) < 0.1)) {
            text = String.format(Locale.ROOT, "%.1e", number);
        }
        return put(from, to, text, true);
    }

    /**
     * Writes a number in the given format, right-aligned.
     */
    public NordicColumns formatted(int from, int to, String value, String format) {
        Double number = parse(value);
        return put(from, to, number == null ? value : String.format(Locale.ROOT, format, number), true);
    }

    @Override
    public String toString() {
        return new String(columns);
    }

    private NordicColumns numeric(int from, int to, String value, int decimals, String flags) {
        Double number = parse(value);
        if (number == null) {
            return put(from, to, value, true);
        }
        String text = null;
        for (int d = decimals; d >= 0 && (text == null || text.length() > to - from + 1); d--) {
            text = String.format(Locale.ROOT, "%" + flags + "." + d + "f", number);
        }
        return put(from, to, text, true);
    }

    private NordicColumns put(int from, int to, String value, boolean right) {
        if (value != null) {
            String text = value.length() > to - from + 1 ? value.substring(0, to - from + 1) : value;
            text.getChars(0, text.length(), columns, right ? to - text.length() : from - 1);
        }
        return this;
    }

    private static Double parse(String value) {
        try {
            return value == null ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
