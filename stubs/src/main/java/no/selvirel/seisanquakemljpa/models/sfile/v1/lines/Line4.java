// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.read;

@Data
@NoArgsConstructor
public class Line4 {
    private String amplitude;
    private String angleOfIncidence;
    private String azimuthAtSource;
    private String backAzimuthResidual;
    private String directionDegrees;
    private String epicentralDistance;
    private String firstMotion;
    private String instrumentType;
    private String periodSeconds;
    private String phaseID;
    private String phaseVelocity;
    private String qualityIndicator;
    private String stationName;
    private String travelTimeResidual;
    private String component;
    private String weightingIndicator;
    private String hour;
    private String minutes;
    private String seconds;
    private String codaDuration;

    /**
     * Reads one 80-column line. A phase name longer than 4 characters fills columns 11-18 and moves
     * the weight to column 9; column 15 then holds neither a blank nor a digit.
     */
    public Line4(String line) {
        stationName = read(line, 2, 6);
        instrumentType = read(line, 7, 7);
        component = read(line, 8, 8);
        qualityIndicator = read(line, 10, 10);
        String column15 = read(line, 15, 15);
        if (column15 == null || Character.isDigit(column15.charAt(0))) {
            phaseID = read(line, 11, 14);
            weightingIndicator = column15;
            firstMotion = read(line, 17, 17);
        } else {
            phaseID = read(line, 11, 18);
            weightingIndicator = read(line, 9, 9);
        }
        hour = read(line, 19, 20);
        minutes = read(line, 21, 22);
        seconds = read(line, 23, 28);
        codaDuration = read(line, 30, 33);
        amplitude = read(line, 34, 40);
        periodSeconds = read(line, 42, 45);
        directionDegrees = read(line, 47, 51);
        phaseVelocity = read(line, 53, 56);
        angleOfIncidence = read(line, 57, 60);
        backAzimuthResidual = read(line, 61, 63);
        travelTimeResidual = read(line, 64, 68);
        epicentralDistance = read(line, 71, 75);
        azimuthAtSource = read(line, 77, 79);
    }

    /**
     * Writes the 80-column line, column 80 included. A phase name longer than 4 characters is
     * written in columns 11-18 with the weight in column 9 and no first motion.
     */
    public String toNordic() {
        boolean longPhase = phaseID != null && phaseID.length() > 4;
        NordicColumns columns = new NordicColumns(' ')
                .text(2, 6, stationName)
                .text(7, 7, instrumentType)
                .text(8, 8, component)
                .text(10, 10, qualityIndicator);
        if (longPhase) {
            columns.number(9, 9, weightingIndicator, 0).text(11, 18, phaseID);
        } else {
            columns.text(11, 14, phaseID).number(15, 15, weightingIndicator, 0).text(17, 17, firstMotion);
        }
        return columns
                .zeroPadded(19, 20, hour, 0)
                .zeroPadded(21, 22, minutes, 0)
                .number(23, 28, seconds, 2)
                .number(30, 33, codaDuration, 0)
                .amplitude(34, 40, amplitude)
                .upTo(42, 45, periodSeconds, 2)
                .upTo(47, 51, directionDegrees, 1)
                .upTo(53, 56, phaseVelocity, 1)
                .upTo(57, 60, angleOfIncidence, 1)
                .number(61, 63, backAzimuthResidual, 0)
                .number(64, 68, travelTimeResidual, 1)
                .upTo(71, 75, epicentralDistance, 1)
                .number(77, 79, azimuthAtSource, 0)
                .toString();
    }
}
