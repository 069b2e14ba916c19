package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.helpers.Line4Entities;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.QuakeMLHelper;
import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

import org.mapstruct.AfterMapping;
import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Builds a Nordic2 phase line from a pick with its arrival and amplitude. A line with an amplitude
 * is an amplitude line (a coda line when the amplitude is a coda duration), a line whose phase
 * starts with BAZ a back azimuth line, any other an arrival line; parameters 1 and 2 hold what that
 * kind of line holds. Any of the three entities may be null.
 */
@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class Line4DtoMapper {

    public static Line4DtoMapper INSTANCE = Mappers.getMapper(Line4DtoMapper.class);

    private final QuakeMLHelper quakeMLHelper = new QuakeMLHelper();

    private final GeneralLineHelper generalLineHelper = new GeneralLineHelper();

    /**
     * Nothing is copied by the generated code; every field of the line comes from one of the
     * after-mapping hooks below.
     */
    @BeanMapping(ignoreByDefault = true)
    public abstract Line4Dto mapLine4Dto(Line4Entities l4Entities);

    /**
     * From the pick's waveform ID, else the amplitude's; an old two-character channel such as SZ
     * becomes the Nordic2 component "S Z".
     */
    @AfterMapping
    protected void setStationComponentNetworkLocation(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        Amplitude amplitude = line4Entities.getAmplitude();
        // The pick's waveform ID wins when it has one. An amplitude without a pick, or on a pick
        // with no waveform ID, still gets its station and channel.
        WaveformStreamID waveformID = pick != null && pick.getWaveformID() != null ? pick.getWaveformID()
                : amplitude != null ? amplitude.getWaveformID() : null;
        if (waveformID == null) {
            return;
        }
        String channel = waveformID.getChannelCode();
        line4Dto.setStationName(waveformID.getStationCode());
        // Only a two-character channel gets the space inserted, so "SZ" becomes "S Z". A null,
        // three-character ("BHZ") or other channel is written unchanged.
        line4Dto.setComponent(channel != null && channel.length() == 2
                ? channel.charAt(0) + " " + channel.charAt(1) : channel);
        line4Dto.setNetworkCode(waveformID.getNetworkCode());
        line4Dto.setLocation(waveformID.getLocationCode());
    }

    /**
     * The pick's onset, except on an amplitude or coda line of its own (an amplitude whose type is
     * not the pick's phase): that line has no onset.
     */
    @AfterMapping
    protected void setQualityIndicator(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        Amplitude amplitude = line4Entities.getAmplitude();
        // A pick with no phase hint still counts as having its own amplitude line when the
        // amplitude has a type, because equals(null) is false. An amplitude with no type never
        // suppresses the onset.
        boolean ownAmplitudeLine = amplitude != null && amplitude.getType() != null
                && pick != null && !amplitude.getType().equals(pick.getPhaseHint());
        if (pick != null && !ownAmplitudeLine) {
            line4Dto.setQualityIndicator(GeneralLineHelper.onsetCode(pick.getOnset()));
        }
    }

    /**
     * An amplitude line is named by the amplitude type (IAML, END, ...); other lines by the pick's
     * phase hint, else the arrival's phase.
     */
    @AfterMapping
    protected void setPhaseID(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        Amplitude amplitude = line4Entities.getAmplitude();
        Arrival arrival = line4Entities.getArrival();
        // The amplitude type takes precedence over the pick's phase. A P pick carrying an IAML
        // amplitude therefore becomes an IAML line, and the other hooks then treat it as an
        // amplitude line.
        if (amplitude != null && amplitude.getType() != null) {
            line4Dto.setPhaseID(amplitude.getType());
        } else if (pick != null && pick.getPhaseHint() != null) {
            line4Dto.setPhaseID(pick.getPhaseHint());
        } else if (arrival != null) {
            line4Dto.setPhaseID(arrival.getPhase());
        }
    }

    /**
     * Hour, minutes and seconds of the pick time, 24 added to the hour for a pick on the day after
     * the origin.
     */
    @AfterMapping
    protected void setHourMinSec(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        String[] fields = GeneralLineHelper.phaseTimeFields(line4Entities);
        if (fields != null) {
            line4Dto.setHour(fields[0]);
            line4Dto.setMinutes(fields[1]);
            line4Dto.setSeconds(fields[2]);
        }
    }

    /**
     * Coda duration (s), amplitude (nm or nm/s), back azimuth, or the polarity C/D of an arrival.
     */
    @AfterMapping
    protected void setParameterOne(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        Amplitude amplitude = line4Entities.getAmplitude();
        // The amplitude case comes first. A line with an amplitude never gets a back azimuth or
        // polarity, even when its phase starts with BAZ.
        if (amplitude != null) {
            Double value = quakeMLHelper.mapDouble(amplitude.getGenericAmplitude());
            // A coda duration stays in seconds. Any other amplitude is converted by its unit to nm
            // or nm/s.
            line4Dto.setParameterOne(generalLineHelper.mapDouble(GeneralLineHelper.isCoda(amplitude) ? value
                    : GeneralLineHelper.toNanometres(value, amplitude.getUnit())));
        } else if (pick != null && isBackAzimuthLine(line4Dto)) {
            line4Dto.setParameterOne(generalLineHelper.mapDouble(quakeMLHelper.mapDouble(pick.getBackazimuth())));
        } else if (pick != null) {
            line4Dto.setParameterOne(GeneralLineHelper.polarityCode(pick.getPolarity()));
        }
    }

    /**
     * Period of an amplitude, apparent velocity (km/s) of a back azimuth line; blank otherwise.
     */
    @AfterMapping
    protected void setParameterTwo(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        Amplitude amplitude = line4Entities.getAmplitude();
        if (amplitude != null) {
            // A coda line has no period, so parameter two stays blank.
            if (!GeneralLineHelper.isCoda(amplitude)) {
                line4Dto.setParameterTwo(generalLineHelper.mapDouble(quakeMLHelper.mapDouble(amplitude.getPeriod())));
            }
        } else if (pick != null && isBackAzimuthLine(line4Dto)) {
            // The pick stores horizontal slowness; phaseVelocity turns it into the apparent
            // velocity in km/s that this column holds.
            line4Dto.setParameterTwo(generalLineHelper.mapDouble(
                    GeneralLineHelper.phaseVelocity(quakeMLHelper.mapDouble(pick.getHorizontalSlowness()))));
        }
    }

    /**
     * Agency and operator (author) from the creation info of the pick, else the amplitude, else the
     * arrival.
     */
    @AfterMapping
    protected void setAgencyAndOperator(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        // The priority is pick, then amplitude, then arrival. The arrival's creation info may
        // itself be null, in which case agency and operator stay blank.
        CreationInfo creationInfo = null;
        if (line4Entities.getPick() != null && line4Entities.getPick().getCreationInfo() != null) {
            creationInfo = line4Entities.getPick().getCreationInfo();
        } else if (line4Entities.getAmplitude() != null && line4Entities.getAmplitude().getCreationInfo() != null) {
            creationInfo = line4Entities.getAmplitude().getCreationInfo();
        } else if (line4Entities.getArrival() != null) {
            creationInfo = line4Entities.getArrival().getCreationInfo();
        }
        if (creationInfo != null) {
            line4Dto.setAgency(creationInfo.getAgencyID());
            line4Dto.setOperator(creationInfo.getAuthor());
        }
    }

    /**
     * Only an arrival carries a time weight. A pick or amplitude on its own leaves the weighting
     * indicator blank.
     */
    @AfterMapping
    protected void setWeightingIndicator(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null) {
            line4Dto.setWeightingIndicator(GeneralLineHelper.weightingIndicator(arrival.getTimeWeight()));
        }
    }

    @AfterMapping
    protected void setAngleOfIncidence(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null) {
            // The arrival's takeoff angle is written into the angle of incidence column.
            line4Dto.setAngleOfIncidence(
                    generalLineHelper.mapDouble(quakeMLHelper.mapDouble(arrival.getTakeoffAngle())));
        }
    }

    /**
     * The back azimuth residual on a back azimuth line, the travel time residual on any other.
     */
    @AfterMapping
    protected void setResidual(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null) {
            // This depends on setPhaseID having run, like the parameter hooks. A BAZ line gets the
            // back azimuth residual and never the time residual.
            line4Dto.setResidual(generalLineHelper.mapDouble(isBackAzimuthLine(line4Dto)
                    ? arrival.getBackazimuthResidual() : arrival.getTimeResidual()));
        }
    }

    /**
     * Arrival distance in degrees, Nordic epicentral distance in km.
     */
    @AfterMapping
    protected void setEpicentralDistance(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null && arrival.getDistance() != null) {
            // For example, 2 degrees is written as 2 × KM_PER_DEGREE km.
            line4Dto.setEpicentralDistance(
                    generalLineHelper.mapDouble(arrival.getDistance() * GeneralHelper.KM_PER_DEGREE));
        }
    }

    @AfterMapping
    protected void setAzimuthAtSource(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null && arrival.getAzimuth() != null) {
            // The azimuth is rounded to whole degrees, half up: 123.5 gives 124 and 123.4 gives
            // 123.
            line4Dto.setAzimuthAtSource(generalLineHelper.mapInteger((int) Math.round(arrival.getAzimuth())));
        }
    }

    /**
     * Matches any phase beginning with BAZ, such as "BAZ-P". A null phase is never a back azimuth
     * line.
     */
    private static boolean isBackAzimuthLine(Line4Dto line4Dto) {
        return line4Dto.getPhaseID() != null && line4Dto.getPhaseID().startsWith("BAZ");
    }
}
