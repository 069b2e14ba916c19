// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.read;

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
        gap = read(line, 6, 8);
        originTimeError = read(line, 15, 20);
        latitudeError = read(line, 25, 30);
        longitudeError = read(line, 33, 38);
        depthError = read(line, 39, 43);
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return new NordicColumns('E')
                .text(2, 5, "GAP=")
                .number(6, 8, gap, 0)
                .number(15, 20, originTimeError, 2)
                .number(25, 30, latitudeError, 1)
                .number(33, 38, longitudeError, 1)
                .number(39, 43, depthError, 1)
                .toString();
    }
}
