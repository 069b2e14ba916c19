// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.read;

@Data
@NoArgsConstructor
public class Line1 {
    private String day;
    private String depth;
    private String depthIndicator;
    private String distanceIndicator;
    private String fixOfTime;
    private String hour;
    private String hypoCenterRepAgency;
    private String latitude;
    private String locIndicator;
    private String longitude;
    private String magOneNo;
    private String magOneRepAgency;
    private String magOneType;
    private String magThreeNo;
    private String magThreeRepAgency;
    private String magThreeType;
    private String magTwoNo;
    private String magTwoRepAgency;
    private String magTwoType;
    private String minutes;
    private String month;
    private String numStationsUsed;
    private String orgID;
    private String rmsTimeResiduals;
    private String seconds;
    private String year;
    private String locModelIndicator;
    private String eventID;

    /**
     * Reads one 80-column line.
     */
    public Line1(String line) {
        year = read(line, 2, 5);
        month = read(line, 7, 8);
        day = read(line, 9, 10);
        fixOfTime = read(line, 11, 11);
        hour = read(line, 12, 13);
        minutes = read(line, 14, 15);
        seconds = read(line, 17, 20);
        locModelIndicator = read(line, 21, 21);
        distanceIndicator = read(line, 22, 22);
        eventID = read(line, 23, 23);
        latitude = read(line, 24, 30);
        longitude = read(line, 31, 38);
        depth = read(line, 39, 43);
        depthIndicator = read(line, 44, 44);
        locIndicator = read(line, 45, 45);
        hypoCenterRepAgency = read(line, 46, 48);
        numStationsUsed = read(line, 49, 51);
        rmsTimeResiduals = read(line, 52, 55);
        magOneNo = read(line, 56, 59);
        magOneType = read(line, 60, 60);
        magOneRepAgency = read(line, 61, 63);
        magTwoNo = read(line, 64, 67);
        magTwoType = read(line, 68, 68);
        magTwoRepAgency = read(line, 69, 71);
        magThreeNo = read(line, 72, 75);
        magThreeType = read(line, 76, 76);
        magThreeRepAgency = read(line, 77, 79);
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return new NordicColumns('1')
                .number(2, 5, year, 0)
                .number(7, 8, month, 0)
                .number(9, 10, day, 0)
                .text(11, 11, fixOfTime)
                .zeroPadded(12, 13, hour, 0)
                .zeroPadded(14, 15, minutes, 0)
                .number(17, 20, seconds, 1)
                .text(21, 21, locModelIndicator)
                .text(22, 22, distanceIndicator)
                .text(23, 23, eventID)
                .number(24, 30, latitude, 3)
                .number(31, 38, longitude, 3)
                .number(39, 43, depth, 1)
                .text(44, 44, depthIndicator)
                .text(45, 45, locIndicator)
                .text(46, 48, hypoCenterRepAgency)
                .number(49, 51, numStationsUsed, 0)
                .number(52, 55, rmsTimeResiduals, 1)
                .number(56, 59, magOneNo, 1)
                .text(60, 60, magOneType)
                .text(61, 63, magOneRepAgency)
                .number(64, 67, magTwoNo, 1)
                .text(68, 68, magTwoType)
                .text(69, 71, magTwoRepAgency)
                .number(72, 75, magThreeNo, 1)
                .text(76, 76, magThreeType)
                .text(77, 79, magThreeRepAgency)
                .toString();
    }
}
