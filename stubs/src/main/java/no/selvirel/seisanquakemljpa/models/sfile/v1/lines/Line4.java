// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;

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
     * Reads one 80-column line.
     */
    public Line4(String line) {
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return null;
    }
}
