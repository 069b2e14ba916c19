/*
 * Converts a comment between the QuakeML 2.0 Comment and the 1.2 CommentDto through a
 * MapStruct-generated implementation. The event, event parameters, moment tensor and origin
 * mappers name it in uses for their comments. A null source gives a null result.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Only text, id and creation info are carried over; the back references to the element that owns
 * the comment are left out in both directions.
 */
@Mapper(nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL)
public abstract class QmlToCommentMapper {

    /**
     * Mappers.getMapper loads the generated implementation class once, when this class
     * initialises.
     */
    public static QmlToCommentMapper INSTANCE = Mappers.getMapper(QmlToCommentMapper.class);

    @Mappings({
            // Each owner property of CommentDto has to be listed here; one left out would be
            // matched by name or reported as unmapped.
            @Mapping(target = "amplitude", ignore = true),
            @Mapping(target = "arrival", ignore = true),
            @Mapping(target = "event", ignore = true),
            @Mapping(target = "focalMechanism", ignore = true),
            @Mapping(target = "magnitude", ignore = true),
            @Mapping(target = "momentTensor", ignore = true),
            @Mapping(target = "origin", ignore = true),
            @Mapping(target = "pick", ignore = true),
            @Mapping(target = "stationMagnitude", ignore = true)
    })
    public abstract CommentDto mapV12Comment(Comment comment);

    /**
     * The reverse takes its mappings from mapV12Comment, so edits to the list above carry over to
     * it.
     */
    @InheritInverseConfiguration
    public abstract Comment mapV20Comment(CommentDto commentDto);
}
