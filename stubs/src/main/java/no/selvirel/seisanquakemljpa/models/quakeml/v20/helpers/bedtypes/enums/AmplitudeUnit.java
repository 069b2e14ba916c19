// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums;

public enum AmplitudeUnit {
    Meter,
    Seconds,
    METERS_PER_SECOND,
    METERS_PER_SECOND_SQUARED,
    METER_SECONDS,
    DIMENSIONLESS,
    OTHER,
}
