package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineF;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        uses = GeneralLineHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class LineFMapper {

    public static LineFMapper INSTANCE = Mappers.getMapper(LineFMapper.class);

    public abstract LineF mapLineFGeneral(FocalMechanism focalMechanism);

    public abstract LineF mapLineFFromNode1(FocalMechanism focalMechanism);

    public abstract LineF mapLineFFromNode2(FocalMechanism focalMechanism);

    @AfterMapping
    protected void setProperAgencyID(@MappingTarget LineF lineF, FocalMechanism focalMechanism) {
    }
}
