/*
 * Converts moment tensor records between the QuakeML 2.0 entity model (MomentTensor and its helper
 * types) and the 1.2 DTO model, in both directions, copying each field and nested value by hand.
 * mapV12MomentTensor and mapV20MomentTensor are the entry points: each builds the top-level object
 * and hands nested values to the protected converters below, which return null for null input.
 * Data-used entries hold a moment tensor of their own, so their converters call back into the
 * entry points. The mappingsInProgress registry is shared by every call on one mapper instance,
 * and lets such a back-reference reuse the object already being built instead of recursing again.
 * Comments are delegated to the separate comment mapper.
 */
package no.selvirel.convertercore.mappers.from_qml.to_qml;

import java.util.ArrayList;
import java.util.List;

import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.MappingsInProgress;
import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.QuakeMLHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.MomentTensorDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.DataUsedWaveTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.MTInversionTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.MomentTensorCategoryDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.enums.SourceTimeFunctionTypeDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CommentDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.CreationInfoDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.DataUsedDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.RealQuantityDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.SourceTimeFunctionDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.types.TensorDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.MomentTensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.DataUsed;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.SourceTimeFunction;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.Tensor;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.DataUsedWaveType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.MTInversionType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.MomentTensorCategory;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.SourceTimeFunctionType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;

import org.mapstruct.factory.Mappers;

/**
 * Supplies the two mapping methods overridden from QmlToMomentTensorMapper. A subclass can
 * override any one protected converter to change how a single nested type is copied without
 * touching the rest of the walk.
 */
public class QmlToMomentTensorMapperImpl extends QmlToMomentTensorMapper {

    /**
     * Converts the variance, varianceReduction, doubleCouple, clvd and iso fields in both
     * directions. scalarMoment does not use it; it goes through this class's own RealQuantity
     * copiers.
     */
    private final QuakeMLHelper quakeMLHelper = new QuakeMLHelper();
    /**
     * Obtained through MapStruct's Mappers.getMapper, which returns the generated implementation
     * of QmlToCommentMapper. The comment-list converters in both directions use it for each
     * element.
     */
    private final QmlToCommentMapper qmlToCommentMapper =
            Mappers.getMapper(QmlToCommentMapper.class);
    /**
     * Holds source-to-target pairs for tensors whose mapping has started but not finished. It is
     * an instance field, so every call on the same mapper instance shares it, including the nested
     * calls made from the data-used converters.
     */
    private final MappingsInProgress mappingsInProgress = new MappingsInProgress();

