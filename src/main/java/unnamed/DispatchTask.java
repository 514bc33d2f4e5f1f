/*
 * Runnable that, when its executor runs it, passes the stored report to the dispatcher's listener
 * and drops whatever the listener returns.
 */
package unnamed;

/**
 * Delivers one report to its dispatcher's listener.
 */
public class DispatchTask implements Runnable {
    public final Dispatcher dispatcher;
    public final Report report;
    public final int kind;

    public DispatchTask(Dispatcher dispatcher, Report report, int kind) {
        this.dispatcher = dispatcher;
        this.report = report;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dispatcher.listener.apply(this.report);
    }
}
