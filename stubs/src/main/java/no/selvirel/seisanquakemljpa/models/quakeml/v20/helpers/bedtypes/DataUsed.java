// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.DataUsedWaveType;

@Data
public class DataUsed {
    private Integer componentCount;
    private String dataUsedID;
    private Double longestPeriod;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private MomentTensor momentTensor;
    private Double shortestPeriod;
    private Integer stationCount;
    private DataUsedWaveType waveType;
}
