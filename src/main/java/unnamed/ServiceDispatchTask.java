package unnamed;

/**
 * Delivers one report to its service dispatcher's listener.
 */
public final class ServiceDispatchTask extends DispatchTask {
    public ServiceDispatchTask(ServiceDispatcher dispatcher, Report report, int kind) {
        super(dispatcher, report, kind);
    }
}
