// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MomentTensorDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.DataUsedWaveTypeDto;

@Data
public class DataUsedDto {
    private Integer componentCount;
    private String dataUsedID;
    private Double longestPeriod;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private MomentTensorDto momentTensor;
    private Double shortestPeriod;
    private Integer stationCount;
    private DataUsedWaveTypeDto waveType;
}
