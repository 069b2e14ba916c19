// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.read;

@Data
@NoArgsConstructor
public class LineM1 {
    private String day;
    private String depth;
    private String hour;
    private String latitude;
    private String longitude;
    private String magnitude;
    private String magnitudeRepAgency;
    private String magnitudeType;
    private String minutes;
    private String month;
    private String orgID;
    private String reportingAgency;
    private String seconds;
    private String year;

    /**
     * Reads one 80-column line.
     */
    public LineM1(String line) {
        year = read(line, 2, 5);
        month = read(line, 7, 8);
        day = read(line, 9, 10);
        hour = read(line, 12, 13);
        minutes = read(line, 14, 15);
        seconds = read(line, 17, 20);
        latitude = read(line, 24, 30);
        longitude = read(line, 31, 38);
        depth = read(line, 39, 43);
        reportingAgency = read(line, 46, 48);
        magnitude = read(line, 56, 59);
        magnitudeType = read(line, 60, 60);
        magnitudeRepAgency = read(line, 61, 63);
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return new NordicColumns('M')
                .number(2, 5, year, 0)
                .number(7, 8, month, 0)
                .number(9, 10, day, 0)
                .zeroPadded(12, 13, hour, 0)
                .zeroPadded(14, 15, minutes, 0)
                .number(17, 20, seconds, 1)
                .number(24, 30, latitude, 3)
                .number(31, 38, longitude, 3)
                .number(39, 43, depth, 1)
                .text(46, 48, reportingAgency)
                .number(56, 59, magnitude, 1)
                .text(60, 60, magnitudeType)
                .text(61, 63, magnitudeRepAgency)
                .toString();
    }
}
