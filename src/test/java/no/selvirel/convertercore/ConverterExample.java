/*
 * Runs the converter end to end as a standalone caller would. Spring builds the converter beans,
 * and the S-file at the path given as the first argument is read and turned into QuakeML 2.0
 * events. Those events are mapped to QuakeML 1.2 and back, summarised, and then written out once
 * for each Nordic format version. Errors from the reading and writing stages are printed without
 * stopping the run.
 */
package no.selvirel.convertercore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import no.selvirel.convertercore.helpers.CallerType;
import no.selvirel.convertercore.helpers.ConverterProfile;
import no.selvirel.convertercore.helpers.EventOverview;
import no.selvirel.convertercore.helpers.NordicFormatVersion;
import no.selvirel.convertercore.helpers.SfileOverview;
import no.selvirel.convertercore.interfaces.NordicToQml;
import no.selvirel.convertercore.interfaces.QmlToSfile;
import no.selvirel.convertercore.mappers.from_qml.to_qml.QmlToEventParamsMapper;
import no.selvirel.seisanquakemljpa.models.quakeml.v12.event.elements.EventParametersDto;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Event;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.EventParameters;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.RealQuantity;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.common.TimeQuantity;
import no.selvirel.seisanquakemljpa.models.sfile.Sfile;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The library used as a caller uses it: reads the S-file named by the first argument, converts it
 * to QuakeML 2.0, to QuakeML 1.2 and back, and then to Nordic and Nordic2 text.
 */
public class ConverterExample {

    public static void main(String[] args) throws IOException {
        String path = args[0];
        // Both resources are closed when main ends, the stream before the context; a missing first
        // argument fails before either is opened.
        try (AnnotationConfigApplicationContext context =
                     new AnnotationConfigApplicationContext(ConverterCoreConfiguration.class);
             InputStream in = new FileInputStream(path)) {
            NordicToQml nordicToQml = context.getBean(NordicToQml.class);
            QmlToSfile qmlToSfile = context.getBean(QmlToSfile.class);

            // getEvents converts the S-files already parsed from the stream, with the same path
            // and the INTAROS profile.
            List<Sfile> sfiles = nordicToQml.readSfile(in, path, CallerType.STANDALONE);
            EventOverview overview = nordicToQml.getEvents(sfiles, path, CallerType.STANDALONE,
                    ConverterProfile.INTAROS, null);
            // Problems collected during conversion are printed, and the run continues with
            // whatever events the overview holds.
            overview.getErrors().forEach(error -> System.out.println("Not converted: " + error));

            // Wrapping the events and mapping them to the 1.2 DTO and back means everything
            // printed and written below is what survives that round trip.
            EventParameters parameters = new EventParameters();
            parameters.setEvent(overview.getEvents());
            EventParametersDto v12 = QmlToEventParamsMapper.INSTANCE.mapV12EventParams(parameters);
            List<Event> events = QmlToEventParamsMapper.INSTANCE.mapV20EventParams(v12).getEvent();

            for (Event event : events) {
                // Picks the preferred origin by ID, falling back to the first origin; the lines
                // after it need the event to have at least one origin.
                Origin origin = find(event.getOrigin(), Origin::getPublicID, event.getPreferredOriginID());
                Magnitude magnitude = find(event.getMagnitude(), Magnitude::getPublicID, event.getPreferredMagnitudeID());
                System.out.println("Event " + event.getPublicID());
                // An event registered but not yet located has an origin time only.
                System.out.println("  preferred origin:" + value(" ", origin.getTime(), TimeQuantity::getValue, "")
                        + value(" latitude ", origin.getLatitude(), RealQuantity::getValue, "")
                        + value(" longitude ", origin.getLongitude(), RealQuantity::getValue, "")
                        + value(" depth ", origin.getDepth(), RealQuantity::getValue, " m"));
                if (magnitude != null) {
                    System.out.println("  preferred magnitude: " + magnitude.getMag().getValue() + " "
                            + magnitude.getType());
                }
                System.out.println("  picks " + size(event.getPick()) + ", arrivals " + size(origin.getArrival())
                        + ", amplitudes " + size(event.getAmplitude()));
            }

            // Each format version gets its own conversion of the same events, with its own error
            // list.
            for (NordicFormatVersion version : NordicFormatVersion.values()) {
                SfileOverview written = qmlToSfile.convertToSfiles(events, CallerType.STANDALONE, version);
                written.getErrors().forEach(error -> System.out.println("Not written: " + error));
                System.out.println(version + ":");
                // print adds no line break, so the line ends come only from the text that toNordic
                // returns.
                written.getSfiles().forEach(sfile -> System.out.print(sfile.toNordic()));
            }
        }
    }

    /**
     * The element with the given ID, else the first one, else null.
     */
    private static <T> T find(List<T> elements, Function<T, String> id, String publicID) {
        if (elements == null || elements.isEmpty()) {
            return null;
        }
        // Objects.equals lets a null preferred ID match an element whose ID is also null; an ID
        // with no match gives the first element rather than null.
        return elements.stream().filter(element -> Objects.equals(id.apply(element), publicID))
                .findFirst().orElse(elements.get(0));
    }

    /**
     * The label, value and unit of a quantity; nothing when the quantity is absent.
     */
    private static <Q> String value(String label, Q quantity, Function<Q, Object> value, String unit) {
        // Applies the getter twice, once to test for null and once to print, so a depth of 10000.0
        // gives " depth 10000.0 m".
        return quantity == null || value.apply(quantity) == null ? "" : label + value.apply(quantity) + unit;
    }

    private static int size(List<?> list) {
        // An absent list counts as empty.
        return list == null ? 0 : list.size();
    }
}
