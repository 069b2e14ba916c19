package no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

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
public abstract class NordicDtoToArrivalMapper {

    public static NordicDtoToArrivalMapper INSTANCE = Mappers.getMapper(NordicDtoToArrivalMapper.class);

    public abstract Arrival mapLine4DtoToArrival(Line4Dto line4Dto, Line1 line1);

    @AfterMapping
    protected void buildPublicID(@MappingTarget Arrival arrival, Line1 line1, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void epicentralDistanceToKm(@MappingTarget Arrival arrival) {
    }

    @AfterMapping
    protected void setResidual(@MappingTarget Arrival arrival, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void setWeighIndicator(@MappingTarget Arrival arrival, Line4Dto line4Dto) {
    }

    @AfterMapping
    protected void setEarthModelID(@MappingTarget Arrival arrival, Line1 line1) {
    }
}
