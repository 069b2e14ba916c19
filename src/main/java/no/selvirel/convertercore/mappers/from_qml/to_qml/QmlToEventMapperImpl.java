/*
 * Converts a seismic event in both directions between the v20 model objects and the v12 DTOs,
 * field by field, including its descriptions, comments, origins, magnitudes, amplitudes, picks,
 * station magnitudes and focal mechanisms. Each direction creates an empty target and registers
 * the source and target pair in the shared in-progress record. It then fills the target through
 * the nested mappers from Mappers.getMapper and through local helpers, and removes the pair in a
 * finally block. Station magnitudes are mapped here, and their link back to their event calls the
 * event method again, which finds the registered pair instead of recursing. Enum values go through
 * switches that match names and throw IllegalArgumentException on any constant they don't list.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import java.util.ArrayList;
import java.util.List;

import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.MappingsInProgress;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.AmplitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.FocalMechanismDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MagnitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.OriginDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.PickDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.StationMagnitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EventTypeCertaintyDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EventTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.EventDescriptionDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.WaveformStreamIDDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.StationMagnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.EventDescription;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventTypeCertainty;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

import org.mapstruct.factory.Mappers;

/**
 * Overrides the two event entry points of QmlToEventMapper and holds every helper both directions
 * need. All state is set up when the instance is built. The one mutable field is the in-progress
 * record, so a re-entrant call can only find an event whose mapping was started on this same
 * instance.
 */
public class QmlToEventMapperImpl extends QmlToEventMapper {

    /**
     * Each nested mapper is fetched once per instance and reused for every element. The list
     * helpers below only loop and delegate, so element-level rules for these types, including what
     * a null element becomes, belong to those mappers and not to this class.
     */
    private final QmlToAmplitudeMapper qmlToAmplitudeMapper = Mappers.getMapper( QmlToAmplitudeMapper.class );
    private final QmlToCommentMapper qmlToCommentMapper = Mappers.getMapper( QmlToCommentMapper.class );
    private final QmlToEventDescriptionMapper qmlToEventDescriptionMapper = Mappers.getMapper( QmlToEventDescriptionMapper.class );
    private final QmlToMagnitudeMapper qmlToMagnitudeMapper = Mappers.getMapper( QmlToMagnitudeMapper.class );
    private final QmlToOriginMapper qmlToOriginMapper = Mappers.getMapper( QmlToOriginMapper.class );
    private final QmlToFocalMechanismMapper qmlToFocalMechanismMapper = Mappers.getMapper( QmlToFocalMechanismMapper.class );
    private final QmlToPickMapper qmlToPickMapper = Mappers.getMapper( QmlToPickMapper.class );
    /**
     * Shared by mapV12Event and mapV20Event. A source event is entered by start before any child
     * is mapped and removed by end in the finally block, so an entry exists only while that
     * event's mapping is on the call stack.
     */
    private final MappingsInProgress mappingsInProgress = new MappingsInProgress();

    @Override
    public EventDto mapV12Event(Event v20Event) {
        // A null event maps to null, and this happens before anything is registered, so there is
        // nothing to undo.
        if ( v20Event == null ) {
            return null;
        }

        // The lookup has to come before a new DTO is created. Otherwise a station magnitude whose
        // event is this event would start a fresh mapping of the same event, which reaches the
        // same station magnitude again and recurses until the stack overflows.
        EventDto inProgress = mappingsInProgress.targetOf( v20Event );
        if ( inProgress != null ) {
            // Reached again through a station magnitude of this event: the DTO being built.
            return inProgress;
        }

        EventDto eventDto = new EventDto();
        // The pair is registered before any list is mapped because the station magnitude list
        // below is what calls back into this method. If registration came after that step, the
        // callback would miss it and recurse.
        mappingsInProgress.start( v20Event, eventDto );

        // Every setter runs inside the try. An exception from any step, such as an unlisted enum
        // constant reaching a switch default, still reaches the finally block before it
        // propagates.
        try {
            eventDto.setDescription( eventDescriptionListToEventDescriptionDtoList( v20Event.getDescription() ) );
            eventDto.setComment( commentListToCommentDtoList( v20Event.getComment() ) );
            eventDto.setOrigin( originListToOriginDtoList( v20Event.getOrigin() ) );
            eventDto.setMagnitude( magnitudeListToMagnitudeDtoList( v20Event.getMagnitude() ) );
            eventDto.setAmplitude( amplitudeListToAmplitudeDtoList( v20Event.getAmplitude() ) );
            eventDto.setPick( pickListToPickDtoList( v20Event.getPick() ) );
            // Station magnitudes are mapped while the DTO is still incomplete: public ID,
            // preferred IDs, type, certainty and creation info are set after this line. Station
            // magnitude DTOs that received the in-progress DTO hold that same object, so they see
            // those fields once this method finishes.
            eventDto.setStationMagnitude( stationMagnitudeListToStationMagnitudeDtoList( v20Event.getStationMagnitude() ) );
            eventDto.setFocalMechanism( focalMechanismListToFocalMechanismDtoList( v20Event.getFocalMechanism() ) );
            // The public ID and the three preferred IDs are handed over as the getters return
            // them. Nothing checks that a preferred ID matches an element in the mapped lists.
            eventDto.setPublicID( v20Event.getPublicID() );
            eventDto.setPreferredOriginID( v20Event.getPreferredOriginID() );
            eventDto.setPreferredMagnitudeID( v20Event.getPreferredMagnitudeID() );
            eventDto.setPreferredFocalMechanismID( v20Event.getPreferredFocalMechanismID() );
            eventDto.setType( eventTypeToEventTypeDto( v20Event.getType() ) );
            eventDto.setTypeCertainty( eventTypeCertaintyToEventTypeCertaintyDto( v20Event.getTypeCertainty() ) );
            eventDto.setCreationInfo( creationInfoToCreationInfoDto( v20Event.getCreationInfo() ) );
        }
        finally {
            // Without this removal, a later call for the same source event on this instance would
            // get this finished DTO back from the lookup instead of a new mapping. After a failed
            // mapping it would get a partly filled one.
            mappingsInProgress.end( v20Event );
        }

        // Only the outermost call for an event gets here with a fully built DTO. Re-entrant calls
        // have already returned the in-progress instance above.
        return eventDto;
    }

