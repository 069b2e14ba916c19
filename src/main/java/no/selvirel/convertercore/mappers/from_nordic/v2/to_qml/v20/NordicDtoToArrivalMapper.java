package no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20;

import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.annotations.GeneralQualifiers;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.convertercore.mappers.from_nordic.v2.to_qml.v20.utils.Line4DtoHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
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
 * The null value check strategy ALWAYS skips the setter for a null source property, so a blank
 * column leaves its target field unset. RETURN_NULL gives null only when both sources are null.
 */
@Mapper(
        uses = GeneralHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL
)
public abstract class NordicDtoToArrivalMapper {

    public static NordicDtoToArrivalMapper INSTANCE = Mappers.getMapper(NordicDtoToArrivalMapper.class);

    private final GeneralHelper generalHelper = new GeneralHelper();

    /**
     * The distance is copied in km as read; epicentralDistanceToDegrees turns it into degrees.
     */
    @Mappings({
            @Mapping(target = "takeoffAngle.value", source = "line4Dto.angleOfIncidence",
                    qualifiedBy = GeneralQualifiers.StringToDouble.class),
            @Mapping(target = "creationInfo.agencyID", source = "line4Dto.agency"),
            @Mapping(target = "creationInfo.author", source = "line4Dto.operator"),
            @Mapping(target = "phase", source = "line4Dto.phaseID"),
            @Mapping(target = "azimuth", source = "line4Dto.azimuthAtSource",
                    qualifiedBy = GeneralQualifiers.StringToDouble.class),
            @Mapping(target = "distance", source = "line4Dto.epicentralDistance",
                    qualifiedBy = GeneralQualifiers.StringToDouble.class)
    })
    public abstract Arrival mapLine4DtoToArrival(Line4Dto line4Dto, Line1 line1);

    /**
     * The arrival names the pick of the same line in pickID.
     */
    @AfterMapping
    protected void buildPublicID(@MappingTarget Arrival arrival, Line1 line1, Line4Dto line4Dto) {
        // With a null phase line but a type 1 line, an arrival is still built, and it gets no IDs.
        if (line4Dto != null) {
            arrival.setPublicID(Line4DtoHelper.publicID(line1, "arrival", line4Dto));
            // This uses the same arguments as the pick's publicID in NordicDtoToPickMapper, so the
            // arrival points at that pick; the two must change together.
            arrival.setPickID(Line4DtoHelper.publicID(line1, "pick", line4Dto));
        }
    }

    /**
     * Turns the Nordic epicentral distance in km into the QuakeML distance in degrees.
     */
    @AfterMapping
    protected void epicentralDistanceToDegrees(@MappingTarget Arrival arrival) {
        if (arrival.getDistance() != null) {
            // This must divide only once. With 111.195 km per degree, 222.39 km gives 2.0 degrees.
            arrival.setDistance(arrival.getDistance() / GeneralHelper.KM_PER_DEGREE);
        }
    }

    /**
     * The residual column is a travel time residual on an arrival line and a back azimuth residual
     * on a BAZ line; on amplitude and coda lines it is neither.
     */
    @AfterMapping
    protected void setResidual(@MappingTarget Arrival arrival, Line4Dto line4Dto) {
        if (line4Dto == null) {
            return;
        }
        // Arrival phases read as POLARITY, so only they get a time residual; END and amplitude
        // phases set no residual at all.
        switch (Line4DtoHelper.phaseReading(line4Dto.getPhaseID())) {
            case POLARITY:
                arrival.setTimeResidual(generalHelper.mapDouble(line4Dto.getResidual()));
                break;
            case BACK_AZIMUTH:
                arrival.setBackazimuthResidual(generalHelper.mapDouble(line4Dto.getResidual()));
                break;
            default:
                break;
        }
    }

    /**
     * Weighting indicator 0 to 4 is full, 75, 50, 25 and no weight; blank and any other code (9)
     * give no weight.
     */
    @AfterMapping
    protected void setWeighIndicator(@MappingTarget Arrival arrival, Line4Dto line4Dto) {
        String code = line4Dto == null || line4Dto.getWeightingIndicator() == null
                ? "" : line4Dto.getWeightingIndicator();
        switch (code) {
            case "0": arrival.setTimeWeight(1.0); break;
            case "1": arrival.setTimeWeight(0.75); break;
            case "2": arrival.setTimeWeight(0.5); break;
            case "3": arrival.setTimeWeight(0.25); break;
            // Code 4 sets an explicit weight of 0, while blank and 9 leave the weight unset.
            case "4": arrival.setTimeWeight(0.0); break;
            default: break;
        }
    }

    /**
     * The distance indicator of the type 1 line (L local, R regional, D distant).
     */
    @AfterMapping
    protected void setEarthModelID(@MappingTarget Arrival arrival, Line1 line1) {
        // Line1Mapper reads earthModelID back when it chooses the distance indicator.
        if (line1 != null) {
            arrival.setEarthModelID(line1.getDistanceIndicator());
        }
    }
}
