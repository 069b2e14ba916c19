// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;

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
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return null;
    }
}
