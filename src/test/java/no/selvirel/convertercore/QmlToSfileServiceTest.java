/*
 * Checks that QuakeML events made from Nordic S-files turn back into Nordic text with their values
 * intact, in both the classic and the Nordic2 layout. Every test chains the same private helpers.
 * read parses a stream into Sfiles, and events converts them to QuakeML. convert turns the events
 * into an SfileOverview for one NordicFormatVersion, and write renders that overview as text for
 * read to parse again. assertSameValues then compares chosen getters of the first and the re-read
 * lines, using value so that numbers compare by amount, not by spelling.
 */
package no.selvirel.convertercore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import no.selvirel.convertercore.helpers.CallerType;
import no.selvirel.convertercore.helpers.ConverterProfile;
import no.selvirel.convertercore.helpers.NordicFormatVersion;
import no.selvirel.convertercore.helpers.SfileOverview;
import no.selvirel.convertercore.interfaces.NordicToQml;
import no.selvirel.convertercore.interfaces.QmlToSfile;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.sfile.Sfile;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line3;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line5;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line6;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineE;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineF;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineI;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM2;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineS;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * QuakeML to Nordic and to Nordic2 as a caller runs them: the test S-file read, converted to
 * QuakeML and back to Nordic text, and read again.
 */
class QmlToSfileServiceTest {

    /**
     * Built once when the class loads and shared by every test; each test instance takes its two
     * beans from it.
     */
    private static final AnnotationConfigApplicationContext CONTEXT =
            new AnnotationConfigApplicationContext(ConverterCoreConfiguration.class);
    private final NordicToQml nordicToQml = CONTEXT.getBean(NordicToQml.class);
    private final QmlToSfile qmlToSfile = CONTEXT.getBean(QmlToSfile.class);

    @Test
    void originalNordicReadsBackWithTheSameValues() {
        List<Sfile> first = read(getClass().getResourceAsStream("/two-events.sfile"));
        // Full round trip: S-file to QuakeML, back to classic Nordic, written out as text and
        // parsed again.
        List<Sfile> again = read(write(convert(events(first), NordicFormatVersion.VERSION1)));

        assertEquals(first.size(), again.size());
        for (int i = 0; i < first.size(); i++) {
            assertSameValues(first.get(i).getType1Lines(), again.get(i).getType1Lines(), Line1::getYear,
                    Line1::getMonth, Line1::getDay, Line1::getHour, Line1::getMinutes, Line1::getSeconds,
                    Line1::getEventID, Line1::getLatitude, Line1::getLongitude, Line1::getDepth,
                    Line1::getHypoCenterRepAgency, Line1::getMagOneNo, Line1::getMagOneType,
                    Line1::getMagOneRepAgency, Line1::getMagTwoNo, Line1::getMagTwoType, Line1::getMagThreeNo,
                    Line1::getMagThreeType);
        }
        Sfile one = first.get(0);
        Sfile oneAgain = again.get(0);
        // getLineE gives a single line, so it is wrapped in a list to reuse the field-by-field
        // comparison.
        assertSameValues(List.of(one.getLineE()), List.of(oneAgain.getLineE()), LineE::getGap,
                LineE::getOriginTimeError, LineE::getDepthError);
        assertSameValues(one.getLineFs(), oneAgain.getLineFs(), LineF::getStrike, LineF::getDip, LineF::getRake);
        assertSameValues(one.getLineM2s(), oneAgain.getLineM2s(), LineM2::getMrr, LineM2::getScalarMoment);
        // These line kinds are compared by their whole line text.
        assertSameValues(one.getType3Lines(), oneAgain.getType3Lines(), Line3::getLineText);
        assertSameValues(one.getType5Lines(), oneAgain.getType5Lines(), Line5::getLineText);
        assertSameValues(one.getType6Lines(), oneAgain.getType6Lines(), Line6::getLineText);
        assertSameValues(one.getLineIs(), oneAgain.getLineIs(), LineI::getLineText);
        assertSameValues(one.getLineSs(), oneAgain.getLineSs(), LineS::getLineText);
        assertSameValues(one.getType4Lines(), oneAgain.getType4Lines(), Line4::getStationName,
                Line4::getPhaseID, Line4::getHour, Line4::getMinutes, Line4::getSeconds, Line4::getFirstMotion,
                Line4::getCodaDuration, Line4::getAmplitude, Line4::getPeriodSeconds,
                Line4::getEpicentralDistance);
    }

