package unnamed;

/**
 * Message is built from the key on every getMessage call.
 */
public final class MissingValueException extends UnsupportedOperationException {
    public final Key2 key;

    public MissingValueException(Key2 key2) {
        this.key = key2;
    }

    @Override
    public final String getMessage() {
        return "Missing " + this.key;
    }
}
