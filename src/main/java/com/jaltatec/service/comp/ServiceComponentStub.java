/*
 * Describes one service component as a node in a doubly linked chain of components, with flags for
 * auto-commit and enabling, and a list of plugins it belongs to. Setting a neighbour also sets
 * that neighbour's back link, and swapping the plugin list moves this component out of the old
 * plugins and into the new ones.
 */
package com.jaltatec.service.comp;

import java.util.ArrayList;
import java.util.List;

public class ServiceComponentStub extends ServiceStub {
    public ServiceComponentStub() {
    }

//  是否自动提交
    protected boolean autoCommit = true;

    public boolean isAutoCommit() {
        return autoCommit;
    }

    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    //  后一个服务构件, 双向链表
    protected ServiceComponentStub nextServiceComponentStub = null;

    public ServiceComponentStub getNextServiceComponentStub() {
        return nextServiceComponentStub;
    }

    /**
     * Only the new next stub gets its prior link set to this; a previous next stub keeps pointing
     * back here. Passing null just cuts the forward link.
     */
    public void setNextServiceComponentStub(ServiceComponentStub nextServiceStub) {
        this.nextServiceComponentStub = nextServiceStub;
        if (nextServiceComponentStub != null) {
            nextServiceComponentStub.priorServiceComponentStub = this;
        }
    }

    //  前一个服务构件
    protected ServiceComponentStub priorServiceComponentStub = null;

    public ServiceComponentStub getPriorServiceComponentStub() {
        return priorServiceComponentStub;
    }

    public void setPriorServiceComponentStub(ServiceComponentStub priorServiceStub) {
        this.priorServiceComponentStub = priorServiceStub;
        if (priorServiceComponentStub != null) {
            priorServiceComponentStub.nextServiceComponentStub = this;
        }
    }

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    //  =================================Def Service Plugin Stub List ============================//
    private List servicePluginStubList = null;

    public List getServicePluginStubList() {
        return servicePluginStubList;
    }

    /**
     * The old list is detached before the field changes. Example: old list [P1], new list [P2, P3]
     * gives P1 dropping this component, then P2 and P3 each adding it.
     */
    public void setServicePluginStubList(List servicePluginList) {
        if (servicePluginStubList != null) {
            removePlugin(servicePluginStubList, this);
        }
        this.servicePluginStubList = servicePluginList;
        if (servicePluginStubList != null) {
            insertPlugin(servicePluginList, this);
        }
    }

    @SuppressWarnings("rawtypes")
    public List createServicePluginList() {
        if (servicePluginStubList == null) {
            servicePluginStubList = new ArrayList();
        }
        return servicePluginStubList;
    }

    @SuppressWarnings("rawtypes")
    private final void removePlugin(List list, ServiceComponentStub scp) {
        if (list == null) return;

        ServicePluginStub spa = null;
        for (int i = 0; i < list.size(); i++) {
            spa = (ServicePluginStub) list.get(i);
            if (spa != null) {
                spa.removeServiceComponentStub(scp);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private final void insertPlugin(List list, ServiceComponentStub scp) {
        if (list == null) return;

        ServicePluginStub spa = null;
        for (int i = 0; i < list.size(); i++) {
            spa = (ServicePluginStub) list.get(i);
            if (spa != null) {
                spa.insertServiceComponentStub(scp);
            }
        }
    }
}