    /**
     * Maps 2.0 to 1.2. A null tensor gives null, so callers must not assume a DTO comes back.
     * Nested data-used entries call back into this method. A data-used entry that leads back to a
     * tensor already being mapped gets that tensor's DTO under construction.
     */
    @Override
    public MomentTensorDto mapV12MomentTensor(MomentTensor momentTensor) {
        // Returns before the source is registered, so a null never enters mappingsInProgress.
        if (momentTensor == null) return null;

        // A non-null result means an outer call on this instance is still filling the DTO for this
        // same source. Returning it ends the cycle tensor → dataUsed → tensor, and the data-used
        // entry points at the outer object instead of a fresh copy.
        MomentTensorDto inProgress = mappingsInProgress.targetOf(momentTensor);
        if (inProgress != null) return inProgress;

        // The DTO is registered before any field is filled. A nested call reached through dataUsed
        // can then find it while this method is still running.
        var momentTensorDto = new MomentTensorDto();
        mappingsInProgress.start(momentTensor, momentTensorDto);
        try {
            // For the five scalar fields, the value is converted by quakeMLHelper.mapDouble. These
            // fields bypass realQuantityToRealQuantityDto, which only handles scalarMoment and the
            // tensor components.
            momentTensorDto.setVariance(quakeMLHelper.mapDouble(momentTensor.getVariance()));
            momentTensorDto.setVarianceReduction(
                    quakeMLHelper.mapDouble(momentTensor.getVarianceReduction()));
            momentTensorDto.setDoubleCouple(quakeMLHelper.mapDouble(momentTensor.getDoubleCouple()));
            momentTensorDto.setClvd(quakeMLHelper.mapDouble(momentTensor.getClvd()));
            momentTensorDto.setIso(quakeMLHelper.mapDouble(momentTensor.getIso()));
            momentTensorDto.setComment(commentListToCommentDtoList(momentTensor.getComment()));
            // This call can re-enter mapV12MomentTensor through dataUsedToDataUsedDto. A
            // back-reference receives this DTO with only the fields above set. The fields below
            // are still missing at that point, but because it is the same object, they are present
            // once this method returns.
            momentTensorDto.setDataUsed(dataUsedListToDataUsedDtoList(momentTensor.getDataUsed()));
            momentTensorDto.setPublicID(momentTensor.getPublicID());
            momentTensorDto.setDerivedOriginID(momentTensor.getDerivedOriginID());
            momentTensorDto.setMomentMagnitudeID(momentTensor.getMomentMagnitudeID());
            // Goes through realQuantityToRealQuantityDto, so the DTO gets a new RealQuantityDto
            // carrying all five fields, or null when the source has no scalar moment.
            momentTensorDto.setScalarMoment(
                    realQuantityToRealQuantityDto(momentTensor.getScalarMoment()));
            momentTensorDto.setTensor(tensorToTensorDto(momentTensor.getTensor()));
            momentTensorDto.setGreensFunctionID(momentTensor.getGreensFunctionID());
            momentTensorDto.setFilterID(momentTensor.getFilterID());
            momentTensorDto.setSourceTimeFunction(sourceTimeFunctionToSourceTimeFunctionDto(momentTensor.getSourceTimeFunction()));
            momentTensorDto.setMethodID(momentTensor.getMethodID());
            // An enum constant with no case in the converter throws IllegalArgumentException here.
            // This aborts the whole mapping, and the finally block still unregisters the source.
            momentTensorDto.setCategory(momentTensorCategoryToMomentTensorCategoryDto(momentTensor.getCategory()));
            momentTensorDto.setInversionType(mTInversionTypeToMTInversionTypeDto(momentTensor.getInversionType()));
            momentTensorDto.setCreationInfo(creationInfoToCreationInfoDto(momentTensor.getCreationInfo()));
        } finally {
            // Runs on success and on exception. Without it, a failed mapping would leave the
            // source registered, and a later call for the same tensor would get this half-filled
            // DTO back from targetOf.
            mappingsInProgress.end(momentTensor);
        }
        // The DTO is returned after it has left the registry. Data-used entries that pointed at it
        // already hold the same reference.
        return momentTensorDto;
    }

    /**
     * Maps 1.2 back to 2.0 with the same registry pattern as mapV12MomentTensor, keyed here by the
     * DTO. A null DTO gives null, and a data-used entry that leads back to a DTO still being
     * mapped receives the MomentTensor under construction.
     */
    @Override
    public MomentTensor mapV20MomentTensor(MomentTensorDto momentTensorDto) {
        if (momentTensorDto == null) return null;

        // The lookup shares the registry with the 2.0-to-1.2 direction. Here it is keyed by the
        // DTO object and yields a MomentTensor.
        MomentTensor inProgress = mappingsInProgress.targetOf(momentTensorDto);
        if (inProgress != null) return inProgress;

        // Registered before filling, so the dataUsed mapping below can resolve a back-reference to
        // this object.
        var momentTensor = new MomentTensor();
        mappingsInProgress.start(momentTensorDto, momentTensor);
        try {
            // quakeMLHelper.mapRealQuantity is the reverse of the mapDouble calls in
            // mapV12MomentTensor, used for the same five fields.
            momentTensor.setVariance(quakeMLHelper.mapRealQuantity(momentTensorDto.getVariance()));
            momentTensor.setVarianceReduction(
                    quakeMLHelper.mapRealQuantity(momentTensorDto.getVarianceReduction()));
            momentTensor.setDoubleCouple(quakeMLHelper.mapRealQuantity(momentTensorDto.getDoubleCouple()));
            momentTensor.setClvd(quakeMLHelper.mapRealQuantity(momentTensorDto.getClvd()));
            momentTensor.setIso(quakeMLHelper.mapRealQuantity(momentTensorDto.getIso()));
            momentTensor.setComment(commentDtoListToCommentList(momentTensorDto.getComment()));
            // This can re-enter mapV20MomentTensor through dataUsedDtoToDataUsed. A nested
            // reference to this DTO gets the partly filled momentTensor, which is completed by the
            // setters that follow.
            momentTensor.setDataUsed(dataUsedDtoListToDataUsedList(momentTensorDto.getDataUsed()));
            momentTensor.setPublicID(momentTensorDto.getPublicID());
            momentTensor.setDerivedOriginID(momentTensorDto.getDerivedOriginID());
            momentTensor.setMomentMagnitudeID(momentTensorDto.getMomentMagnitudeID());
            // Tensor and scalarMoment are set in the opposite order from mapV12MomentTensor.
            // Neither converter reads the object under construction, so the order does not change
            // the result.
            momentTensor.setTensor(tensorDtoToTensor(momentTensorDto.getTensor()));
            momentTensor.setScalarMoment(
                    realQuantityDtoToRealQuantity(momentTensorDto.getScalarMoment()));
            momentTensor.setFilterID(momentTensorDto.getFilterID());
            momentTensor.setGreensFunctionID(momentTensorDto.getGreensFunctionID());
            momentTensor.setMethodID(momentTensorDto.getMethodID());
            momentTensor.setCategory(momentTensorCategoryDtoToMomentTensorCategory(momentTensorDto.getCategory()));
            momentTensor.setInversionType(mTInversionTypeDtoToMTInversionType(momentTensorDto.getInversionType()));
            momentTensor.setSourceTimeFunction(
                    sourceTimeFunctionDtoToSourceTimeFunction(momentTensorDto.getSourceTimeFunction()));
            momentTensor.setCreationInfo(creationInfoDtoToCreationInfo(momentTensorDto.getCreationInfo()));
        } finally {
            // Unregisters even when an enum converter throws, so a retry with the same DTO builds
            // afresh instead of getting a stale partial result.
            mappingsInProgress.end(momentTensorDto);
        }
        return momentTensor;
    }

