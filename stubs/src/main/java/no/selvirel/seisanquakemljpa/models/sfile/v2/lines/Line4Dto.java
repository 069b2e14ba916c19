// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v2.lines;

import lombok.Data;
import lombok.NoArgsConstructor;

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
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return null;
    }
}
