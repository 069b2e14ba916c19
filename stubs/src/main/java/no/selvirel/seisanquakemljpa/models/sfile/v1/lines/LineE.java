// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LineE {
    private String depthError;
    private String gap;
    private String latitudeError;
    private String longitudeError;
    private String originTimeError;

    /**
     * Reads one 80-column line.
     */
    public LineE(String line) {
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return null;
    }
}
