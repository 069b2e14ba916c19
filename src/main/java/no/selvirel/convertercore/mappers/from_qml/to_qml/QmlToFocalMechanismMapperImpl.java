/*
 * Converts focal-mechanism records between the v20 model classes and the v12 Dto classes, in both
 * directions, by copying each field and descending into the whole object graph reachable from a
 * record: comments, origins, arrivals, magnitudes, picks, amplitudes, station magnitudes and their
 * parent event. mapV12FocalMechanism and mapV20FocalMechanisn are the entry points, and the other
 * methods each convert one nested type, one list or one enum on the way down. The graph holds
 * back-references: a comment, origin or pick points to its event, and the event lists its origins,
 * comments and focal mechanisms again. The event, origin, magnitude and comment converters
 * therefore register their half-built result in the shared mappingsInProgress field before filling
 * it, so a return visit gets that object instead of recursing without end. A null input always
 * maps to null, list mappers keep order and size, and moment tensors go to a separate mapper.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import java.text.ParseException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.MappingsInProgress;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.AmplitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.ArrivalDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.FocalMechanismDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MagnitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.OriginDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.OriginUncertaintyDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.PickDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.StationMagnitudeContributionDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.StationMagnitudeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.AmplitudeCategoryDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.AmplitudeUnitDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationModeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EvaluationStatusDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EventDescriptionTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EventTypeCertaintyDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.EventTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.OriginDepthTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.OriginTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.OriginUncertaintyDescriptionDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.PickOnsetDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.PickPolarityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.AxisDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CompositeTimeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.ConfidenceEllipsoidDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.EventDescriptionDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.IntegerQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.NodalPlaneDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.NodalPlanesDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.OriginQualityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.PrincipalAxesDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.TimeQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.TimeWindowDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.WaveformStreamIDDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.FocalMechanism;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.OriginUncertainty;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.StationMagnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.StationMagnitudeContribution;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.Axis;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.CompositeTime;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.ConfidenceEllipsoid;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.EventDescription;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.NodalPlane;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.NodalPlanes;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.OriginQuality;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.PrincipalAxes;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeCategory;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventDescriptionType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventTypeCertainty;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginDepthType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.OriginUncertaintyDescription;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickOnset;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.IntegerQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeWindow;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationMode;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.enums.EvaluationStatus;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

import org.mapstruct.factory.Mappers;

/**
 * Supplies the two conversion methods declared by QmlToFocalMechanismMapper, together with the
 * helper converters they need. The v12 direction turns v20 model objects into Dto objects, and the
 * v20 direction turns Dto objects back into model objects. Both directions use the same registry
 * field, so an instance keeps state only while a conversion is running.
 */
public class QmlToFocalMechanismMapperImpl extends QmlToFocalMechanismMapper {

    /**
     * Obtained once per instance from MapStruct's Mappers factory. It is used for the focal
     * mechanism's own moment tensor and for the moment tensor a comment refers to, in both
     * directions. Whatever that mapper builds is outside this class's registry, because
     * mappingsInProgress is private here.
     */
    private final QmlToMomentTensorMapper qmlToMomentTensorMapper = Mappers.getMapper(QmlToMomentTensorMapper.class );
    /**
     * Holds the objects currently under construction, keyed by their source object. A converter
     * calls targetOf first and returns any non-null result as the object already being built.
     * Otherwise it calls start before filling the new target and end in a finally block. Every
     * start in this class is paired with such an end, so after any top-level call returns or
     * throws, the entries that call added are gone. Keys from both directions share the one
     * registry.
     */
    private final MappingsInProgress mappingsInProgress = new MappingsInProgress();

    @Override
    public FocalMechanismDto mapV12FocalMechanism(FocalMechanism focal) {
        if ( focal == null ) {
            return null;
        }

        FocalMechanismDto focalMechanismDto = new FocalMechanismDto();

        // Comments are converted first. A comment whose focal mechanism is this one calls
        // mapV12FocalMechanism again, which reaches the same comment, finds it registered, and
        // stops. The comment's DTO therefore points to an inner copy of this focal mechanism
        // rather than to the object returned here. A ParseException raised under a comment arrives
        // here wrapped in a RuntimeException.
        focalMechanismDto.setComment( commentListToCommentDtoList( focal.getComment() ) );
        // Moment-tensor conversion is delegated whole. Whatever graph hangs below the moment
        // tensor is converted by the other mapper's own code.
        focalMechanismDto.setMomentTensor( qmlToMomentTensorMapper.mapV12MomentTensor( focal.getMomentTensor() ) );
        // The public ID and the triggering origin ID are copied as plain values. The triggering
        // origin is not looked up or converted here.
        focalMechanismDto.setPublicID( focal.getPublicID() );
        focalMechanismDto.setTriggeringOriginID( focal.getTriggeringOriginID() );
        focalMechanismDto.setNodalPlanes( nodalPlanesToNodalPlanesDto( focal.getNodalPlanes() ) );
        focalMechanismDto.setPrincipalAxes( principalAxesToPrincipalAxesDto( focal.getPrincipalAxes() ) );
        // Azimuthal gap, polarity count, misfit and distribution ratio are handed over unchanged,
        // with no unit change or range check.
        focalMechanismDto.setAzimuthalGap( focal.getAzimuthalGap() );
        focalMechanismDto.setStationPolarityCount( focal.getStationPolarityCount() );
        focalMechanismDto.setMisfit( focal.getMisfit() );
        focalMechanismDto.setStationDistributionRatio( focal.getStationDistributionRatio() );
        focalMechanismDto.setMethodID( focal.getMethodID() );
        // Each of the five stream codes and the resource URI goes into a new WaveformStreamIDDto.
        // A null waveform ID stays null.
        focalMechanismDto.setWaveformID( waveformStreamIDToWaveformStreamIDDto( focal.getWaveformID() ) );
        // Both enum conversions match constants by name. A constant with no matching case raises
        // IllegalArgumentException, which aborts the whole focal-mechanism conversion.
        focalMechanismDto.setEvaluationMode( evaluationModeToEvaluationModeDto( focal.getEvaluationMode() ) );
        focalMechanismDto.setEvaluationStatus( evaluationStatusToEvaluationStatusDto( focal.getEvaluationStatus() ) );
        // Creation info is rebuilt field by field, so the DTO never holds the model's CreationInfo
        // object itself.
        focalMechanismDto.setCreationInfo( creationInfoToCreationInfoDto( focal.getCreationInfo() ) );

        return focalMechanismDto;
    }

    @Override
    public FocalMechanism mapV20FocalMechanisn(FocalMechanismDto focalMechanismDto) {
        if ( focalMechanismDto == null ) {
            return null;
        }

        FocalMechanism focalMechanism = new FocalMechanism();

        // A comment pointing back to this focal mechanism makes commentDtoToComment call this
        // method again. That inner call stops when it reaches the same CommentDto, which is
        // registered at that point.
        focalMechanism.setComment( commentDtoListToCommentList( focalMechanismDto.getComment() ) );
        // Delegated to the moment-tensor mapper, in the same way as the forward direction.
        focalMechanism.setMomentTensor( qmlToMomentTensorMapper.mapV20MomentTensor( focalMechanismDto.getMomentTensor() ) );
        focalMechanism.setPublicID( focalMechanismDto.getPublicID() );
        // The waveform ID is rebuilt from its five string fields. A null stays null.
        focalMechanism.setWaveformID( waveformStreamIDDtoToWaveformStreamID( focalMechanismDto.getWaveformID() ) );
        focalMechanism.setTriggeringOriginID( focalMechanismDto.getTriggeringOriginID() );
        focalMechanism.setNodalPlanes( nodalPlanesDtoToNodalPlanes( focalMechanismDto.getNodalPlanes() ) );
        focalMechanism.setPrincipalAxes( principalAxesDtoToPrincipalAxes( focalMechanismDto.getPrincipalAxes() ) );
        focalMechanism.setMethodID( focalMechanismDto.getMethodID() );
        // Numeric fields pass through unchanged. A value missing in the DTO stays missing in the
        // model.
        focalMechanism.setAzimuthalGap( focalMechanismDto.getAzimuthalGap() );
        focalMechanism.setMisfit( focalMechanismDto.getMisfit() );
        focalMechanism.setStationDistributionRatio( focalMechanismDto.getStationDistributionRatio() );
        focalMechanism.setStationPolarityCount( focalMechanismDto.getStationPolarityCount() );
        // Enum constants are matched by name, and an unmatched constant throws
        // IllegalArgumentException.
        focalMechanism.setEvaluationMode( evaluationModeDtoToEvaluationMode( focalMechanismDto.getEvaluationMode() ) );
        focalMechanism.setEvaluationStatus( evaluationStatusDtoToEvaluationStatus( focalMechanismDto.getEvaluationStatus() ) );
        focalMechanism.setCreationInfo( creationInfoDtoToCreationInfo( focalMechanismDto.getCreationInfo() ) );

        return focalMechanism;
    }

    /**
     * Copies the six creation-info fields one to one. The creation time is handed over as it is,
     * with no parse or format step.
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
     * Comment conversion declares the checked ParseException, through the amplitude time window
     * reachable from a comment. This loop rethrows it unchecked, so the list mappers and the
     * public entry points keep plain signatures. The cause stays attached to the RuntimeException.
     */
    protected List<CommentDto> commentListToCommentDtoList(List<Comment> list) {
        // A null list returns null rather than an empty list, so a caller can still tell absent
        // comments from an empty comment list.
        if ( list == null ) {
            return null;
        }

        // Sized to the source so that each element lands at the same index.
        List<CommentDto> list1 = new ArrayList<CommentDto>( list.size() );
        for ( Comment comment : list ) {
            try {
                // A null element comes back as a null entry, because commentToCommentDto returns
                // null for null input.
                list1.add( commentToCommentDto( comment ) );
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }

        return list1;
    }

    /**
     * All five parts of the quantity, namely value, symmetric uncertainty, lower and upper bounds
     * and confidence level, are copied as they are. Unset parts stay unset.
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
     * Maps each of the six amplitude categories to the Dto constant of the same name. The default
     * branch is reached only by a constant that has no case here.
     */
    protected AmplitudeCategoryDto amplitudeCategoryToAmplitudeCategoryDto(AmplitudeCategory amplitudeCategory) {
        if ( amplitudeCategory == null ) {
            return null;
        }

        AmplitudeCategoryDto amplitudeCategoryDto;

        switch ( amplitudeCategory ) {
            case POINT: amplitudeCategoryDto = AmplitudeCategoryDto.POINT;
                break;
            case MEAN: amplitudeCategoryDto = AmplitudeCategoryDto.MEAN;
                break;
            case DURATION: amplitudeCategoryDto = AmplitudeCategoryDto.DURATION;
                break;
            case PERIOD: amplitudeCategoryDto = AmplitudeCategoryDto.PERIOD;
                break;
            case INTEGRAL: amplitudeCategoryDto = AmplitudeCategoryDto.INTEGRAL;
                break;
            case OTHER: amplitudeCategoryDto = AmplitudeCategoryDto.OTHER;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + amplitudeCategory );
        }

        return amplitudeCategoryDto;
    }

    /**
     * The constant names are matched exactly, including the mixed-case Meter and Seconds. Adding a
     * unit to one enum without a case here makes that unit throw IllegalArgumentException.
     */
    protected AmplitudeUnitDto amplitudeUnitToAmplitudeUnitDto(AmplitudeUnit amplitudeUnit) {
        if ( amplitudeUnit == null ) {
            return null;
        }

        AmplitudeUnitDto amplitudeUnitDto;

        switch ( amplitudeUnit ) {
            case Meter: amplitudeUnitDto = AmplitudeUnitDto.Meter;
                break;
            case Seconds: amplitudeUnitDto = AmplitudeUnitDto.Seconds;
                break;
            case METERS_PER_SECOND: amplitudeUnitDto = AmplitudeUnitDto.METERS_PER_SECOND;
                break;
            case METERS_PER_SECOND_SQUARED: amplitudeUnitDto = AmplitudeUnitDto.METERS_PER_SECOND_SQUARED;
                break;
            case METER_SECONDS: amplitudeUnitDto = AmplitudeUnitDto.METER_SECONDS;
                break;
            case DIMENSIONLESS: amplitudeUnitDto = AmplitudeUnitDto.DIMENSIONLESS;
                break;
            case OTHER: amplitudeUnitDto = AmplitudeUnitDto.OTHER;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + amplitudeUnit );
        }