    /**
     * A null list stays null and an empty list gives an empty list. Each element goes through
     * qmlToCommentMapper.mapV12Comment in order, so the result has the same size and order as the
     * input.
     */
    protected List<CommentDto> commentListToCommentDtoList(List<Comment> list) {
        if (list == null) {
            return null;
        }

        // Pre-sized to the input size because exactly one element is added per input element.
        List<CommentDto> list1 = new ArrayList<>(list.size());
        for (Comment comment : list) {
            list1.add(qmlToCommentMapper.mapV12Comment(comment));
        }

        return list1;
    }

    /**
     * Copies the wave type constant by name, for example BODY_WAVES to
     * DataUsedWaveTypeDto.BODY_WAVES. The six cases here match the six in
     * dataUsedWaveTypeDtoToDataUsedWaveType, so a value survives a round trip unchanged.
     */
    protected DataUsedWaveTypeDto dataUsedWaveTypeToDataUsedWaveTypeDto(DataUsedWaveType dataUsedWaveType) {
        if (dataUsedWaveType == null) {
            return null;
        }

        DataUsedWaveTypeDto dataUsedWaveTypeDto;
        switch (dataUsedWaveType) {
            case P_WAVES:
                dataUsedWaveTypeDto = DataUsedWaveTypeDto.P_WAVES;
                break;
            case BODY_WAVES:
                dataUsedWaveTypeDto = DataUsedWaveTypeDto.BODY_WAVES;
                break;
            case SURFACE_WAVES:
                dataUsedWaveTypeDto = DataUsedWaveTypeDto.SURFACE_WAVES;
                break;
            case MANTLE_WAVES:
                dataUsedWaveTypeDto = DataUsedWaveTypeDto.MANTLE_WAVES;
                break;
            case COMBINED:
                dataUsedWaveTypeDto = DataUsedWaveTypeDto.COMBINED;
                break;
            case UNKNOWN:
                dataUsedWaveTypeDto = DataUsedWaveTypeDto.UNKNOWN;
                break;
            // Reached only if the 2.0 enum has a constant with no case above. Adding a constant to
            // the enum without adding a case makes every data-used entry carrying it fail the
            // whole tensor mapping.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + dataUsedWaveType);
        }

        return dataUsedWaveTypeDto;
    }

