package unnamed;

import android.os.Bundle;

/**
 * Gives the state to keep when its registry saves.
 */
public interface StateProvider {
    Bundle saveState();
}
