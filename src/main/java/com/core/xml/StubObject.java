/*
 * Holds arbitrary keys and values in a HashMap. getObject tells an absent key from a key stored
 * with null, and returns the stored null rather than the default.
 */
package com.core.xml;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A key/value object. getObject returns the default for a key that was never set.
 */
public class StubObject implements Serializable {

    private Map<Object, Object> objectMap = new HashMap<Object, Object>();

    public Object getObject(Object key, Object defValue) {
        if (!objectMap.containsKey(key))
            return defValue;
        return objectMap.get(key);
    }

    public void setObject(Object key, Object value) {
        objectMap.put(key, value);
    }
}
