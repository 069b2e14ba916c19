// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata;

import lombok.Data;

@Data
public class CreationInfo {
    private String agencyID;
    private String agencyURI;
    private String author;
    private String authorURI;
    private String creationTime;
    private String version;
}
