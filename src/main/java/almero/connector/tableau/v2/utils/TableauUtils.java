package almero.connector.tableau.v2.utils;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;

public class TableauUtils {
    private static final SimpleLogger log = SimpleLogger.of(TableauUtils.class);

    /**
     * The first element alone, or an empty stream for an empty list.
     */
    public static <T> Stream<T> getFirst(List<T> list) {
        return list.stream().limit(1);
    }

    /**
     * Stateful filter passing the first element of each key; use one per stream.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        final Set<Object> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(keyExtractor.apply(t));
    }

    /**
     * Reads a Metadata API DateTime (ISO-8601 text such as 2024-03-01T10:15:30Z). A null value
     * gives null; an unreadable one is logged and gives null.
     */
    public static Instant parseDate(TracingContext ctx, Object date) {
        if (date == null) {
            return null;
        }
        try {
            return OffsetDateTime.parse(date.toString()).toInstant();
        } catch (DateTimeParseException e) {
            log.entry("tableau_parse_date_failed").context(ctx).with("date", date).warn();
            return null;
        }
    }
}
