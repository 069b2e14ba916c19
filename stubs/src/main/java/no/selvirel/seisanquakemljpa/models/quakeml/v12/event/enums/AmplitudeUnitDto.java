// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums;

public enum AmplitudeUnitDto {
    Meter,
    Seconds,
    METERS_PER_SECOND,
    METERS_PER_SECOND_SQUARED,
    METER_SECONDS,
    DIMENSIONLESS,
    OTHER,
}
