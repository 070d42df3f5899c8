/*
 * Thin wrapper over the Hawk key-value store: putValue saves any object under a key, and getValue
 * reads it back.
 */
package lib.fenbetec.fieldservice.util;

import com.orhanobut.hawk.Hawk;

public final class PrefUtil {
    public static final PrefUtil INSTANCE = new PrefUtil();

    private PrefUtil() {}

    public final void putValue(String key, Object value) {
        Hawk.put(key, value);
    }

    /**
     * Returns null for a missing key. The cast is unchecked, so a wrong expected type fails with
     * ClassCastException where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getValue(String key) {
        T defaultValue = null;
        return (T) Hawk.get(key, defaultValue);
    }
}
