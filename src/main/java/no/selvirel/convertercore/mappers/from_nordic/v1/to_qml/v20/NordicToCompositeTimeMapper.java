package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM1;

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
public abstract class NordicToCompositeTimeMapper {

    public static NordicToCompositeTimeMapper INSTANCE = Mappers.getMapper(NordicToCompositeTimeMapper.class);

    public abstract CompositeTime mapOriginCompositeTime(Line1 line1);

    public abstract CompositeTime mapMomentTensorCompositeTime(LineM1 lineM1);

    @AfterMapping
    protected void fixNordicSecondsBug(@MappingTarget CompositeTime compositeTime, Line1 line1) {
    }

    @AfterMapping
    protected void setChildToNull(@MappingTarget CompositeTime compositeTime) {
    }
}
