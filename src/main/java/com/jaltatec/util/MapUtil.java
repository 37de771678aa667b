/*
 * Static reads and writes on any Map, where a read returns the caller's default for a null map or
 * a missing key.
 */
package com.jaltatec.util;

import java.util.Map;

/**
 * Map helpers that take a default value.
 */
public final class MapUtil {

    /**
     * defValue when the map is null or has no such key; otherwise the stored value, null included.
     */
    public static Object getObject(Map map, Object key, Object defValue) {
        if (map == null || !map.containsKey(key))
            return defValue;
        return map.get(key);
    }

    public static void putObject(Map map, Object key, Object value) {
        map.put(key, value);
    }

    /**
     * The stored value as text, or defValue when it is absent or null.
     */
    public static String getString(Map map, Object key, String defValue) {
        // Reading through getObject with a null default folds a missing key and a stored null
        // together, so both yield defValue.
        Object value = getObject(map, key, null);
        if (value == null)
            return defValue;
        return value.toString();
    }
}
