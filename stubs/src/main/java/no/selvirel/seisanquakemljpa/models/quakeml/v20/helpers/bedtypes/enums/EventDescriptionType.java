// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums;

public enum EventDescriptionType {
    FELT_REPORT,
    FLINN_ENGDAHL_REGION,
    LOCAL_TIME,
    TECTONIC_SUMMARY,
    NEAREST_CITIES,
    EARTHQUAKE_NAME,
    REGION_NAME,
}
