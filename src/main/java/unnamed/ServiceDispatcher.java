/*
 * Dispatcher subtype with no added behaviour over its executor and listener.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A service's dispatcher of reports.
 */
public final class ServiceDispatcher extends Dispatcher {
    public ServiceDispatcher(Executor executor, UnaryFunction listener) {
        super(executor, listener);
    }
}