    @Test
    void nordic2GivesAmplitudesCodasAndBackAzimuthsLinesOfTheirOwn() {
        List<Sfile> first = read(getClass().getResourceAsStream("/two-events.sfile"));
        // The same round trip, written in the Nordic2 layout, where the reader puts the phase
        // lines into getType4DtoLines.
        List<Sfile> again = read(write(convert(events(first), NordicFormatVersion.VERSION2)));

        // EGD IP with a coda and a back azimuth, EGD ES, BER IAML, BER IPN: the coda moves to an END
        // line of its own, the back azimuth with the velocity and its residual to a BAZ-P line.
        List<Line4> read = first.get(0).getType4Lines();
        List<Line4Dto> lines = again.get(0).getType4DtoLines();
        // Four classic lines become six: the EGD P line splits into P, END and BAZ-P, and the
        // other lines stay one line each, in their first order.
        assertEquals(List.of("P", "END", "BAZ-P", "S", "IAML", "PN"),
                lines.stream().map(Line4Dto::getPhaseID).collect(Collectors.toList()));
        Line4 phase = read.get(0);
        Line4 amplitude = read.get(2);
        // The BAZ-P line carries the back azimuth in parameter one, the apparent velocity in
        // parameter two, and the back-azimuth residual as its residual, all on the minute of the P
        // line.
        assertEquals(List.of(value(phase.getDirectionDegrees()), value(phase.getPhaseVelocity()),
                        value(phase.getBackAzimuthResidual()), phase.getMinutes()),
                List.of(value(lines.get(2).getParameterOne()), value(lines.get(2).getParameterTwo()),
                        value(lines.get(2).getResidual()), lines.get(2).getMinutes()));
        // The P line keeps its station, quality, time and distance, and its first motion moves
        // into parameter one. Station, quality, hour, minutes and first motion are compared as raw
        // text; only seconds and distance go through value.
        assertEquals(List.of(phase.getStationName(), phase.getQualityIndicator(), phase.getHour(),
                        phase.getMinutes(), value(phase.getSeconds()), phase.getFirstMotion(),
                        value(phase.getEpicentralDistance())),
                List.of(lines.get(0).getStationName(), lines.get(0).getQualityIndicator(), lines.get(0).getHour(),
                        lines.get(0).getMinutes(), value(lines.get(0).getSeconds()), lines.get(0).getParameterOne(),
                        value(lines.get(0).getEpicentralDistance())));
        assertEquals(List.of(phase.getStationName(), value(phase.getCodaDuration())),
                List.of(lines.get(1).getStationName(), value(lines.get(1).getParameterOne())));
        // The IAML line holds the amplitude in parameter one and the period in parameter two.
        assertEquals(List.of(amplitude.getStationName(), value(amplitude.getAmplitude()),
                        value(amplitude.getPeriodSeconds())),
                List.of(lines.get(4).getStationName(), value(lines.get(4).getParameterOne()),
                        value(lines.get(4).getParameterTwo())));
        // The Nordic2 event (IP, END, IAML, and BAZ-P on the next day, hour 24) reads back the same.
        assertSameValues(first.get(1).getType4DtoLines(), again.get(1).getType4DtoLines(), Line4Dto::getStationName,
                Line4Dto::getComponent, Line4Dto::getPhaseID, Line4Dto::getHour, Line4Dto::getMinutes,
                Line4Dto::getSeconds, Line4Dto::getParameterOne, Line4Dto::getParameterTwo,
                Line4Dto::getEpicentralDistance);
    }

