package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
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
public abstract class NordicToAmplitudeMapper {

    public static NordicToAmplitudeMapper INSTANCE = Mappers.getMapper(NordicToAmplitudeMapper.class);

    public abstract Amplitude mapLine4ToAmplitude(Line4 line4, Line1 line1, Pick pick);

    @AfterMapping
    protected void buildPublicID(@MappingTarget Amplitude amplitude, Line1 line1, Line4 line4) {
    }

    @AfterMapping
    protected void setCodaValue(@MappingTarget Amplitude amplitude, Line4 line4, Pick pick) {
    }

    @AfterMapping
    protected void setExtendedPhaseIds(@MappingTarget Amplitude amplitude, Line4 line4) {
    }

    @AfterMapping
    protected void buildChannelCode(@MappingTarget Amplitude amplitude, Line4 line4) {
    }

    @AfterMapping
    protected void setAmpUnitAndConvertVal(@MappingTarget Amplitude amplitude, Line4 line4) {
    }

    @AfterMapping
    protected void setChildToNull(@MappingTarget Amplitude amplitude) {
    }
}
