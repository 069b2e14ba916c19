// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;
import lombok.NoArgsConstructor;
import no.selvirel.seisanquakemljpa.models.sfile.NordicColumns;

import static no.selvirel.seisanquakemljpa.models.sfile.NordicColumns.read;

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
        mrr = read(line, 4, 9);
        mtt = read(line, 11, 16);
        mpp = read(line, 18, 23);
        mrt = read(line, 25, 30);
        mrp = read(line, 32, 37);
        mtp = read(line, 39, 44);
        reportingAgency = read(line, 46, 48);
        exponent = read(line, 50, 51);
        scalarMoment = read(line, 53, 62);
        methodUsed = read(line, 71, 77);
    }

    /**
     * Writes the 80-column line, column 80 included.
     */
    public String toNordic() {
        return new NordicColumns('M')
                .text(2, 3, "MT")
                .number(4, 9, mrr, 3)
                .number(11, 16, mtt, 3)
                .number(18, 23, mpp, 3)
                .number(25, 30, mrt, 3)
                .number(32, 37, mrp, 3)
                .number(39, 44, mtp, 3)
                .text(46, 48, reportingAgency)
                .number(50, 51, exponent, 0)
                .formatted(53, 62, scalarMoment, "%.3E")
                .text(71, 77, methodUsed)
                .toString();
    }
}
