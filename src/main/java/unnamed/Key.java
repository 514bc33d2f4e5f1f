package unnamed;

/**
 * A named key; its name is its text.
 */
public final class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.name;
    }
}
