package no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.helpers.EnumsHelper;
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
        uses = EnumsHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL
)
public abstract class NordicDtoToPickMapper {

    public static NordicDtoToPickMapper INSTANCE = Mappers.getMapper(NordicDtoToPickMapper.class);

    public abstract Pick mapLine4DtoToPick(Line4Dto line4Dto, Line1 line1);

    @AfterMapping
    protected void buildPickPublicID(@MappingTarget Pick pick, Line1 line1, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void buildPhaseTimeIsoString(@MappingTarget Pick pick, Line1 line1, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void setBackAzimuthValue(@MappingTarget Pick pick, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void setHorizontalSlownessValue(@MappingTarget Pick pick, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void setPoliarity(@MappingTarget Pick pick, Line4Dto line4Dto) {
    }
}
