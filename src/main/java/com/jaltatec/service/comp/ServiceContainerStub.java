/*
 * Holds a service container's three stage components, named prepare, process and finish, plus a
 * context builder and settings for transaction mode, commit, database connection and script
 * access. All members are plain fields with accessors; nothing here checks values or links the
 * stage components together.
 */
package com.jaltatec.service.comp;

public class ServiceContainerStub extends ServiceStub {
    // ===================================Def Prepare Service Component================
    //  准备服务构件
    protected ServiceComponentStub prepareServiceComponentStub = null;

    public ServiceComponentStub getPrepareServiceComponentStub() {
        return prepareServiceComponentStub;
    }

    /**
     * The stage components are stored as given; their own prior/next links are not touched here,
     * so any chain must be built on the ServiceComponentStub side.
     */
    public void setPrepareServiceComponentStub(ServiceComponentStub prepareServiceComponentStub) {
        this.prepareServiceComponentStub = prepareServiceComponentStub;
    }

    protected ServiceComponentStub processServiceComponentStub = null;

    public ServiceComponentStub getProcessServiceComponentStub() {
        return processServiceComponentStub;
    }

    public void setProcessServiceComponentStub(ServiceComponentStub processServiceComponentStub) {
        this.processServiceComponentStub = processServiceComponentStub;
    }

    //  收尾服务构件
    protected ServiceComponentStub finishServiceComponentStub = null;

    public ServiceComponentStub getFinishServiceComponentStub() {
        return finishServiceComponentStub;
    }

    public void setFinishServiceComponentStub(ServiceComponentStub finishServiceComponentStub) {
        this.finishServiceComponentStub = finishServiceComponentStub;
    }

    //  ==============不属于结构模式,运行时上下文创建器======================================//

    protected ServiceContextBuilderStub serviceContextBuilderStub = null;

    /**
     * Held apart from the three stages; it fills none of the prepare, process or finish slots.
     */
    public ServiceContextBuilderStub getServiceContextBuilderStub() {
        return serviceContextBuilderStub;
    }

    public void setServiceContextBuilderStub(ServiceContextBuilderStub serviceContextBuilderStub) {
        this.serviceContextBuilderStub = serviceContextBuilderStub;
    }

    /**
     * Candidate values for stageTran. Apart from the zero CONTAINER_CONTEXT_DEPENDENT each is a
     * distinct power of two, so a sum such as 1 + 4 = 5 decodes uniquely.
     */
    public static final int CONTAINER_CONTEXT_DEPENDENT = 0;//容器运行时上下文依赖
    public static final int CONTAINER_TRAN_AUTO = 1;//容器事务自动
    public static final int CONTAINER_TRAN_MANU = 2;//容器事务手动
    public static final int COMPONENT_TRAN = 4;//组件事务
    public static final int PREPARE_PROCESS_MANU__FINISH = 8;
    public static final int PREPARE__PROCESS_FINISH_MANU = 16;

    /**
     * Starts at CONTAINER_TRAN_MANU (2); setStageTran accepts any int without checking it against
     * the constants.
     */
    protected int stageTran = CONTAINER_TRAN_MANU;

    public int getStageTran() {
        return stageTran;
    }

    public void setStageTran(int stageTran) {
        this.stageTran = stageTran;
    }

    /**
     * Container-level flag, separate from each ServiceComponentStub's own autoCommit; both default
     * to true.
     */
    protected boolean autoCommit = true;
    /**
     * Plain strings kept alongside the prepare and finish stub fields; nothing here keeps the two
     * in agreement.
     */
    private String prepareService;
    private String finishService;

    public boolean isAutoCommit() {
        return autoCommit;
    }

    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    public String getPrepareService() {
        return prepareService;
    }

    public void setPrepareService(String prepareService) {
        this.prepareService = prepareService;
    }

    public String getFinishService() {
        return finishService;
    }

    public void setFinishService(String finishService) {
        this.finishService = finishService;
    }

    //是否在准备表前执行准备组件
    private boolean beforePrepareComp = false;

    public boolean isBeforePrepareComp() {
        return beforePrepareComp;
    }

    public void setBeforePrepareComp(boolean beforePrepareComp) {
        this.beforePrepareComp = beforePrepareComp;
    }

    //保存前完成
    private boolean finishBeforeCommit = false;

    public boolean isFinishBeforeCommit() {
        return finishBeforeCommit;
    }

    public void setFinishBeforeCommit(boolean finishBeforeCommit) {
        this.finishBeforeCommit = finishBeforeCommit;
    }

    /**
     * Defaults to true, unlike beforePrepareComp, finishBeforeCommit and scriptable, which start
     * false.
     */
    private boolean NeedDBConnection = true;

    public boolean isNeedDBConnection() {
        return NeedDBConnection;
    }

    public void setNeedDBConnection(boolean needDBConnection) {
        NeedDBConnection = needDBConnection;
    }

    //  该字段标志是否是javaScript脚本可调用插件
    private boolean scriptable = false;

    public boolean isScriptable() {
        return scriptable;
    }

    public void setScriptable(boolean scriptable) {
        this.scriptable = scriptable;
    }


}
