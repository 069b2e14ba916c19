package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM2;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        uses = GeneralHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL
)
public abstract class NordicToMomentTensorMapper {

    public static NordicToMomentTensorMapper INSTANCE = Mappers.getMapper(NordicToMomentTensorMapper.class);

    public abstract Origin mapLineM1Origin(LineM1 lineM1);

    public abstract Magnitude mapLineM1Magnitude(LineM1 lineM1);

    public abstract MomentTensor mapLineM2(LineM2 lineM2, Line1 line1, Origin momentOrigin);

    @AfterMapping
    protected void buildOriginPublicID(@MappingTarget Origin origin, LineM1 lineM1) {
    }

    @AfterMapping
    protected void setOriginTime(@MappingTarget Origin origin, LineM1 lineM1) {
    }

    @AfterMapping
    protected void setOriginCompositeTime(@MappingTarget Origin origin, LineM1 lineM1) {
    }

    @AfterMapping
    protected void setOriginCreationInfo(@MappingTarget Origin origin, LineM1 lineM1) {
    }

    @AfterMapping
    protected void setOriginType(@MappingTarget Origin origin) {
    }

    @AfterMapping
    protected void buildMomentTensorPublicID(@MappingTarget MomentTensor momentTensor, Line1 line1) {
    }

    @AfterMapping
    protected void setMomentTensorCreationInfo(@MappingTarget MomentTensor momentTensor, LineM2 lineM2) {
    }

    @AfterMapping
    protected void scaleTensorValuesToExponent(@MappingTarget MomentTensor momentTensor, LineM2 lineM2) {
    }

    @AfterMapping
    protected void setMomentTensorChildToNull(@MappingTarget MomentTensor momentTensor) {
    }
}
