/*
 * A GWT test that runs against the host page and checks that building a Java object publishes a
 * script-side counterpart. Each JSNI helper reads one page global: the factory map, class
 * descriptors, event definitions, the pub.goog constructors, the flow global or $registry. The
 * test always constructs the Java object before calling the helper that reads its counterpart, so
 * the two must stay in that order.
 */
package com.jaltatec.register;

import com.jaltatec.HostPageTestCase;
import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.jaltatec.builder.base.data.event.DataSetUpdateEvent;
import com.jaltatec.eai.data.JParamObject;
import com.jaltatec.form.EFFormDataModel;
import com.jaltatec.jso.JSList;
import com.jaltatec.jso.JSMap;
import com.jaltatec.jso.JSStringArray;
import com.landalin.wf.flowmodel.edge.DefaultBIMEdge;
import com.landalin.wf.flowmodel.flow.DefaultBIMFlow;
import com.landalin.wf.flowmodel.vertice.DefaultBIMVertice;

public class RegistrationTest extends HostPageTestCase {

	/**
	 * Looks up the factory by name in $wnd.efServiceMap. It returns a new instance only when the
	 * factory's target() hands back the very object passed in; otherwise it returns null, which
	 * makes the instanceof checks fail.
	 */
	private static native Object newFromFactory(String clsName, Object target) /*-{
		var factory = $wnd.efServiceMap[clsName];
		return factory.target(target) === target ? factory.newInstance() : null;
	}-*/;

	/**
	 * Passes only when the first described method is getObject and its static flag is strictly
	 * false; a missing flag fails the === test.
	 */
	private static native boolean rowSetDescribed() /*-{
		var descriptor = $wnd.S.registered["com.jaltatec.builder.base.data.EFRowSet"];
		return descriptor.methods[0].name == "getObject" && descriptor.methods[0]["static"] === false;
	}-*/;

	/**
	 * The event definition is keyed by the class name with a leading "@"; the first entry in
	 * funcList names the handler.
	 */
	private static native String updateEventHandler() /*-{
		return $wnd.classDefine.util.EventObject.EVENT_DEFINE_TXT["@com.jaltatec.builder.base.data.event.DataSetUpdateEvent"].funcList[0];
	}-*/;

	private static native boolean hasGoogClasses() /*-{
		var goog = $wnd.pub.goog;
		return typeof goog.JSList == "function" && typeof goog.JSMap == "function"
				&& typeof goog.JSStringArray == "function" && typeof goog.EFFormDataModel == "function";
	}-*/;

	/**
	 * Runs entirely through the script constructor; the result joins the bill data set's table
	 * name and the number with ":".
	 */
	private static native String jsFormNumber(String number) /*-{
		var form = $wnd.pub.goog.EFFormDataModel.getInstance("B");
		form.setBIZ_DJBH(number);
		return form.getBillDataSet().getTableName() + ":" + form.getBIZ_DJBH();
	}-*/;

	private static native Object pageFlow() /*-{
		return $wnd.DefaultBIMFlow();
	}-*/;

	private static native Object registered(String name) /*-{
		return $registry[name];
	}-*/;

	/** Each class, once constructed, publishes its counterpart to page scripts. */
	public void testCounterparts() {
		EFDataSet dataSet = new EFDataSet("T");
		// The factory key is taken as written, and it differs from EFDataSet's own package; the
		// assertions require a new EFDataSet, not the argument.
		Object made = newFromFactory("efgwt.efdataset.client.data.component.EFDataSet", dataSet);
		assertTrue(made instanceof EFDataSet);
		assertNotSame(dataSet, made);
		JParamObject po = new JParamObject();
		Object madePo = newFromFactory("com.jaltatec.eai.data.JParamObject", po);
		assertTrue(madePo instanceof JParamObject);
		assertNotSame(po, madePo);

		// The instance is discarded, because constructing it is what must publish the descriptor.
		new EFRowSet();
		assertTrue(rowSetDescribed());
		new DataSetUpdateEvent(dataSet, null, "F", null, "v", null);
		assertEquals("onUpdate", updateEventHandler());

		// All four constructors must run before hasGoogClasses, which requires each one to be a
		// function.
		JSList.newJSList();
		JSMap.newJSMap();
		JSStringArray.newStringArray();
		EFFormDataModel.getInstance("B");
		assertTrue(hasGoogClasses());
		// With key "B" and number "0001", "B:0001" shows that the table name equals the instance
		// key.
		assertEquals("B:0001", jsFormNumber("0001"));

		DefaultBIMFlow flow = new DefaultBIMFlow();
		// assertSame means the page holds the same Java objects, not copies.
		assertSame(flow, pageFlow());
		DefaultBIMVertice vertice = new DefaultBIMVertice();
		DefaultBIMEdge edge = new DefaultBIMEdge();
		assertSame(vertice, registered("IBIMVetice"));
		assertSame(edge, registered("IBIMEdge"));
	}
}
