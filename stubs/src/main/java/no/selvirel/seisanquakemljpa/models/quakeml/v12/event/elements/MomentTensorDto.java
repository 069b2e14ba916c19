// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements;

import java.util.List;
import lombok.Data;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.MTInversionTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.MomentTensorCategoryDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.DataUsedDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.SourceTimeFunctionDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.TensorDto;

@Data
public class MomentTensorDto {
    private MomentTensorCategoryDto category;
    private Double clvd;
    private List<CommentDto> comment;
    private CreationInfoDto creationInfo;
    private List<DataUsedDto> dataUsed;
    private String derivedOriginID;
    private Double doubleCouple;
    private String filterID;
    private String greensFunctionID;
    private MTInversionTypeDto inversionType;
    private Double iso;
    private String methodID;
    private String momentMagnitudeID;
    private String publicID;
    private RealQuantityDto scalarMoment;
    private SourceTimeFunctionDto sourceTimeFunction;
    private TensorDto tensor;
    private Double variance;
    private Double varianceReduction;
}
