/*
 * Gathers the library's GWTTestCase classes into one GWTTestSuite. GWT then compiles their shared
 * module once for all of them, not once per class, and runs them in HtmlUnit.
 */
package com.jaltatec;

import com.google.gwt.junit.tools.GWTTestSuite;
import com.jaltatec.builder.base.data.EFDataSetTest;
import com.jaltatec.builder.base.data.EFRowSetTest;
import com.jaltatec.builder.config.ConfigDataTest;
import com.jaltatec.eai.data.JParamObjectTest;
import com.jaltatec.form.EFFormDataModelTest;
import com.jaltatec.jso.JsoTest;
import com.jaltatec.register.RegistrationTest;
import com.jaltatec.service.ServiceStubTest;
import com.landalin.wf.flowmodel.FlowModelTest;

import junit.framework.Test;

/**
 * Every GWTTestCase of the library, gathered so that GWT compiles them into one test module.
 */
public class LibrarySuite {

	public static Test suite() {
		GWTTestSuite suite = new GWTTestSuite("efgwt in HtmlUnit");
		// A test class that is not added here does not run with this suite.
		suite.addTestSuite(EFRowSetTest.class);
		suite.addTestSuite(EFDataSetTest.class);
		suite.addTestSuite(ConfigDataTest.class);
		suite.addTestSuite(JsoTest.class);
		suite.addTestSuite(ServiceStubTest.class);
		suite.addTestSuite(EFFormDataModelTest.class);
		suite.addTestSuite(JParamObjectTest.class);
		suite.addTestSuite(RegistrationTest.class);
		suite.addTestSuite(FlowModelTest.class);
		return suite;
	}
}
