// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile;

import lombok.Data;

/**
 * One event of an S-file: its lines by type.
 */
@Data
public class Sfile {
}
