package unnamed;

/**
 * Answers the method calls that the Flutter side sends on a channel.
 */
public interface CallHandler {
    void onMethodCall(MethodCall methodCall, MethodResult result);
}
