package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineF;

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
public abstract class NordicToFocalMechMapper {

    public static NordicToFocalMechMapper INSTANCE = Mappers.getMapper(NordicToFocalMechMapper.class);

    public abstract FocalMechanism mapFocalMech(LineF lineF, Line1 line1, Origin origin);

    @AfterMapping
    protected void buildPublicID(@MappingTarget FocalMechanism focalMechanism, Line1 line1) {
    }

    @AfterMapping
    protected void setNodalPlane(@MappingTarget FocalMechanism focalMechanism, LineF lineF) {
    }

    @AfterMapping
    protected void setChildToNull(@MappingTarget FocalMechanism focalMechanism) {
    }

    @AfterMapping
    protected void setPorgramUsedISC(@MappingTarget FocalMechanism focalMechanism, LineF lineF) {
    }
}
