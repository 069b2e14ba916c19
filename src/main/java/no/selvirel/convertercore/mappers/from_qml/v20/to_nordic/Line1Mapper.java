package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.QuakeMLHelper;
import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginDepthType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventTypeCertainty;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Builds the type 1 line of an origin. The hooks undo the Nordic to QuakeML rules of
 * NordicToOriginMapper and NordicToMagnitudeMapper: depth back to km, magnitude type names back to
 * letters, event type back to the event ID, and the indicator columns.
 */
@Mapper(
        uses = GeneralLineHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class Line1Mapper {

    public static Line1Mapper INSTANCE = Mappers.getMapper(Line1Mapper.class);

    private final QuakeMLHelper quakeMLHelper = new QuakeMLHelper();

    /**
     * QuakeML magnitude type names and their Nordic letters; other names are written unchanged.
     */
    private static final Map<String, String> MAGNITUDE_LETTERS = Map.of("ML", "L", "Mc", "C", "mb", "b", "mB", "B",
            "Ms", "s", "MS", "S", "Mw", "W", "mb_Lg", "G");

    /**
     * The line and origin whose time setTime leaves to setTimeIfCompositeTimeIsNull, which takes no
     * arguments; held per thread and cleared once used.
     */
    private static final ThreadLocal<PendingTime> PENDING_TIME = new ThreadLocal<>();

    /**
     * This record holds the target line and the origin between setTime and
     * setTimeIfCompositeTimeIsNull.
     */
    private record PendingTime(Line1 line1, Origin origin) {
    }

    @Mappings({
            @Mapping(target = "orgID", source = "origin.publicID"),
            @Mapping(target = "latitude", source = "origin.latitude.value"),
            @Mapping(target = "longitude", source = "origin.longitude.value"),
            // Still in metres; depthConverion turns it into km.
            @Mapping(target = "depth", source = "origin.depth.value"),
            @Mapping(target = "numStationsUsed", source = "origin.quality.associatedStationCount"),
            @Mapping(target = "rmsTimeResiduals", source = "origin.quality.standardError"),
            @Mapping(target = "hypoCenterRepAgency", source = "origin.creationInfo.agencyID")
    })
    public abstract Line1 mapLine1(String magID, Origin origin, List<Magnitude> magnitudes, EventType eventType, EventTypeCertainty typeCertainty);

    /**
     * Date and time from the origin's composite time when it has one. Otherwise the line and origin
     * are left for setTimeIfCompositeTimeIsNull, which reads the ISO time.
     */
    @AfterMapping
    protected void setTime(@MappingTarget Line1 line1, Origin origin) {
        // This clears a time left by an earlier call on this thread that never reached
        // setTimeIfCompositeTimeIsNull, so it can't be written into this line.
        PENDING_TIME.remove();
        List<CompositeTime> compositeTimes = origin == null ? null : origin.getCompositeTime();
        // Only the first composite time is used. An empty list or a null first entry falls back to
        // the ISO time.
        if (compositeTimes != null && !compositeTimes.isEmpty() && compositeTimes.get(0) != null) {
            setTimeFields(line1, GeneralLineHelper.timeFields(compositeTimes.get(0)));
        } else if (origin != null) {
            // setTimeIfCompositeTimeIsNull must run after this hook in the same mapLine1 call to
            // pick this up. With a null origin nothing is left, and the time stays blank.
            PENDING_TIME.set(new PendingTime(line1, origin));
        }
    }

    /**
     * Event type and certainty back to the event ID of column 23; a type Nordic has no code for
     * leaves it blank.
     */
    @AfterMapping
    protected void setEventID(@MappingTarget Line1 line1, EventType eventType, EventTypeCertainty eventTypeCertainty) {
        if (eventType == null) {
            return;
        }
        // Any certainty other than SUSPECTED, null included, makes an explosion E. Types not
        // listed give null.
        line1.setEventID(switch (eventType) {
            case EARTHQUAKE -> "Q";
            case EXPLOSION -> eventTypeCertainty == EventTypeCertainty.SUSPECTED ? "P" : "E";
            case INDUCED_OR_TRIGGERED_EVENT -> "I";
            case VOLCANIC_ERUPTION -> "V";
            case LANDSLIDE -> "X";
            default -> null;
        });
    }

    /**
     * QuakeML depth is in metres, Nordic depth in km.
     */
    @AfterMapping
    protected void depthConverion(@MappingTarget Line1 line1) {
        // This acts on the depth copied from origin.depth.value, which is still in metres, so it
        // must run exactly once per line.
        line1.setDepth(GeneralLineHelper.metresToKm(line1.getDepth()));
    }

    /**
     * Up to three magnitudes: the one whose publicID is magID first, then the others in list order.
     */
    @AfterMapping
    protected void setMagnitudes(@MappingTarget Line1 line1, String magID, List<Magnitude> magnitudes) {
        if (magnitudes == null) {
            return;
        }
        // This works on a copy, so the caller's list keeps its order. Null entries are dropped and
        // take no slot.
        List<Magnitude> ordered = new ArrayList<>(magnitudes);
        ordered.removeIf(Objects::isNull);
        for (int i = 0; i < ordered.size(); i++) {
            if (magID != null && magID.equals(ordered.get(i).getPublicID())) {
                // For example, [A, B, C, D] with magID the publicID of C becomes [C, A, B, D], and
                // D is not written. A missing or unmatched magID keeps the list order.
                ordered.add(0, ordered.remove(i));
                break;
            }
        }
        if (ordered.size() > 0) {
            String[] fields = magnitudeFields(ordered.get(0));
            line1.setMagOneNo(fields[0]);
            line1.setMagOneType(fields[1]);
            line1.setMagOneRepAgency(fields[2]);
        }
        if (ordered.size() > 1) {
            String[] fields = magnitudeFields(ordered.get(1));
            line1.setMagTwoNo(fields[0]);
            line1.setMagTwoType(fields[1]);
            line1.setMagTwoRepAgency(fields[2]);
        }
        if (ordered.size() > 2) {
            String[] fields = magnitudeFields(ordered.get(2));
            line1.setMagThreeNo(fields[0]);
            line1.setMagThreeType(fields[1]);
            line1.setMagThreeRepAgency(fields[2]);
        }
    }

    /**
     * Depth type operator assigned gives F (fixed), from location S (starting value); a fixed
     * epicentre and a fixed time give F in their columns.
     */
    @AfterMapping
    protected void setDepthIndLocatingIndAndFixOfTime(@MappingTarget Line1 line1, Origin origin) {
        if (origin == null) {
            return;
        }
        // Other depth types, and none, leave the column blank.
        if (origin.getDepthType() == OriginDepthType.OPERATOR_ASSIGNED) {
            line1.setDepthIndicator("F");
        } else if (origin.getDepthType() == OriginDepthType.FROM_LOCATION) {
            line1.setDepthIndicator("S");
        }
        // A null flag counts as not fixed.
        if (Boolean.TRUE.equals(origin.getEpicenterFixed())) {
            line1.setLocIndicator("F");
        }
        if (Boolean.TRUE.equals(origin.getTimeFixed())) {
            line1.setFixOfTime("F");
        }
    }

    /**
     * L, R or D as the origin or its arrivals name it in earthModelID; failing that, from the largest
     * arrival distance (under 9 degrees local, under 20 regional, else distant); failing that, L.
     */
    @AfterMapping
    protected void setDistanceIndicator(@MappingTarget Line1 line1, Origin origin) {
        List<String> models = new ArrayList<>();
        Double maxDistance = null;
        if (origin != null) {
            // The origin's own model comes first, so it wins over the arrivals', which follow in
            // list order.
            models.add(origin.getEarthModelID());
            for (Arrival arrival : origin.getArrival() == null ? List.<Arrival>of() : origin.getArrival()) {
                models.add(arrival.getEarthModelID());
                if (arrival.getDistance() != null && (maxDistance == null || arrival.getDistance() > maxDistance)) {
                    maxDistance = arrival.getDistance();
                }
            }
        }
        String indicator = models.stream().filter(model -> model != null && List.of("L", "R", "D").contains(model))
                .findFirst().orElse(null);
        if (indicator == null && maxDistance != null) {
            // Distances are in degrees as stored on the arrival. For example, 8.9 gives L, 9.0
            // gives R and 20.0 gives D.
            indicator = maxDistance < 9 ? "L" : maxDistance < 20 ? "R" : "D";
        }
        line1.setDistanceIndicator(indicator == null ? "L" : indicator);
    }

    /**
     * Date and time from the ISO time of the origin that setTime left on this thread, which it does
     * when the origin has no composite time.
     */
    @AfterMapping
    protected void setTimeIfCompositeTimeIsNull() {
        // The pending time is read and cleared at once, so it never reaches a later line on this
        // thread.
        PendingTime pending = PENDING_TIME.get();
        PENDING_TIME.remove();
        // With neither a composite time nor an ISO time, the date and time stay blank.
        if (pending != null && pending.origin().getTime() != null && pending.origin().getTime().getValue() != null) {
            setTimeFields(pending.line1(), GeneralLineHelper.timeFields(pending.origin().getTime().getValue()));
        }
    }

    /**
     * An origin without agency takes that of its event, else that of the first magnitude.
     */
    @AfterMapping
    protected void alternativeSourceOfHypoCenterRepAgency(@MappingTarget Line1 line1, Origin origin) {
        // The origin's own agency, copied from creationInfo.agencyID, takes priority.
        if (line1.getHypoCenterRepAgency() != null) {
            return;
        }
        if (origin != null && origin.getEvent() != null && origin.getEvent().getCreationInfo() != null
                && origin.getEvent().getCreationInfo().getAgencyID() != null) {
            line1.setHypoCenterRepAgency(origin.getEvent().getCreationInfo().getAgencyID());
        } else {
            // This must run after setMagnitudes. With no magnitude the agency stays null.
            line1.setHypoCenterRepAgency(line1.getMagOneRepAgency());
        }
    }

    @AfterMapping
    protected void fixHypoCenterRepAgency(@MappingTarget Line1 line1) {
        // This runs after the choice above, so whichever agency was chosen passes through
        // agencyCode.
        line1.setHypoCenterRepAgency(GeneralLineHelper.agencyCode(line1.getHypoCenterRepAgency()));
    }

    private static void setTimeFields(Line1 line1, String[] fields) {
        line1.setYear(fields[0]);
        line1.setMonth(fields[1]);
        line1.setDay(fields[2]);
        line1.setHour(fields[3]);
        line1.setMinutes(fields[4]);
        line1.setSeconds(fields[5]);
    }

    /**
     * Value, Nordic letter and agency of one magnitude.
     */
    private String[] magnitudeFields(Magnitude magnitude) {
        // A name outside the table is kept, so "Mw" becomes "W" while an unknown type is written
        // as it is. A null type stays null.
        String type = magnitude.getType();
        return new String[]{new GeneralLineHelper().mapDouble(quakeMLHelper.mapDouble(magnitude.getMag())),
                type == null ? null : MAGNITUDE_LETTERS.getOrDefault(type, type),
                GeneralLineHelper.agencyCode(magnitude.getCreationInfo() == null ? null
                        : magnitude.getCreationInfo().getAgencyID())};
    }
}
