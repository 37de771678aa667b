/*
 * Base for the library's GWT tests: it loads host.js as a ClientBundle text resource and injects
 * it before every test.
 */
package com.jaltatec;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

/**
 * Shared base of the library's tests: before each test it injects the host-page stand-in
 * stubs/host.js into the page window ($wnd) and into the module's own window, where the JSNI
 * registrations find their bare globals.
 */
public abstract class HostPageTestCase extends GWTTestCase {

	interface HostScript extends ClientBundle {
		@Source("host.js")
		TextResource hostJs();
	}

	@Override
	public String getModuleName() {
		// Every subclass reports this same module, which lets GWTTestSuite run them in one
		// compiled module.
		return "com.Efgwt";
	}

	@Override
	protected void gwtSetUp() {
		String hostJs = ((HostScript) GWT.create(HostScript.class)).hostJs().getText();
		// The script runs twice: once into the top window, reached from JSNI as $wnd, and once
		// into the module's own window, where bare globals resolve.
		ScriptInjector.fromString(hostJs).setWindow(ScriptInjector.TOP_WINDOW).inject();
		ScriptInjector.fromString(hostJs).inject();
	}
}
