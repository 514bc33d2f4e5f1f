package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps providers by key and, when it saves, puts each one's state under its key.
 */
public final class StateRegistry {
    private final LinkedHashMap<String, StateProvider> providers = new LinkedHashMap<>();

    public final void registerProvider(String key, StateProvider provider) {
        this.providers.put(key, provider);
    }

    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, StateProvider> entry : this.providers.entrySet()) {
            bundle.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        return bundle;
    }
}
