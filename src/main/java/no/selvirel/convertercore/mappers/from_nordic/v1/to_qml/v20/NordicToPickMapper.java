package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.helpers.EnumsHelper;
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
        uses = {GeneralHelper.class, EnumsHelper.class},
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL
)
public abstract class NordicToPickMapper {

    public static NordicToPickMapper INSTANCE = Mappers.getMapper(NordicToPickMapper.class);

    public abstract Pick mapLine4ToPick(Line4 line4, Line1 line1);

    @AfterMapping
    protected void buildPublicID(@MappingTarget Pick pick, Line1 line1, Line4 line4) {
    }

    @AfterMapping
    protected void buildPhaseTimeIsoString(@MappingTarget Pick pick, Line1 line1, Line4 line4) {
    }

    @AfterMapping
    protected void buildChannelCode(@MappingTarget Pick pick, Line4 line4) {
    }

    @AfterMapping
    protected void setExtendedPhaseIds(@MappingTarget Pick pick, Line4 line4) {
    }

    @AfterMapping
    protected void convertHorizontalSlownessUnit(@MappingTarget Pick pick) {
    }

    @AfterMapping
    protected void setChildToNull(@MappingTarget Pick pick, Line4 line4) {
    }
}
