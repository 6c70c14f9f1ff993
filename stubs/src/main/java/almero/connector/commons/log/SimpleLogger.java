// Stand-in for the connector commons library: structured log entries written to standard error.
package almero.connector.commons.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * One line per entry: time, level, logger, entry name, [context], key=value pairs; bodies follow
 * on their own lines. DEBUG is shown only when the system property almero.log.debug is "true".
 */
public final class SimpleLogger {

    private final String name;

    private SimpleLogger(String name) {
        this.name = name;
    }

    public static SimpleLogger of(Class<?> type) {
        return new SimpleLogger(type.getSimpleName());
    }

    public Entry entry(String entryName) {
        return new Entry(entryName);
    }

    public final class Entry {
        private final String entryName;
        private final List<String> pairs = new ArrayList<>();
        private final List<Supplier<String>> bodies = new ArrayList<>();
        private TracingContext context;
        private Instant startTime;
        private boolean quiet;

        private Entry(String entryName) {
            this.entryName = entryName;
        }

        public Entry context(TracingContext ctx) {
            this.context = ctx;
            return this;
        }

        public Entry with(String key, Object value) {
            pairs.add(key + "=" + value);
            return this;
        }

        public Entry startTime(Instant start) {
            this.startTime = start;
            return this;
        }

        public Entry body(String text) {
            bodies.add(() -> text);
            return this;
        }

        /** The text is only computed when the entry is written. */
        public Entry body(String key, Supplier<String> text) {
            bodies.add(() -> key + ":\n" + text.get());
            return this;
        }

        /** Leaves out the stack trace of a logged throwable. */
        public Entry quiet() {
            this.quiet = true;
            return this;
        }

        public void debug() {
            write("DEBUG", null);
        }

        public void info() {
            write("INFO", null);
        }

        public void warn() {
            write("WARN", null);
        }

        public void warn(Throwable t) {
            write("WARN", t);
        }

        public void error() {
            write("ERROR", null);
        }

        public void error(Throwable t) {
            write("ERROR", t);
        }

        /** Logs the entry as an error and returns a new exception whose message is the entry's name and pairs. */
        public <E extends Throwable> E exception(Function<String, E> factory) {
            write("ERROR", null);
            return factory.apply(message());
        }

        /** As {@link #exception(Function)}, with the cause given to the new exception (logged without its stack trace). */
        public <E extends Throwable> E exception(Throwable cause, BiFunction<String, Throwable, E> factory) {
            quiet = true;
            write("ERROR", cause);
            return factory.apply(message(), cause);
        }

        private String message() {
            return pairs.isEmpty() ? entryName : entryName + " " + String.join(" ", pairs);
        }

        private void write(String level, Throwable t) {
            if (level.equals("DEBUG") && !Boolean.getBoolean("almero.log.debug")) {
                return;
            }
            final StringBuilder line = new StringBuilder()
                    .append(Instant.now()).append(' ').append(level).append(' ').append(name).append(' ').append(entryName);
            if (context != null) {
                line.append(" [").append(context).append(']');
            }
            pairs.forEach(p -> line.append(' ').append(p));
            if (startTime != null) {
                line.append(" duration_ms=").append(Duration.between(startTime, Instant.now()).toMillis());
            }
            if (t != null && quiet) {
                line.append(" error=").append(t);
            }
            bodies.forEach(b -> line.append(System.lineSeparator()).append("  ")
                    .append(b.get().replace("\n", "\n  ")));
            if (t != null && !quiet) {
                final StringWriter trace = new StringWriter();
                t.printStackTrace(new PrintWriter(trace));
                line.append(System.lineSeparator()).append(trace.toString().stripTrailing());
            }
            System.err.println(line);
        }
    }
}
