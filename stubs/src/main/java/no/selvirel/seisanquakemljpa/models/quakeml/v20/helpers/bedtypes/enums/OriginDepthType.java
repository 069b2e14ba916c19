// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums;

public enum OriginDepthType {
    FROM_LOCATION,
    FROM_MOMENT_TENSOR_INVERSION,
    BROAD_BAND_P_WAVEFORMS,
    CONSTRAINED_BY_DEPTH_PHASES,
    CONSTRAINED_BY_DIRECT_PHASES,
    CONSTRAINED_BY_DEPTH_AND_DIRECT_PHASES,
    OPERATOR_ASSIGNED,
    OTHER_ORIGIN_DEPTH,
}