    @Override
    public Event mapV20Event(EventDto v12EventDto) {
        if ( v12EventDto == null ) {
            return null;
        }

        // This guard works the same way as in mapV12Event. The key is the DTO being read, so the
        // two directions never match each other's entries unless the same object is used as a
        // source in both.
        Event inProgress = mappingsInProgress.targetOf( v12EventDto );
        if ( inProgress != null ) {
            // Reached again through a station magnitude of this event: the Event being built.
            return inProgress;
        }

        Event event = new Event();
        // Registration again comes before the station magnitude list is mapped, for the same
        // reason as in the v12 direction.
        mappingsInProgress.start( v12EventDto, event );

        try {
            // The setter order differs from mapV12Event, starting with amplitude. Apart from
            // station magnitudes having to follow registration, the order does not change the
            // result, because each list is mapped from its own getter into its own setter.
            event.setAmplitude( amplitudeDtoListToAmplitudeList( v12EventDto.getAmplitude() ) );
            event.setComment( commentDtoListToCommentList( v12EventDto.getComment() ) );
            event.setDescription( eventDescriptionDtoListToEventDescriptionList( v12EventDto.getDescription() ) );
            event.setFocalMechanism( focalMechanismDtoListToFocalMechanismList( v12EventDto.getFocalMechanism() ) );
            event.setMagnitude( magnitudeDtoListToMagnitudeList( v12EventDto.getMagnitude() ) );
            event.setOrigin( originDtoListToOriginList( v12EventDto.getOrigin() ) );
            event.setPick( pickDtoListToPickList( v12EventDto.getPick() ) );
            // A station magnitude DTO whose event is a different event, one that is not in
            // progress, starts a full nested mapping of that event here. That mapping registers
            // and removes its own entry.
            event.setStationMagnitude( stationMagnitudeDtoListToStationMagnitudeList( v12EventDto.getStationMagnitude() ) );
            event.setPublicID( v12EventDto.getPublicID() );
            event.setPreferredOriginID( v12EventDto.getPreferredOriginID() );
            event.setPreferredMagnitudeID( v12EventDto.getPreferredMagnitudeID() );
            event.setPreferredFocalMechanismID( v12EventDto.getPreferredFocalMechanismID() );
            event.setType( eventTypeDtoToEventType( v12EventDto.getType() ) );
            event.setTypeCertainty( eventTypeCertaintyDtoToEventTypeCertainty( v12EventDto.getTypeCertainty() ) );
            event.setCreationInfo( creationInfoDtoToCreationInfo( v12EventDto.getCreationInfo() ) );
        }
        finally {
            // As in the v12 direction, removal runs on success and on failure, so the record never
            // keeps a DTO whose mapping has ended.
            mappingsInProgress.end( v12EventDto );
        }

        return event;
    }

    /**
     * All list helpers follow this pattern. A null list stays null and an empty list becomes an
     * empty list. Otherwise each element is mapped in order into a list sized to the input, so
     * three descriptions give a three-element list in the same order.
     */
    protected List<EventDescriptionDto> eventDescriptionListToEventDescriptionDtoList(List<EventDescription> list) {
        if ( list == null ) {
            return null;
        }

        List<EventDescriptionDto> list1 = new ArrayList<EventDescriptionDto>( list.size() );
        for ( EventDescription eventDescription : list ) {
            list1.add( qmlToEventDescriptionMapper.mapV12EventDescription( eventDescription ) );
        }

        return list1;
    }

