package unnamed;

/**
 * The reply that the Flutter side hands in with a call.
 */
public interface ResultSink extends MethodResult {
}
