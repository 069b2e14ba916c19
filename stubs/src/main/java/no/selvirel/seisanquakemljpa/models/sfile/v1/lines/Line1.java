// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;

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
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return null;
    }
}
