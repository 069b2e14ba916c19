package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;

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
public abstract class NordicToArrivalMapper {

    public static NordicToArrivalMapper INSTANCE = Mappers.getMapper(NordicToArrivalMapper.class);

    public abstract Arrival mapLine4ToArrival(Line4 line4, Line1 line1);

    @AfterMapping
    protected void buildPublicID(@MappingTarget Arrival arrival, Line1 line1, Line4 line4) {
    }

    @AfterMapping
    protected void distanceToKm(@MappingTarget Arrival arrival) {
    }

    @AfterMapping
    protected void setExtendedPhaseIds(@MappingTarget Arrival arrival, Line4 line4) {
    }

    @AfterMapping
    protected void setWeighIndicator(@MappingTarget Arrival arrival, Line4 line4) {
    }

    @AfterMapping
    protected void setEarthModelID(@MappingTarget Arrival arrival, Line1 line1) {
    }

    @AfterMapping
    protected void setChildToNull(@MappingTarget Arrival arrival) {
    }
}
