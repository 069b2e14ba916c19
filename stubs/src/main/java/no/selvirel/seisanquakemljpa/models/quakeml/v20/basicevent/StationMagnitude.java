// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class StationMagnitude {
    private String amplitudeID;
    private List<Comment> comment;
    private CreationInfo creationInfo;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private Event event;
    private RealQuantity mag;
    private String methodID;
    private String originID;
    private String publicID;
    private String type;
    private WaveformStreamID waveformID;
}
