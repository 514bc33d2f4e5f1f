package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * An operation whose outcome is still to come.
 */
public class PendingOperation extends CompletableFuture<Object> {
}
