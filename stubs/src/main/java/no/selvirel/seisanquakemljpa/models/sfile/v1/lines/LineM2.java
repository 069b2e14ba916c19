// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LineM2 {
    private String methodUsed;
    private String mpp;
    private String mrp;
    private String mrr;
    private String mrt;
    private String mtp;
    private String mtt;
    private String orgID;
    private String reportingAgency;
    private String scalarMoment;
    private String exponent;

    /**
     * Reads one 80-column line.
     */
    public LineM2(String line) {
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return null;
    }
}
