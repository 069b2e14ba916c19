// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums;

public enum EventDescriptionTypeDto {
    FELT_REPORT,
    FLINN_ENGDAHL_REGION,
    LOCAL_TIME,
    TECTONIC_SUMMARY,
    NEAREST_CITIES,
    EARTHQUAKE_NAME,
    REGION_NAME,
}
