// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums;

public enum PickPolarity {
    POSITIVE,
    NEGATIVE,
    UNDECIDABLE,
}
