/*
 * GWT tests of the JSList, JSMap and JSStringArray wrappers, used both from Java and through
 * constructors reached on the page window. testScriptSide calls each factory before running the
 * JSNI scriptSide, which builds objects under $wnd.pub.goog and returns its results joined into
 * one string.
 */
package com.jaltatec.jso;

import com.google.gwt.core.client.JsArrayString;
import com.jaltatec.HostPageTestCase;

import java.util.Arrays;
import java.util.HashSet;

public class JsoTest extends HostPageTestCase {

	/**
	 * Trace: a fresh list gives null and false. Adding a and c, then b at 1, gives a, b, c;
	 * removing z does nothing, and remove(0) leaves b, c. A new JSMap does not see another map's
	 * key, giving undefined, and indexof on an empty string array gives -1.
	 */
	private static native String scriptSide() /*-{
		var list = new $wnd.pub.goog.JSList();
		var fresh = list.get(0) + "," + list.contains("a");
		list.remove("a");
		list.add("a");
		list.add("c");
		list.add(1, "b");
		list.remove("z");
		list.remove(0);
		var one = new $wnd.pub.goog.JSMap(), two = new $wnd.pub.goog.JSMap();
		one.put("k", "v");
		return fresh + ";" + list.getLstObj().join(",") + "," + list.contains("b") + "," + list.contains("z")
				+ ";" + two.get("k") + ";" + new $wnd.pub.goog.JSStringArray().indexof("a");
	}-*/;

	/** Script side: one item or an index and an item on add, an index or an item on remove. */
	public void testScriptSide() {
		JSList.newJSList();
		JSMap.newJSMap();
		JSStringArray.newStringArray();
		assertEquals("null,false;b,c,true,false;undefined;-1", scriptSide());
	}

	/** JSList keeps a list; a null list reads as empty and is made again on add. */
	public void testList() {
		JSList list = JSList.newJSList();
		list.add("a");
		list.add("c");
		list.add(1, "b");
		// Integer 0 is added as an item, not an index. remove with an Integer removes that item,
		// while remove with an int removes by position.
		list.add(Integer.valueOf(0));
		assertEquals(Arrays.<Object>asList("a", "b", "c", 0), list.getList());
		list.remove(Integer.valueOf(0));
		list.remove(0);
		assertEquals(2, list.size());
		assertEquals("b", list.get(0));
		assertTrue(list.contains("c"));
		assertFalse(list.contains("a"));
		list.clear();
		assertEquals(0, list.size());

		// A null list behaves as empty for reads and removes, and add makes a new list.
		list.setList(null);
		assertEquals(0, list.size());
		assertNull(list.get(0));
		assertFalse(list.contains("a"));
		list.remove("a");
		list.add("x");
		assertEquals(Arrays.asList("x"), list.getList());
	}

	/** JSMap keeps a map; its keys as a JS array and as a list, null when empty. */
	public void testMap() {
		JSMap map = JSMap.newJSMap();
		// For an empty map the key array and the key list are null, not empty.
		assertNull(map.getKeyArray());
		assertNull(map.getKeyList());
		map.put("a", 1);
		map.put("b", null);
		// The null key is skipped, while b is kept as a key even though its value is null.
		map.put(null, "skipped");
		assertEquals(1, map.get("a"));
		assertNull(map.get("b"));
		assertNull(map.get("z"));

		JsArrayString keys = map.getKeyArray();
		assertEquals(2, keys.length());
		assertEquals(new HashSet<String>(Arrays.asList("a", "b")), new HashSet<String>(Arrays.asList(keys.get(0), keys.get(1))));
		assertEquals(new HashSet<String>(Arrays.asList("a", "b")), new HashSet<String>(map.getKeyList()));

		map.remove("a");
		map.remove("z");
		assertFalse(map.getMap().containsKey("a"));
		map.clear();
		assertTrue(map.getMap().isEmpty());
		map.setMap(null);
		map.put("c", 3);
		assertEquals(3, map.get("c"));
	}

	/** JSStringArray pushes strings, nulls kept, into a fresh array each time. */
	public void testStringArray() {
		JSStringArray array = JSStringArray.newStringArray();
		array.push("a");
		array.push(null);
		String[] first = array.getArray();
		assertEquals(Arrays.asList("a", null), Arrays.asList(first));
		// getArray returns a new array on each call, so changing one leaves the stored strings
		// untouched.
		first[0] = "changed";
		assertEquals("a", array.getArray()[0]);
	}
}