    /**
     * Also called when station magnitudes are mapped, so event-level and station-level comments go
     * through the same comment mapper.
     */
    protected List<CommentDto> commentListToCommentDtoList(List<Comment> list) {
        if ( list == null ) {
            return null;
        }

        List<CommentDto> list1 = new ArrayList<CommentDto>( list.size() );
        for ( Comment comment : list ) {
            list1.add( qmlToCommentMapper.mapV12Comment( comment ) );
        }

        return list1;
    }

    /**
     * Origins are mapped one by one through the origin mapper. The event's preferred origin ID is
     * copied separately and is not used to pick or reorder origins.
     */
    protected List<OriginDto> originListToOriginDtoList(List<Origin> list) {
        if ( list == null ) {
            return null;
        }

        List<OriginDto> list1 = new ArrayList<OriginDto>( list.size() );
        for ( Origin origin : list ) {
            list1.add( qmlToOriginMapper.mapV12Origin( origin ) );
        }

        return list1;
    }

    /**
     * Only event-level magnitudes go through the magnitude mapper. Station magnitudes use the
     * local helpers further down.
     */
    protected List<MagnitudeDto> magnitudeListToMagnitudeDtoList(List<Magnitude> list) {
        if ( list == null ) {
            return null;
        }

        List<MagnitudeDto> list1 = new ArrayList<MagnitudeDto>( list.size() );
        for ( Magnitude magnitude : list ) {
            list1.add( qmlToMagnitudeMapper.mapV12Magnitude( magnitude ) );
        }

        return list1;
    }

    /**
     * Amplitudes are converted through the amplitude mapper, one output entry per input entry.
     */
    protected List<AmplitudeDto> amplitudeListToAmplitudeDtoList(List<Amplitude> list) {
        if ( list == null ) {
            return null;
        }

        List<AmplitudeDto> list1 = new ArrayList<AmplitudeDto>( list.size() );
        for ( Amplitude amplitude : list ) {
            list1.add( qmlToAmplitudeMapper.mapV12Amplitude( amplitude ) );
        }

        return list1;
    }

    /**
     * Picks are converted through the pick mapper. Input order and count are preserved.
     */
    protected List<PickDto> pickListToPickDtoList(List<Pick> list) {
        if ( list == null ) {
            return null;
        }

        List<PickDto> list1 = new ArrayList<PickDto>( list.size() );
        for ( Pick pick : list ) {
            list1.add( qmlToPickMapper.mapV12Pick( pick ) );
        }

        return list1;
    }

    /**
     * Copies the five fields one to one. In this class it is used only for a station magnitude's
     * mag. For example, value 3.2 with uncertainty 0.1 becomes a DTO with value 3.2 and
     * uncertainty 0.1, and the bounds and confidence level are carried the same way.
     */
    protected RealQuantityDto realQuantityToRealQuantityDto(RealQuantity realQuantity) {
        if ( realQuantity == null ) {
            return null;
        }

        RealQuantityDto realQuantityDto = new RealQuantityDto();

        realQuantityDto.setValue( realQuantity.getValue() );
        realQuantityDto.setUncertainty( realQuantity.getUncertainty() );
        realQuantityDto.setLowerUncertainty( realQuantity.getLowerUncertainty() );
        realQuantityDto.setUpperUncertainty( realQuantity.getUpperUncertainty() );
        realQuantityDto.setConfidenceLevel( realQuantity.getConfidenceLevel() );

        return realQuantityDto;
    }

    /**
     * Copies network, station, channel and location codes and the resource URI as they are. Within
     * this class it is used only for a station magnitude's waveform ID.
     */
    protected WaveformStreamIDDto waveformStreamIDToWaveformStreamIDDto(WaveformStreamID waveformStreamID) {
        if ( waveformStreamID == null ) {
            return null;
        }

        WaveformStreamIDDto waveformStreamIDDto = new WaveformStreamIDDto();

        waveformStreamIDDto.setNetworkCode( waveformStreamID.getNetworkCode() );
        waveformStreamIDDto.setStationCode( waveformStreamID.getStationCode() );
        waveformStreamIDDto.setChannelCode( waveformStreamID.getChannelCode() );
        waveformStreamIDDto.setLocationCode( waveformStreamID.getLocationCode() );
        waveformStreamIDDto.setResourceURI( waveformStreamID.getResourceURI() );

        return waveformStreamIDDto;
    }

