// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform;

import lombok.Data;

@Data
public class WaveformStreamID {
    private String channelCode;
    private String locationCode;
    private String networkCode;
    private String resourceURI;
    private String stationCode;
}
