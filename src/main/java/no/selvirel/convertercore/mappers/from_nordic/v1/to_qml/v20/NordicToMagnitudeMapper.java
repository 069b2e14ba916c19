package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;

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
public abstract class NordicToMagnitudeMapper {

    public static NordicToMagnitudeMapper INSTANCE = Mappers.getMapper(NordicToMagnitudeMapper.class);

    public abstract Magnitude mapLine1toMagnitude1(Line1 line1, Origin origin);

    public abstract Magnitude mapLine1toMagnitude2(Line1 line1, Origin origin);

    public abstract Magnitude mapLine1toMagnitude3(Line1 line1, Origin origin);

    @AfterMapping
    protected void setMagPublicID(@MappingTarget Magnitude magnitude, Line1 line1) {
    }

    @AfterMapping
    protected void convertMagnitudeType(@MappingTarget Magnitude magnitude) {
    }

    @AfterMapping
    protected void setChildToNull(@MappingTarget Magnitude magnitude) {
    }
}
