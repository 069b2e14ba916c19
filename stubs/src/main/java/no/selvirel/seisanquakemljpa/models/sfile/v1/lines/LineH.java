// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.read;

@Data
@NoArgsConstructor
public class LineH {
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minutes;
    private String seconds;
    private String latitude;
    private String longitude;
    private String depth;
    private String rms;

    /**
     * Reads one 80-column line.
     */
    public LineH(String line) {
        year = read(line, 2, 5);
        month = read(line, 7, 8);
        day = read(line, 9, 10);
        hour = read(line, 12, 13);
        minutes = read(line, 14, 15);
        seconds = read(line, 17, 22);
        latitude = read(line, 24, 32);
        longitude = read(line, 34, 43);
        depth = read(line, 45, 52);
        rms = read(line, 54, 59);
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return new NordicColumns('H')
                .number(2, 5, year, 0)
                .number(7, 8, month, 0)
                .number(9, 10, day, 0)
                .zeroPadded(12, 13, hour, 0)
                .zeroPadded(14, 15, minutes, 0)
                .number(17, 22, seconds, 3)
                .number(24, 32, latitude, 5)
                .number(34, 43, longitude, 5)
                .number(45, 52, depth, 3)
                .number(54, 59, rms, 3)
                .toString();
    }
}
