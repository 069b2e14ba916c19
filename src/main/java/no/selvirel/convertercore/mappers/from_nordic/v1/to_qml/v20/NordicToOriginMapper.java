package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.TimeHelper;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.helpers.EnumsHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineE;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        uses = {GeneralHelper.class, EnumsHelper.class, TimeHelper.class},
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL
)
public abstract class NordicToOriginMapper {

    public static NordicToOriginMapper INSTANCE = Mappers.getMapper(NordicToOriginMapper.class);

    public abstract Origin mapFullOrigin(Line1 line1, LineE lineE);

    public abstract Origin mapL1Origin(Line1 line1);

    @AfterMapping
    protected void buildPublicID(@MappingTarget Origin origin, Line1 line1) {
    }

    @AfterMapping
    protected void setCompositeTime(@MappingTarget Origin origin, Line1 line1) {
    }

    @AfterMapping
    protected void fixDepthUnit(@MappingTarget Origin origin) {
    }

    @AfterMapping
    protected void setOriginType(@MappingTarget Origin origin) {
    }

    @AfterMapping
    protected void setDepthType(@MappingTarget Origin origin, Line1 line1) {
    }

    @AfterMapping
    protected void setEpicenterFixed(@MappingTarget Origin origin, Line1 line1) {
    }

    @AfterMapping
    protected void setTimeFixed(@MappingTarget Origin origin, Line1 line1) {
    }

    @AfterMapping
    protected void setEarthModelId(@MappingTarget Origin origin, Line1 line1) {
    }

    @AfterMapping
    protected void setCreationInfo(@MappingTarget Origin origin, Line1 line1) {
    }

    @AfterMapping
    protected void setChildToNull(@MappingTarget Origin origin) {
    }
}