    /**
     * Used for both the event's creation info and each station magnitude's creation info. A null
     * input gives null, so a missing block stays missing instead of becoming an empty one.
     */
    protected CreationInfoDto creationInfoToCreationInfoDto(CreationInfo creationInfo) {
        if ( creationInfo == null ) {
            return null;
        }

        CreationInfoDto creationInfoDto = new CreationInfoDto();

        creationInfoDto.setAgencyID( creationInfo.getAgencyID() );
        creationInfoDto.setAgencyURI( creationInfo.getAgencyURI() );
        creationInfoDto.setAuthor( creationInfo.getAuthor() );
        creationInfoDto.setAuthorURI( creationInfo.getAuthorURI() );
        creationInfoDto.setCreationTime( creationInfo.getCreationTime() );
        creationInfoDto.setVersion( creationInfo.getVersion() );

        return creationInfoDto;
    }

    /**
     * Station magnitudes are mapped in this class, not by a nested mapper, so their event link
     * reaches this class's mapV12Event and its in-progress record. A null station magnitude gives
     * null.
     */
    protected StationMagnitudeDto stationMagnitudeToStationMagnitudeDto(StationMagnitude stationMagnitude) {
        if ( stationMagnitude == null ) {
            return null;
        }

        StationMagnitudeDto stationMagnitudeDto = new StationMagnitudeDto();

        // Reuses the event-level comment list helper, so null and empty comment lists behave the
        // same here as for the event.
        stationMagnitudeDto.setComment( commentListToCommentDtoList( stationMagnitude.getComment() ) );
        stationMagnitudeDto.setPublicID( stationMagnitude.getPublicID() );
        stationMagnitudeDto.setOriginID( stationMagnitude.getOriginID() );
        stationMagnitudeDto.setMag( realQuantityToRealQuantityDto( stationMagnitude.getMag() ) );
        stationMagnitudeDto.setType( stationMagnitude.getType() );
        stationMagnitudeDto.setAmplitudeID( stationMagnitude.getAmplitudeID() );
        stationMagnitudeDto.setMethodID( stationMagnitude.getMethodID() );
        stationMagnitudeDto.setWaveformID( waveformStreamIDToWaveformStreamIDDto( stationMagnitude.getWaveformID() ) );
        stationMagnitudeDto.setCreationInfo( creationInfoToCreationInfoDto( stationMagnitude.getCreationInfo() ) );
        // Station magnitudes call back into mapV12Event for their own event. When that event is
        // the one being mapped, which holds this station magnitude, mapV12Event gives back the
        // EventDto under construction, so the cycle ends and the DTO points to its parent.
        stationMagnitudeDto.setEvent( mapV12Event( stationMagnitude.getEvent() ) );

        return stationMagnitudeDto;
    }

    /**
     * A null entry in the input list becomes a null entry in the output, because the single-item
     * helper returns null for null.
     */
    protected List<StationMagnitudeDto> stationMagnitudeListToStationMagnitudeDtoList(List<StationMagnitude> list) {
        if ( list == null ) {
            return null;
        }

        List<StationMagnitudeDto> list1 = new ArrayList<StationMagnitudeDto>( list.size() );
        for ( StationMagnitude stationMagnitude : list ) {
            list1.add( stationMagnitudeToStationMagnitudeDto( stationMagnitude ) );
        }

        return list1;
    }

    /**
     * Focal mechanisms are converted through the focal mechanism mapper. The event's preferred
     * focal mechanism ID is copied separately.
     */
    protected List<FocalMechanismDto> focalMechanismListToFocalMechanismDtoList(List<FocalMechanism> list) {
        if ( list == null ) {
            return null;
        }

        List<FocalMechanismDto> list1 = new ArrayList<FocalMechanismDto>( list.size() );
        for ( FocalMechanism focalMechanism : list ) {
            list1.add( qmlToFocalMechanismMapper.mapV12FocalMechanism( focalMechanism ) );
        }

        return list1;
    }

