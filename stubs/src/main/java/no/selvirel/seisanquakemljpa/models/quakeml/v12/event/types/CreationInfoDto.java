// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;

@Data
public class CreationInfoDto {
    private String agencyID;
    private String agencyURI;
    private String author;
    private String authorURI;
    private String creationTime;
    private String version;
}
