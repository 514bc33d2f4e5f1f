package unnamed;

import java.util.concurrent.Executor;

/**
 * Delivers reports to its listener on its executor.
 */
public class Dispatcher {
    public final Executor executor;
    public final UnaryFunction listener;

    public Dispatcher(Executor executor, UnaryFunction listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public final Executor getExecutor() {
        return this.executor;
    }
}
