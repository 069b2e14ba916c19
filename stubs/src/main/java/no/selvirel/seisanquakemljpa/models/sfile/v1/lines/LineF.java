// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.lines;

import lombok.Data;

@Data
public class LineF {
    private String agencyCode;
    private String dip;
    private String orgID;
    private String programUsed;
    private String rake;
    private String strike;
}
