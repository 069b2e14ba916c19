// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.read;

@Data
@NoArgsConstructor
public class LineF {
    private String agencyCode;
    private String dip;
    private String orgID;
    private String programUsed;
    private String rake;
    private String strike;

    /**
     * Reads one 80-column line.
     */
    public LineF(String line) {
        strike = read(line, 1, 10);
        dip = read(line, 11, 20);
        rake = read(line, 21, 30);
        agencyCode = read(line, 67, 69);
        programUsed = read(line, 71, 77);
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return new NordicColumns('F')
                .number(1, 10, strike, 1)
                .number(11, 20, dip, 1)
                .number(21, 30, rake, 1)
                .text(67, 69, agencyCode)
                .text(71, 77, programUsed)
                .toString();
    }
}
