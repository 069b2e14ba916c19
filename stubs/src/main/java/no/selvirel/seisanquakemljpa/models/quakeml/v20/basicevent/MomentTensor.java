// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent;

import java.util.List;
import lombok.Data;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.DataUsed;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.SourceTimeFunction;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.Tensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.MTInversionType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.MomentTensorCategory;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

@Data
public class MomentTensor {
    private MomentTensorCategory category;
    private RealQuantity clvd;
    private List<Comment> comment;
    private CreationInfo creationInfo;
    private List<DataUsed> dataUsed;
    private String derivedOriginID;
    private RealQuantity doubleCouple;
    private String filterID;
    private String greensFunctionID;
    private MTInversionType inversionType;
    private RealQuantity iso;
    private String methodID;
    private String momentMagnitudeID;
    private String publicID;
    private RealQuantity scalarMoment;
    private SourceTimeFunction sourceTimeFunction;
    private Tensor tensor;
    private RealQuantity variance;
    private RealQuantity varianceReduction;
}
