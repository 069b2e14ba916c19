// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.AmplitudeCategoryDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.AmplitudeUnitDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationModeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationStatusDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.TimeQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.TimeWindowDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.WaveformStreamIDDto;

@Data
public class AmplitudeDto {
    private AmplitudeCategoryDto category;
    private List<CommentDto> comment;
    private CreationInfoDto creationInfo;
    private EvaluationModeDto evaluationMode;
    private EvaluationStatusDto evaluationStatus;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private EventDto event;
    private String filterID;
    private RealQuantityDto genericAmplitude;
    private String magnitudeHint;
    private String methodID;
    private RealQuantityDto period;
    private String pickID;
    private String publicID;
    private TimeQuantityDto scalingTime;
    private Double snr;
    private TimeWindowDto timeWindow;
    private String type;
    private AmplitudeUnitDto unit;
    private WaveformStreamIDDto waveformID;
}
