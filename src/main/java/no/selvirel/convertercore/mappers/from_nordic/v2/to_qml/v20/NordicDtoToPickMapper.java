package no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.annotations.EnumsQualifiers;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.TimeHelper;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20.helpers.EnumsHelper;
import no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20.utils.Line4DtoHelper;
import no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20.utils.ParameterOneType;
import no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20.utils.ParameterTwoType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

/**
 * With RETURN_NULL a pick is built whenever either source is non-null; it is null only when both
 * are.
 */
@Mapper(
        uses = EnumsHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL
)
public abstract class NordicDtoToPickMapper {

    public static NordicDtoToPickMapper INSTANCE = Mappers.getMapper(NordicDtoToPickMapper.class);

    private final GeneralHelper generalHelper = new GeneralHelper();

    private final TimeHelper timeHelper = new TimeHelper();

    private final EnumsHelper enumsHelper = new EnumsHelper();

    /**
     * The time needs the date of the type 1 line, and back azimuth, horizontal slowness and polarity
     * depend on the phase, so the hooks below fill them.
     */
    @Mappings({
            @Mapping(target = "waveformID.stationCode", source = "line4Dto.stationName"),
            @Mapping(target = "waveformID.channelCode", source = "line4Dto.component"),
            @Mapping(target = "waveformID.networkCode", source = "line4Dto.networkCode"),
            @Mapping(target = "waveformID.locationCode", source = "line4Dto.location"),
            @Mapping(target = "creationInfo.agencyID", source = "line4Dto.agency"),
            @Mapping(target = "creationInfo.author", source = "line4Dto.operator"),
            @Mapping(target = "onset", source = "line4Dto.qualityIndicator",
                    qualifiedBy = EnumsQualifiers.StringToPickOnset.class),
            @Mapping(target = "phaseHint", source = "line4Dto.phaseID")
    })
    public abstract Pick mapLine4DtoToPick(Line4Dto line4Dto, Line1 line1);

    /**
     * These are the same arguments as the arrival's pickID in NordicDtoToArrivalMapper, so that
     * reference resolves to this pick.
     */
    @AfterMapping
    protected void buildPickPublicID(@MappingTarget Pick pick, Line1 line1, Line4Dto line4Dto) {
        if (line4Dto != null) {
            pick.setPublicID(Line4DtoHelper.publicID(line1, "pick", line4Dto));
        }
    }

    /**
     * The date of the type 1 line with the time of the phase line; an hour of 24 or more falls on
     * the next day.
     */
    @AfterMapping
    protected void buildPhaseTimeIsoString(@MappingTarget Pick pick, Line1 line1, Line4Dto line4Dto) {
        // Without the type 1 line there is no date, so the time is left as mapped.
        if (line1 == null || line4Dto == null) {
            return;
        }
        // For example, hour 24 and minute 5 become 00:05 on the day after the type 1 line's date.
        pick.getTime().setValue(timeHelper.mapTimeOfDay(line1, line4Dto.getHour(), line4Dto.getMinutes(),
                line4Dto.getSeconds()));
    }

    /**
     * Only a BAZ line gives a back azimuth (parameter 1, degrees); other lines keep none.
     */
    @AfterMapping
    protected void setBackAzimuthValue(@MappingTarget Pick pick, Line4Dto line4Dto) {
        // A blank column gives NONE and lands in the else branch, so the pick carries no back
        // azimuth quantity rather than one without a value.
        if (Line4DtoHelper.parameterOne(line4Dto) == ParameterOneType.BACK_AZIMUTH) {
            pick.getBackazimuth().setValue(generalHelper.mapDouble(line4Dto.getParameterOne()));
        } else {
            pick.setBackazimuth(null);
        }
    }

    /**
     * Only a BAZ line gives an apparent velocity (parameter 2, km/s); the slowness in s/degree is
     * 111.195 divided by it. Other lines keep none.
     */
    @AfterMapping
    protected void setHorizontalSlownessValue(@MappingTarget Pick pick, Line4Dto line4Dto) {
        if (Line4DtoHelper.parameterTwo(line4Dto) == ParameterTwoType.APPARENT_VELOCITY) {
            // For example, 8 km/s gives 111.195 / 8, about 13.9 s/degree. A blank column or a
            // non-BAZ phase removes the quantity.
            pick.getHorizontalSlowness().setValue(
                    GeneralHelper.KM_PER_DEGREE / generalHelper.mapDouble(line4Dto.getParameterTwo()));
        } else {
            pick.setHorizontalSlowness(null);
        }
    }

    /**
     * On an arrival line parameter 1 holds the first motion, C or D.
     */
    @AfterMapping
    protected void setPoliarity(@MappingTarget Pick pick, Line4Dto line4Dto) {
        // Amplitude, coda and BAZ lines, and a blank column, leave the polarity unset.
        if (Line4DtoHelper.parameterOne(line4Dto) == ParameterOneType.POLARITY) {
            pick.setPolarity(enumsHelper.mapFirstMotionToPickPolarity(line4Dto.getParameterOne()));
        }
    }
}
