/*
 * Copies a QuakeML origin's time, latitude, longitude and depth uncertainties and its azimuthal
 * gap into a Nordic E line through the implementation MapStruct generates, with GeneralLineHelper
 * supplying the conversions to text. After the copy, depthErrorConversion rewrites the depth error
 * from metres to kilometres.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineE;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        uses = GeneralLineHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class LineEMapper {

    /**
     * Shared instance of the generated implementation, looked up once when the class loads.
     */
    public static LineEMapper INSTANCE = Mappers.getMapper(LineEMapper.class);

    @Mappings({
            @Mapping(target = "originTimeError", source = "time.uncertainty"),
            @Mapping(target = "latitudeError", source = "latitude.uncertainty"),
            @Mapping(target = "longitudeError", source = "longitude.uncertainty"),
            // Still in metres; depthErrorConversion turns it into km.
            @Mapping(target = "depthError", source = "depth.uncertainty"),
            @Mapping(target = "gap", source = "quality.azimuthalGap")
    })
    public abstract LineE mapFullLineE(Origin origin);

    /**
     * The depth uncertainty is in metres like the QuakeML depth; the E line gives it in km.
     */
    @AfterMapping
    protected void depthErrorConversion(@MappingTarget LineE lineE) {
        // Works on the text the mapping already wrote, so "1500" becomes "1.5"; a missing
        // uncertainty stays null.
        lineE.setDepthError(GeneralLineHelper.metresToKm(lineE.getDepthError()));
    }

}
