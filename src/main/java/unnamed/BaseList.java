/*
 * Read-only list base whose size comes from the subclass's getSize. Its text form brackets the
 * elements and separates them with commas, rendering each through a FunctionAdapter of kind 0.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A read-only list whose size comes from getSize.
 */
public abstract class BaseList extends AbstractList<Object> {
    public BaseList(int modCount) {
        this.modCount = modCount;
    }

    public abstract int getSize();

    @Override // java.util.AbstractCollection
    public final int size() {
        return getSize();
    }

    @Override // java.util.AbstractCollection
    public String toString() {
        FunctionAdapter render = new FunctionAdapter(0, this);
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // As LibraryPiecesTest expects, a list holding itself prints "(this Collection)" there
            // instead of recursing.
            builder.append(render.apply(get(i)));
        }
        return builder.append(']').toString();
    }
}
