// Stand-in for the connector commons library: parses then processes item identifiers one by one,
// turning a failure on one identifier into a logged default result.
package almero.connector.commons.itemidentifier;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import almero.connector.common.ItemIdentifier;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;

public final class ItemIdentifierProcessor<P, R> {

    private static final SimpleLogger log = SimpleLogger.of(ItemIdentifierProcessor.class);

    private final String name;
    private final BiFunction<TracingContext, ItemIdentifier, ? extends P> parser;
    private final Function<? super P, ? extends R> processor;
    private final Supplier<? extends R> defaultResult;

    private ItemIdentifierProcessor(String name,
                                    BiFunction<TracingContext, ItemIdentifier, ? extends P> parser,
                                    Function<? super P, ? extends R> processor,
                                    Supplier<? extends R> defaultResult) {
        this.name = name;
        this.parser = Objects.requireNonNull(parser, "parser");
        this.processor = Objects.requireNonNull(processor, "processor");
        this.defaultResult = defaultResult;
    }

    public static Start builder(String name) {
        return new Start(name);
    }

    /** Lazily maps each identifier to its result, or to the default result (null if none) when it throws. */
    public Stream<R> process(String connectionName, Stream<ItemIdentifier> identifiers) {
        return identifiers.map(identifier -> {
            final TracingContext ctx = TracingContext.extractItem(connectionName, identifier);
            try {
                return processor.apply(parser.apply(ctx, identifier));
            } catch (RuntimeException e) {
                log.entry(name).context(ctx).with("failed", e.getClass().getSimpleName()).error(e);
                return defaultResult == null ? null : defaultResult.get();
            }
        });
    }

    public static final class Start {
        private final String name;

        private Start(String name) {
            this.name = name;
        }

        public <P> Parsing<P> parser(BiFunction<TracingContext, ItemIdentifier, ? extends P> parser) {
            return new Parsing<>(name, parser);
        }
    }

    public static final class Parsing<P> {
        private final String name;
        private final BiFunction<TracingContext, ItemIdentifier, ? extends P> parser;

        private Parsing(String name, BiFunction<TracingContext, ItemIdentifier, ? extends P> parser) {
            this.name = name;
            this.parser = parser;
        }

        public <R> Builder<P, R> processor(Function<? super P, ? extends R> processor) {
            return new Builder<>(name, parser, processor);
        }
    }

    public static final class Builder<P, R> {
        private final String name;
        private final BiFunction<TracingContext, ItemIdentifier, ? extends P> parser;
        private final Function<? super P, ? extends R> processor;
        private Supplier<? extends R> defaultResult;

        private Builder(String name, BiFunction<TracingContext, ItemIdentifier, ? extends P> parser,
                        Function<? super P, ? extends R> processor) {
            this.name = name;
            this.parser = parser;
            this.processor = processor;
        }

        public Builder<P, R> defaultResult(Supplier<? extends R> defaultResult) {
            this.defaultResult = defaultResult;
            return this;
        }

        public ItemIdentifierProcessor<P, R> build() {
            return new ItemIdentifierProcessor<>(name, parser, processor, defaultResult);
        }
    }
}
