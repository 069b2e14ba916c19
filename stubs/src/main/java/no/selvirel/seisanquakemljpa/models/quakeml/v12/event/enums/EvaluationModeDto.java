// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums;

public enum EvaluationModeDto {
    MANUAL,
    AUTOMATIC,
}
