/*
 * Builds minimal QuakeML v20 Pick and Amplitude objects for Line4MapperTest. Every pick gets
 * station code EGD, the given channel code and phase hint, and a time held as the raw string
 * passed in. Every amplitude gets a type, a generic amplitude value, a unit and an optional
 * period.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.Waveform.WaveformStreamID;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;

/**
 * Picks and amplitudes for the phase line tests.
 */
final class PhaseEntities {

    private PhaseEntities() {
    }

    /**
     * The phase may be null to build a phaseless pick. The time string is stored unparsed, for
     * example "2023-01-05T13:24:42.5Z".
     */
    static Pick pick(String phase, String channel, String time) {
        Pick pick = new Pick();
        pick.setPhaseHint(phase);
        // The WaveformStreamID is created first because the next two lines reach it through
        // getWaveformID() to set its fields; the TimeQuantity below is set up the same way through
        // getTime().
        pick.setWaveformID(new WaveformStreamID());
        pick.getWaveformID().setStationCode("EGD");
        pick.getWaveformID().setChannelCode(channel);
        pick.setTime(new TimeQuantity());
        pick.getTime().setValue(time);
        return pick;
    }

    /**
     * The value is a primitive double, so every amplitude built here has a number. The period is a
     * boxed Double so that it can be left out.
     */
    static Amplitude amplitude(String type, double value, AmplitudeUnit unit, Double period) {
        Amplitude amplitude = new Amplitude();
        amplitude.setType(type);
        amplitude.setGenericAmplitude(new RealQuantity(value));
        amplitude.setUnit(unit);
        // A null period is kept as null rather than wrapped in a RealQuantity, as in the coda
        // test, which passes no period.
        amplitude.setPeriod(period == null ? null : new RealQuantity(period));
        return amplitude;
    }
}
