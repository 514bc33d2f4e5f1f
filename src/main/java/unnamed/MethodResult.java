package unnamed;

/**
 * The reply to one method call; exactly one of its methods is called once.
 */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
