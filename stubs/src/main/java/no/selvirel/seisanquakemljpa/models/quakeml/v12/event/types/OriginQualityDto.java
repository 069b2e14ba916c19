// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;

@Data
public class OriginQualityDto {
    private Integer associatedPhaseCount;
    private Integer associatedStationCount;
    private Double azimuthalGap;
    private Integer depthPhaseCount;
    private String groundTruthLevel;
    private Double maximumDistance;
    private Double medianDistance;
    private Double minimumDistance;
    private Double secondaryAzimuthalGap;
    private Double standardError;
    private Integer usedPhaseCount;
    private Integer usedStationCount;
}
