/*
 * Turns one Line4Entities, a pick with its arrival and amplitude, into a Line4. mapLine4 creates
 * an empty line, and each @AfterMapping hook then reads the entities and writes text columns
 * through GeneralLineHelper. The pick gives station, channel, time, back azimuth, slowness, onset,
 * phase and polarity. The amplitude gives the amplitude or coda duration, the period, and
 * fallbacks for phase and channel. The arrival gives weight, take-off angle, residuals, distance
 * and azimuth. Four hooks rewrite or complete a column that another hook wrote, so each of them
 * relies on that hook having run first.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.helpers.Line4Entities;
import no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.helpers.GeneralHelper;
import no.selvirel.convertercore.mappers.from_qml.to_qml.helpers.QuakeMLHelper;
import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;

import org.mapstruct.AfterMapping;
import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

/**
 * Builds an original Nordic phase line from a pick with its arrival and amplitude. Nothing is copied
 * directly; each hook fills its fields and undoes the Nordic to QuakeML rule of the pick, arrival
 * or amplitude mapper. Any of the three entities may be null.
 */
@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class Line4Mapper {

    /**
     * The generated implementation. The hooks keep no state between calls other than the two final
     * helpers, so this one instance serves every line.
     */
    public static Line4Mapper INSTANCE = Mappers.getMapper(Line4Mapper.class);

    /**
     * Extracts the number from a QuakeML value such as the back azimuth or the generic amplitude,
     * for generalLineHelper to format.
     */
    private final QuakeMLHelper quakeMLHelper = new QuakeMLHelper();

    /**
     * Formats numbers as column text, through mapDouble and mapInteger.
     */
    private final GeneralLineHelper generalLineHelper = new GeneralLineHelper();

    /**
     * With ignoreByDefault, no Line4 property is matched by name against Line4Entities, so a new
     * column needs its own hook.
     */
    @BeanMapping(ignoreByDefault = true)
    public abstract Line4 mapLine4(Line4Entities l4Entities);

    @AfterMapping
    protected void setStationName(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        // Only the pick's waveform gives the station, so a line built from an amplitude alone
        // keeps a blank station name.
        WaveformStreamID waveformID = pickWaveformID(line4Entities);
        if (waveformID != null) {
            line4.setStationName(waveformID.getStationCode());
        }
    }

    @AfterMapping
    protected void setInstrumentAndComponent(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        // A pick without a waveform or channel leaves instrument and component blank.
        // SetAmpInstrumentAndComponent takes that as the sign to use the amplitude's channel.
        setChannel(line4, pickWaveformID(line4Entities));
    }

    /**
     * Hour, minutes and seconds of the pick time; a pick on the day after the origin gets 24 added
     * to its hour, as Nordic writes it.
     */
    @AfterMapping
    protected void setHourMinSec(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        String[] fields = GeneralLineHelper.phaseTimeFields(line4Entities);
        // A null result from the helper leaves all three time columns blank rather than half
        // filled.
        if (fields != null) {
            line4.setHour(fields[0]);
            line4.setMinutes(fields[1]);
            line4.setSeconds(fields[2]);
        }
    }

    @AfterMapping
    protected void setDirectionDegrees(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        if (pick != null) {
            // Back azimuth of the pick in degrees; every pick writes this column, whatever its
            // phase.
            line4.setDirectionDegrees(generalLineHelper.mapDouble(quakeMLHelper.mapDouble(pick.getBackazimuth())));
        }
    }

    /**
     * Copies the horizontal slowness (s/degree); convPhaseVelocity turns it into km/s.
     */
    @AfterMapping
    protected void setPhaseVelocity(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        if (pick != null) {
            line4.setPhaseVelocity(generalLineHelper.mapDouble(quakeMLHelper.mapDouble(pick.getHorizontalSlowness())));
        }
    }

    @AfterMapping
    protected void convPhaseVelocity(@MappingTarget Line4 line4) {
        // Reads back the slowness that setPhaseVelocity wrote, so it must run after it. A null
        // column, as on a line without a pick, stays null.
        if (line4.getPhaseVelocity() != null) {
            // The column text is parsed into a Double, converted by
            // GeneralLineHelper.phaseVelocity and formatted again.
            line4.setPhaseVelocity(generalLineHelper.mapDouble(
                    GeneralLineHelper.phaseVelocity(Double.valueOf(line4.getPhaseVelocity()))));
        }
    }

    @AfterMapping
    protected void setQualityIndicator(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        if (pick != null) {
            line4.setQualityIndicator(GeneralLineHelper.onsetCode(pick.getOnset()));
        }
    }

    /**
     * The pick's phase hint, else the arrival's phase.
     */
    @AfterMapping
    protected void setPhaseID(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        Arrival arrival = line4Entities.getArrival();
        if (pick != null && pick.getPhaseHint() != null) {
            line4.setPhaseID(pick.getPhaseHint());
        } else if (arrival != null) {
            line4.setPhaseID(arrival.getPhase());
        }
    }

    @AfterMapping
    protected void setFirstMotion(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Pick pick = line4Entities.getPick();
        if (pick != null) {
            // GeneralLineHelper.polarityCode codes the pick's polarity for the first motion
            // column.
            line4.setFirstMotion(GeneralLineHelper.polarityCode(pick.getPolarity()));
        }
    }

    /**
     * The amplitude value as it is in QuakeML; a coda duration goes to the coda column instead.
     */
    @AfterMapping
    protected void setAmplitude(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Amplitude amplitude = line4Entities.getAmplitude();
        // Without an amplitude, the amplitude, coda and period columns all stay blank.
        if (amplitude == null) {
            return;
        }
        String value = generalLineHelper.mapDouble(quakeMLHelper.mapDouble(amplitude.getGenericAmplitude()));
        // A coda value goes out unconverted: convertAmpByUnit reads only the amplitude column, so
        // it never scales a coda duration.
        if (GeneralLineHelper.isCoda(amplitude)) {
            line4.setCodaDuration(value);
        } else {
            line4.setAmplitude(value);
        }
    }

    /**
     * Metres (m/s) back to nanometres (nm/s).
     */
    @AfterMapping
    protected void convertAmpByUnit(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        // Only setAmplitude writes this column, and only when an amplitude is present, so
        // getAmplitude() below is non-null. This hook must run after setAmplitude.
        if (line4.getAmplitude() != null) {
            // The formatted value is parsed back into a Double, scaled by the amplitude's unit and
            // formatted again.
            line4.setAmplitude(generalLineHelper.mapDouble(GeneralLineHelper.toNanometres(
                    Double.valueOf(line4.getAmplitude()), line4Entities.getAmplitude().getUnit())));
        }
    }

    @AfterMapping
    protected void setPeriodSeconds(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Amplitude amplitude = line4Entities.getAmplitude();
        // A coda amplitude leaves the period blank; the period is written only for other
        // amplitudes.
        if (amplitude != null && !GeneralLineHelper.isCoda(amplitude)) {
            line4.setPeriodSeconds(generalLineHelper.mapDouble(quakeMLHelper.mapDouble(amplitude.getPeriod())));
        }
    }

    /**
     * An amplitude on a pick without phase names the phase by its type (IAML, ...).
     */
    @AfterMapping
    protected void setAmpPhaseID(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Amplitude amplitude = line4Entities.getAmplitude();
        // Fills the phase only when the pick and arrival gave none, so it must run after
        // setPhaseID. A coda line keeps a blank phase.
        if (line4.getPhaseID() == null && amplitude != null && !GeneralLineHelper.isCoda(amplitude)) {
            line4.setPhaseID(amplitude.getType());
        }
    }

    /**
     * Instrument and component from the amplitude's channel when the pick gave none.
     */
    @AfterMapping
    protected void SetAmpInstrumentAndComponent(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        // A blank instrument type means the pick gave no usable channel. The amplitude's waveform
        // ID may itself be null, which setChannel handles.
        if (line4.getInstrumentType() == null && line4Entities.getAmplitude() != null) {
            setChannel(line4, line4Entities.getAmplitude().getWaveformID());
        }
    }

    @AfterMapping
    protected void setAngleOfIncidence(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null) {
            line4.setAngleOfIncidence(generalLineHelper.mapDouble(quakeMLHelper.mapDouble(arrival.getTakeoffAngle())));
        }
    }

    @AfterMapping
    protected void setWeightingIndicator(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null) {
            // GeneralLineHelper.weightingIndicator codes the arrival's time weight.
            line4.setWeightingIndicator(GeneralLineHelper.weightingIndicator(arrival.getTimeWeight()));
        }
    }

    @AfterMapping
    protected void setBackAzimuthResidual(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null) {
            // The line has a column for each residual, so every arrival writes both this one and
            // the travel time residual.
            line4.setBackAzimuthResidual(generalLineHelper.mapDouble(arrival.getBackazimuthResidual()));
        }
    }

    @AfterMapping
    protected void setTravelTimeResidual(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null) {
            line4.setTravelTimeResidual(generalLineHelper.mapDouble(arrival.getTimeResidual()));
        }
    }

    /**
     * Arrival distance in degrees, Nordic epicentral distance in km.
     */
    @AfterMapping
    protected void setEpicentralDistanceToKm(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        // With no arrival distance the column stays blank; for example, 0.5 degrees becomes 0.5
        // times KM_PER_DEGREE km.
        if (arrival != null && arrival.getDistance() != null) {
            line4.setEpicentralDistance(
                    generalLineHelper.mapDouble(arrival.getDistance() * GeneralHelper.KM_PER_DEGREE));
        }
    }

    @AfterMapping
    protected void setAzimuthAtSourceFromDoubleToInt(@MappingTarget Line4 line4, Line4Entities line4Entities) {
        Arrival arrival = line4Entities.getArrival();
        if (arrival != null && arrival.getAzimuth() != null) {
            // Rounded to the nearest whole degree with halves going up: 123.5 gives 124 and 123.4
            // gives 123.
            line4.setAzimuthAtSource(generalLineHelper.mapInteger((int) Math.round(arrival.getAzimuth())));
        }
    }

    private static WaveformStreamID pickWaveformID(Line4Entities line4Entities) {
        // Null when there is no pick; the pick's own waveform ID may also be null.
        return line4Entities.getPick() == null ? null : line4Entities.getPick().getWaveformID();
    }

    /**
     * The first character of the channel code is the instrument type, the last the component
     * ("SZ", "S Z" and "BHZ" all give S or B and Z).
     */
    private static void setChannel(Line4 line4, WaveformStreamID waveformID) {
        String channel = waveformID == null ? null : waveformID.getChannelCode();
        // A null or blank code sets nothing and leaves both columns for a later fallback.
        if (channel == null || channel.isBlank()) {
            return;
        }
        line4.setInstrumentType(channel.substring(0, 1));
        // A one-character code gives only the instrument type; the component stays as it was.
        if (channel.length() > 1) {
            line4.setComponent(channel.substring(channel.length() - 1));
        }
    }
}
