package unnamed;

/**
 * A font provider that was found, with the worker that reads its font.
 */
public final class FontResult {
    public final FontRequestWorker worker;

    public FontResult(FontRequestWorker worker) {
        this.worker = worker;
    }
}
