package unnamed;

import java.util.regex.Matcher;

/**
 * One match of a regular expression.
 */
public final class RegexMatch {
    public final Matcher matcher;

    public RegexMatch(Matcher matcher) {
        this.matcher = matcher;
    }
}
