// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;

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
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return null;
    }
}
