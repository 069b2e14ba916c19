// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v2.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.read;

@Data
@NoArgsConstructor
public class Line4Dto {
    private String agency;
    private String angleOfIncidence;
    private String azimuthAtSource;
    private String component;
    private String epicentralDistance;
    private String location;
    private String networkCode;
    private String operator;
    private String phaseID;
    private String qualityIndicator;
    private String stationName;
    private String weightingIndicator;
    private String hour;
    private String minutes;
    private String seconds;
    private String parameterOne;
    private String parameterTwo;
    private String residual;

    /**
     * Reads one 80-column line.
     */
    public Line4Dto(String line) {
        stationName = read(line, 2, 6);
        component = read(line, 7, 9);
        networkCode = read(line, 11, 12);
        location = read(line, 13, 14);
        qualityIndicator = read(line, 16, 16);
        phaseID = read(line, 17, 24);
        weightingIndicator = read(line, 25, 25);
        hour = read(line, 27, 28);
        minutes = read(line, 29, 30);
        seconds = read(line, 32, 37);
        parameterOne = read(line, 38, 44);
        parameterTwo = read(line, 45, 50);
        agency = read(line, 52, 54);
        operator = read(line, 56, 58);
        angleOfIncidence = read(line, 59, 63);
        residual = read(line, 64, 68);
        epicentralDistance = read(line, 71, 75);
        azimuthAtSource = read(line, 77, 79);
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return new NordicColumns(' ')
                .text(2, 6, stationName)
                .text(7, 9, component)
                .text(11, 12, networkCode)
                .text(13, 14, location)
                .text(16, 16, qualityIndicator)
                .text(17, 24, phaseID)
                .number(25, 25, weightingIndicator, 0)
                .zeroPadded(27, 28, hour, 0)
                .zeroPadded(29, 30, minutes, 0)
                .zeroPadded(32, 37, seconds, 3)
                .amplitude(38, 44, parameterOne)
                .upTo(45, 50, parameterTwo, 2)
                .text(52, 54, agency)
                .text(56, 58, operator)
                .number(59, 63, angleOfIncidence, 1)
                .upTo(64, 68, residual, 2)
                .upTo(71, 75, epicentralDistance, 2)
                .number(77, 79, azimuthAtSource, 0)
                .toString();
    }
}
