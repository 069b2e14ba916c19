// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Line6 {
    private String lineText;

    /**
     * Reads one 80-column line.
     */
    public Line6(String line) {
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return null;
    }
}