        return amplitudeUnitDto;
    }

    /**
     * The v20 reference is a string and the v12 reference is a Date. The string is an ISO-8601
     * time with its offset, such as 2023-01-05T13:24:35.9Z, read the same on every host. Other
     * text raises DateTimeParseException to the caller.
     */
    protected TimeWindowDto timeWindowToTimeWindowDto(TimeWindow timeWindow) throws ParseException {
        if ( timeWindow == null ) {
            return null;
        }

        TimeWindowDto timeWindowDto = new TimeWindowDto();

        // A missing reference leaves the DTO reference unset and raises no error.
        if ( timeWindow.getReference() != null ) {
            // Date keeps milliseconds, so for example "2023-01-05T13:24:35.9Z" becomes a Date at
            // 35.900 s, while "2023-01-05T13:24:35.9004Z" also lands on 35.900 s because the extra
            // digits are dropped.
            timeWindowDto.setReference( Date.from( Instant.parse( timeWindow.getReference() ) ) );
        }
        // Begin and end are copied as plain values. They are not combined with the parsed
        // reference date.
        timeWindowDto.setBegin( timeWindow.getBegin() );
        timeWindowDto.setEnd( timeWindow.getEnd() );

        return timeWindowDto;
    }

    /**
     * Copies network, station, channel and location codes and the resource URI as they are.
     * Nothing is trimmed or checked.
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
     * Same five-part copy as for real quantities, applied to a time value. Unset parts stay unset.
     */
    protected TimeQuantityDto timeQuantityToTimeQuantityDto(TimeQuantity timeQuantity) {
        if ( timeQuantity == null ) {
            return null;
        }

        TimeQuantityDto timeQuantityDto = new TimeQuantityDto();

        timeQuantityDto.setValue( timeQuantity.getValue() );
        timeQuantityDto.setUncertainty( timeQuantity.getUncertainty() );
        timeQuantityDto.setLowerUncertainty( timeQuantity.getLowerUncertainty() );
        timeQuantityDto.setUpperUncertainty( timeQuantity.getUpperUncertainty() );
        timeQuantityDto.setConfidenceLevel( timeQuantity.getConfidenceLevel() );

        return timeQuantityDto;
    }

    /**
     * Only MANUAL and AUTOMATIC have cases. Any other constant throws IllegalArgumentException.
     */
    protected EvaluationModeDto evaluationModeToEvaluationModeDto(EvaluationMode evaluationMode) {
        if ( evaluationMode == null ) {
            return null;
        }

        EvaluationModeDto evaluationModeDto;

        switch ( evaluationMode ) {
            case MANUAL: evaluationModeDto = EvaluationModeDto.MANUAL;
                break;
            case AUTOMATIC: evaluationModeDto = EvaluationModeDto.AUTOMATIC;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + evaluationMode );
        }

        return evaluationModeDto;
    }

    /**
     * Maps each of the five evaluation statuses to the constant of the same name.
     */
    protected EvaluationStatusDto evaluationStatusToEvaluationStatusDto(EvaluationStatus evaluationStatus) {
        if ( evaluationStatus == null ) {
            return null;
        }

        EvaluationStatusDto evaluationStatusDto;

        switch ( evaluationStatus ) {
            case PRELIMINARY: evaluationStatusDto = EvaluationStatusDto.PRELIMINARY;
                break;
            case CONFIRMED: evaluationStatusDto = EvaluationStatusDto.CONFIRMED;
                break;
            case REVIEWED: evaluationStatusDto = EvaluationStatusDto.REVIEWED;
                break;
            case FINAL: evaluationStatusDto = EvaluationStatusDto.FINAL;
                break;
            case REJECTED: evaluationStatusDto = EvaluationStatusDto.REJECTED;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + evaluationStatus );
        }

        return evaluationStatusDto;
    }

    /**
     * Covers the seven description types by name. A new type without a case fails with
     * IllegalArgumentException.
     */
    protected EventDescriptionTypeDto eventDescriptionTypeToEventDescriptionTypeDto(EventDescriptionType eventDescriptionType) {
        if ( eventDescriptionType == null ) {
            return null;
        }

        EventDescriptionTypeDto eventDescriptionTypeDto;

        switch ( eventDescriptionType ) {
            case FELT_REPORT: eventDescriptionTypeDto = EventDescriptionTypeDto.FELT_REPORT;
                break;
            case FLINN_ENGDAHL_REGION: eventDescriptionTypeDto = EventDescriptionTypeDto.FLINN_ENGDAHL_REGION;
                break;
            case LOCAL_TIME: eventDescriptionTypeDto = EventDescriptionTypeDto.LOCAL_TIME;
                break;
            case TECTONIC_SUMMARY: eventDescriptionTypeDto = EventDescriptionTypeDto.TECTONIC_SUMMARY;
                break;
            case NEAREST_CITIES: eventDescriptionTypeDto = EventDescriptionTypeDto.NEAREST_CITIES;
                break;
            case EARTHQUAKE_NAME: eventDescriptionTypeDto = EventDescriptionTypeDto.EARTHQUAKE_NAME;
                break;
            case REGION_NAME: eventDescriptionTypeDto = EventDescriptionTypeDto.REGION_NAME;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + eventDescriptionType );
        }

        return eventDescriptionTypeDto;
    }

    /**
     * Descriptions are not registered. The description's event goes through eventToEventDto, so a
     * description reached from its own event's description list points back to the EventDto
     * already being built.
     */
    protected EventDescriptionDto eventDescriptionToEventDescriptionDto(EventDescription eventDescription) {
        if ( eventDescription == null ) {
            return null;
        }

        EventDescriptionDto eventDescriptionDto = new EventDescriptionDto();

        eventDescriptionDto.setEventDescriptionID( eventDescription.getEventDescriptionID() );
        eventDescriptionDto.setText( eventDescription.getText() );
        eventDescriptionDto.setType( eventDescriptionTypeToEventDescriptionTypeDto( eventDescription.getType() ) );
        // Reached from outside an event conversion, this builds a whole new EventDto graph for the
        // description's event.
        eventDescriptionDto.setEvent( eventToEventDto( eventDescription.getEvent() ) );

        return eventDescriptionDto;
    }

    /**
     * Converts element by element in order. A null element becomes a null entry, and a null list
     * stays null.
     */
    protected List<EventDescriptionDto> eventDescriptionListToEventDescriptionDtoList(List<EventDescription> list) {
        if ( list == null ) {
            return null;
        }

        List<EventDescriptionDto> list1 = new ArrayList<EventDescriptionDto>( list.size() );
        for ( EventDescription eventDescription : list ) {
            list1.add( eventDescriptionToEventDescriptionDto( eventDescription ) );
        }

        return list1;
    }

    /**
     * Arrivals are not registered. Their loop back to the enclosing origin is broken by
     * originToOriginDto, which returns the OriginDto in progress when the arrival came from that
     * origin's arrival list.
     */
    protected ArrivalDto arrivalToArrivalDto(Arrival arrival) {
        if ( arrival == null ) {
            return null;
        }

        ArrivalDto arrivalDto = new ArrivalDto();

        // The arrival's comments are converted first. A comment that points back to this arrival
        // produces an inner ArrivalDto copy, and the recursion stops at the registered comment.
        arrivalDto.setComment( commentListToCommentDtoList( arrival.getComment() ) );
        arrivalDto.setPublicID( arrival.getPublicID() );
        arrivalDto.setPickID( arrival.getPickID() );
        arrivalDto.setPhase( arrival.getPhase() );
        arrivalDto.setTimeCorrection( arrival.getTimeCorrection() );
        arrivalDto.setAzimuth( arrival.getAzimuth() );
        arrivalDto.setDistance( arrival.getDistance() );
        // Takeoff angle is the only arrival value that is a structured quantity, so it goes
        // through realQuantityToRealQuantityDto. Azimuth, distance, residuals and weights are
        // plain copies.
        arrivalDto.setTakeoffAngle( realQuantityToRealQuantityDto( arrival.getTakeoffAngle() ) );
        arrivalDto.setTimeResidual( arrival.getTimeResidual() );
        arrivalDto.setHorizontalSlownessResidual( arrival.getHorizontalSlownessResidual() );
        arrivalDto.setBackazimuthResidual( arrival.getBackazimuthResidual() );
        arrivalDto.setTimeWeight( arrival.getTimeWeight() );
        arrivalDto.setHorizontalSlownessWeight( arrival.getHorizontalSlownessWeight() );
        arrivalDto.setBackazimuthWeight( arrival.getBackazimuthWeight() );
        arrivalDto.setEarthModelID( arrival.getEarthModelID() );
        arrivalDto.setCreationInfo( creationInfoToCreationInfoDto( arrival.getCreationInfo() ) );
        // If this arrival is converted on its own, the origin here is built as a new OriginDto
        // together with that origin's full graph.
        arrivalDto.setOrigin( originToOriginDto( arrival.getOrigin() ) );

        return arrivalDto;
    }

    protected List<ArrivalDto> arrivalListToArrivalDtoList(List<Arrival> list) {
        if ( list == null ) {
            return null;
        }

        List<ArrivalDto> list1 = new ArrayList<ArrivalDto>( list.size() );
        for ( Arrival arrival : list ) {
            list1.add( arrivalToArrivalDto( arrival ) );
        }

        return list1;
    }

    /**
     * Copies the three semi-axis lengths and the major axis orientation angles as they are, with
     * no check on their ranges.
     */
    protected ConfidenceEllipsoidDto confidenceEllipsoidToConfidenceEllipsoidDto(ConfidenceEllipsoid confidenceEllipsoid) {
        if ( confidenceEllipsoid == null ) {
            return null;
        }

        ConfidenceEllipsoidDto confidenceEllipsoidDto = new ConfidenceEllipsoidDto();

        confidenceEllipsoidDto.setSemiMajorAxisLength( confidenceEllipsoid.getSemiMajorAxisLength() );
        confidenceEllipsoidDto.setSemiMinorAxisLength( confidenceEllipsoid.getSemiMinorAxisLength() );
        confidenceEllipsoidDto.setSemiIntermediateAxisLength( confidenceEllipsoid.getSemiIntermediateAxisLength() );
        confidenceEllipsoidDto.setMajorAxisPlunge( confidenceEllipsoid.getMajorAxisPlunge() );
        confidenceEllipsoidDto.setMajorAxisAzimuth( confidenceEllipsoid.getMajorAxisAzimuth() );
        confidenceEllipsoidDto.setMajorAxisRotation( confidenceEllipsoid.getMajorAxisRotation() );

        return confidenceEllipsoidDto;
    }

    /**
     * Maps the three uncertainty descriptions by name. Anything else raises
     * IllegalArgumentException.
     */
    protected OriginUncertaintyDescriptionDto originUncertaintyDescriptionToOriginUncertaintyDescriptionDto(OriginUncertaintyDescription originUncertaintyDescription) {
        if ( originUncertaintyDescription == null ) {
            return null;
        }

        OriginUncertaintyDescriptionDto originUncertaintyDescriptionDto;

        switch ( originUncertaintyDescription ) {
            case HORIZONTAL: originUncertaintyDescriptionDto = OriginUncertaintyDescriptionDto.HORIZONTAL;
                break;
            case ELLIPSE: originUncertaintyDescriptionDto = OriginUncertaintyDescriptionDto.ELLIPSE;
                break;
            case ELLIPSOID: originUncertaintyDescriptionDto = OriginUncertaintyDescriptionDto.ELLIPSOID;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + originUncertaintyDescription );
        }

        return originUncertaintyDescriptionDto;
    }

    /**
     * Not registered. The origin back-reference resolves to the OriginDto in progress when this
     * uncertainty is reached from its own origin.
     */
    protected OriginUncertaintyDto originUncertaintyToOriginUncertaintyDto(OriginUncertainty originUncertainty) {
        if ( originUncertainty == null ) {
            return null;
        }

        OriginUncertaintyDto originUncertaintyDto = new OriginUncertaintyDto();

        originUncertaintyDto.setOrgUncertaintyID( originUncertainty.getOrgUncertaintyID() );
        originUncertaintyDto.setHorizontalUncertainty( originUncertainty.getHorizontalUncertainty() );
        originUncertaintyDto.setMinHorizontalUncertainty( originUncertainty.getMinHorizontalUncertainty() );
        originUncertaintyDto.setMaxHorizontalUncertainty( originUncertainty.getMaxHorizontalUncertainty() );
        originUncertaintyDto.setAzimuthMaxHorizontalUncertainty( originUncertainty.getAzimuthMaxHorizontalUncertainty() );
        // A nested ellipsoid is rebuilt as a new object, and a missing ellipsoid stays null.
        originUncertaintyDto.setConfidenceEllipsoid( confidenceEllipsoidToConfidenceEllipsoidDto( originUncertainty.getConfidenceEllipsoid() ) );
        originUncertaintyDto.setPreferredDescription( originUncertaintyDescriptionToOriginUncertaintyDescriptionDto( originUncertainty.getPreferredDescription() ) );
        originUncertaintyDto.setConfidenceLevel( originUncertainty.getConfidenceLevel() );
        originUncertaintyDto.setOrigin( originToOriginDto( originUncertainty.getOrigin() ) );

        return originUncertaintyDto;
    }

    /**
     * Maps each of the eight depth-type constants to its namesake in the Dto enum.
     */
    protected OriginDepthTypeDto originDepthTypeToOriginDepthTypeDto(OriginDepthType originDepthType) {
        if ( originDepthType == null ) {
            return null;
        }

        OriginDepthTypeDto originDepthTypeDto;

        switch ( originDepthType ) {
            case FROM_LOCATION: originDepthTypeDto = OriginDepthTypeDto.FROM_LOCATION;
                break;
            case FROM_MOMENT_TENSOR_INVERSION: originDepthTypeDto = OriginDepthTypeDto.FROM_MOMENT_TENSOR_INVERSION;
                break;
            case BROAD_BAND_P_WAVEFORMS: originDepthTypeDto = OriginDepthTypeDto.BROAD_BAND_P_WAVEFORMS;
                break;
            case CONSTRAINED_BY_DEPTH_PHASES: originDepthTypeDto = OriginDepthTypeDto.CONSTRAINED_BY_DEPTH_PHASES;
                break;
            case CONSTRAINED_BY_DIRECT_PHASES: originDepthTypeDto = OriginDepthTypeDto.CONSTRAINED_BY_DIRECT_PHASES;
                break;
            case CONSTRAINED_BY_DEPTH_AND_DIRECT_PHASES: originDepthTypeDto = OriginDepthTypeDto.CONSTRAINED_BY_DEPTH_AND_DIRECT_PHASES;
                break;
            case OPERATOR_ASSIGNED: originDepthTypeDto = OriginDepthTypeDto.OPERATOR_ASSIGNED;
                break;
            case OTHER_ORIGIN_DEPTH: originDepthTypeDto = OriginDepthTypeDto.OTHER_ORIGIN_DEPTH;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + originDepthType );
        }

        return originDepthTypeDto;
    }

    /**
     * The value is copied as it is, and the uncertainty is widened to a double, so an uncertainty
     * of 3 becomes 3.0.
     */
    protected IntegerQuantityDto integerQuantityToIntegerQuantityDto(IntegerQuantity integerQuantity) {
        if ( integerQuantity == null ) {
            return null;
        }

        IntegerQuantityDto integerQuantityDto = new IntegerQuantityDto();

        integerQuantityDto.setValue( integerQuantity.getValue() );
        // A null uncertainty skips the setter, so the DTO keeps whatever default it has instead of
        // receiving zero.
        if ( integerQuantity.getUncertainty() != null ) {
            integerQuantityDto.setUncertainty( integerQuantity.getUncertainty().doubleValue() );
        }

        return integerQuantityDto;
    }

    /**
     * Year, month, day, hour and minute are integer quantities, and second is a real quantity, so
     * a value such as 35.9 s keeps its fraction. Each part is converted independently and may be
     * null.
     */
    protected CompositeTimeDto compositeTimeToCompositeTimeDto(CompositeTime compositeTime) {
        if ( compositeTime == null ) {
            return null;
        }

        CompositeTimeDto compositeTimeDto = new CompositeTimeDto();

        compositeTimeDto.setCompositeTimeID( compositeTime.getCompositeTimeID() );
        compositeTimeDto.setYear( integerQuantityToIntegerQuantityDto( compositeTime.getYear() ) );
        compositeTimeDto.setMonth( integerQuantityToIntegerQuantityDto( compositeTime.getMonth() ) );
        compositeTimeDto.setDay( integerQuantityToIntegerQuantityDto( compositeTime.getDay() ) );
        compositeTimeDto.setHour( integerQuantityToIntegerQuantityDto( compositeTime.getHour() ) );
        compositeTimeDto.setMinute( integerQuantityToIntegerQuantityDto( compositeTime.getMinute() ) );
        compositeTimeDto.setSecond( realQuantityToRealQuantityDto( compositeTime.getSecond() ) );
        // The back-reference to the origin resolves to the OriginDto in progress when this
        // composite time is reached from that origin's list.
        compositeTimeDto.setOrigin( originToOriginDto( compositeTime.getOrigin() ) );

        return compositeTimeDto;
    }

    /**
     * The list is converted in order with one DTO per element, and null elements and a null list
     * pass through as null.
     */
    protected List<CompositeTimeDto> compositeTimeListToCompositeTimeDtoList(List<CompositeTime> list) {
        if ( list == null ) {
            return null;
        }

        List<CompositeTimeDto> list1 = new ArrayList<CompositeTimeDto>( list.size() );
        for ( CompositeTime compositeTime : list ) {
            list1.add( compositeTimeToCompositeTimeDto( compositeTime ) );
        }

        return list1;
    }

    /**
     * Copies all twelve quality figures unchanged, whether they are counts, distances, gaps or
     * ground-truth level. Nothing is recomputed from the arrivals.
     */
    protected OriginQualityDto originQualityToOriginQualityDto(OriginQuality originQuality) {
        if ( originQuality == null ) {
            return null;
        }

        OriginQualityDto originQualityDto = new OriginQualityDto();

        originQualityDto.setAssociatedPhaseCount( originQuality.getAssociatedPhaseCount() );
        originQualityDto.setUsedPhaseCount( originQuality.getUsedPhaseCount() );
        originQualityDto.setAssociatedStationCount( originQuality.getAssociatedStationCount() );
        originQualityDto.setUsedStationCount( originQuality.getUsedStationCount() );
        originQualityDto.setDepthPhaseCount( originQuality.getDepthPhaseCount() );
        originQualityDto.setStandardError( originQuality.getStandardError() );
        originQualityDto.setAzimuthalGap( originQuality.getAzimuthalGap() );
        originQualityDto.setSecondaryAzimuthalGap( originQuality.getSecondaryAzimuthalGap() );
        originQualityDto.setGroundTruthLevel( originQuality.getGroundTruthLevel() );
        originQualityDto.setMaximumDistance( originQuality.getMaximumDistance() );
        originQualityDto.setMinimumDistance( originQuality.getMinimumDistance() );
        originQualityDto.setMedianDistance( originQuality.getMedianDistance() );

        return originQualityDto;
    }

    /**
     * Maps the six origin types by name, and throws IllegalArgumentException for any constant
     * without a case.
     */
    protected OriginTypeDto originTypeToOriginTypeDto(OriginType originType) {
        if ( originType == null ) {
            return null;
        }

        OriginTypeDto originTypeDto;

        switch ( originType ) {
            case HYPOCENTER: originTypeDto = OriginTypeDto.HYPOCENTER;
                break;
            case CENTROID: originTypeDto = OriginTypeDto.CENTROID;
                break;
            case AMPLITUDE: originTypeDto = OriginTypeDto.AMPLITUDE;
                break;
            case MACROSEISMIC: originTypeDto = OriginTypeDto.MACROSEISMIC;
                break;
            case RUPTURE_START: originTypeDto = OriginTypeDto.RUPTURE_START;
                break;
            case RUPTURE_END: originTypeDto = OriginTypeDto.RUPTURE_END;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + originType );
        }

        return originTypeDto;
    }

    /**
     * Registered, because arrivals, uncertainty, composite times, comments and the parent event
     * can all lead back to this origin. Every nested converter that sees this origin again
     * receives the same OriginDto, so inside one conversion there is a single DTO for the origin.
     */
    protected OriginDto originToOriginDto(Origin origin) {
        if ( origin == null ) {
            return null;
        }

        // A non-null result means this origin is an ancestor on the current call path. The DTO
        // returned may still have unfilled fields at this point.
        OriginDto inProgress = mappingsInProgress.targetOf( origin );
        if ( inProgress != null ) {
            // Reached again through a back-reference: the OriginDto being built.
            return inProgress;
        }

        OriginDto originDto = new OriginDto();
        // Registration must come before the first field is filled. If it came later, the first
        // back-reference would start a second conversion of this same origin and recurse without
        // end.
        mappingsInProgress.start( origin, originDto );

        try {
            // Comments and arrivals come first. Each of them can point back to this origin, and
            // each receives the registered DTO.
            originDto.setComment( commentListToCommentDtoList( origin.getComment() ) );
            originDto.setArrival( arrivalListToArrivalDtoList( origin.getArrival() ) );
            originDto.setOriginUncertainty( originUncertaintyToOriginUncertaintyDto( origin.getOriginUncertainty() ) );
            originDto.setPublicID( origin.getPublicID() );
            // Time, longitude, latitude and depth each become a new quantity object, and any of
            // them may be null.
            originDto.setTime( timeQuantityToTimeQuantityDto( origin.getTime() ) );
            originDto.setLongitude( realQuantityToRealQuantityDto( origin.getLongitude() ) );
            originDto.setLatitude( realQuantityToRealQuantityDto( origin.getLatitude() ) );
            originDto.setDepth( realQuantityToRealQuantityDto( origin.getDepth() ) );
            originDto.setDepthType( originDepthTypeToOriginDepthTypeDto( origin.getDepthType() ) );
            // The fixed flags and the reference, method and earth-model IDs are copied as plain
            // values.
            originDto.setTimeFixed( origin.getTimeFixed() );
            originDto.setEpicenterFixed( origin.getEpicenterFixed() );
            originDto.setReferenceSystemID( origin.getReferenceSystemID() );
            originDto.setMethodID( origin.getMethodID() );
            originDto.setEarthModelID( origin.getEarthModelID() );
            // Composite times are converted here, and their origin link resolves to this DTO
            // through the registry.
            originDto.setCompositeTime( compositeTimeListToCompositeTimeDtoList( origin.getCompositeTime() ) );
            originDto.setQuality( originQualityToOriginQualityDto( origin.getQuality() ) );
            originDto.setType( originTypeToOriginTypeDto( origin.getType() ) );
            originDto.setRegion( origin.getRegion() );
            originDto.setEvaluationMode( evaluationModeToEvaluationModeDto( origin.getEvaluationMode() ) );
            originDto.setEvaluationStatus( evaluationStatusToEvaluationStatusDto( origin.getEvaluationStatus() ) );
            originDto.setCreationInfo( creationInfoToCreationInfoDto( origin.getCreationInfo() ) );
            // The parent event is converted into a new EventDto unless it is being mapped already,
            // so one source event reached by two separate paths yields two separate DTO objects.
            originDto.setEvent( eventToEventDto( origin.getEvent() ) );
        }
        finally {
            // Runs even when a nested step throws. Without it, the abandoned half-filled DTO would
            // stay registered, and a later conversion on this instance would get it back for the
            // same origin.
            mappingsInProgress.end( origin );
        }

        return originDto;
    }

    /**
     * Converts each origin in order. While an event is being built, every origin's event link
     * lands on that event's DTO.
     */
    protected List<OriginDto> originListToOriginDtoList(List<Origin> list) {
        if ( list == null ) {
            return null;
        }

        List<OriginDto> list1 = new ArrayList<OriginDto>( list.size() );
        for ( Origin origin : list ) {
            list1.add( originToOriginDto( origin ) );
        }

        return list1;
    }

    /**
     * Contributions are not registered. The station magnitude ID, residual and weight are copied
     * as plain values.
     */
    protected StationMagnitudeContributionDto stationMagnitudeContributionToStationMagnitudeContributionDto(StationMagnitudeContribution stationMagnitudeContribution) {
        if ( stationMagnitudeContribution == null ) {
            return null;
        }

        StationMagnitudeContributionDto stationMagnitudeContributionDto = new StationMagnitudeContributionDto();

        stationMagnitudeContributionDto.setStationMagnitudeID( stationMagnitudeContribution.getStationMagnitudeID() );
        stationMagnitudeContributionDto.setResidual( stationMagnitudeContribution.getResidual() );
        stationMagnitudeContributionDto.setWeight( stationMagnitudeContribution.getWeight() );
        // The contribution's magnitude goes back through magnitudeToMagnitudeDto, so it is built
        // fresh, unless it is the enclosing magnitude, whose DTO under construction it shares.
        stationMagnitudeContributionDto.setMagnitude( magnitudeToMagnitudeDto( stationMagnitudeContribution.getMagnitude() ) );

        return stationMagnitudeContributionDto;
    }

    /**
     * One DTO per contribution, in the source order, with null elements and a null list kept as
     * null.
     */
    protected List<StationMagnitudeContributionDto> stationMagnitudeContributionListToStationMagnitudeContributionDtoList(List<StationMagnitudeContribution> list) {
        if ( list == null ) {
            return null;
        }

        List<StationMagnitudeContributionDto> list1 = new ArrayList<StationMagnitudeContributionDto>( list.size() );
        for ( StationMagnitudeContribution stationMagnitudeContribution : list ) {
            list1.add( stationMagnitudeContributionToStationMagnitudeContributionDto( stationMagnitudeContribution ) );
        }

        return list1;
    }

    /**
     * Registered in the same way as origins. A magnitude reached again through its own
     * contributions, comments or event returns the MagnitudeDto being built.
     */
    protected MagnitudeDto magnitudeToMagnitudeDto(Magnitude magnitude) {
        if ( magnitude == null ) {
            return null;
        }

        MagnitudeDto inProgress = mappingsInProgress.targetOf( magnitude );
        if ( inProgress != null ) {
            // Reached again through a back-reference: the MagnitudeDto being built.
            return inProgress;
        }

        MagnitudeDto magnitudeDto = new MagnitudeDto();
        mappingsInProgress.start( magnitude, magnitudeDto );

        try {
            magnitudeDto.setComment( commentListToCommentDtoList( magnitude.getComment() ) );
            magnitudeDto.setPublicID( magnitude.getPublicID() );
            // The magnitude value becomes a new quantity object. Type, origin ID, method ID,
            // station count and gap are plain copies.
            magnitudeDto.setMag( realQuantityToRealQuantityDto( magnitude.getMag() ) );
            magnitudeDto.setType( magnitude.getType() );
            magnitudeDto.setOriginID( magnitude.getOriginID() );
            magnitudeDto.setMethodID( magnitude.getMethodID() );
            magnitudeDto.setStationCount( magnitude.getStationCount() );
            magnitudeDto.setAzimuthalGap( magnitude.getAzimuthalGap() );
            magnitudeDto.setEvaluationMode( evaluationModeToEvaluationModeDto( magnitude.getEvaluationMode() ) );
            magnitudeDto.setEvaluationStatus( evaluationStatusToEvaluationStatusDto( magnitude.getEvaluationStatus() ) );
            magnitudeDto.setCreationInfo( creationInfoToCreationInfoDto( magnitude.getCreationInfo() ) );
            // The event is set before the contributions. Either order would work, because both
            // back-references resolve through the registry, whereas the Dto-to-model direction
            // converts contributions first.
            magnitudeDto.setEvent( eventToEventDto( magnitude.getEvent() ) );
            magnitudeDto.setStationMagnitudeContribution( stationMagnitudeContributionListToStationMagnitudeContributionDtoList( magnitude.getStationMagnitudeContribution() ) );
        }
        finally {
            // Always removes the registration, including when a nested enum conversion throws, so
            // a failed magnitude never leaks into a later call.
            mappingsInProgress.end( magnitude );
        }

        return magnitudeDto;
    }

    /**
     * Converts in order. When reached from eventToEventDto, each magnitude's event link points
     * back to that EventDto.
     */
    protected List<MagnitudeDto> magnitudeListToMagnitudeDtoList(List<Magnitude> list) {
        if ( list == null ) {
            return null;
        }

        List<MagnitudeDto> list1 = new ArrayList<MagnitudeDto>( list.size() );
        for ( Magnitude magnitude : list ) {
            list1.add( magnitudeToMagnitudeDto( magnitude ) );
        }

        return list1;
    }

    /**
     * Same wrapping as for comments: an exception from one amplitude aborts the whole list, and no
     * partial list is returned.
     */
    protected List<AmplitudeDto> amplitudeListToAmplitudeDtoList(List<Amplitude> list) {
        if ( list == null ) {
            return null;
        }

        List<AmplitudeDto> list1 = new ArrayList<AmplitudeDto>( list.size() );
        for ( Amplitude amplitude : list ) {
            try {
                list1.add( amplitudeToAmplitudeDto( amplitude ) );
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }

        return list1;
    }

    /**
     * Maps the three onset kinds by name, and throws for any other constant.
     */
    protected PickOnsetDto pickOnsetToPickOnsetDto(PickOnset pickOnset) {
        if ( pickOnset == null ) {
            return null;
        }

        PickOnsetDto pickOnsetDto;

        switch ( pickOnset ) {
            case EMERGENT: pickOnsetDto = PickOnsetDto.EMERGENT;
                break;
            case IMPULSIVE: pickOnsetDto = PickOnsetDto.IMPULSIVE;
                break;
            case QUESTIONABLE: pickOnsetDto = PickOnsetDto.QUESTIONABLE;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pickOnset );
        }

        return pickOnsetDto;
    }

    /**
     * Maps the three polarity values by name. A constant without a case throws
     * IllegalArgumentException.
     */
    protected PickPolarityDto pickPolarityToPickPolarityDto(PickPolarity pickPolarity) {
        if ( pickPolarity == null ) {
            return null;
        }

        PickPolarityDto pickPolarityDto;

        switch ( pickPolarity ) {
            case POSITIVE: pickPolarityDto = PickPolarityDto.POSITIVE;
                break;
            case NEGATIVE: pickPolarityDto = PickPolarityDto.NEGATIVE;
                break;
            case UNDECIDABLE: pickPolarityDto = PickPolarityDto.UNDECIDABLE;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pickPolarity );
        }

        return pickPolarityDto;
    }

    /**
     * Picks are not registered. A comment that points back to the pick yields an inner copy, and
     * the event link resolves through the registry when the pick came from that event's list.
     */
    protected PickDto pickToPickDto(Pick pick) {
        if ( pick == null ) {
            return null;
        }

        PickDto pickDto = new PickDto();

        pickDto.setComment( commentListToCommentDtoList( pick.getComment() ) );
        pickDto.setPublicID( pick.getPublicID() );
        pickDto.setTime( timeQuantityToTimeQuantityDto( pick.getTime() ) );
        pickDto.setWaveformID( waveformStreamIDToWaveformStreamIDDto( pick.getWaveformID() ) );
        pickDto.setFilterID( pick.getFilterID() );
        pickDto.setMethodID( pick.getMethodID() );
        // Horizontal slowness and backazimuth are structured quantities. Filter ID, method ID,
        // slowness method ID and phase hint are copied as plain values.
        pickDto.setHorizontalSlowness( realQuantityToRealQuantityDto( pick.getHorizontalSlowness() ) );
        pickDto.setBackazimuth( realQuantityToRealQuantityDto( pick.getBackazimuth() ) );
        pickDto.setSlownessMethodID( pick.getSlownessMethodID() );
        pickDto.setOnset( pickOnsetToPickOnsetDto( pick.getOnset() ) );
        pickDto.setPhaseHint( pick.getPhaseHint() );
        pickDto.setPolarity( pickPolarityToPickPolarityDto( pick.getPolarity() ) );
        pickDto.setEvaluationMode( evaluationModeToEvaluationModeDto( pick.getEvaluationMode() ) );
        pickDto.setEvaluationStatus( evaluationStatusToEvaluationStatusDto( pick.getEvaluationStatus() ) );
        pickDto.setCreationInfo( creationInfoToCreationInfoDto( pick.getCreationInfo() ) );
        // When a pick is converted outside an event conversion, this builds a complete new
        // EventDto graph.
        pickDto.setEvent( eventToEventDto( pick.getEvent() ) );

        return pickDto;
    }

    /**
     * Converts each pick in list order, with null elements staying null.
     */
    protected List<PickDto> pickListToPickDtoList(List<Pick> list) {
        if ( list == null ) {
            return null;
        }

        List<PickDto> list1 = new ArrayList<PickDto>( list.size() );
        for ( Pick pick : list ) {
            list1.add( pickToPickDto( pick ) );
        }

        return list1;
    }

    /**
     * Not registered. The magnitude value becomes a new quantity, while origin ID and amplitude ID
     * stay plain references that are not resolved here.
     */
    protected StationMagnitudeDto stationMagnitudeToStationMagnitudeDto(StationMagnitude stationMagnitude) {
        if ( stationMagnitude == null ) {
            return null;
        }

        StationMagnitudeDto stationMagnitudeDto = new StationMagnitudeDto();

        stationMagnitudeDto.setComment( commentListToCommentDtoList( stationMagnitude.getComment() ) );
        stationMagnitudeDto.setPublicID( stationMagnitude.getPublicID() );
        stationMagnitudeDto.setOriginID( stationMagnitude.getOriginID() );
        stationMagnitudeDto.setMag( realQuantityToRealQuantityDto( stationMagnitude.getMag() ) );
        stationMagnitudeDto.setType( stationMagnitude.getType() );
        stationMagnitudeDto.setAmplitudeID( stationMagnitude.getAmplitudeID() );
        stationMagnitudeDto.setMethodID( stationMagnitude.getMethodID() );
        stationMagnitudeDto.setWaveformID( waveformStreamIDToWaveformStreamIDDto( stationMagnitude.getWaveformID() ) );
        stationMagnitudeDto.setCreationInfo( creationInfoToCreationInfoDto( stationMagnitude.getCreationInfo() ) );
        // The event link resolves to the in-progress EventDto when this station magnitude came
        // from that event's list.
        stationMagnitudeDto.setEvent( eventToEventDto( stationMagnitude.getEvent() ) );

        return stationMagnitudeDto;
    }

    /**
     * One DTO per element in order, and a null list returns null.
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
     * Calls the public entry point for each element, so each focal mechanism in an event gets its
     * own new DTO. A comment of that focal mechanism which points to the same event receives the
     * EventDto in progress.
     */
    protected List<FocalMechanismDto> focalMechanismListToFocalMechanismDtoList(List<FocalMechanism> list) {
        if ( list == null ) {
            return null;
        }

        List<FocalMechanismDto> list1 = new ArrayList<FocalMechanismDto>( list.size() );
        for ( FocalMechanism focalMechanism : list ) {
            list1.add( mapV12FocalMechanism( focalMechanism ) );
        }

        return list1;
    }

    /**
     * Maps every event type that has a case to the Dto constant of the same name. Any constant
     * added to EventType without a case here makes the conversion throw IllegalArgumentException.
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
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + eventType );
        }

        return eventTypeDto;
    }

    /**
     * Only KNOWN and SUSPECTED are mapped, and any other constant throws.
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
     * The root of most back-reference loops. The EventDto is registered before its lists are
     * converted, so origins, magnitudes, picks, amplitudes, station magnitudes, descriptions and
     * comments that point back to this event all share the one DTO.
     */
    protected EventDto eventToEventDto(Event event) {
        if ( event == null ) {
            return null;
        }

        EventDto inProgress = mappingsInProgress.targetOf( event );
        if ( inProgress != null ) {
            // Reached again through a back-reference: the EventDto being built.
            return inProgress;
        }

        EventDto eventDto = new EventDto();
        mappingsInProgress.start( event, eventDto );

        try {
            // Descriptions come first, each getting this same EventDto as its event.
            eventDto.setDescription( eventDescriptionListToEventDescriptionDtoList( event.getDescription() ) );
            eventDto.setComment( commentListToCommentDtoList( event.getComment() ) );
            eventDto.setOrigin( originListToOriginDtoList( event.getOrigin() ) );
            eventDto.setMagnitude( magnitudeListToMagnitudeDtoList( event.getMagnitude() ) );
            // An amplitude whose time-window reference fails to parse stops the conversion here.
            // The registration is still removed by the finally block.
            eventDto.setAmplitude( amplitudeListToAmplitudeDtoList( event.getAmplitude() ) );
            eventDto.setPick( pickListToPickDtoList( event.getPick() ) );
            eventDto.setStationMagnitude( stationMagnitudeListToStationMagnitudeDtoList( event.getStationMagnitude() ) );
            // Focal mechanisms go through the public entry point, one new DTO for each.
            eventDto.setFocalMechanism( focalMechanismListToFocalMechanismDtoList( event.getFocalMechanism() ) );
            eventDto.setPublicID( event.getPublicID() );
            // The preferred origin, magnitude and focal-mechanism IDs are copied as plain values.
            // They are not checked against the converted lists.
            eventDto.setPreferredOriginID( event.getPreferredOriginID() );
            eventDto.setPreferredMagnitudeID( event.getPreferredMagnitudeID() );
            eventDto.setPreferredFocalMechanismID( event.getPreferredFocalMechanismID() );
            eventDto.setType( eventTypeToEventTypeDto( event.getType() ) );
            eventDto.setTypeCertainty( eventTypeCertaintyToEventTypeCertaintyDto( event.getTypeCertainty() ) );
            eventDto.setCreationInfo( creationInfoToCreationInfoDto( event.getCreationInfo() ) );
        }
        finally {
            // Removes the event registration on every exit path, so a later conversion of this
            // event on the same instance starts from scratch.
            mappingsInProgress.end( event );
        }

        return eventDto;
    }

    /**
     * Declares ParseException because the time-window conversion does. Callers either pass it on,
     * as commentToCommentDto does, or wrap it, as the amplitude list does.
     */
    protected AmplitudeDto amplitudeToAmplitudeDto(Amplitude amplitude) throws ParseException {
        if ( amplitude == null ) {
            return null;
        }

        AmplitudeDto amplitudeDto = new AmplitudeDto();

        // Comments are converted first. A comment that points back to this amplitude yields an
        // inner copy, and the recursion stops when it meets the same comment again.
        amplitudeDto.setComment( commentListToCommentDtoList( amplitude.getComment() ) );
        amplitudeDto.setPublicID( amplitude.getPublicID() );
        amplitudeDto.setGenericAmplitude( realQuantityToRealQuantityDto( amplitude.getGenericAmplitude() ) );
        amplitudeDto.setType( amplitude.getType() );
        amplitudeDto.setCategory( amplitudeCategoryToAmplitudeCategoryDto( amplitude.getCategory() ) );
        amplitudeDto.setUnit( amplitudeUnitToAmplitudeUnitDto( amplitude.getUnit() ) );
        amplitudeDto.setMethodID( amplitude.getMethodID() );
        amplitudeDto.setPeriod( realQuantityToRealQuantityDto( amplitude.getPeriod() ) );
        // The signal-to-noise ratio is text in the source and a number in the DTO. A null value
        // leaves the DTO field unset.
        if ( amplitude.getSnr() != null ) {
            // Double.parseDouble turns "3.5" into 3.5 and ignores surrounding whitespace, so " 3.5
            // " also gives 3.5. Text that is not a number, such as "n/a", throws
            // NumberFormatException, which is neither declared nor wrapped.
            amplitudeDto.setSnr( Double.parseDouble( amplitude.getSnr() ) );
        }
        // Any exception from the reference parse propagates from here, leaving this amplitude's
        // DTO unreturned.
        amplitudeDto.setTimeWindow( timeWindowToTimeWindowDto( amplitude.getTimeWindow() ) );
        amplitudeDto.setPickID( amplitude.getPickID() );
        amplitudeDto.setWaveformID( waveformStreamIDToWaveformStreamIDDto( amplitude.getWaveformID() ) );
        amplitudeDto.setFilterID( amplitude.getFilterID() );
        amplitudeDto.setScalingTime( timeQuantityToTimeQuantityDto( amplitude.getScalingTime() ) );
        amplitudeDto.setMagnitudeHint( amplitude.getMagnitudeHint() );
        amplitudeDto.setEvaluationMode( evaluationModeToEvaluationModeDto( amplitude.getEvaluationMode() ) );
        amplitudeDto.setEvaluationStatus( evaluationStatusToEvaluationStatusDto( amplitude.getEvaluationStatus() ) );
        amplitudeDto.setCreationInfo( creationInfoToCreationInfoDto( amplitude.getCreationInfo() ) );
        // Resolves to the EventDto in progress when the amplitude came from that event's amplitude
        // list. Otherwise it builds a new event graph.
        amplitudeDto.setEvent( eventToEventDto( amplitude.getEvent() ) );

        return amplitudeDto;
    }

    /**
     * Registered because a comment can point to many parents. Event, magnitude and origin resolve
     * through their own registrations. Amplitude, arrival, focal mechanism, pick and station
     * magnitude are built anew, and their recursion stops when their comment list brings them back
     * to this comment.
     */
    protected CommentDto commentToCommentDto(Comment comment) throws ParseException {
        if ( comment == null ) {
            return null;
        }

        // Returns the CommentDto being built when this comment is reached again, for example from
        // a focal mechanism that this comment itself refers to.
        CommentDto inProgress = mappingsInProgress.targetOf( comment );
        if ( inProgress != null ) {
            // Reached again through a back-reference: the CommentDto being built.
            return inProgress;
        }

        CommentDto commentDto = new CommentDto();
        // Registered before any parent link is followed, so each parent's comment list finds this
        // DTO instead of starting over.
        mappingsInProgress.start( comment, commentDto );

        try {
            commentDto.setText( comment.getText() );
            commentDto.setId( comment.getId() );
            commentDto.setCreationInfo( creationInfoToCreationInfoDto( comment.getCreationInfo() ) );
            // A ParseException from the amplitude's time window passes straight up, as this method
            // declares it.
            commentDto.setAmplitude( amplitudeToAmplitudeDto( comment.getAmplitude() ) );
            commentDto.setArrival( arrivalToArrivalDto( comment.getArrival() ) );
            commentDto.setEvent( eventToEventDto( comment.getEvent() ) );
            // Produces an inner FocalMechanismDto, distinct from any focal-mechanism DTO that
            // contains this comment in its own comment list.
            commentDto.setFocalMechanism( mapV12FocalMechanism( comment.getFocalMechanism() ) );
            commentDto.setMagnitude( magnitudeToMagnitudeDto( comment.getMagnitude() ) );
            // The comment's moment tensor is converted by the other mapper, independently of the
            // focal mechanism's moment tensor.
            commentDto.setMomentTensor( qmlToMomentTensorMapper.mapV12MomentTensor( comment.getMomentTensor() ) );
            commentDto.setOrigin( originToOriginDto( comment.getOrigin() ) );
            commentDto.setPick( pickToPickDto( comment.getPick() ) );
            commentDto.setStationMagnitude( stationMagnitudeToStationMagnitudeDto( comment.getStationMagnitude() ) );
        }
        finally {
            // Always unregisters, even when the amplitude parse throws part way through the parent
            // links.
            mappingsInProgress.end( comment );
        }

        return commentDto;
    }

    /**
     * Strike, dip and rake each become a new quantity object, and any of them may be null.
     */
    protected NodalPlaneDto nodalPlaneToNodalPlaneDto(NodalPlane nodalPlane) {
        if ( nodalPlane == null ) {
            return null;
        }

        NodalPlaneDto nodalPlaneDto = new NodalPlaneDto();

        nodalPlaneDto.setStrike( realQuantityToRealQuantityDto( nodalPlane.getStrike() ) );
        nodalPlaneDto.setDip( realQuantityToRealQuantityDto( nodalPlane.getDip() ) );
        nodalPlaneDto.setRake( realQuantityToRealQuantityDto( nodalPlane.getRake() ) );

        return nodalPlaneDto;
    }

    /**
     * Both planes are converted independently. The preferred-plane indicator is copied as a plain
     * value and is not checked against the planes.
     */
    protected NodalPlanesDto nodalPlanesToNodalPlanesDto(NodalPlanes nodalPlanes) {
        if ( nodalPlanes == null ) {
            return null;
        }

        NodalPlanesDto nodalPlanesDto = new NodalPlanesDto();

        nodalPlanesDto.setNodalPlane1( nodalPlaneToNodalPlaneDto( nodalPlanes.getNodalPlane1() ) );
        nodalPlanesDto.setNodalPlane2( nodalPlaneToNodalPlaneDto( nodalPlanes.getNodalPlane2() ) );
        nodalPlanesDto.setPreferredPlane( nodalPlanes.getPreferredPlane() );

        return nodalPlanesDto;
    }

    /**
     * Azimuth, plunge and length are each rebuilt as separate quantities.
     */
    protected AxisDto axisToAxisDto(Axis axis) {
        if ( axis == null ) {
            return null;
        }

        AxisDto axisDto = new AxisDto();

        axisDto.setAzimuth( realQuantityToRealQuantityDto( axis.getAzimuth() ) );
        axisDto.setPlunge( realQuantityToRealQuantityDto( axis.getPlunge() ) );
        axisDto.setLength( realQuantityToRealQuantityDto( axis.getLength() ) );

        return axisDto;
    }

    /**
     * The T, P and N axes are converted one by one, and a missing axis stays null.
     */
    protected PrincipalAxesDto principalAxesToPrincipalAxesDto(PrincipalAxes principalAxes) {
        if ( principalAxes == null ) {
            return null;
        }

        PrincipalAxesDto principalAxesDto = new PrincipalAxesDto();

        principalAxesDto.setTAxis( axisToAxisDto( principalAxes.getTAxis() ) );
        principalAxesDto.setPAxis( axisToAxisDto( principalAxes.getPAxis() ) );
        principalAxesDto.setNAxis( axisToAxisDto( principalAxes.getNAxis() ) );

        return principalAxesDto;
    }

    /**
     * Reverse of creationInfoToCreationInfoDto, with the same six fields copied one to one.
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
     * No try block is needed, because commentDtoToComment declares no checked exception in this
     * direction.
     */
    protected List<Comment> commentDtoListToCommentList(List<CommentDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Comment> list1 = new ArrayList<Comment>( list.size() );
        for ( CommentDto commentDto : list ) {
            list1.add( commentDtoToComment( commentDto ) );
        }

        return list1;
    }

    /**
     * Copies the five quantity parts back into a new model object.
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
     * Mirrors the forward unit mapping, including the mixed-case Meter and Seconds constants.
     */
    protected AmplitudeUnit amplitudeUnitDtoToAmplitudeUnit(AmplitudeUnitDto amplitudeUnitDto) {
        if ( amplitudeUnitDto == null ) {
            return null;
        }

        AmplitudeUnit amplitudeUnit;

        switch ( amplitudeUnitDto ) {
            case Meter: amplitudeUnit = AmplitudeUnit.Meter;
                break;
            case Seconds: amplitudeUnit = AmplitudeUnit.Seconds;
                break;
            case METERS_PER_SECOND: amplitudeUnit = AmplitudeUnit.METERS_PER_SECOND;
                break;
            case METERS_PER_SECOND_SQUARED: amplitudeUnit = AmplitudeUnit.METERS_PER_SECOND_SQUARED;
                break;
            case METER_SECONDS: amplitudeUnit = AmplitudeUnit.METER_SECONDS;
                break;
            case DIMENSIONLESS: amplitudeUnit = AmplitudeUnit.DIMENSIONLESS;
                break;
            case OTHER: amplitudeUnit = AmplitudeUnit.OTHER;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + amplitudeUnitDto );
        }

        return amplitudeUnit;
    }

    /**
     * Maps the six categories back by name, and throws for any constant without a case.
     */
    protected AmplitudeCategory amplitudeCategoryDtoToAmplitudeCategory(AmplitudeCategoryDto amplitudeCategoryDto) {
        if ( amplitudeCategoryDto == null ) {
            return null;
        }

        AmplitudeCategory amplitudeCategory;

        switch ( amplitudeCategoryDto ) {
            case POINT: amplitudeCategory = AmplitudeCategory.POINT;
                break;
            case MEAN: amplitudeCategory = AmplitudeCategory.MEAN;
                break;
            case DURATION: amplitudeCategory = AmplitudeCategory.DURATION;
                break;
            case PERIOD: amplitudeCategory = AmplitudeCategory.PERIOD;
                break;
            case INTEGRAL: amplitudeCategory = AmplitudeCategory.INTEGRAL;
                break;
            case OTHER: amplitudeCategory = AmplitudeCategory.OTHER;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + amplitudeCategoryDto );
        }

        return amplitudeCategory;
    }

    /**
     * Reverse of the reference parse. The Date is written as an ISO-8601 UTC time with its seconds
     * and milliseconds, which timeWindowToTimeWindowDto reads back.
     */
    protected TimeWindow timeWindowDtoToTimeWindow(TimeWindowDto timeWindowDto) {
        if ( timeWindowDto == null ) {
            return null;
        }

        TimeWindow timeWindow = new TimeWindow();

        timeWindow.setBegin( timeWindowDto.getBegin() );
        timeWindow.setEnd( timeWindowDto.getEnd() );
        // A missing reference date leaves the model reference null.
        if ( timeWindowDto.getReference() != null ) {
            // Instant.toString prints the fraction in groups of three digits and leaves it out
            // when it is zero. A Date at 13:24:35.900 UTC on 2023-01-05 becomes
            // "2023-01-05T13:24:35.900Z", and one at exactly 35 s becomes "2023-01-05T13:24:35Z".
            // Both forms parse back to the same instant.
            timeWindow.setReference( timeWindowDto.getReference().toInstant().toString() );
        }

        return timeWindow;
    }

    /**
     * Rebuilds the waveform stream ID from its five fields, unchanged.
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
     * Copies the time quantity's five parts into a new model object.
     */
    protected TimeQuantity timeQuantityDtoToTimeQuantity(TimeQuantityDto timeQuantityDto) {
        if ( timeQuantityDto == null ) {
            return null;
        }

        TimeQuantity timeQuantity = new TimeQuantity();

        timeQuantity.setValue( timeQuantityDto.getValue() );
        timeQuantity.setUncertainty( timeQuantityDto.getUncertainty() );
        timeQuantity.setLowerUncertainty( timeQuantityDto.getLowerUncertainty() );
        timeQuantity.setUpperUncertainty( timeQuantityDto.getUpperUncertainty() );
        timeQuantity.setConfidenceLevel( timeQuantityDto.getConfidenceLevel() );

        return timeQuantity;
    }

    /**
     * Maps MANUAL and AUTOMATIC back by name.
     */
    protected EvaluationMode evaluationModeDtoToEvaluationMode(EvaluationModeDto evaluationModeDto) {
        if ( evaluationModeDto == null ) {
            return null;
        }

        EvaluationMode evaluationMode;

        switch ( evaluationModeDto ) {
            case MANUAL: evaluationMode = EvaluationMode.MANUAL;
                break;
            case AUTOMATIC: evaluationMode = EvaluationMode.AUTOMATIC;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + evaluationModeDto );
        }

        return evaluationMode;
    }

    /**
     * Maps the five statuses back by name, and throws IllegalArgumentException for any other
     * constant.
     */
    protected EvaluationStatus evaluationStatusDtoToEvaluationStatus(EvaluationStatusDto evaluationStatusDto) {
        if ( evaluationStatusDto == null ) {
            return null;
        }

        EvaluationStatus evaluationStatus;

        switch ( evaluationStatusDto ) {
            case PRELIMINARY: evaluationStatus = EvaluationStatus.PRELIMINARY;
                break;
            case CONFIRMED: evaluationStatus = EvaluationStatus.CONFIRMED;
                break;
            case REVIEWED: evaluationStatus = EvaluationStatus.REVIEWED;
                break;
            case FINAL: evaluationStatus = EvaluationStatus.FINAL;
                break;
            case REJECTED: evaluationStatus = EvaluationStatus.REJECTED;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + evaluationStatusDto );
        }

        return evaluationStatus;
    }

    /**
     * Unlike the forward amplitude list, nothing is wrapped here, because amplitudeDtoToAmplitude
     * declares no checked exception.
     */
    protected List<Amplitude> amplitudeDtoListToAmplitudeList(List<AmplitudeDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Amplitude> list1 = new ArrayList<Amplitude>( list.size() );
        for ( AmplitudeDto amplitudeDto : list ) {
            list1.add( amplitudeDtoToAmplitude( amplitudeDto ) );
        }

        return list1;
    }

    /**
     * Maps the seven description types back by name.
     */
    protected EventDescriptionType eventDescriptionTypeDtoToEventDescriptionType(EventDescriptionTypeDto eventDescriptionTypeDto) {
        if ( eventDescriptionTypeDto == null ) {
            return null;
        }

        EventDescriptionType eventDescriptionType;

        switch ( eventDescriptionTypeDto ) {
            case FELT_REPORT: eventDescriptionType = EventDescriptionType.FELT_REPORT;
                break;
            case FLINN_ENGDAHL_REGION: eventDescriptionType = EventDescriptionType.FLINN_ENGDAHL_REGION;
                break;
            case LOCAL_TIME: eventDescriptionType = EventDescriptionType.LOCAL_TIME;
                break;
            case TECTONIC_SUMMARY: eventDescriptionType = EventDescriptionType.TECTONIC_SUMMARY;
                break;
            case NEAREST_CITIES: eventDescriptionType = EventDescriptionType.NEAREST_CITIES;
                break;
            case EARTHQUAKE_NAME: eventDescriptionType = EventDescriptionType.EARTHQUAKE_NAME;
                break;
            case REGION_NAME: eventDescriptionType = EventDescriptionType.REGION_NAME;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + eventDescriptionTypeDto );
        }

        return eventDescriptionType;
    }

    /**
     * The event link goes through eventDtoToEvent, so a description reached from its own event's
     * description list points to the Event being built.
     */
    protected EventDescription eventDescriptionDtoToEventDescription(EventDescriptionDto eventDescriptionDto) {
        if ( eventDescriptionDto == null ) {
            return null;
        }

        EventDescription eventDescription = new EventDescription();

        eventDescription.setEventDescriptionID( eventDescriptionDto.getEventDescriptionID() );
        eventDescription.setText( eventDescriptionDto.getText() );
        eventDescription.setType( eventDescriptionTypeDtoToEventDescriptionType( eventDescriptionDto.getType() ) );
        eventDescription.setEvent( eventDtoToEvent( eventDescriptionDto.getEvent() ) );

        return eventDescription;
    }

    /**
     * Converts in order, with null elements and a null list passing through.
     */
    protected List<EventDescription> eventDescriptionDtoListToEventDescriptionList(List<EventDescriptionDto> list) {
        if ( list == null ) {
            return null;
        }

        List<EventDescription> list1 = new ArrayList<EventDescription>( list.size() );
        for ( EventDescriptionDto eventDescriptionDto : list ) {
            list1.add( eventDescriptionDtoToEventDescription( eventDescriptionDto ) );
        }

        return list1;
    }

    /**
     * Calls the public Dto-to-model entry point for each element, giving each element a new
     * FocalMechanism.
     */
    protected List<FocalMechanism> focalMechanismDtoListToFocalMechanismList(List<FocalMechanismDto> list) {
        if ( list == null ) {
            return null;
        }

        List<FocalMechanism> list1 = new ArrayList<FocalMechanism>( list.size() );
        for ( FocalMechanismDto focalMechanismDto : list ) {
            list1.add( mapV20FocalMechanisn( focalMechanismDto ) );
        }

        return list1;
    }

    /**
     * The contribution is not registered. Its magnitude link returns the Magnitude being built
     * when the contribution came from that magnitude's own list.
     */
    protected StationMagnitudeContribution stationMagnitudeContributionDtoToStationMagnitudeContribution(StationMagnitudeContributionDto stationMagnitudeContributionDto) {
        if ( stationMagnitudeContributionDto == null ) {
            return null;
        }

        StationMagnitudeContribution stationMagnitudeContribution = new StationMagnitudeContribution();

        stationMagnitudeContribution.setStationMagnitudeID( stationMagnitudeContributionDto.getStationMagnitudeID() );
        stationMagnitudeContribution.setResidual( stationMagnitudeContributionDto.getResidual() );
        stationMagnitudeContribution.setWeight( stationMagnitudeContributionDto.getWeight() );
        stationMagnitudeContribution.setMagnitude( magnitudeDtoToMagnitude( stationMagnitudeContributionDto.getMagnitude() ) );

        return stationMagnitudeContribution;
    }

    /**
     * Converts each contribution in order, and a null list returns null.
     */
    protected List<StationMagnitudeContribution> stationMagnitudeContributionDtoListToStationMagnitudeContributionList(List<StationMagnitudeContributionDto> list) {
        if ( list == null ) {
            return null;
        }

        List<StationMagnitudeContribution> list1 = new ArrayList<StationMagnitudeContribution>( list.size() );
        for ( StationMagnitudeContributionDto stationMagnitudeContributionDto : list ) {
            list1.add( stationMagnitudeContributionDtoToStationMagnitudeContribution( stationMagnitudeContributionDto ) );
        }

        return list1;
    }

    /**
     * Registered under the MagnitudeDto as key, so a return visit through contributions, comments
     * or the event finds the model object under construction.
     */
    protected Magnitude magnitudeDtoToMagnitude(MagnitudeDto magnitudeDto) {
        if ( magnitudeDto == null ) {
            return null;
        }

        Magnitude inProgress = mappingsInProgress.targetOf( magnitudeDto );
        if ( inProgress != null ) {
            // Reached again through a back-reference: the Magnitude being built.
            return inProgress;
        }

        Magnitude magnitude = new Magnitude();
        mappingsInProgress.start( magnitudeDto, magnitude );

        try {
            magnitude.setComment( commentDtoListToCommentList( magnitudeDto.getComment() ) );
            // Contributions come before the event here, the opposite of the forward order. The
            // registry makes the order irrelevant to the back-references.
            magnitude.setStationMagnitudeContribution( stationMagnitudeContributionDtoListToStationMagnitudeContributionList( magnitudeDto.getStationMagnitudeContribution() ) );
            magnitude.setPublicID( magnitudeDto.getPublicID() );
            magnitude.setMag( realQuantityDtoToRealQuantity( magnitudeDto.getMag() ) );
            magnitude.setType( magnitudeDto.getType() );
            magnitude.setOriginID( magnitudeDto.getOriginID() );
            magnitude.setMethodID( magnitudeDto.getMethodID() );
            magnitude.setStationCount( magnitudeDto.getStationCount() );
            magnitude.setAzimuthalGap( magnitudeDto.getAzimuthalGap() );
            magnitude.setEvaluationMode( evaluationModeDtoToEvaluationMode( magnitudeDto.getEvaluationMode() ) );
            magnitude.setEvaluationStatus( evaluationStatusDtoToEvaluationStatus( magnitudeDto.getEvaluationStatus() ) );
            magnitude.setCreationInfo( creationInfoDtoToCreationInfo( magnitudeDto.getCreationInfo() ) );
            // The event link resolves through eventDtoToEvent, which is itself registered while
            // the event is being converted.
            magnitude.setEvent( eventDtoToEvent( magnitudeDto.getEvent() ) );
        }
        finally {
            // Always ends the registration, so a failure in an enum conversion does not leave a
            // partial Magnitude visible to later calls.
            mappingsInProgress.end( magnitudeDto );
        }

        return magnitude;
    }

    /**
     * Converts in order, with one new Magnitude per DTO unless a DTO is already under
     * construction.
     */
    protected List<Magnitude> magnitudeDtoListToMagnitudeList(List<MagnitudeDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Magnitude> list1 = new ArrayList<Magnitude>( list.size() );
        for ( MagnitudeDto magnitudeDto : list ) {
            list1.add( magnitudeDtoToMagnitude( magnitudeDto ) );
        }

        return list1;
    }

    protected IntegerQuantity integerQuantityDtoToIntegerQuantity(IntegerQuantityDto integerQuantityDto) {
        if ( integerQuantityDto == null ) {
            return null;
        }

        IntegerQuantity integerQuantity = new IntegerQuantity();

        integerQuantity.setValue( integerQuantityDto.getValue() );
        // A null uncertainty skips the setter, so the model keeps its default.
        if ( integerQuantityDto.getUncertainty() != null ) {
            // For a Double uncertainty, intValue drops the fraction toward zero: 2.7 becomes 2 and
            // -2.7 becomes -2. Values beyond the int range clamp to the int limit, and NaN becomes
            // 0. A whole number such as 3.0 comes back as 3.
            integerQuantity.setUncertainty( integerQuantityDto.getUncertainty().intValue() );
        }

        return integerQuantity;
    }

    /**
     * Reverse of compositeTimeToCompositeTimeDto, with the five integer parts and the real-valued
     * second converted independently.
     */
    protected CompositeTime compositeTimeDtoToCompositeTime(CompositeTimeDto compositeTimeDto) {
        if ( compositeTimeDto == null ) {
            return null;
        }

        CompositeTime compositeTime = new CompositeTime();

        compositeTime.setCompositeTimeID( compositeTimeDto.getCompositeTimeID() );
        compositeTime.setYear( integerQuantityDtoToIntegerQuantity( compositeTimeDto.getYear() ) );
        compositeTime.setMonth( integerQuantityDtoToIntegerQuantity( compositeTimeDto.getMonth() ) );
        compositeTime.setDay( integerQuantityDtoToIntegerQuantity( compositeTimeDto.getDay() ) );
        compositeTime.setHour( integerQuantityDtoToIntegerQuantity( compositeTimeDto.getHour() ) );
        compositeTime.setMinute( integerQuantityDtoToIntegerQuantity( compositeTimeDto.getMinute() ) );
        compositeTime.setSecond( realQuantityDtoToRealQuantity( compositeTimeDto.getSecond() ) );
        // Resolves to the Origin being built when this composite time was reached from that
        // origin's list.
        compositeTime.setOrigin( originDtoToOrigin( compositeTimeDto.getOrigin() ) );

        return compositeTime;
    }

    /**
     * Converts in order, and a null list stays null.
     */
    protected List<CompositeTime> compositeTimeDtoListToCompositeTimeList(List<CompositeTimeDto> list) {
        if ( list == null ) {
            return null;
        }

        List<CompositeTime> list1 = new ArrayList<CompositeTime>( list.size() );
        for ( CompositeTimeDto compositeTimeDto : list ) {
            list1.add( compositeTimeDtoToCompositeTime( compositeTimeDto ) );
        }

        return list1;
    }

    /**
     * Maps the three descriptions back by name.
     */
    protected OriginUncertaintyDescription originUncertaintyDescriptionDtoToOriginUncertaintyDescription(OriginUncertaintyDescriptionDto originUncertaintyDescriptionDto) {
        if ( originUncertaintyDescriptionDto == null ) {
            return null;
        }

        OriginUncertaintyDescription originUncertaintyDescription;

        switch ( originUncertaintyDescriptionDto ) {
            case HORIZONTAL: originUncertaintyDescription = OriginUncertaintyDescription.HORIZONTAL;
                break;
            case ELLIPSE: originUncertaintyDescription = OriginUncertaintyDescription.ELLIPSE;
                break;
            case ELLIPSOID: originUncertaintyDescription = OriginUncertaintyDescription.ELLIPSOID;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + originUncertaintyDescriptionDto );
        }

        return originUncertaintyDescription;
    }

    /**
     * Copies the six ellipsoid figures back unchanged.
     */
    protected ConfidenceEllipsoid confidenceEllipsoidDtoToConfidenceEllipsoid(ConfidenceEllipsoidDto confidenceEllipsoidDto) {
        if ( confidenceEllipsoidDto == null ) {
            return null;
        }

        ConfidenceEllipsoid confidenceEllipsoid = new ConfidenceEllipsoid();

        confidenceEllipsoid.setSemiMajorAxisLength( confidenceEllipsoidDto.getSemiMajorAxisLength() );
        confidenceEllipsoid.setSemiMinorAxisLength( confidenceEllipsoidDto.getSemiMinorAxisLength() );
        confidenceEllipsoid.setSemiIntermediateAxisLength( confidenceEllipsoidDto.getSemiIntermediateAxisLength() );
        confidenceEllipsoid.setMajorAxisPlunge( confidenceEllipsoidDto.getMajorAxisPlunge() );
        confidenceEllipsoid.setMajorAxisAzimuth( confidenceEllipsoidDto.getMajorAxisAzimuth() );
        confidenceEllipsoid.setMajorAxisRotation( confidenceEllipsoidDto.getMajorAxisRotation() );

        return confidenceEllipsoid;
    }

    /**
     * The origin link goes through the registry, so an uncertainty reached from its own origin
     * points to the Origin in progress.
     */
    protected OriginUncertainty originUncertaintyDtoToOriginUncertainty(OriginUncertaintyDto originUncertaintyDto) {
        if ( originUncertaintyDto == null ) {
            return null;
        }

        OriginUncertainty originUncertainty = new OriginUncertainty();

        originUncertainty.setOrgUncertaintyID( originUncertaintyDto.getOrgUncertaintyID() );
        originUncertainty.setPreferredDescription( originUncertaintyDescriptionDtoToOriginUncertaintyDescription( originUncertaintyDto.getPreferredDescription() ) );
        originUncertainty.setHorizontalUncertainty( originUncertaintyDto.getHorizontalUncertainty() );
        originUncertainty.setMaxHorizontalUncertainty( originUncertaintyDto.getMaxHorizontalUncertainty() );
        originUncertainty.setMinHorizontalUncertainty( originUncertaintyDto.getMinHorizontalUncertainty() );
        originUncertainty.setAzimuthMaxHorizontalUncertainty( originUncertaintyDto.getAzimuthMaxHorizontalUncertainty() );
        originUncertainty.setConfidenceEllipsoid( confidenceEllipsoidDtoToConfidenceEllipsoid( originUncertaintyDto.getConfidenceEllipsoid() ) );
        originUncertainty.setConfidenceLevel( originUncertaintyDto.getConfidenceLevel() );
        originUncertainty.setOrigin( originDtoToOrigin( originUncertaintyDto.getOrigin() ) );

        return originUncertainty;
    }

    /**
     * Arrivals are not registered. Their origin link resolves through the registry, and their
     * comments may yield inner copies of the arrival.
     */
    protected Arrival arrivalDtoToArrival(ArrivalDto arrivalDto) {
        if ( arrivalDto == null ) {
            return null;
        }

        Arrival arrival = new Arrival();

        arrival.setComment( commentDtoListToCommentList( arrivalDto.getComment() ) );
        arrival.setPublicID( arrivalDto.getPublicID() );
        arrival.setPickID( arrivalDto.getPickID() );
        arrival.setPhase( arrivalDto.getPhase() );
        arrival.setTimeCorrection( arrivalDto.getTimeCorrection() );
        arrival.setAzimuth( arrivalDto.getAzimuth() );
        arrival.setDistance( arrivalDto.getDistance() );
        arrival.setTakeoffAngle( realQuantityDtoToRealQuantity( arrivalDto.getTakeoffAngle() ) );
        arrival.setTimeResidual( arrivalDto.getTimeResidual() );
        arrival.setHorizontalSlownessResidual( arrivalDto.getHorizontalSlownessResidual() );
        arrival.setBackazimuthResidual( arrivalDto.getBackazimuthResidual() );
        arrival.setTimeWeight( arrivalDto.getTimeWeight() );
        arrival.setHorizontalSlownessWeight( arrivalDto.getHorizontalSlownessWeight() );
        arrival.setBackazimuthWeight( arrivalDto.getBackazimuthWeight() );
        arrival.setEarthModelID( arrivalDto.getEarthModelID() );
        arrival.setCreationInfo( creationInfoDtoToCreationInfo( arrivalDto.getCreationInfo() ) );
        // A standalone arrival conversion builds its origin, and that origin's whole graph, as new
        // objects.
        arrival.setOrigin( originDtoToOrigin( arrivalDto.getOrigin() ) );

        return arrival;
    }

    /**
     * One Arrival per DTO in list order.
     */
    protected List<Arrival> arrivalDtoListToArrivalList(List<ArrivalDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Arrival> list1 = new ArrayList<Arrival>( list.size() );
        for ( ArrivalDto arrivalDto : list ) {
            list1.add( arrivalDtoToArrival( arrivalDto ) );
        }

        return list1;
    }

    /**
     * Maps the six origin types back by name.
     */
    protected OriginType originTypeDtoToOriginType(OriginTypeDto originTypeDto) {
        if ( originTypeDto == null ) {
            return null;
        }

        OriginType originType;

        switch ( originTypeDto ) {
            case HYPOCENTER: originType = OriginType.HYPOCENTER;
                break;
            case CENTROID: originType = OriginType.CENTROID;
                break;
            case AMPLITUDE: originType = OriginType.AMPLITUDE;
                break;
            case MACROSEISMIC: originType = OriginType.MACROSEISMIC;
                break;
            case RUPTURE_START: originType = OriginType.RUPTURE_START;
                break;
            case RUPTURE_END: originType = OriginType.RUPTURE_END;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + originTypeDto );
        }

        return originType;
    }

    /**
     * Maps the eight depth types back by name, and throws for any constant without a case.
     */
    protected OriginDepthType originDepthTypeDtoToOriginDepthType(OriginDepthTypeDto originDepthTypeDto) {
        if ( originDepthTypeDto == null ) {
            return null;
        }

        OriginDepthType originDepthType;

        switch ( originDepthTypeDto ) {
            case FROM_LOCATION: originDepthType = OriginDepthType.FROM_LOCATION;
                break;
            case FROM_MOMENT_TENSOR_INVERSION: originDepthType = OriginDepthType.FROM_MOMENT_TENSOR_INVERSION;
                break;
            case BROAD_BAND_P_WAVEFORMS: originDepthType = OriginDepthType.BROAD_BAND_P_WAVEFORMS;
                break;
            case CONSTRAINED_BY_DEPTH_PHASES: originDepthType = OriginDepthType.CONSTRAINED_BY_DEPTH_PHASES;
                break;
            case CONSTRAINED_BY_DIRECT_PHASES: originDepthType = OriginDepthType.CONSTRAINED_BY_DIRECT_PHASES;
                break;
            case CONSTRAINED_BY_DEPTH_AND_DIRECT_PHASES: originDepthType = OriginDepthType.CONSTRAINED_BY_DEPTH_AND_DIRECT_PHASES;
                break;
            case OPERATOR_ASSIGNED: originDepthType = OriginDepthType.OPERATOR_ASSIGNED;
                break;
            case OTHER_ORIGIN_DEPTH: originDepthType = OriginDepthType.OTHER_ORIGIN_DEPTH;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + originDepthTypeDto );
        }

        return originDepthType;
    }

    /**
     * Copies all twelve quality figures back unchanged.
     */
    protected OriginQuality originQualityDtoToOriginQuality(OriginQualityDto originQualityDto) {
        if ( originQualityDto == null ) {
            return null;
        }

        OriginQuality originQuality = new OriginQuality();

        originQuality.setAssociatedPhaseCount( originQualityDto.getAssociatedPhaseCount() );
        originQuality.setUsedPhaseCount( originQualityDto.getUsedPhaseCount() );
        originQuality.setAssociatedStationCount( originQualityDto.getAssociatedStationCount() );
        originQuality.setUsedStationCount( originQualityDto.getUsedStationCount() );
        originQuality.setDepthPhaseCount( originQualityDto.getDepthPhaseCount() );
        originQuality.setStandardError( originQualityDto.getStandardError() );
        originQuality.setAzimuthalGap( originQualityDto.getAzimuthalGap() );
        originQuality.setSecondaryAzimuthalGap( originQualityDto.getSecondaryAzimuthalGap() );
        originQuality.setGroundTruthLevel( originQualityDto.getGroundTruthLevel() );
        originQuality.setMaximumDistance( originQualityDto.getMaximumDistance() );
        originQuality.setMinimumDistance( originQualityDto.getMinimumDistance() );
        originQuality.setMedianDistance( originQualityDto.getMedianDistance() );

        return originQuality;
    }

    /**
     * Mirror of originToOriginDto. Here too the parent event becomes a new object through
     * eventDtoToEvent, unless it is being mapped already.
     */
    protected Origin originDtoToOrigin(OriginDto originDto) {
        if ( originDto == null ) {
            return null;
        }

        // A non-null result is the Origin whose fields are still being filled further up the call
        // path.
        Origin inProgress = mappingsInProgress.targetOf( originDto );
        if ( inProgress != null ) {
            // Reached again through a back-reference: the Origin being built.
            return inProgress;
        }

        Origin origin = new Origin();
        // Registered before the lists are converted, because composite times, uncertainty,
        // arrivals and comments can each point back to this origin.
        mappingsInProgress.start( originDto, origin );

        try {
            // Comments, composite times, uncertainty and arrivals come first, and each one's
            // origin link lands on this object.
            origin.setComment( commentDtoListToCommentList( originDto.getComment() ) );
            origin.setCompositeTime( compositeTimeDtoListToCompositeTimeList( originDto.getCompositeTime() ) );
            origin.setOriginUncertainty( originUncertaintyDtoToOriginUncertainty( originDto.getOriginUncertainty() ) );
            origin.setArrival( arrivalDtoListToArrivalList( originDto.getArrival() ) );
            origin.setEpicenterFixed( originDto.getEpicenterFixed() );
            origin.setPublicID( originDto.getPublicID() );
            origin.setTime( timeQuantityDtoToTimeQuantity( originDto.getTime() ) );
            origin.setLatitude( realQuantityDtoToRealQuantity( originDto.getLatitude() ) );
            origin.setLongitude( realQuantityDtoToRealQuantity( originDto.getLongitude() ) );
            origin.setDepth( realQuantityDtoToRealQuantity( originDto.getDepth() ) );
            origin.setType( originTypeDtoToOriginType( originDto.getType() ) );
            origin.setDepthType( originDepthTypeDtoToOriginDepthType( originDto.getDepthType() ) );
            origin.setTimeFixed( originDto.getTimeFixed() );
            origin.setMethodID( originDto.getMethodID() );
            origin.setEarthModelID( originDto.getEarthModelID() );
            origin.setReferenceSystemID( originDto.getReferenceSystemID() );
            origin.setQuality( originQualityDtoToOriginQuality( originDto.getQuality() ) );
            origin.setRegion( originDto.getRegion() );
            origin.setEvaluationMode( evaluationModeDtoToEvaluationMode( originDto.getEvaluationMode() ) );
            origin.setEvaluationStatus( evaluationStatusDtoToEvaluationStatus( originDto.getEvaluationStatus() ) );
            origin.setCreationInfo( creationInfoDtoToCreationInfo( originDto.getCreationInfo() ) );
            // The event is converted last. If the event is already in progress, this returns that
            // Event instead of building a second one.
            origin.setEvent( eventDtoToEvent( originDto.getEvent() ) );
        }
        finally {
            // Unregisters on every exit path, in step with the start call above.
            mappingsInProgress.end( originDto );
        }

        return origin;
    }

    /**
     * Converts each origin in order. Inside an event conversion, each origin's event link points
     * to that Event.
     */
    protected List<Origin> originDtoListToOriginList(List<OriginDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Origin> list1 = new ArrayList<Origin>( list.size() );
        for ( OriginDto originDto : list ) {
            list1.add( originDtoToOrigin( originDto ) );
        }

        return list1;
    }

    /**
     * Maps the three onset kinds back by name.
     */
    protected PickOnset pickOnsetDtoToPickOnset(PickOnsetDto pickOnsetDto) {
        if ( pickOnsetDto == null ) {
            return null;
        }

        PickOnset pickOnset;

        switch ( pickOnsetDto ) {
            case EMERGENT: pickOnset = PickOnset.EMERGENT;
                break;
            case IMPULSIVE: pickOnset = PickOnset.IMPULSIVE;
                break;
            case QUESTIONABLE: pickOnset = PickOnset.QUESTIONABLE;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pickOnsetDto );
        }

        return pickOnset;
    }

    /**
     * Maps the three polarities back by name.
     */
    protected PickPolarity pickPolarityDtoToPickPolarity(PickPolarityDto pickPolarityDto) {
        if ( pickPolarityDto == null ) {
            return null;
        }

        PickPolarity pickPolarity;

        switch ( pickPolarityDto ) {
            case POSITIVE: pickPolarity = PickPolarity.POSITIVE;
                break;
            case NEGATIVE: pickPolarity = PickPolarity.NEGATIVE;
                break;
            case UNDECIDABLE: pickPolarity = PickPolarity.UNDECIDABLE;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pickPolarityDto );
        }

        return pickPolarity;
    }

    /**
     * Picks are not registered. Their event link resolves through the registry, and comments
     * pointing back to the pick produce inner copies.
     */
    protected Pick pickDtoToPick(PickDto pickDto) {
        if ( pickDto == null ) {
            return null;
        }

        Pick pick = new Pick();

        pick.setComment( commentDtoListToCommentList( pickDto.getComment() ) );
        pick.setPublicID( pickDto.getPublicID() );
        pick.setTime( timeQuantityDtoToTimeQuantity( pickDto.getTime() ) );
        pick.setWaveformID( waveformStreamIDDtoToWaveformStreamID( pickDto.getWaveformID() ) );
        pick.setMethodID( pickDto.getMethodID() );
        pick.setFilterID( pickDto.getFilterID() );
        pick.setBackazimuth( realQuantityDtoToRealQuantity( pickDto.getBackazimuth() ) );
        pick.setHorizontalSlowness( realQuantityDtoToRealQuantity( pickDto.getHorizontalSlowness() ) );
        pick.setSlownessMethodID( pickDto.getSlownessMethodID() );
        pick.setOnset( pickOnsetDtoToPickOnset( pickDto.getOnset() ) );
        pick.setPhaseHint( pickDto.getPhaseHint() );
        pick.setPolarity( pickPolarityDtoToPickPolarity( pickDto.getPolarity() ) );
        pick.setEvaluationMode( evaluationModeDtoToEvaluationMode( pickDto.getEvaluationMode() ) );
        pick.setEvaluationStatus( evaluationStatusDtoToEvaluationStatus( pickDto.getEvaluationStatus() ) );
        pick.setCreationInfo( creationInfoDtoToCreationInfo( pickDto.getCreationInfo() ) );
        // Builds a new Event graph unless that event is already being converted.
        pick.setEvent( eventDtoToEvent( pickDto.getEvent() ) );

        return pick;
    }

    /**
     * One Pick per DTO in list order, with null elements kept as null.
     */
    protected List<Pick> pickDtoListToPickList(List<PickDto> list) {
        if ( list == null ) {
            return null;
        }

        List<Pick> list1 = new ArrayList<Pick>( list.size() );
        for ( PickDto pickDto : list ) {
            list1.add( pickDtoToPick( pickDto ) );
        }

        return list1;
    }

    /**
     * Copies the station magnitude back. The origin and amplitude IDs stay unresolved plain
     * values.
     */
    protected StationMagnitude stationMagnitudeDtoToStationMagnitude(StationMagnitudeDto stationMagnitudeDto) {
        if ( stationMagnitudeDto == null ) {
            return null;
        }

        StationMagnitude stationMagnitude = new StationMagnitude();

        stationMagnitude.setComment( commentDtoListToCommentList( stationMagnitudeDto.getComment() ) );
        stationMagnitude.setPublicID( stationMagnitudeDto.getPublicID() );
        stationMagnitude.setOriginID( stationMagnitudeDto.getOriginID() );
        stationMagnitude.setMag( realQuantityDtoToRealQuantity( stationMagnitudeDto.getMag() ) );
        stationMagnitude.setType( stationMagnitudeDto.getType() );
        stationMagnitude.setAmplitudeID( stationMagnitudeDto.getAmplitudeID() );
        stationMagnitude.setMethodID( stationMagnitudeDto.getMethodID() );
        stationMagnitude.setWaveformID( waveformStreamIDDtoToWaveformStreamID( stationMagnitudeDto.getWaveformID() ) );
        stationMagnitude.setCreationInfo( creationInfoDtoToCreationInfo( stationMagnitudeDto.getCreationInfo() ) );
        // Resolves to the Event in progress when the station magnitude came from that event's
        // list.
        stationMagnitude.setEvent( eventDtoToEvent( stationMagnitudeDto.getEvent() ) );

        return stationMagnitude;
    }

    /**
     * Converts in order, and a null list returns null.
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
     * Maps every Dto event type that has a case back to the model constant of the same name. A
     * constant without a case throws IllegalArgumentException.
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
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + eventTypeDto );
        }

        return eventType;
    }

    /**
     * Maps KNOWN and SUSPECTED back, and throws for anything else.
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

    /**
     * Registered under the EventDto, so every child list whose elements point back to this event
     * shares the one Event object.
     */
    protected Event eventDtoToEvent(EventDto eventDto) {
        if ( eventDto == null ) {
            return null;
        }

        Event inProgress = mappingsInProgress.targetOf( eventDto );
        if ( inProgress != null ) {
            // Reached again through a back-reference: the Event being built.
            return inProgress;
        }

        Event event = new Event();
        mappingsInProgress.start( eventDto, event );

        try {
            // Amplitudes come first in this direction. None of these list conversions declares a
            // checked exception.
            event.setAmplitude( amplitudeDtoListToAmplitudeList( eventDto.getAmplitude() ) );
            event.setComment( commentDtoListToCommentList( eventDto.getComment() ) );
            event.setDescription( eventDescriptionDtoListToEventDescriptionList( eventDto.getDescription() ) );
            // Each focal mechanism goes through the public entry point and becomes a new object.
            event.setFocalMechanism( focalMechanismDtoListToFocalMechanismList( eventDto.getFocalMechanism() ) );
            event.setMagnitude( magnitudeDtoListToMagnitudeList( eventDto.getMagnitude() ) );
            event.setOrigin( originDtoListToOriginList( eventDto.getOrigin() ) );
            event.setPick( pickDtoListToPickList( eventDto.getPick() ) );
            event.setStationMagnitude( stationMagnitudeDtoListToStationMagnitudeList( eventDto.getStationMagnitude() ) );
            event.setPublicID( eventDto.getPublicID() );
            // The preferred IDs are copied as plain values and are not matched against the
            // converted lists.
            event.setPreferredOriginID( eventDto.getPreferredOriginID() );
            event.setPreferredMagnitudeID( eventDto.getPreferredMagnitudeID() );
            event.setPreferredFocalMechanismID( eventDto.getPreferredFocalMechanismID() );
            event.setType( eventTypeDtoToEventType( eventDto.getType() ) );
            event.setTypeCertainty( eventTypeCertaintyDtoToEventTypeCertainty( eventDto.getTypeCertainty() ) );
            event.setCreationInfo( creationInfoDtoToCreationInfo( eventDto.getCreationInfo() ) );
        }
        finally {
            // Always unregisters, so a later conversion of the same DTO on this instance builds a
            // new Event.
            mappingsInProgress.end( eventDto );
        }

        return event;
    }

    /**
     * Not registered. Comments pointing back to this amplitude produce inner copies, and the
     * recursion stops at the registered comment.
     */
    protected Amplitude amplitudeDtoToAmplitude(AmplitudeDto amplitudeDto) {
        if ( amplitudeDto == null ) {
            return null;
        }

        Amplitude amplitude = new Amplitude();

        amplitude.setComment( commentDtoListToCommentList( amplitudeDto.getComment() ) );
        amplitude.setPublicID( amplitudeDto.getPublicID() );
        amplitude.setGenericAmplitude( realQuantityDtoToRealQuantity( amplitudeDto.getGenericAmplitude() ) );
        amplitude.setType( amplitudeDto.getType() );
        amplitude.setUnit( amplitudeUnitDtoToAmplitudeUnit( amplitudeDto.getUnit() ) );
        amplitude.setCategory( amplitudeCategoryDtoToAmplitudeCategory( amplitudeDto.getCategory() ) );
        amplitude.setPeriod( realQuantityDtoToRealQuantity( amplitudeDto.getPeriod() ) );
        // The reference date is formatted back to ISO-8601 text, which cannot fail, so this method
        // needs no throws clause.
        amplitude.setTimeWindow( timeWindowDtoToTimeWindow( amplitudeDto.getTimeWindow() ) );
        amplitude.setWaveformID( waveformStreamIDDtoToWaveformStreamID( amplitudeDto.getWaveformID() ) );
        amplitude.setPickID( amplitudeDto.getPickID() );
        amplitude.setFilterID( amplitudeDto.getFilterID() );
        amplitude.setMethodID( amplitudeDto.getMethodID() );
        amplitude.setMagnitudeHint( amplitudeDto.getMagnitudeHint() );
        amplitude.setScalingTime( timeQuantityDtoToTimeQuantity( amplitudeDto.getScalingTime() ) );
        // A null ratio leaves the model field unset.
        if ( amplitudeDto.getSnr() != null ) {
            // String.valueOf uses Double.toString, so 3.5 becomes "3.5", 3.0 becomes "3.0" and
            // 0.0001 becomes "1.0E-4". Each form is read back to the same double by
            // Double.parseDouble in amplitudeToAmplitudeDto.
            amplitude.setSnr( String.valueOf( amplitudeDto.getSnr() ) );
        }
        amplitude.setEvaluationMode( evaluationModeDtoToEvaluationMode( amplitudeDto.getEvaluationMode() ) );
        amplitude.setEvaluationStatus( evaluationStatusDtoToEvaluationStatus( amplitudeDto.getEvaluationStatus() ) );
        amplitude.setCreationInfo( creationInfoDtoToCreationInfo( amplitudeDto.getCreationInfo() ) );
        // Builds a new Event graph unless that event is already under conversion.
        amplitude.setEvent( eventDtoToEvent( amplitudeDto.getEvent() ) );

        return amplitude;
    }

    /**
     * Registered for the same reason as the forward comment converter, because the comment links
     * to up to eight parent records that can each list this comment again.
     */
    protected Comment commentDtoToComment(CommentDto commentDto) {
        if ( commentDto == null ) {
            return null;
        }

        Comment inProgress = mappingsInProgress.targetOf( commentDto );
        if ( inProgress != null ) {
            // Reached again through a back-reference: the Comment being built.
            return inProgress;
        }

        Comment comment = new Comment();
        // Registration comes before any parent link is followed, so the parents' comment lists
        // receive this Comment.
        mappingsInProgress.start( commentDto, comment );

        try {
            comment.setText( commentDto.getText() );
            comment.setId( commentDto.getId() );
            comment.setCreationInfo( creationInfoDtoToCreationInfo( commentDto.getCreationInfo() ) );
            comment.setAmplitude( amplitudeDtoToAmplitude( commentDto.getAmplitude() ) );
            comment.setArrival( arrivalDtoToArrival( commentDto.getArrival() ) );
            comment.setEvent( eventDtoToEvent( commentDto.getEvent() ) );
            // Produces an inner FocalMechanism that is distinct from the one whose comment list
            // contains this comment.
            comment.setFocalMechanism( mapV20FocalMechanisn( commentDto.getFocalMechanism() ) );
            comment.setMagnitude( magnitudeDtoToMagnitude( commentDto.getMagnitude() ) );
            // The comment's moment tensor is converted through the other mapper.
            comment.setMomentTensor( qmlToMomentTensorMapper.mapV20MomentTensor( commentDto.getMomentTensor() ) );
            comment.setOrigin( originDtoToOrigin( commentDto.getOrigin() ) );
            comment.setPick( pickDtoToPick( commentDto.getPick() ) );
            comment.setStationMagnitude( stationMagnitudeDtoToStationMagnitude( commentDto.getStationMagnitude() ) );
        }
        finally {
            // Removes the registration even when a nested enum conversion throws.
            mappingsInProgress.end( commentDto );
        }

        return comment;
    }

    /**
     * Strike, dip and rake each come back as new quantities.
     */
    protected NodalPlane nodalPlaneDtoToNodalPlane(NodalPlaneDto nodalPlaneDto) {
        if ( nodalPlaneDto == null ) {
            return null;
        }

        NodalPlane nodalPlane = new NodalPlane();

        nodalPlane.setStrike( realQuantityDtoToRealQuantity( nodalPlaneDto.getStrike() ) );
        nodalPlane.setDip( realQuantityDtoToRealQuantity( nodalPlaneDto.getDip() ) );
        nodalPlane.setRake( realQuantityDtoToRealQuantity( nodalPlaneDto.getRake() ) );

        return nodalPlane;
    }

    /**
     * Both planes are rebuilt independently, and the preferred-plane value is copied as it is.
     */
    protected NodalPlanes nodalPlanesDtoToNodalPlanes(NodalPlanesDto nodalPlanesDto) {
        if ( nodalPlanesDto == null ) {
            return null;
        }

        NodalPlanes nodalPlanes = new NodalPlanes();

        nodalPlanes.setNodalPlane1( nodalPlaneDtoToNodalPlane( nodalPlanesDto.getNodalPlane1() ) );
        nodalPlanes.setNodalPlane2( nodalPlaneDtoToNodalPlane( nodalPlanesDto.getNodalPlane2() ) );
        nodalPlanes.setPreferredPlane( nodalPlanesDto.getPreferredPlane() );

        return nodalPlanes;
    }

    /**
     * Azimuth, plunge and length are each converted back separately.
     */
    protected Axis axisDtoToAxis(AxisDto axisDto) {
        if ( axisDto == null ) {
            return null;
        }

        Axis axis = new Axis();

        axis.setAzimuth( realQuantityDtoToRealQuantity( axisDto.getAzimuth() ) );
        axis.setPlunge( realQuantityDtoToRealQuantity( axisDto.getPlunge() ) );
        axis.setLength( realQuantityDtoToRealQuantity( axisDto.getLength() ) );

        return axis;
    }

    /**
     * The T, P and N axes are rebuilt one by one, and a missing axis stays null.
     */
    protected PrincipalAxes principalAxesDtoToPrincipalAxes(PrincipalAxesDto principalAxesDto) {
        if ( principalAxesDto == null ) {
            return null;
        }

        PrincipalAxes principalAxes = new PrincipalAxes();

        principalAxes.setTAxis( axisDtoToAxis( principalAxesDto.getTAxis() ) );
        principalAxes.setPAxis( axisDtoToAxis( principalAxesDto.getPAxis() ) );
        principalAxes.setNAxis( axisDtoToAxis( principalAxesDto.getNAxis() ) );

        return principalAxes;
    }
}
