// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.readText;

@Data
@NoArgsConstructor
public class Line5 {
    private String lineText;

    /**
     * Reads one 80-column line.
     */
    public Line5(String line) {
        lineText = readText(line);
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return new NordicColumns('5').text(lineText).toString();
    }
}
