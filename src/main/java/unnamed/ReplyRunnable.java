package unnamed;

/**
 * Gives a reply that carries no value on the thread that runs it.
 */
public final class ReplyRunnable implements Runnable {
    // 12: the method is not one the handler knows
    public final int kind;
    public final Object target;

    public ReplyRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((MethodResult) this.target).notImplemented();
    }
}
