/*
 * Builds a Nordic F line from a QuakeML focal mechanism: the origin ID, the strike, dip and rake
 * of one nodal plane, the method and the agency. The three mapping methods differ only in which
 * nodal plane they read and whether they copy the agency. MapStruct runs setProperAgencyID after
 * each of them, because each maps a FocalMechanism to a LineF, so any agency that reaches the line
 * is fitted to three columns.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineF;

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
public abstract class LineFMapper {

    public static LineFMapper INSTANCE = Mappers.getMapper(LineFMapper.class);

    @Mappings({
            // Reads nodal plane 1 like mapLineFFromNode1. The agency is left null here, and
            // setProperAgencyID then falls back to the creation info's agency, so the result
            // matches that method's.
            @Mapping(target = "orgID", source = "triggeringOriginID"),
            @Mapping(target = "strike", source = "nodalPlanes.nodalPlane1.strike.value"),
            @Mapping(target = "dip", source = "nodalPlanes.nodalPlane1.dip.value"),
            @Mapping(target = "rake", source = "nodalPlanes.nodalPlane1.rake.value"),
            @Mapping(target = "programUsed", source = "methodID"),
            // Left to setProperAgencyID.
            @Mapping(target = "agencyCode", ignore = true)
    })
    public abstract LineF mapLineFGeneral(FocalMechanism focalMechanism);

    @Mappings({
            @Mapping(target = "orgID", source = "triggeringOriginID"),
            @Mapping(target = "strike", source = "nodalPlanes.nodalPlane1.strike.value"),
            @Mapping(target = "dip", source = "nodalPlanes.nodalPlane1.dip.value"),
            @Mapping(target = "rake", source = "nodalPlanes.nodalPlane1.rake.value"),
            @Mapping(target = "programUsed", source = "methodID"),
            @Mapping(target = "agencyCode", source = "creationInfo.agencyID")
    })
    public abstract LineF mapLineFFromNode1(FocalMechanism focalMechanism);

    @Mappings({
            // Same fields as the other two methods, but strike, dip and rake come from nodal plane
            // 2.
            @Mapping(target = "orgID", source = "triggeringOriginID"),
            @Mapping(target = "strike", source = "nodalPlanes.nodalPlane2.strike.value"),
            @Mapping(target = "dip", source = "nodalPlanes.nodalPlane2.dip.value"),
            @Mapping(target = "rake", source = "nodalPlanes.nodalPlane2.rake.value"),
            @Mapping(target = "programUsed", source = "methodID"),
            @Mapping(target = "agencyCode", source = "creationInfo.agencyID")
    })
    public abstract LineF mapLineFFromNode2(FocalMechanism focalMechanism);

    /**
     * The agency code, or the creation info's agency where none was copied, fitted to the three
     * columns of the F line.
     */
    @AfterMapping
    protected void setProperAgencyID(@MappingTarget LineF lineF, FocalMechanism focalMechanism) {
        String agency = lineF.getAgencyCode();
        // Only null triggers the fallback; an empty code from the mapping is kept and padded to
        // three blanks.
        if (agency == null && focalMechanism.getCreationInfo() != null) {
            agency = focalMechanism.getCreationInfo().getAgencyID();
        }
        // For example, "NORSAR" becomes "NOR" and "BG" becomes "BG "; with no agency anywhere the
        // code stays null.
        lineF.setAgencyCode(GeneralLineHelper.agencyCode(agency));
    }
}
