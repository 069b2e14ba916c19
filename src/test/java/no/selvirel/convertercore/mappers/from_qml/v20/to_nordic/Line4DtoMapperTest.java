/*
 * Checks the mapper that writes one Nordic2 phase line from a pick with an optional amplitude and
 * arrival, bundled in Line4Entities. What parameter 1, parameter 2 and the residual hold depends
 * on the kind of line: arrival, coda, amplitude or back azimuth. Picks and amplitudes come from
 * the PhaseEntities helpers, and every pick uses the same time.
 */
package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import static no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.PhaseEntities.amplitude;
import static no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.PhaseEntities.pick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import no.selvirel.convertercore.helpers.Line4Entities;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.AmplitudeUnit;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickOnset;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.CreationInfo;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

import org.junit.jupiter.api.Test;

/**
 * Rules of Line4DtoMapper: what parameters 1 and 2 hold on each kind of Nordic2 line.
 */
class Line4DtoMapperTest {

    private static final String TIME = "2023-03-18T23:59:01.250Z";

    /**
     * The fourth Line4Entities argument is false in every test here.
     */
    private static Line4Dto map(Pick pick, Amplitude amplitude, Arrival arrival) {
        return Line4DtoMapper.INSTANCE.mapLine4Dto(new Line4Entities(pick, amplitude, arrival, false));
    }

    /**
     * The arrival carries both a time residual and a back-azimuth residual, so each test shows
     * which of the two the line uses.
     */
    private static Arrival arrival() {
        Arrival arrival = new Arrival();
        arrival.setTimeResidual(-0.4);
        arrival.setBackazimuthResidual(1.5);
        return arrival;
    }

    @Test
    void arrivalLineHoldsPolarityTravelTimeResidualAgencyAndOperator() {
        Pick pick = pick("P", "SZ", TIME);
        pick.setPolarity(PickPolarity.POSITIVE);
        pick.setCreationInfo(new CreationInfo());
        pick.getCreationInfo().setAgencyID("NAO");
        pick.getCreationInfo().setAuthor("jh");
        Line4Dto line = map(pick, null, arrival());
        // Component "SZ" is written with a space as "S Z", and positive polarity becomes C in
        // parameter 1 while parameter 2 stays empty. The residual is the time residual, and agency
        // and operator come from the pick's creation info.
        assertEquals(Arrays.asList("S Z", "P", "C", null, "-0.4", "NAO", "jh"), Arrays.asList(line.getComponent(),
                line.getPhaseID(), line.getParameterOne(), line.getParameterTwo(), line.getResidual(),
                line.getAgency(), line.getOperator()));
    }

    @Test
    void codaLineOfItsOwnHoldsTheDurationAndNoOnset() {
        Pick pick = pick("P", "HHZ", TIME);
        pick.setOnset(PickOnset.IMPULSIVE);
        // A coda amplitude of 95 s replaces the pick's phase with END, and the whole number is
        // written without decimals.
        Line4Dto line = map(pick, amplitude("END", 95, AmplitudeUnit.Seconds, null), null);
        assertEquals(List.of("END", "95"), List.of(line.getPhaseID(), line.getParameterOne()));
        assertNull(line.getParameterTwo());
        // The pick is impulsive, but the coda line still leaves the quality indicator empty.
        assertNull(line.getQualityIndicator());
    }

    @Test
    void amplitudeLineHoldsNanometresAndPeriod() {
        Line4Dto line = map(pick("IAML", "HHN", TIME), amplitude("IAML", 1.205e-7, AmplitudeUnit.Meter, 0.35), null);
        // 1.205e-7 m is written as 120.5 nm, and the period 0.35 goes to parameter 2.
        assertEquals(List.of("120.5", "0.35"), List.of(line.getParameterOne(), line.getParameterTwo()));
    }

    @Test
    void backAzimuthLineHoldsBackAzimuthVelocityAndItsResidual() {
        Pick pick = pick("BAZ-P", "S Z", TIME);
        pick.setBackazimuth(new RealQuantity(256.9));
        // Slowness is given as 111.195 / 6.9 s/deg, so the line has to turn it back into a
        // velocity of 6.9 km/s.
        pick.setHorizontalSlowness(new RealQuantity(111.195 / 6.9));
        Line4Dto line = map(pick, null, arrival());
        // The residual written is the back-azimuth residual 1.5, not the time residual -0.4.
        assertEquals(List.of("256.9", "1.5"), List.of(line.getParameterOne(), line.getResidual()));
        // The velocity is compared as a number, because the division and its inverse need not give
        // exactly "6.9" as text.
        assertEquals(6.9, Double.parseDouble(line.getParameterTwo()), 1e-9);
    }
}
