/*
 * Puts four one-argument behaviours behind UnaryFunction, chosen by kind and run against the
 * stored target. They print a collection element, queue a report on a dispatcher's executor, queue
 * it on a service dispatcher's executor, or complete a pending operation with null.
 */
package unnamed;

import kotlin.Unit;

public final class FunctionAdapter implements UnaryFunction {
    // Selects which adapted function apply runs
    public final int kind;
    public final Object target;

    /**
     * The operation source argument is not kept; this constructor always builds the kind-3 adapter
     * for the given operation.
     */
    public FunctionAdapter(PendingOperation pendingOperation, OperationSource operationSource) {
        this.kind = 3;
        this.target = pendingOperation;
    }

    @Override // unnamed.UnaryFunction
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // An element that is the collection itself prints as a placeholder, so a
                // self-containing collection does not recurse while it is turned into text.
                return obj == this.target ? "(this Collection)" : String.valueOf(obj);
            case 1:
                Dispatcher dispatcher = (Dispatcher) this.target;
                Report report = (Report) obj;
                report.getClass();
                dispatcher.getExecutor().execute(new DispatchTask(dispatcher, report, 1));
                return Unit.INSTANCE;
            case 2:
                ServiceDispatcher serviceDispatcher = (ServiceDispatcher) this.target;
                Report serviceReport = (Report) obj;
                serviceReport.getClass();
                serviceDispatcher.getExecutor().execute(new ServiceDispatchTask(serviceDispatcher, serviceReport, 2));
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 2 lands here; the throwable argument is ignored and the
                // operation completes with null.
                PendingOperation pendingOperation = (PendingOperation) this.target;
                Throwable it = (Throwable) obj;
                pendingOperation.complete(null);
                return Unit.INSTANCE;
        }
    }

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
