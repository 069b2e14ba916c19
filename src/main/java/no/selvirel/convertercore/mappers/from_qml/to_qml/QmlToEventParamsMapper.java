/*
 * With NullValueCheckStrategy.ALWAYS, the generated code tests every source property before it
 * sets the target. A null property therefore leaves the target's own default in place, and a null
 * whole source gives null.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventParametersDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.EventParameters;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Entry point of the QuakeML 2.0 to 1.2 conversion and back: the event parameters with their
 * events and comments.
 */
@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL,
        uses = {QmlToEventMapper.class, QmlToCommentMapper.class}
)
public abstract class QmlToEventParamsMapper {

    public static QmlToEventParamsMapper INSTANCE = Mappers.getMapper(QmlToEventParamsMapper.class);

    public abstract EventParametersDto mapV12EventParams(EventParameters eventParameters);

    // Inherits the inverse of mapV12EventParams, including any mapping added there later.
    @InheritInverseConfiguration
    public abstract EventParameters mapV20EventParams(EventParametersDto eventParametersDto);
}