    /**
     * Copies the counts, periods and ID as the getters return them, and converts the wave type
     * through the switch above.
     */
    protected DataUsedDto dataUsedToDataUsedDto(DataUsed dataUsed) {
        if (dataUsed == null) {
            return null;
        }

        DataUsedDto dataUsedDto = new DataUsedDto();

        dataUsedDto.setDataUsedID(dataUsed.getDataUsedID());
        dataUsedDto.setWaveType(dataUsedWaveTypeToDataUsedWaveTypeDto(dataUsed.getWaveType()));
        dataUsedDto.setStationCount(dataUsed.getStationCount());
        dataUsedDto.setComponentCount(dataUsed.getComponentCount());
        dataUsedDto.setShortestPeriod(dataUsed.getShortestPeriod());
        dataUsedDto.setLongestPeriod(dataUsed.getLongestPeriod());
        // Calls back into the entry point. If this entry's tensor is the one currently being
        // mapped, the in-progress DTO comes back instead of a new mapping. A null tensor gives
        // null.
        dataUsedDto.setMomentTensor(mapV12MomentTensor(dataUsed.getMomentTensor()));

        return dataUsedDto;
    }

    /**
     * Same shape as the comment-list converter. A null element is passed on and becomes a null
     * entry, because dataUsedToDataUsedDto returns null for null.
     */
    protected List<DataUsedDto> dataUsedListToDataUsedDtoList(List<DataUsed> list) {
        if (list == null) {
            return null;
        }

        List<DataUsedDto> list1 = new ArrayList<>(list.size());
        for (DataUsed dataUsed : list) {
            list1.add(dataUsedToDataUsedDto(dataUsed));
        }

        return list1;
    }

    /**
     * Always creates a new RealQuantityDto for non-null input, so the source and target do not
     * share the quantity object. The five fields themselves are passed through as the getters
     * return them.
     */
    protected RealQuantityDto realQuantityToRealQuantityDto(RealQuantity realQuantity) {
        if (realQuantity == null) {
            return null;
        }

        RealQuantityDto realQuantityDto = new RealQuantityDto();

        realQuantityDto.setValue(realQuantity.getValue());
        realQuantityDto.setUncertainty(realQuantity.getUncertainty());
        realQuantityDto.setLowerUncertainty(realQuantity.getLowerUncertainty());
        realQuantityDto.setUpperUncertainty(realQuantity.getUpperUncertainty());
        realQuantityDto.setConfidenceLevel(realQuantity.getConfidenceLevel());

        return realQuantityDto;
    }

    /**
     * Converts each of the six components independently. A missing component, for example a null
     * Mrt, becomes null on the DTO while the others are still copied.
     */
    protected TensorDto tensorToTensorDto(Tensor tensor) {
        if (tensor == null) {
            return null;
        }

        TensorDto tensorDto = new TensorDto();

        tensorDto.setMrr(realQuantityToRealQuantityDto(tensor.getMrr()));
        tensorDto.setMtt(realQuantityToRealQuantityDto(tensor.getMtt()));
        tensorDto.setMpp(realQuantityToRealQuantityDto(tensor.getMpp()));
        tensorDto.setMrt(realQuantityToRealQuantityDto(tensor.getMrt()));
        tensorDto.setMrp(realQuantityToRealQuantityDto(tensor.getMrp()));
        tensorDto.setMtp(realQuantityToRealQuantityDto(tensor.getMtp()));

        return tensorDto;
    }

    /**
     * Maps the four source time function types by name. Any other constant throws
     * IllegalArgumentException through the default branch.
     */
    protected SourceTimeFunctionTypeDto sourceTimeFunctionTypeToSourceTimeFunctionTypeDto(SourceTimeFunctionType sourceTimeFunctionType) {
        if (sourceTimeFunctionType == null) {
            return null;
        }

        SourceTimeFunctionTypeDto sourceTimeFunctionTypeDto;
        switch (sourceTimeFunctionType) {
            case BOX_CAR:
                sourceTimeFunctionTypeDto = SourceTimeFunctionTypeDto.BOX_CAR;
                break;
            case TRIANGLE:
                sourceTimeFunctionTypeDto = SourceTimeFunctionTypeDto.TRIANGLE;
                break;
            case TRAPEZOID:
                sourceTimeFunctionTypeDto = SourceTimeFunctionTypeDto.TRAPEZOID;
                break;
            case UNKNOWN:
                sourceTimeFunctionTypeDto = SourceTimeFunctionTypeDto.UNKNOWN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + sourceTimeFunctionType);
        }

