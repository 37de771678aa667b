/*
 * Keeps a Java key/value store in a HashMap whose null state every accessor tolerates, and on each
 * construction installs a JavaScript JSMap class on $wnd.pub.goog backed by a plain object. The
 * Java map and the JavaScript object are separate stores; this code copies nothing between them.
 * newJSMap is the way in from outside the package, since the constructor is protected.
 */
package com.jaltatec.jso;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 专门用于java语言和JavaScript交互时，对应javaScript中的JSMap
 * 通过封装对map的操作，保证java和javaScript端的map对象完全同步
 */
public class JSMap {

    /**
     * May become null through setMap(null); put recreates it, and the readers then report absent
     * or empty.
     */
    private Map map = new HashMap();

    /**
     * register runs on every construction, so each new instance reassigns the window-level JSMap
     * constructor; subclasses can override register to install more.
     */
    protected JSMap() {
        register();
    }

    public static JSMap newJSMap() {
        return new JSMap();
    }

    private void initMap() {
        if (map == null) {
            map = new HashMap();
        }
    }

    public void setMap(Map map) {
        this.map = map;
    }


    public Map getMap() {
        return map;
    }

    public void put(Object key, Object value) {
        initMap();
        map.put(key, value);
    }

    /**
     * A null map, an absent key and a key mapped to null all return null, so the result cannot
     * tell them apart.
     */
    public Object get(Object key) {
        if (map == null || !map.containsKey(key)) {
            return null;
        }
        return map.get(key);
    }

    public void remove(Object key) {
        if (map == null || !map.containsKey(key)) {
            return;
        }
        map.remove(key);

    }


    /**
     * Returns null, not an empty array, when the map is null or empty. Null keys are skipped and
     * the rest become strings through toString, in the HashMap's iteration order: keys {7, "a",
     * null} give the two strings "7" and "a".
     */
    public JsArrayString getKeyArray() {
        JsArrayString jsArrayString = JavaScriptObject.createArray().cast();
        Set keySet = map == null ? null : map.keySet();
        if (keySet == null || keySet.size() == 0) {
            return null;
        }
        Object[] array = keySet.toArray();
        for (int i = 0; i < array.length; i++) {
            Object keyObj = array[i];
            if (keyObj == null) {
                continue;
            }
            jsArrayString.push(keyObj.toString());
        }
        return jsArrayString;
    }

    /**
     * Same rules as getKeyArray, returned as a Java list.
     */
    public List<String> getKeyList() {
        List<String> keyList = new ArrayList<>();
        Set keySet = map == null ? null : map.keySet();
        if (keySet == null || keySet.size() == 0) {
            return null;
        }
        Object[] array = keySet.toArray();
        for (int i = 0; i < array.length; i++) {
            Object keyObj = array[i];
            if (keyObj == null) {
                continue;
            }
            keyList.add(keyObj.toString());
        }
        return keyList;
    }

    public void clear() {
        if (map == null || map.isEmpty()) {
            return;
        }
        map.clear();
    }

    protected void register() {
        registJSMap();
    }

    private native void registJSMap()/*-{
		  $wnd.pub.goog.JSMap = entry(function() {
		   this.jsMapObj = {};
		  });
		  $wnd.pub.goog.JSMap.prototype.jsMapObj = {};
		
		  $wnd.pub.goog.JSMap.prototype.setJSMap = entry(function(jsMapObj) {
		   this.jsMapObj = jsMapObj;
		  });
		
		  $wnd.pub.goog.JSMap.prototype.getJSMap = entry(function() {
		   return this.jsMapObj;
		  });
		
		  $wnd.pub.goog.JSMap.prototype.initMap = entry(function()  {
		   if(this.jsMapObj == null) {
		    this.jsMapObj = {};
		   }
		  });
		
		  $wnd.pub.goog.JSMap.prototype.put = entry(function(key, value) {
		   	this.initMap();
		    this.jsMapObj[key] = value;
		  });
		
		  $wnd.pub.goog.JSMap.prototype.get = entry(function(key) {
		   	return this.jsMapObj[key];
		  });
		
		  $wnd.pub.goog.JSMap.prototype.remove = entry(function(key) {
		   var isExist = false;
		   for (var k in this.jsMapObj) {
		    if(k == key) {
		     isExist = true;
		    }
		   }
		   if(isExist) {
		    delete this.jsMapObj[key];
		   }
		
		  });
		
		  $wnd.pub.goog.JSMap.prototype.getKeyArray = entry(function() {
		   var keyArray = [];
		   for (var k in this.jsMapObj) {
		    keyArray.push(k);
		   }
		   return keyArray;
		  });
		
		  $wnd.pub.goog.JSMap.prototype.clear = entry(function() {
		   this.jsMapObj = {};
		  });
     	}-*/;
}
