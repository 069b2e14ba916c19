package no.selvirel.convertercore.mappers.from_qml.to_qml.helpers;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The targets a mapper is building on this thread, by source identity. A back-reference to a
 * source still being mapped, such as a station magnitude's event or a contribution's magnitude,
 * gets that source's target under construction instead of a new mapping, which would never end.
 */
public class MappingsInProgress {

    /**
     * Entries are keyed by identity, not equals, so two equal but distinct sources keep separate
     * targets. They are kept per thread, so parallel conversions don't share entries.
     */
    private final ThreadLocal<Map<Object, Object>> targets = ThreadLocal.withInitial(IdentityHashMap::new);

    /**
     * The target under construction for the source, or null when the source is not being mapped.
     */
    @SuppressWarnings("unchecked")
    public <T> T targetOf(Object source) {
        return (T) targets.get().get(source);
    }

    /**
     * Pair each start with end, also on failure. A leftover entry stays on the thread and answers
     * a later targetOf for the same object.
     */
    public void start(Object source, Object target) {
        targets.get().put(source, target);
    }

    public void end(Object source) {
        targets.get().remove(source);
    }
}
