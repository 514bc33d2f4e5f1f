package unnamed;

/**
 * Where a pending operation comes from.
 */
public interface OperationSource {
}
