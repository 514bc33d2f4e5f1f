package unnamed;

import java.util.Map;

/**
 * One call from the Flutter side: the method's name and its named arguments.
 */
public final class MethodCall {
    public final String method;
    public final Map arguments;

    public MethodCall(String method, Map arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public final Object argument(String key) {
        return this.arguments == null ? null : this.arguments.get(key);
    }
}
