package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM1;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class LineM1Mapper {

    public static LineM1Mapper INSTANCE = Mappers.getMapper(LineM1Mapper.class);

    public abstract LineM1 mapLineM1Full(Origin origin, Magnitude magnitude);

    public abstract LineM1 mapLineM1Org(Origin origin);

    @AfterMapping
    protected void setTime(@MappingTarget LineM1 lineM1, Origin origin) {
    }

    @AfterMapping
    protected void depthConverion(@MappingTarget LineM1 lineM1) {
    }

    @AfterMapping
    protected void setProperAgencyID(@MappingTarget LineM1 lineM1, Magnitude magnitude) {
    }
}
