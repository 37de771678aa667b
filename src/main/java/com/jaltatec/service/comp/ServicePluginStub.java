/*
 * Holds the components tied to one plugin; ServiceComponentStub calls the protected insert and
 * remove methods when its plugin list changes.
 */
package com.jaltatec.service.comp;

import java.util.ArrayList;
import java.util.List;

public class ServicePluginStub extends ServiceStub {
	//	插件包含的服务构件列表
	protected List serviceComponentStubList = new ArrayList();
	
	public List getServiceComponentStubList() {
		return serviceComponentStubList;
	}

	public void setServiceComponentStubList(List serviceComponentStubList) {
		this.serviceComponentStubList = serviceComponentStubList;
	}
	
	protected void insertServiceComponentStub(
			ServiceComponentStub serviceComponent) {
		// No duplicate check: inserting the same component twice lists it twice.
		serviceComponentStubList.add(serviceComponent);
	}
	
	protected void removeServiceComponentStub(
			ServiceComponentStub serviceComponent) {
		// Removes only the first equal entry.
		serviceComponentStubList.remove(serviceComponent);
	}
	
	
	private boolean enabled = true;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
