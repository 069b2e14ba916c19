// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums;

public enum DataUsedWaveType {
    P_WAVES,
    BODY_WAVES,
    SURFACE_WAVES,
    MANTLE_WAVES,
    COMBINED,
    UNKNOWN,
}
