package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM2;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        uses = GeneralLineHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class LineM2Mapper {

    public static LineM2Mapper INSTANCE = Mappers.getMapper(LineM2Mapper.class);

    public abstract LineM2 mapLineM2(MomentTensor momentTensor);

    @AfterMapping
    protected void scaleMtValues(@MappingTarget LineM2 lineM2, MomentTensor momentTensor) {
    }
}