    /**
     * Maps each constant to the DTO constant with the same name. For example, QUARRY_BLAST becomes
     * EventTypeDto.QUARRY_BLAST, and null stays null.
     */
    protected EventTypeDto eventTypeToEventTypeDto(EventType eventType) {
        if ( eventType == null ) {
            return null;
        }

        EventTypeDto eventTypeDto;

        switch ( eventType ) {
            case NOT_EXISTING: eventTypeDto = EventTypeDto.NOT_EXISTING;
            break;
            case NOT_REPORTED: eventTypeDto = EventTypeDto.NOT_REPORTED;
            break;
            case EARTHQUAKE: eventTypeDto = EventTypeDto.EARTHQUAKE;
            break;
            case ANTHROPOGENIC_EVENT: eventTypeDto = EventTypeDto.ANTHROPOGENIC_EVENT;
            break;
            case COLLAPSE: eventTypeDto = EventTypeDto.COLLAPSE;
            break;
            case CAVITY_COLLAPSE: eventTypeDto = EventTypeDto.CAVITY_COLLAPSE;
            break;
            case MINE_COLLAPSE: eventTypeDto = EventTypeDto.MINE_COLLAPSE;
            break;
            case BUILDING_COLLAPSE: eventTypeDto = EventTypeDto.BUILDING_COLLAPSE;
            break;
            case EXPLOSION: eventTypeDto = EventTypeDto.EXPLOSION;
            break;
            case ACCIDENTAL_EXPLOSION: eventTypeDto = EventTypeDto.ACCIDENTAL_EXPLOSION;
            break;
            case CHEMICAL_EXPLOSION: eventTypeDto = EventTypeDto.CHEMICAL_EXPLOSION;
            break;
            case CONTROLLED_EXPLOSION: eventTypeDto = EventTypeDto.CONTROLLED_EXPLOSION;
            break;
            case EXPERIMENTAL_EXPLOSION: eventTypeDto = EventTypeDto.EXPERIMENTAL_EXPLOSION;
            break;
            case INDUSTRIAL_EXPLOSION: eventTypeDto = EventTypeDto.INDUSTRIAL_EXPLOSION;
            break;
            case MINING_EXPLOSION: eventTypeDto = EventTypeDto.MINING_EXPLOSION;
            break;
            case QUARRY_BLAST: eventTypeDto = EventTypeDto.QUARRY_BLAST;
            break;
            case ROAD_CUT: eventTypeDto = EventTypeDto.ROAD_CUT;
            break;
            case BLASTING_LEVEE: eventTypeDto = EventTypeDto.BLASTING_LEVEE;
            break;
            case NUCLEAR_EXPLOSION: eventTypeDto = EventTypeDto.NUCLEAR_EXPLOSION;
            break;
            case INDUCED_OR_TRIGGERED_EVENT: eventTypeDto = EventTypeDto.INDUCED_OR_TRIGGERED_EVENT;
            break;
            case ROCK_BURST: eventTypeDto = EventTypeDto.ROCK_BURST;
            break;
            case RESERVOIR_LOADING: eventTypeDto = EventTypeDto.RESERVOIR_LOADING;
            break;
            case FLUID_INJECTION: eventTypeDto = EventTypeDto.FLUID_INJECTION;
            break;
            case FLUID_EXTRACTION: eventTypeDto = EventTypeDto.FLUID_EXTRACTION;
            break;
            case CRASH: eventTypeDto = EventTypeDto.CRASH;
            break;
            case PLANE_CRASH: eventTypeDto = EventTypeDto.PLANE_CRASH;
            break;
            case TRAIN_CRASH: eventTypeDto = EventTypeDto.TRAIN_CRASH;
            break;
            case BOAT_CRASH: eventTypeDto = EventTypeDto.BOAT_CRASH;
            break;
            case OTHER_EVENT: eventTypeDto = EventTypeDto.OTHER_EVENT;
            break;
            case ATMOSPHERIC_EVENT: eventTypeDto = EventTypeDto.ATMOSPHERIC_EVENT;
            break;
            case SONIC_BOOM: eventTypeDto = EventTypeDto.SONIC_BOOM;
            break;
            case SONIC_BLAST: eventTypeDto = EventTypeDto.SONIC_BLAST;
            break;
            case ACOUSTIC_NOISE: eventTypeDto = EventTypeDto.ACOUSTIC_NOISE;
            break;
            case THUNDER: eventTypeDto = EventTypeDto.THUNDER;
            break;
            case AVALANCHE: eventTypeDto = EventTypeDto.AVALANCHE;
            break;
            case SNOW_AVALANCHE: eventTypeDto = EventTypeDto.SNOW_AVALANCHE;
            break;
            case DEBRIS_AVALANCHE: eventTypeDto = EventTypeDto.DEBRIS_AVALANCHE;
            break;
            case HYDROACOUSTIC_EVENT: eventTypeDto = EventTypeDto.HYDROACOUSTIC_EVENT;
            break;
            case ICE_QUAKE: eventTypeDto = EventTypeDto.ICE_QUAKE;
            break;
            case SLIDE: eventTypeDto = EventTypeDto.SLIDE;
            break;
            case LANDSLIDE: eventTypeDto = EventTypeDto.LANDSLIDE;
            break;
            case ROCKSLIDE: eventTypeDto = EventTypeDto.ROCKSLIDE;
            break;
            case METEORITE: eventTypeDto = EventTypeDto.METEORITE;
            break;
            case VOLCANIC_ERUPTION: eventTypeDto = EventTypeDto.VOLCANIC_ERUPTION;
            break;
            // Reached by any EventType constant not listed above. The exception stops the whole
            // event mapping, and the caller's finally block removes the in-progress entry.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + eventType );
        }

        return eventTypeDto;
    }

