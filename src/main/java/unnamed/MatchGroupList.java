package unnamed;

import java.util.regex.Matcher;

public final class MatchGroupList extends BaseList {
    public final RegexMatch matcher;

    public MatchGroupList(RegexMatch regexMatch) {
        super(0);
        this.matcher = regexMatch;
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Only strings can be elements, so other types are never contained.
        if (obj instanceof String) {
            return super.contains((String) obj);
        }
        return false;
    }

    @Override // java.util.List
    public final Object get(int i) {
        String group = ((Matcher) this.matcher.matcher).group(i);
        // A group that took no part in the match reads as an empty string, not null.
        return group == null ? "" : group;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }

    @Override // unnamed.BaseList
    public final int getSize() {
        // Group 0 is the whole match, so the pattern "(a)(b)" gives size 3.
        return ((Matcher) this.matcher.matcher).groupCount() + 1;
    }
}
