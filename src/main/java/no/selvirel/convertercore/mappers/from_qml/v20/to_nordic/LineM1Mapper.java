package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import java.util.List;

import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM1;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Builds the first moment tensor line from the tensor's origin and magnitude. The magnitude type is
 * written as it is: the M line's type letter reaches QuakeML unconverted.
 */
@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class LineM1Mapper {

    public static LineM1Mapper INSTANCE = Mappers.getMapper(LineM1Mapper.class);

    /**
     * Both origin and magnitude may be null; with ALWAYS null checks, the fields of a missing
     * source stay blank.
     */
    @Mappings({
            @Mapping(target = "orgID", source = "origin.publicID"),
            @Mapping(target = "latitude", source = "origin.latitude.value"),
            @Mapping(target = "longitude", source = "origin.longitude.value"),
            // Still in metres; depthConverion turns it into km.
            @Mapping(target = "depth", source = "origin.depth.value"),
            @Mapping(target = "reportingAgency", source = "origin.creationInfo.agencyID"),
            @Mapping(target = "magnitude", source = "magnitude.mag.value"),
            @Mapping(target = "magnitudeType", source = "magnitude.type"),
            @Mapping(target = "magnitudeRepAgency", source = "magnitude.creationInfo.agencyID")
    })
    public abstract LineM1 mapLineM1Full(Origin origin, Magnitude magnitude);

    @Mappings({
            // Only the origin is used, so the magnitude, its type and its agency stay blank.
            @Mapping(target = "orgID", source = "publicID"),
            @Mapping(target = "latitude", source = "latitude.value"),
            @Mapping(target = "longitude", source = "longitude.value"),
            @Mapping(target = "depth", source = "depth.value"),
            @Mapping(target = "reportingAgency", source = "creationInfo.agencyID")
    })
    public abstract LineM1 mapLineM1Org(Origin origin);

    /**
     * Date and time from the origin's composite time when it has one, else from its ISO time; a null
     * origin leaves them blank.
     */
    @AfterMapping
    protected void setTime(@MappingTarget LineM1 lineM1, Origin origin) {
        if (origin == null) {
            return;
        }
        List<CompositeTime> compositeTimes = origin.getCompositeTime();
        String[] fields;
        // Only the first composite time is used. A null first entry falls back to the ISO time.
        if (compositeTimes != null && !compositeTimes.isEmpty() && compositeTimes.get(0) != null) {
            fields = GeneralLineHelper.timeFields(compositeTimes.get(0));
        } else if (origin.getTime() != null && origin.getTime().getValue() != null) {
            fields = GeneralLineHelper.timeFields(origin.getTime().getValue());
        } else {
            return;
        }
        // The fields come in the order year, month, day, hour, minutes, seconds.
        lineM1.setYear(fields[0]);
        lineM1.setMonth(fields[1]);
        lineM1.setDay(fields[2]);
        lineM1.setHour(fields[3]);
        lineM1.setMinutes(fields[4]);
        lineM1.setSeconds(fields[5]);
    }

    /**
     * QuakeML depth is in metres, Nordic depth in km.
     */
    @AfterMapping
    protected void depthConverion(@MappingTarget LineM1 lineM1) {
        // Both mapping methods copy the depth in metres, so this conversion covers both.
        lineM1.setDepth(GeneralLineHelper.metresToKm(lineM1.getDepth()));
    }

    /**
     * Both agencies fitted to their three columns; a magnitude without agency takes the reporting
     * agency.
     */
    @AfterMapping
    protected void setProperAgencyID(@MappingTarget LineM1 lineM1, Magnitude magnitude) {
        // The reporting agency is fitted first, so a magnitude without its own agency inherits the
        // already fitted code.
        lineM1.setReportingAgency(GeneralLineHelper.agencyCode(lineM1.getReportingAgency()));
        // Without a magnitude, the magnitude agency is left as mapped.
        if (magnitude != null) {
            lineM1.setMagnitudeRepAgency(GeneralLineHelper.agencyCode(lineM1.getMagnitudeRepAgency() != null
                    ? lineM1.getMagnitudeRepAgency() : lineM1.getReportingAgency()));
        }
    }
}
