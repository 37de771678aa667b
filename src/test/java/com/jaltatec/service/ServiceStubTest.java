/*
 * Exercises the service stub model in plain Java: string properties with defaults, owner-component
 * properties, and the two-way prior/next chain between component stubs. It also covers plugin
 * back-references to the components using them, container stage slots, and per-user function lists
 * in SecurityContext. Each test builds its own objects, so nothing is shared between tests.
 */
package com.jaltatec.service;

import com.core.xml.StubObject;
import com.jaltatec.HostPageTestCase;
import com.jaltatec.service.comp.ServiceComponentStub;
import com.jaltatec.service.comp.ServiceContainerStub;
import com.jaltatec.service.comp.ServicePluginStub;
import com.jaltatec.service.comp.ServiceStub;
import com.jaltatec.service.security.SecurityContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceStubTest extends HostPageTestCase {

	/** Stub properties and owner component properties. */
	public void testStubProperties() {
		ServiceStub stub = new ServiceStub();
		// A key that was never set falls back to the given default; after setProperty, the stored
		// value wins.
		assertEquals("def", stub.getProperty("k", "def"));
		stub.setProperty("k", "v");
		assertEquals("v", stub.getProperty("k", "def"));
		assertEquals("def", stub.getProperty("z", "def"));

		StubObject property = new StubObject();
		// Owner-component properties are keyed by name, and an unknown name reads as null.
		assertNull(stub.getOwnerCompProperty("p"));
		stub.putOwnerCompProperty("p", property);
		assertSame(property, stub.getOwnerCompProperty("p"));
		assertNull(stub.getOwnerCompProperty("q"));
		// Removal goes by the stored object, not the name: a fresh StubObject leaves "p" in place,
		// while removing the stored one clears "p" and empties the map.
		stub.removeCompProperty(new StubObject());
		assertSame(property, stub.getOwnerCompProperty("p"));
		stub.removeCompProperty(property);
		assertNull(stub.getOwnerCompProperty("p"));
		assertTrue(stub.getOwnerCompProperty().isEmpty());
	}

	/** The prior/next chain links both ways; plugins list the components that use them. */
	public void testComponentChainAndPlugins() {
		ServiceComponentStub first = new ServiceComponentStub();
		ServiceComponentStub second = new ServiceComponentStub();
		ServiceComponentStub third = new ServiceComponentStub();
		// Setting next on first also sets second's prior, and setting prior on third sets second's
		// next, so links are kept both ways.
		first.setNextServiceComponentStub(second);
		assertSame(first, second.getPriorServiceComponentStub());
		third.setPriorServiceComponentStub(second);
		assertSame(third, second.getNextServiceComponentStub());
		// Setting a null prior leaves second's next pointing at third, so the back-link is not
		// cleared.
		third.setPriorServiceComponentStub(null);
		assertSame(third, second.getNextServiceComponentStub());

		ServicePluginStub plugin = new ServicePluginStub();
		ServicePluginStub other = new ServicePluginStub();
		// The null entry must be tolerated when the list is assigned; only the real plugin gains
		// back-references.
		List<ServicePluginStub> plugins = new ArrayList<ServicePluginStub>(Arrays.asList(plugin, null));
		first.setServicePluginStubList(plugins);
		second.setServicePluginStubList(plugins);
		assertEquals(Arrays.asList(first, second), plugin.getServiceComponentStubList());
		// Replacing first's list removes first from plugin's component list and adds it to
		// other's, leaving plugin with just second.
		first.setServicePluginStubList(Arrays.asList(other));
		assertEquals(Arrays.asList(second), plugin.getServiceComponentStubList());
		assertEquals(Arrays.asList(first), other.getServiceComponentStubList());
		// Repeated calls return the same list instance.
		assertSame(third.createServicePluginList(), third.createServicePluginList());
	}

	/** Container slots and user function lists. */
	public void testContainerAndSecurity() {
		ServiceContainerStub container = new ServiceContainerStub();
		ServiceComponentStub prepare = new ServiceComponentStub();
		ServiceComponentStub process = new ServiceComponentStub();
		container.setPrepareServiceComponentStub(prepare);
		container.setProcessServiceComponentStub(process);
		assertSame(prepare, container.getPrepareServiceComponentStub());
		assertSame(process, container.getProcessServiceComponentStub());
		assertNull(container.getFinishServiceComponentStub());
		// An unset finish slot stays null, and the stage transaction mode defaults to
		// CONTAINER_TRAN_MANU.
		assertEquals(ServiceContainerStub.CONTAINER_TRAN_MANU, container.getStageTran());

		SecurityContext context = new SecurityContext();
		List<String> functions = Arrays.asList("F1", "F2");
		// An unknown user reads as null, and the list given to setUserFunctionList comes back as
		// the same instance.
		assertNull(context.getUserFunctionList("user"));
		context.setUserFunctionList("user", functions);
		assertSame(functions, context.getUserFunctionList("user"));
	}
}