        return sourceTimeFunctionTypeDto;
    }

    /**
     * The type goes through the enum switch, while duration, rise time and decay time are copied
     * as returned by the getters.
     */
    protected SourceTimeFunctionDto sourceTimeFunctionToSourceTimeFunctionDto(SourceTimeFunction sourceTimeFunction) {
        if (sourceTimeFunction == null) {
            return null;
        }

        SourceTimeFunctionDto sourceTimeFunctionDto = new SourceTimeFunctionDto();

        sourceTimeFunctionDto.setType(sourceTimeFunctionTypeToSourceTimeFunctionTypeDto(sourceTimeFunction.getType()));
        sourceTimeFunctionDto.setDuration(sourceTimeFunction.getDuration());
        sourceTimeFunctionDto.setRiseTime(sourceTimeFunction.getRiseTime());
        sourceTimeFunctionDto.setDecayTime(sourceTimeFunction.getDecayTime());

        return sourceTimeFunctionDto;
    }

    /**
     * Only TELESEISMIC and REGIONAL have cases. Any other constant in the 2.0 enum throws
     * IllegalArgumentException and aborts the enclosing tensor mapping.
     */
    protected MomentTensorCategoryDto momentTensorCategoryToMomentTensorCategoryDto(MomentTensorCategory momentTensorCategory) {
        if (momentTensorCategory == null) {
            return null;
        }

        MomentTensorCategoryDto momentTensorCategoryDto;
        switch (momentTensorCategory) {
            case TELESEISMIC:
                momentTensorCategoryDto = MomentTensorCategoryDto.TELESEISMIC;
                break;
            case REGIONAL:
                momentTensorCategoryDto = MomentTensorCategoryDto.REGIONAL;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + momentTensorCategory);
        }

        return momentTensorCategoryDto;
    }

    /**
     * Maps GENERAL, ZERO_TRACE and DOUBLE_COUPLE by name; for example ZERO_TRACE becomes
     * MTInversionTypeDto.ZERO_TRACE. Anything else throws.
     */
    protected MTInversionTypeDto mTInversionTypeToMTInversionTypeDto(MTInversionType mTInversionType) {
        if (mTInversionType == null) {
            return null;
        }

        MTInversionTypeDto mTInversionTypeDto;
        switch (mTInversionType) {
            case GENERAL:
                mTInversionTypeDto = MTInversionTypeDto.GENERAL;
                break;
            case ZERO_TRACE:
                mTInversionTypeDto = MTInversionTypeDto.ZERO_TRACE;
                break;
            case DOUBLE_COUPLE:
                mTInversionTypeDto = MTInversionTypeDto.DOUBLE_COUPLE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + mTInversionType);
        }

        return mTInversionTypeDto;
    }

    /**
     * Copies all six creation fields one to one into a new DTO. The creation time and version are
     * passed through as returned by the getters.
     */
    protected CreationInfoDto creationInfoToCreationInfoDto(CreationInfo creationInfo) {
        if (creationInfo == null) {
            return null;
        }

        var creationInfoDto = new CreationInfoDto();

        creationInfoDto.setAgencyID(creationInfo.getAgencyID());
        creationInfoDto.setAgencyURI(creationInfo.getAgencyURI());
        creationInfoDto.setAuthor(creationInfo.getAuthor());
        creationInfoDto.setAuthorURI(creationInfo.getAuthorURI());
        creationInfoDto.setCreationTime(creationInfo.getCreationTime());
        creationInfoDto.setVersion(creationInfo.getVersion());

        return creationInfoDto;
    }

    /**
     * Mirrors commentListToCommentDtoList, using qmlToCommentMapper.mapV20Comment for each
     * element. It keeps the size and order, and returns null only for a null list.
     */
    protected List<Comment> commentDtoListToCommentList(List<CommentDto> list) {
        if (list == null) {
            return null;
        }

        List<Comment> list1 = new ArrayList<>(list.size());
        for (CommentDto commentDto : list) {
            list1.add(qmlToCommentMapper.mapV20Comment(commentDto));
        }

        return list1;
    }

    /**
     * Reverse of dataUsedWaveTypeToDataUsedWaveTypeDto, with the same six cases. An unhandled DTO
     * constant throws IllegalArgumentException.
     */
    protected DataUsedWaveType dataUsedWaveTypeDtoToDataUsedWaveType(DataUsedWaveTypeDto dataUsedWaveTypeDto) {
        if (dataUsedWaveTypeDto == null) {
            return null;
        }

        DataUsedWaveType dataUsedWaveType;
        switch (dataUsedWaveTypeDto) {
            case P_WAVES:
                dataUsedWaveType = DataUsedWaveType.P_WAVES;
                break;
            case BODY_WAVES:
                dataUsedWaveType = DataUsedWaveType.BODY_WAVES;
                break;
            case SURFACE_WAVES:
                dataUsedWaveType = DataUsedWaveType.SURFACE_WAVES;
                break;
            case MANTLE_WAVES:
                dataUsedWaveType = DataUsedWaveType.MANTLE_WAVES;
                break;
            case COMBINED:
                dataUsedWaveType = DataUsedWaveType.COMBINED;
                break;
            case UNKNOWN:
                dataUsedWaveType = DataUsedWaveType.UNKNOWN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + dataUsedWaveTypeDto);
        }

        return dataUsedWaveType;
    }

    /**
     * Copies the same six plain fields as dataUsedToDataUsed, though in a different order. None of
     * these setters depends on another, so the order does not matter.
     */
    protected DataUsed dataUsedDtoToDataUsed(DataUsedDto dataUsedDto) {
        if (dataUsedDto == null) {
            return null;
        }

        DataUsed dataUsed = new DataUsed();

        dataUsed.setDataUsedID(dataUsedDto.getDataUsedID());
        dataUsed.setComponentCount(dataUsedDto.getComponentCount());
        dataUsed.setLongestPeriod(dataUsedDto.getLongestPeriod());
        dataUsed.setShortestPeriod(dataUsedDto.getShortestPeriod());
        dataUsed.setStationCount(dataUsedDto.getStationCount());
        dataUsed.setWaveType(dataUsedWaveTypeDtoToDataUsedWaveType(dataUsedDto.getWaveType()));
        // Calls back into mapV20MomentTensor. When this entry refers to the DTO currently being
        // mapped, it receives the MomentTensor already under construction rather than a second
        // copy.
        dataUsed.setMomentTensor(mapV20MomentTensor(dataUsedDto.getMomentTensor()));

        return dataUsed;
    }

    /**
     * A null list gives null. Null elements become null entries, and the order is kept.
     */
    protected List<DataUsed> dataUsedDtoListToDataUsedList(List<DataUsedDto> list) {
        if (list == null) {
            return null;
        }

        List<DataUsed> list1 = new ArrayList<>(list.size());
        for (DataUsedDto dataUsedDto : list) {
            list1.add(dataUsedDtoToDataUsed(dataUsedDto));
        }

        return list1;
    }

    /**
     * Creates a new RealQuantity for each non-null DTO, copying value, uncertainty, lower and
     * upper uncertainty and confidence level as the getters return them.
     */
    protected RealQuantity realQuantityDtoToRealQuantity(RealQuantityDto realQuantityDto) {
        if (realQuantityDto == null) {
            return null;
        }

        RealQuantity realQuantity = new RealQuantity();

        realQuantity.setValue(realQuantityDto.getValue());
        realQuantity.setUncertainty(realQuantityDto.getUncertainty());
        realQuantity.setLowerUncertainty(realQuantityDto.getLowerUncertainty());
        realQuantity.setUpperUncertainty(realQuantityDto.getUpperUncertainty());
        realQuantity.setConfidenceLevel(realQuantityDto.getConfidenceLevel());

        return realQuantity;
    }

    /**
     * Converts the six components independently through realQuantityDtoToRealQuantity, so a null
     * component becomes null without affecting the rest.
     */
    protected Tensor tensorDtoToTensor(TensorDto tensorDto) {
        if (tensorDto == null) {
            return null;
        }

        Tensor tensor = new Tensor();

        tensor.setMrr(realQuantityDtoToRealQuantity(tensorDto.getMrr()));
        tensor.setMtt(realQuantityDtoToRealQuantity(tensorDto.getMtt()));
        tensor.setMpp(realQuantityDtoToRealQuantity(tensorDto.getMpp()));
        tensor.setMrt(realQuantityDtoToRealQuantity(tensorDto.getMrt()));
        tensor.setMrp(realQuantityDtoToRealQuantity(tensorDto.getMrp()));
        tensor.setMtp(realQuantityDtoToRealQuantity(tensorDto.getMtp()));

        return tensor;
    }

    /**
     * Reverse of momentTensorCategoryToMomentTensorCategoryDto. Only TELESEISMIC and REGIONAL are
     * accepted, and any other constant throws.
     */
    protected MomentTensorCategory momentTensorCategoryDtoToMomentTensorCategory(MomentTensorCategoryDto momentTensorCategoryDto) {
        if (momentTensorCategoryDto == null) {
            return null;
        }

        MomentTensorCategory momentTensorCategory;
        switch (momentTensorCategoryDto) {
            case TELESEISMIC:
                momentTensorCategory = MomentTensorCategory.TELESEISMIC;
                break;
            case REGIONAL:
                momentTensorCategory = MomentTensorCategory.REGIONAL;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + momentTensorCategoryDto);
        }

        return momentTensorCategory;
    }

    /**
     * Reverse of mTInversionTypeToMTInversionTypeDto with the same three cases. A DTO constant
     * outside them throws IllegalArgumentException.
     */
    protected MTInversionType mTInversionTypeDtoToMTInversionType(MTInversionTypeDto mTInversionTypeDto) {
        if (mTInversionTypeDto == null) {
            return null;
        }

        MTInversionType mTInversionType;
        switch (mTInversionTypeDto) {
            case GENERAL:
                mTInversionType = MTInversionType.GENERAL;
                break;
            case ZERO_TRACE:
                mTInversionType = MTInversionType.ZERO_TRACE;
                break;
            case DOUBLE_COUPLE:
                mTInversionType = MTInversionType.DOUBLE_COUPLE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + mTInversionTypeDto);
        }

        return mTInversionType;
    }

    /**
     * Reverse of sourceTimeFunctionTypeToSourceTimeFunctionTypeDto with the same four cases, so
     * BOX_CAR, TRIANGLE, TRAPEZOID and UNKNOWN round-trip unchanged.
     */
    protected SourceTimeFunctionType sourceTimeFunctionTypeDtoToSourceTimeFunctionType(SourceTimeFunctionTypeDto sourceTimeFunctionTypeDto) {
        if (sourceTimeFunctionTypeDto == null) {
            return null;
        }

        SourceTimeFunctionType sourceTimeFunctionType;
        switch (sourceTimeFunctionTypeDto) {
            case BOX_CAR:
                sourceTimeFunctionType = SourceTimeFunctionType.BOX_CAR;
                break;
            case TRIANGLE:
                sourceTimeFunctionType = SourceTimeFunctionType.TRIANGLE;
                break;
            case TRAPEZOID:
                sourceTimeFunctionType = SourceTimeFunctionType.TRAPEZOID;
                break;
            case UNKNOWN:
                sourceTimeFunctionType = SourceTimeFunctionType.UNKNOWN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + sourceTimeFunctionTypeDto);
        }

        return sourceTimeFunctionType;
    }

    /**
     * Sets the type last, through the enum switch. If that switch throws, the exception propagates
     * out of mapV20MomentTensor after its finally block has unregistered the source.
     */
    protected SourceTimeFunction sourceTimeFunctionDtoToSourceTimeFunction(SourceTimeFunctionDto sourceTimeFunctionDto) {
        if (sourceTimeFunctionDto == null) {
            return null;
        }

        SourceTimeFunction sourceTimeFunction = new SourceTimeFunction();

        sourceTimeFunction.setDecayTime(sourceTimeFunctionDto.getDecayTime());
        sourceTimeFunction.setDuration(sourceTimeFunctionDto.getDuration());
        sourceTimeFunction.setRiseTime(sourceTimeFunctionDto.getRiseTime());
        sourceTimeFunction.setType(sourceTimeFunctionTypeDtoToSourceTimeFunctionType(sourceTimeFunctionDto.getType()));

        return sourceTimeFunction;
    }

    /**
     * Copies the same six creation fields as creationInfoToCreationInfoDto into a new
     * CreationInfo. A null DTO gives null rather than an empty object.
     */
    protected CreationInfo creationInfoDtoToCreationInfo(CreationInfoDto creationInfoDto) {
        if (creationInfoDto == null) {
            return null;
        }

        CreationInfo creationInfo = new CreationInfo();

        creationInfo.setAuthor(creationInfoDto.getAuthor());
        creationInfo.setAuthorURI(creationInfoDto.getAuthorURI());
        creationInfo.setAgencyID(creationInfoDto.getAgencyID());
        creationInfo.setAgencyURI(creationInfoDto.getAgencyURI());
        creationInfo.setCreationTime(creationInfoDto.getCreationTime());
        creationInfo.setVersion(creationInfoDto.getVersion());

        return creationInfo;
    }
}
