package unnamed;

/**
 * A panel's part; PanelState and ItemSelectionCallback need only its type.
 */
public interface PanelLoader {
}
