package unnamed;

/**
 * Delivers a value, or an exception as an error, to a reply on the thread that runs it.
 */
public final class ResultMessage implements Runnable {
    // Selects the reply: 16 and 17 a value, 18 a denied error, 19 an unreadable error, 23 a request's value
    public final int kind;
    public final Object target;
    public final Object value;

    public ResultMessage(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 18:
                ((MethodResult) this.target).error("denied", ((Throwable) this.value).getMessage(), null);
                return;
            case 19:
                ((MethodResult) this.target).error("unreadable", ((Throwable) this.value).getMessage(), null);
                return;
            case 23:
                ((ActivityRequest) this.target).result.success(this.value);
                return;
            default:
                ((MethodResult) this.target).success(this.value);
        }
    }
}
