/*
 * GWT tests of JParamObject: typed parameters, number parsing, environment values copied from the
 * static GPO, the international setting and cloning. gwtSetUp empties the GPO and resets
 * international before each test, since both are static state that would otherwise carry from one
 * test to the next.
 */
package com.jaltatec.eai.data;

import com.jaltatec.HostPageTestCase;

public class JParamObjectTest extends HostPageTestCase {

	@Override
	protected void gwtSetUp() {
		super.gwtSetUp();
		JParamObject.clearGPO();
		JParamObject.setInternational(null, null);
	}

	/** Typed parameters with defaults; a null value removes a parameter. */
	public void testParams() {
		JParamObject po = JParamObject.getInstance();
		po.setString("S", "a");
		po.setInt("I", 12);
		po.setDouble("D", 1.5);
		po.setValue("O", "o");
		po.setBoolean("B", true);
		po.setString("T", "true");
		assertEquals("a", po.getString("S", "def"));
		assertEquals(12, po.getInt("I", 0));
		assertEquals("12", po.getString("I", ""));
		assertEquals(1.5, po.getDouble("D", 0));
		assertEquals("o", po.GetValueByParamName("O", null));
		assertEquals("def", po.getString("X", "def"));
		assertEquals(7, po.getInt("X", 7));
		assertTrue(po.getBoolean("B", false));
		// Only a stored boolean true reads as true; the text "true" reads false.
		assertFalse(po.getBoolean("T", false));
		assertTrue(po.getBoolean("X", true));

		// Setting null on a present parameter removes it, but on an absent one it stores a null
		// entry, which then reads as the default.
		po.setParam("S", null);
		assertFalse(po.getParamRoot().containsKey("S"));
		po.setParam("N", null);
		assertTrue(po.getParamRoot().containsKey("N"));
		assertEquals("def", po.getValue("N", "def"));
	}

	/** Numbers are read from signed digit text; a double also in exponent form. */
	public void testNumberRules() {
		JParamObject po = JParamObject.create();
		po.setString("neg", "-5");
		po.setString("frac", ".5");
		po.setString("dec", "2.25");
		po.setInt("int", -7);
		po.setDouble("big", -1e21);
		assertEquals(-5, po.getInt("neg", 9));
		assertEquals(-7, po.getInt("int", 9));
		// Integers are read only from signed digit text, so "2.25" gives the default 9. A double
		// needs a digit before the point, so ".5" gives the default as well.
		assertEquals(9, po.getInt("dec", 9));
		assertEquals(2.25, po.getDouble("dec", 0));
		assertEquals(9.0, po.getDouble("frac", 9));
		assertEquals(-5.0, po.getDouble("neg", 9));
		assertEquals(-1e21, po.getDouble("big", 9));
	}

	/** Env parameters are a GPO snapshot; static GPO values, international, assginGPO. */
	public void testEnvironment() {
		// Create copies the GPO at that moment, so a later change to G shows in the static value
		// but not in po's environment.
		JParamObject.setObject("G", "v");
		JParamObject po = JParamObject.Create();
		JParamObject.setObject("G", "w");
		assertEquals("v", po.getEnv("G", null));
		assertEquals("w", JParamObject.getObject("G", null));
		JParamObject.setObject("G", null);
		assertEquals("def", JParamObject.getObject("G", "def"));
		po.setEnv("E", "x");
		po.setEnv("G", null);
		assertEquals("def", po.getEnv("G", "def"));

		// assginGPO copies po's environment into the GPO, so new objects see E until clearGPO
		// runs.
		JParamObject.assginGPO(po);
		assertEquals("x", JParamObject.getObject("E", null));
		assertEquals("x", new JParamObject().getEnv("E", null));
		JParamObject.clearGPO();
		assertNull(JParamObject.newJParamObject().getEnv("E", null));

		JParamObject.setInternational("zh", "CN");
		assertEquals("zh_CN", JParamObject.getInternational());
		// A blank country gives empty text, and the setting is not stored as a GPO entry named
		// International.
		JParamObject.setInternational("zh", " ");
		assertEquals("", JParamObject.getInternational());
		assertNull(JParamObject.getObject("International", null));
	}

	/** A clone carries parameters, environment and the EAI server into maps of its own. */
	public void testClone() {
		JParamObject po = new JParamObject();
		po.setString("S", "a");
		po.setEnv("E", "x");
		po.setEAIServer("eai");
		po.setProductEAIServer("product");
		JParamObject clone = po.clone();
		assertEquals("a", clone.getString("S", null));
		assertEquals("x", clone.getEnv("E", null));
		assertEquals("eai", clone.getEAIServer());
		// The product EAI server is not copied, and the clone's parameters are a separate map, so
		// setting S to b leaves the source at a.
		assertNull(clone.getProductEAIServer());
		clone.setString("S", "b");
		assertEquals("a", po.getString("S", null));
	}
}
