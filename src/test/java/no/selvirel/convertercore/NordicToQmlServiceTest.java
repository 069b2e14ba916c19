/*
 * Runs the Nordic reader and the Nordic-to-QuakeML conversion end to end on the two-event test
 * S-file. One test uses the bean that a Spring context built from ConverterCoreConfiguration hands
 * out. The other two use a directly constructed NordicToQmlService on altered copies of the file
 * text. fileText loads the raw text and read parses an edited copy again, so each edit is made on
 * the Nordic columns themselves before any parsing.
 */
package no.selvirel.convertercore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import no.selvirel.convertercore.helpers.CallerType;
import no.selvirel.convertercore.helpers.ConverterProfile;
import no.selvirel.convertercore.helpers.EventOverview;
import no.selvirel.convertercore.interfaces.NordicToQml;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Amplitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Arrival;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Pick;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventTypeCertainty;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.PickPolarity;
import no.selvirel.seisanquakemljpa.models.sfile.Sfile;

class NordicToQmlServiceTest {

    private final NordicToQmlService service = new NordicToQmlService();

    /**
     * Decodes as ISO-8859-1, one character per byte, so string indices equal the byte columns of
     * the Nordic lines, and read can encode the text back to the same bytes.
     */
    private static String fileText() throws IOException {
        try (InputStream in = NordicToQmlServiceTest.class.getResourceAsStream("/two-events.sfile")) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private List<Sfile> read(String text) {
        return service.readSfile(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)), "test",
                CallerType.STANDALONE);
    }

    @Test
    void readsAndConvertsTheFileThroughTheSpringBean() throws IOException {
        List<Sfile> sfiles;
        EventOverview overview;
        // The context and the stream both close when this block ends. The parsed Sfiles and the
        // overview are ordinary objects held in locals, so the assertions below run after the bean
        // is gone.
        try (var context = new AnnotationConfigApplicationContext(ConverterCoreConfiguration.class);
             InputStream in = getClass().getResourceAsStream("/two-events.sfile")) {
            NordicToQml bean = context.getBean(NordicToQml.class);
            sfiles = bean.readSfile(in, "two-events.sfile", CallerType.STANDALONE);
            overview = bean.getEvents(sfiles, "two-events.sfile", CallerType.STANDALONE, ConverterProfile.INTAROS,
                    "archive");
        }
        Sfile nordic = sfiles.get(0);
        // Packs six counts into one list so that a failure shows them all at once: two S-files,
        // then for the first one two type 1 lines, four classic phase lines, no Nordic2 phase
        // lines, and one each of the M1 and M2 lines.
        assertEquals(List.of(2, 2, 4, 0, 1, 1), List.of(sfiles.size(), nordic.getType1Lines().size(),
                nordic.getType4Lines().size(), nordic.getType4DtoLines().size(), nordic.getLineM1s().size(),
                nordic.getLineM2s().size()));
        // The second event's phase lines are read as Nordic2, so this one file holds both phase
        // layouts.
        assertEquals(4, sfiles.get(1).getType4DtoLines().size());
        assertEquals(List.of(), overview.getErrors());
        assertEquals(2, overview.getEvents().size());

        Event event = overview.getEvents().get(0);
        Origin origin = event.getOrigin().get(0);
        assertEquals(origin.getPublicID(), event.getPreferredOriginID());
        assertEquals("2023-01-05T13:24:35.900Z", origin.getTime().getValue());
        assertEquals(60.123, origin.getLatitude().getValue(), 1e-9);
        assertEquals(5.456, origin.getLongitude().getValue(), 1e-9);
        assertEquals(12300.0, origin.getDepth().getValue(), 1e-6);
        assertEquals(3, event.getOrigin().size());
        assertEquals(EventType.EARTHQUAKE, event.getType());
        assertEquals(EventTypeCertainty.KNOWN, event.getTypeCertainty());
        // Only the first four magnitudes are checked, in order; the fifth is only counted, and the
        // preferred magnitude must be the first in the list.
        assertEquals(List.of("ML 2.5", "Mc 2.3", "Mw 2.6", "ML 2.4"), event.getMagnitude().subList(0, 4).stream()
                .map(m -> m.getType() + " " + m.getMag().getValue()).toList());
        assertEquals(5, event.getMagnitude().size());
        assertEquals(event.getMagnitude().get(0).getPublicID(), event.getPreferredMagnitudeID());
        assertNotNull(event.getPreferredMagnitudeID());

        Pick pick = event.getPick().stream().filter(p -> "EGD".equals(p.getWaveformID().getStationCode())
                && "P".equals(p.getPhaseHint())).findFirst().orElseThrow();
        assertEquals("2023-01-05T13:24:42.500Z", pick.getTime().getValue());
        assertEquals(PickPolarity.POSITIVE, pick.getPolarity());
        Arrival arrival = origin.getArrival().stream().filter(a -> pick.getPublicID().equals(a.getPickID()))
                .findFirst().orElseThrow();
        // Arrival distance is in degrees: the 47.7 km of the phase line divided by 111.195 km per
        // degree, about 0.429.
        assertEquals(47.7 / 111.195, arrival.getDistance(), 1e-9);
        Amplitude amplitude = event.getAmplitude().stream().filter(a -> "IAML".equals(a.getType())
                && "BER".equals(a.getWaveformID().getStationCode())).findFirst().orElseThrow();
        assertEquals(3.17e-8, amplitude.getGenericAmplitude().getValue(), 1e-15);
        assertEquals(2, event.getFocalMechanism().size());
        assertNotNull(event.getFocalMechanism().get(1).getMomentTensor());
        assertEquals(5, event.getComment().size());

        Event nordic2 = overview.getEvents().get(1);
        assertEquals(EventType.EXPLOSION, nordic2.getType());
        assertEquals(4, nordic2.getPick().size());
        // Picks keep the order of the phase lines, and the first arrival of the first origin
        // points back at the first pick.
        assertEquals("2023-03-19T00:00:05.090Z", nordic2.getPick().get(3).getTime().getValue());
        assertEquals(nordic2.getPick().get(0).getPublicID(),
                nordic2.getOrigin().get(0).getArrival().get(0).getPickID());
    }

    @Test
    void anEventThatCannotBeConvertedIsReportedAndTheOtherConverts() throws IOException {
        String text = fileText();
        // the first line is the first event's type 1 line: letters in its latitude columns 24-30
        String badLatitude = text.substring(0, 23) + "abcdefg" + text.substring(30);
        // read accepts the letters without throwing; the failure only shows up during conversion,
        // which reports it for that event alone.
        EventOverview overview = service.getEvents(read(badLatitude), "test", CallerType.STANDALONE,
                ConverterProfile.INTAROS, "archive");
        assertEquals(1, overview.getErrors().size());
        String error = overview.getErrors().get(0);
        // The message names the event by its number and its type 1 date and time, and quotes the
        // unreadable field; the second argument prints the message if the check fails.
        assertTrue(error.startsWith("Event 1 (2023-01-05 13:24 35.9): ") && error.contains("abcdefg"), error);
        assertEquals(1, overview.getEvents().size());
        // The one remaining event is the explosion, the file's second event, so one failed event
        // does not stop the rest.
        assertEquals(EventType.EXPLOSION, overview.getEvents().get(0).getType());
    }

    @Test
    void withoutTypeSevenLinesTheLayoutTellsNordic2() throws IOException {
        // The multiline regex drops every line whose 80th character is 7, the phase header lines,
        // together with their line breaks. The counts match the first test, so each event's layout
        // is still recognised from its phase lines alone.
        List<Sfile> sfiles = read(fileText().replaceAll("(?m)^.{79}7\\R", ""));
        assertEquals(List.of(4, 0, 0, 4), List.of(sfiles.get(0).getType4Lines().size(),
                sfiles.get(0).getType4DtoLines().size(), sfiles.get(1).getType4Lines().size(),
                sfiles.get(1).getType4DtoLines().size()));
    }
}