    @Test
    void aPhaseNameLongerThanFourCharactersKeepsItsWeightInColumnNine() {
        // A hand-made event: a type 1 line with its 1 in column 80, a type 7 header, and one phase
        // line whose weight 1 sits in column 9 ahead of the seven-character phase IAMs_20. The
        // empty line ends the event.
        String text = " 2024  316 0010  5.0 L" + " ".repeat(57) + "1\n"
                + " STAT SP IPHASW D HRMM SECON CODA AMPLIT PERI AZIMU VELO AIN AR TRES W  DIS CAZ7\n"
                + " BER  SZ1 IAMs_20 23 0 9.10        456.7 12.0                          45.0 170 \n\n";
        List<Sfile> first = read(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        List<Event> events = events(first);
        // Each layout gets its own round trip from the same events, so a loss in either one fails
        // on its own.
        Line4 again = read(write(convert(events, NordicFormatVersion.VERSION1))).get(0).getType4Lines().get(0);
        Line4Dto nordic2 = read(write(convert(events, NordicFormatVersion.VERSION2))).get(0).getType4DtoLines()
                .get(0);

        // The parsed line and its classic round trip must both keep the full phase name and the
        // weight.
        for (Line4 line : List.of(first.get(0).getType4Lines().get(0), again)) {
            // Arrays.asList accepts null elements where List.of would throw, so a lost weight
            // fails as a plain mismatch.
            assertEquals(List.of("IAMs_20", "1"), Arrays.asList(line.getPhaseID(), line.getWeightingIndicator()));
        }
        assertEquals(List.of("IAMs_20", "1"), Arrays.asList(nordic2.getPhaseID(), nordic2.getWeightingIndicator()));
    }

    @Test
    void anEventThatCannotBeConvertedIsReportedAndTheOthersConvert() {
        List<Event> events = events(read(getClass().getResourceAsStream("/two-events.sfile")));
        Event broken = events.get(0);
        // Only the preferred origin gets the bad time; any other origin of the event keeps its
        // own.
        broken.getOrigin().stream().filter(origin -> origin.getPublicID().equals(broken.getPreferredOriginID()))
                .forEach(origin -> origin.getTime().setValue("not a time"));

        // convert is called directly rather than through write, because write asserts that there
        // are no errors.
        SfileOverview overview = convert(events, NordicFormatVersion.VERSION1);

        // One S-file comes back for the intact event and one error for the broken one, and that
        // error names the broken event's public ID.
        assertEquals(1, overview.getSfiles().size());
        assertEquals(1, overview.getErrors().size());
        assertTrue(overview.getErrors().get(0).contains(broken.getPublicID()), overview.getErrors().get(0));
    }

    private List<Sfile> read(InputStream in) {
        return nordicToQml.readSfile(in, "two-events.sfile", CallerType.STANDALONE);
    }

    private List<Event> events(List<Sfile> sfiles) {
        // Events here are built with null as the last argument, where the Spring-bean service test
        // passes archive.
        return nordicToQml.getEvents(sfiles, "two-events.sfile", CallerType.STANDALONE, ConverterProfile.INTAROS,
                null).getEvents();
    }

    private SfileOverview convert(List<Event> events, NordicFormatVersion version) {
        return qmlToSfile.convertToSfiles(events, CallerType.STANDALONE, version);
    }

    private static InputStream write(SfileOverview overview) {
        // Fails the calling test as soon as conversion reported any error, so no round trip
        // compares against a partial result.
        assertEquals(List.of(), overview.getErrors());
        // Each Sfile renders itself with toNordic, and the texts are joined with nothing between
        // them.
        String text = overview.getSfiles().stream().map(Sfile::toNordic).collect(Collectors.joining());
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Compares the lines field by field; numbers by value, so "42.50" and "42.500" are the same.
     */
    @SafeVarargs
    private static <T> void assertSameValues(List<T> expected, List<T> actual, Function<T, String>... fields) {
        // Sizes are checked first, so a missing or extra line fails with a clear message instead
        // of an index error in the loop.
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            for (Function<T, String> field : fields) {
                assertEquals(value(field.apply(expected.get(i))), value(field.apply(actual.get(i))),
                        "line " + i + " of " + expected.get(i));
            }
        }
    }

    private static Object value(String text) {
        // Matches an optional sign, digits with an optional point, and an optional exponent. For
        // example, "42.50" and "42.500" both give 42.5, and "1.5E+14" gives 1.5E14. Text with a
        // leading blank such as " 42.5", empty text and null do not match and are compared as they
        // are.
        return text != null && text.matches("[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?") ? Double.valueOf(text) : text;
    }
}
