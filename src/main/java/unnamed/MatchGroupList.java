/*
 * Presents the groups of a regex match as a list of strings, reading each group from the match's
 * matcher on demand. Searches for anything that is not a String return not found without scanning.
 */
package unnamed;

public final class MatchGroupList extends BaseList {
    public final RegexMatch match;

    public MatchGroupList(RegexMatch match) {
        super(0);
        this.match = match;
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        if (obj instanceof String) {
            return super.contains(obj);
        }
        return false;
    }

    @Override // java.util.List
    public final Object get(int i) {
        String group = this.match.matcher.group(i);
        // A group that took no part in the match reads as an empty string, never null.
        return group == null ? "" : group;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf(obj);
        }
        return -1;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf(obj);
        }
        return -1;
    }

    @Override // unnamed.BaseList
    public final int getSize() {
        // Group 0, the whole match, is counted on top of the capturing groups; a pattern with two
        // groups gives size 3.
        return this.match.matcher.groupCount() + 1;
    }
}
