/*
 * Supplies the concrete parts that the ServiceDefaults hooks ask for: a JSON-backed text body
 * converter, a transport built on FactoryProvider when isPlatformAvailable() is true and on
 * HttpConnector otherwise, a cached pool of named threads, a direct executor and a print logger.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ComponentFactory extends ServiceDefaults {
    public ComponentFactory() {
    }

    /**
     * The marker argument is ignored; construction goes through the no-argument constructor.
     */
    public ComponentFactory(ConstructorMarker marker) {
        this();
    }

    @Override
    public BodyConverter createCodec() {
        return new TextBodyConverter(new JsonCodec());
    }

    @Override
    public Transport createTransport() {
        return new DefaultTransport(this, isPlatformAvailable() ? FactoryProvider.create() : new HttpConnector());
    }

    @Override
    public Executor createCachedExecutor() {
        return Executors.newCachedThreadPool(new NamedThreadFactory(HttpServiceFactory.DEFAULT_NAME, false));
    }

    @Override
    public Executor createSerialExecutor() {
        return new DirectExecutor();
    }

    @Override
    public LogSink createHandler() {
        return new PrintLogger(this);
    }
}
