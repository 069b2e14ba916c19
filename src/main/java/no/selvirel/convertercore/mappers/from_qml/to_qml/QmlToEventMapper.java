/*
 * Converts a whole event between QuakeML 2.0 and the 1.2 DTO. MapStruct copies properties with the
 * same name and passes each nested type to the used mapper whose method takes and returns that
 * type. A null event gives null.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Maps a whole event; its elements go through the mappers listed under uses.
 */
@Mapper(
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL,
        uses = {QmlToAmplitudeMapper.class, QmlToCommentMapper.class, QmlToEventDescriptionMapper.class,
                QmlToMagnitudeMapper.class, QmlToOriginMapper.class, QmlToFocalMechanismMapper.class,
                QmlToPickMapper.class}
)
public abstract class QmlToEventMapper {

    public static QmlToEventMapper INSTANCE = Mappers.getMapper(QmlToEventMapper.class);

    public abstract EventDto mapV12Event(Event v20Event);

    // Reverse of mapV12Event. Because mapV12Event declares no mappings, properties are matched by
    // name in both directions.
    @InheritInverseConfiguration
    public abstract Event mapV20Event(EventDto v12EventDto);
}
