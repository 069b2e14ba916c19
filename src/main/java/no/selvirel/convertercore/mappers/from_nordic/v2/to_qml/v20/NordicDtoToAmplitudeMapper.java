package no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL
)
public abstract class NordicDtoToAmplitudeMapper {

    public static NordicDtoToAmplitudeMapper INSTANCE = Mappers.getMapper(NordicDtoToAmplitudeMapper.class);

    public abstract Amplitude mapLine4ToAmplitude(Line4Dto line4Dto, Line1 line1, Pick pick);

    @AfterMapping
    protected void buildAmplitudePublicID(@MappingTarget Amplitude amplitude, Line1 line1, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void convertParameterOne(@MappingTarget Amplitude amplitude, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void setAmpUnitAndConvertVal(@MappingTarget Amplitude amplitude, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void convertParameterTwo(@MappingTarget Amplitude amplitude, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void setChildToNull(@MappingTarget Amplitude amplitude) {
    }
}
