/*
 * Marks a ServiceStub as the container's context builder; adds no members.
 */
package com.jaltatec.service.comp;

public class ServiceContextBuilderStub extends ServiceStub {

	public ServiceContextBuilderStub() {
		
	}
}
