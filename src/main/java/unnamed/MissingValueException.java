/*
 * Unsupported-operation exception that keeps the absent key and reports it as "Missing " followed
 * by that key.
 */
package unnamed;

public final class MissingValueException extends UnsupportedOperationException {
    public final Key key;

    public MissingValueException(Key key) {
        this.key = key;
    }

    @Override
    public final String getMessage() {
        return "Missing " + this.key;
    }
}
