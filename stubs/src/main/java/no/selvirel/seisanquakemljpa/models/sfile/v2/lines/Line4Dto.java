// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v2.lines;

import lombok.Data;

@Data
public class Line4Dto {
    private String agency;
    private String angleOfIncidence;
    private String azimuthAtSource;
    private String component;
    private String epicentralDistance;
    private String location;
    private String networkCode;
    private String operator;
    private String phaseID;
    private String qualityIndicator;
    private String stationName;
}
