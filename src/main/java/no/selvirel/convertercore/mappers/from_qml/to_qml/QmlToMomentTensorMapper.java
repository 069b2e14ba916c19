/*
 * Converts a moment tensor between QuakeML 2.0 and 1.2 through the generated implementation.
 * Properties with the same name are copied, the quantity fields go through QuakeMLHelper and
 * comments through QmlToCommentMapper. A null tensor gives null.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.QuakeMLHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MomentTensorDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Variance, variance reduction, double couple, CLVD and ISO are RealQuantity in 2.0 and Double in
 * 1.2; QuakeMLHelper converts them.
 */
@Mapper(
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL,
        uses = {QuakeMLHelper.class, QmlToCommentMapper.class}
)
public abstract class QmlToMomentTensorMapper {

    public static QmlToMomentTensorMapper INSTANCE = Mappers.getMapper(QmlToMomentTensorMapper.class);

    public abstract MomentTensorDto mapV12MomentTensor(MomentTensor momentTensor);

    // The reverse relies on QuakeMLHelper to turn Double back into RealQuantity, just as the
    // forward direction uses it the other way.
    @InheritInverseConfiguration
    public abstract MomentTensor mapV20MomentTensor(MomentTensorDto momentTensorDto);
}