    /**
     * Only the two listed certainties map. Any other constant throws and stops the event mapping
     * in the same way as the event type switch.
     */
    protected EventTypeCertaintyDto eventTypeCertaintyToEventTypeCertaintyDto(EventTypeCertainty eventTypeCertainty) {
        if ( eventTypeCertainty == null ) {
            return null;
        }

        EventTypeCertaintyDto eventTypeCertaintyDto;

        switch ( eventTypeCertainty ) {
            case KNOWN: eventTypeCertaintyDto = EventTypeCertaintyDto.KNOWN;
            break;
            case SUSPECTED: eventTypeCertaintyDto = EventTypeCertaintyDto.SUSPECTED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + eventTypeCertainty );
        }

        return eventTypeCertaintyDto;
    }

    /**
     * Reverse-direction list helpers have the same shape as the forward ones: null stays null,
     * order and count are kept, and each element goes through the matching mapV20 method of the
     * nested mapper.
     */
    protected List<Amplitude> amplitudeDtoListToAmplitudeList(List<AmplitudeDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Amplitude> list1 = new ArrayList<Amplitude>( list.size() );
        for ( AmplitudeDto amplitudeDto : list ) {
            list1.add( qmlToAmplitudeMapper.mapV20Amplitude( amplitudeDto ) );
        }

        return list1;
    }

    /**
     * Also used by station magnitude mapping in this direction.
     */
    protected List<Comment> commentDtoListToCommentList(List<CommentDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Comment> list1 = new ArrayList<Comment>( list.size() );
        for ( CommentDto commentDto : list ) {
            list1.add( qmlToCommentMapper.mapV20Comment( commentDto ) );
        }

        return list1;
    }

    /**
     * Descriptions are mapped in input order through the description mapper.
     */
    protected List<EventDescription> eventDescriptionDtoListToEventDescriptionList(List<EventDescriptionDto> list) {
        if ( list == null ) {
            return null;
        }

        List<EventDescription> list1 = new ArrayList<EventDescription>( list.size() );
        for ( EventDescriptionDto eventDescriptionDto : list ) {
            list1.add( qmlToEventDescriptionMapper.mapV20EventDescription( eventDescriptionDto ) );
        }

        return list1;
    }

    /**
     * Delegates to mapV20FocalMechanisn, the nested mapper's v20 focal mechanism method, once per
     * element.
     */
    protected List<FocalMechanism> focalMechanismDtoListToFocalMechanismList(List<FocalMechanismDto> list) {
        if ( list == null ) {
            return null;
        }

        List<FocalMechanism> list1 = new ArrayList<FocalMechanism>( list.size() );
        for ( FocalMechanismDto focalMechanismDto : list ) {
            list1.add( qmlToFocalMechanismMapper.mapV20FocalMechanisn( focalMechanismDto ) );
        }

        return list1;
    }

    /**
     * Event-level magnitudes only. Station magnitudes are handled by the local helpers below.
     */
    protected List<Magnitude> magnitudeDtoListToMagnitudeList(List<MagnitudeDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Magnitude> list1 = new ArrayList<Magnitude>( list.size() );
        for ( MagnitudeDto magnitudeDto : list ) {
            list1.add( qmlToMagnitudeMapper.mapV20Magnitude( magnitudeDto ) );
        }

        return list1;
    }

    /**
     * Origins are mapped one by one. The preferred origin ID is set separately by mapV20Event.
     */
    protected List<Origin> originDtoListToOriginList(List<OriginDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Origin> list1 = new ArrayList<Origin>( list.size() );
        for ( OriginDto originDto : list ) {
            list1.add( qmlToOriginMapper.mapV20Origin( originDto ) );
        }

        return list1;
    }

    /**
     * Picks are mapped one by one through the pick mapper.
     */
    protected List<Pick> pickDtoListToPickList(List<PickDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Pick> list1 = new ArrayList<Pick>( list.size() );
        for ( PickDto pickDto : list ) {
            list1.add( qmlToPickMapper.mapV20Pick( pickDto ) );
        }

        return list1;
    }

    /**
     * Reverse of realQuantityToRealQuantityDto, copying the same five fields. In this class it is
     * used only for a station magnitude's mag.
     */
    protected RealQuantity realQuantityDtoToRealQuantity(RealQuantityDto realQuantityDto) {
        if ( realQuantityDto == null ) {
            return null;
        }

        RealQuantity realQuantity = new RealQuantity();

        realQuantity.setValue( realQuantityDto.getValue() );
        realQuantity.setUncertainty( realQuantityDto.getUncertainty() );
        realQuantity.setLowerUncertainty( realQuantityDto.getLowerUncertainty() );
        realQuantity.setUpperUncertainty( realQuantityDto.getUpperUncertainty() );
        realQuantity.setConfidenceLevel( realQuantityDto.getConfidenceLevel() );

        return realQuantity;
    }

    /**
     * Reverse of waveformStreamIDToWaveformStreamIDDto, copying the same four codes and the
     * resource URI.
     */
    protected WaveformStreamID waveformStreamIDDtoToWaveformStreamID(WaveformStreamIDDto waveformStreamIDDto) {
        if ( waveformStreamIDDto == null ) {
            return null;
        }

        WaveformStreamID waveformStreamID = new WaveformStreamID();

        waveformStreamID.setNetworkCode( waveformStreamIDDto.getNetworkCode() );
        waveformStreamID.setStationCode( waveformStreamIDDto.getStationCode() );
        waveformStreamID.setChannelCode( waveformStreamIDDto.getChannelCode() );
        waveformStreamID.setLocationCode( waveformStreamIDDto.getLocationCode() );
        waveformStreamID.setResourceURI( waveformStreamIDDto.getResourceURI() );

        return waveformStreamID;
    }

    /**
     * Setter order differs from the forward helper, but each field is written once from its own
     * getter, so the order has no effect.
     */
    protected CreationInfo creationInfoDtoToCreationInfo(CreationInfoDto creationInfoDto) {
        if ( creationInfoDto == null ) {
            return null;
        }

        CreationInfo creationInfo = new CreationInfo();

        creationInfo.setAuthor( creationInfoDto.getAuthor() );
        creationInfo.setAuthorURI( creationInfoDto.getAuthorURI() );
        creationInfo.setAgencyID( creationInfoDto.getAgencyID() );
        creationInfo.setAgencyURI( creationInfoDto.getAgencyURI() );
        creationInfo.setCreationTime( creationInfoDto.getCreationTime() );
        creationInfo.setVersion( creationInfoDto.getVersion() );

        return creationInfo;
    }

    /**
     * Mirrors stationMagnitudeToStationMagnitudeDto, so a station magnitude's event link goes
     * through this class's mapV20Event and its in-progress record.
     */
    protected StationMagnitude stationMagnitudeDtoToStationMagnitude(StationMagnitudeDto stationMagnitudeDto) {
        if ( stationMagnitudeDto == null ) {
            return null;
        }

        StationMagnitude stationMagnitude = new StationMagnitude();

        // Reuses the reverse comment list helper, so null and empty comment lists are handled the
        // same as for the event.
        stationMagnitude.setComment( commentDtoListToCommentList( stationMagnitudeDto.getComment() ) );
        stationMagnitude.setPublicID( stationMagnitudeDto.getPublicID() );
        stationMagnitude.setOriginID( stationMagnitudeDto.getOriginID() );
        stationMagnitude.setMag( realQuantityDtoToRealQuantity( stationMagnitudeDto.getMag() ) );
        stationMagnitude.setType( stationMagnitudeDto.getType() );
        stationMagnitude.setAmplitudeID( stationMagnitudeDto.getAmplitudeID() );
        stationMagnitude.setMethodID( stationMagnitudeDto.getMethodID() );
        stationMagnitude.setWaveformID( waveformStreamIDDtoToWaveformStreamID( stationMagnitudeDto.getWaveformID() ) );
        stationMagnitude.setCreationInfo( creationInfoDtoToCreationInfo( stationMagnitudeDto.getCreationInfo() ) );
        // Same recursion as the v12 direction: mapV20Event is called again for the station
        // magnitude's event. When that event is the one being mapped, the Event under
        // construction is given back.
        stationMagnitude.setEvent( mapV20Event( stationMagnitudeDto.getEvent() ) );

        return stationMagnitude;
    }

    /**
     * Null entries become null entries and order is preserved. The callback to mapV20Event happens
     * per element, inside the single-item helper.
     */
    protected List<StationMagnitude> stationMagnitudeDtoListToStationMagnitudeList(List<StationMagnitudeDto> list) {
        if ( list == null ) {
            return null;
        }

        List<StationMagnitude> list1 = new ArrayList<StationMagnitude>( list.size() );
        for ( StationMagnitudeDto stationMagnitudeDto : list ) {
            list1.add( stationMagnitudeDtoToStationMagnitude( stationMagnitudeDto ) );
        }

        return list1;
    }

    /**
     * Reverse of eventTypeToEventType with the same name-for-name rule. For example, ICE_QUAKE
     * becomes EventType.ICE_QUAKE.
     */
    protected EventType eventTypeDtoToEventType(EventTypeDto eventTypeDto) {
        if ( eventTypeDto == null ) {
            return null;
        }

        EventType eventType;

        switch ( eventTypeDto ) {
            case NOT_EXISTING: eventType = EventType.NOT_EXISTING;
            break;
            case NOT_REPORTED: eventType = EventType.NOT_REPORTED;
            break;
            case EARTHQUAKE: eventType = EventType.EARTHQUAKE;
            break;
            case ANTHROPOGENIC_EVENT: eventType = EventType.ANTHROPOGENIC_EVENT;
            break;
            case COLLAPSE: eventType = EventType.COLLAPSE;
            break;
            case CAVITY_COLLAPSE: eventType = EventType.CAVITY_COLLAPSE;
            break;
            case MINE_COLLAPSE: eventType = EventType.MINE_COLLAPSE;
            break;
            case BUILDING_COLLAPSE: eventType = EventType.BUILDING_COLLAPSE;
            break;
            case EXPLOSION: eventType = EventType.EXPLOSION;
            break;
            case ACCIDENTAL_EXPLOSION: eventType = EventType.ACCIDENTAL_EXPLOSION;
            break;
            case CHEMICAL_EXPLOSION: eventType = EventType.CHEMICAL_EXPLOSION;
            break;
            case CONTROLLED_EXPLOSION: eventType = EventType.CONTROLLED_EXPLOSION;
            break;
            case EXPERIMENTAL_EXPLOSION: eventType = EventType.EXPERIMENTAL_EXPLOSION;
            break;
            case INDUSTRIAL_EXPLOSION: eventType = EventType.INDUSTRIAL_EXPLOSION;
            break;
            case MINING_EXPLOSION: eventType = EventType.MINING_EXPLOSION;
            break;
            case QUARRY_BLAST: eventType = EventType.QUARRY_BLAST;
            break;
            case ROAD_CUT: eventType = EventType.ROAD_CUT;
            break;
            case BLASTING_LEVEE: eventType = EventType.BLASTING_LEVEE;
            break;
            case NUCLEAR_EXPLOSION: eventType = EventType.NUCLEAR_EXPLOSION;
            break;
            case INDUCED_OR_TRIGGERED_EVENT: eventType = EventType.INDUCED_OR_TRIGGERED_EVENT;
            break;
            case ROCK_BURST: eventType = EventType.ROCK_BURST;
            break;
            case RESERVOIR_LOADING: eventType = EventType.RESERVOIR_LOADING;
            break;
            case FLUID_INJECTION: eventType = EventType.FLUID_INJECTION;
            break;
            case FLUID_EXTRACTION: eventType = EventType.FLUID_EXTRACTION;
            break;
            case CRASH: eventType = EventType.CRASH;
            break;
            case PLANE_CRASH: eventType = EventType.PLANE_CRASH;
            break;
            case TRAIN_CRASH: eventType = EventType.TRAIN_CRASH;
            break;
            case BOAT_CRASH: eventType = EventType.BOAT_CRASH;
            break;
            case OTHER_EVENT: eventType = EventType.OTHER_EVENT;
            break;
            case ATMOSPHERIC_EVENT: eventType = EventType.ATMOSPHERIC_EVENT;
            break;
            case SONIC_BOOM: eventType = EventType.SONIC_BOOM;
            break;
            case SONIC_BLAST: eventType = EventType.SONIC_BLAST;
            break;
            case ACOUSTIC_NOISE: eventType = EventType.ACOUSTIC_NOISE;
            break;
            case THUNDER: eventType = EventType.THUNDER;
            break;
            case AVALANCHE: eventType = EventType.AVALANCHE;
            break;
            case SNOW_AVALANCHE: eventType = EventType.SNOW_AVALANCHE;
            break;
            case DEBRIS_AVALANCHE: eventType = EventType.DEBRIS_AVALANCHE;
            break;
            case HYDROACOUSTIC_EVENT: eventType = EventType.HYDROACOUSTIC_EVENT;
            break;
            case ICE_QUAKE: eventType = EventType.ICE_QUAKE;
            break;
            case SLIDE: eventType = EventType.SLIDE;
            break;
            case LANDSLIDE: eventType = EventType.LANDSLIDE;
            break;
            case ROCKSLIDE: eventType = EventType.ROCKSLIDE;
            break;
            case METEORITE: eventType = EventType.METEORITE;
            break;
            case VOLCANIC_ERUPTION: eventType = EventType.VOLCANIC_ERUPTION;
            break;
            // Any EventTypeDto constant not listed here throws, and mapV20Event removes its
            // in-progress entry before the exception propagates.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + eventTypeDto );
        }

        return eventType;
    }

    /**
     * Reverse of the certainty switch. KNOWN and SUSPECTED map by name, null stays null, and
     * anything else throws.
     */
    protected EventTypeCertainty eventTypeCertaintyDtoToEventTypeCertainty(EventTypeCertaintyDto eventTypeCertaintyDto) {
        if ( eventTypeCertaintyDto == null ) {
            return null;
        }

        EventTypeCertainty eventTypeCertainty;

        switch ( eventTypeCertaintyDto ) {
            case KNOWN: eventTypeCertainty = EventTypeCertainty.KNOWN;
            break;
            case SUSPECTED: eventTypeCertainty = EventTypeCertainty.SUSPECTED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + eventTypeCertaintyDto );
        }

        return eventTypeCertainty;
    }
}
