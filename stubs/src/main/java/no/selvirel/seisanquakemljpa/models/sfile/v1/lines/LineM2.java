// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;

@Data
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
}
