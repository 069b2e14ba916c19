/*
 * Converts an origin between QuakeML 2.0 and 1.2. MapStruct copies properties with the same name
 * and hands arrivals, comments, composite times and uncertainty to the used mappers by type. A
 * null origin gives null.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.OriginDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Arrivals, comments, composite times and the origin uncertainty go through their own mappers.
 */
@Mapper(
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL,
        uses = {QmlToArrivalMapper.class, QmlToCommentMapper.class, QmlToCompositeTimeMapper.class,
                QmlToOriginUncertaintyMapper.class}
)
public abstract class QmlToOriginMapper {

    public static QmlToOriginMapper INSTANCE = Mappers.getMapper(QmlToOriginMapper.class);

    /**
     * The event back reference is never copied in either direction.
     */
    @Mappings({
            @Mapping(target = "event", ignore = true)
    })
    public abstract OriginDto mapV12Origin(Origin origin);

    @InheritInverseConfiguration
    @Mappings({
            // This explicit mapping sets the rule for the 2.0 origin's event, whatever the
            // inherited configuration holds for that property.
            @Mapping(target = "event", ignore = true)
    })
    public abstract Origin mapV20Origin(OriginDto originDto);
}
