// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationModeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationStatusDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.PickOnsetDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.PickPolarityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.TimeQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.WaveformStreamIDDto;

@Data
public class PickDto {
    private RealQuantityDto backazimuth;
    private List<CommentDto> comment;
    private CreationInfoDto creationInfo;
    private EvaluationModeDto evaluationMode;
    private EvaluationStatusDto evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private EventDto event;
    private String filterID;
    private RealQuantityDto horizontalSlowness;
    private String methodID;
    private PickOnsetDto onset;
    private String phaseHint;
    private PickPolarityDto polarity;
    private String publicID;
    private String slownessMethodID;
    private TimeQuantityDto time;
    private WaveformStreamIDDto waveformID;
}
