/*
 * Declares what a flow-driven record must expose: getters only for the GUID, BIZ_UNIT, BIZ_DATE,
 * BIZ_DJBH and MDL_ID strings, and both getters and setters for the node-task data set, FLOW_ID
 * and NODE_ID.
 */
package com.jaltatec.bz.flow.drive;

/**
 * 流驱动接口，各个模块需要驱动表实现此接口
 *
 */
public interface IFlowDriveDataObject {

    /**
     * 获取唯一标识
     *
     * @return
     */
    public String getDataObjectGUID();

    /**
     * 获取业务单元
     *
     * @return
     */
    public String getDataObjectBIZ_UNIT();

    /**
     * 获取日期
     *
     * @return
     */
    public String getDataObjectBIZ_DATE();

    /**
     * 获取单据编号
     *
     * @return
     */
    public String getDataObjectBIZ_DJBH();

    /**
     * 获取节点任务
     *
     * @return
     */
    public NodeTaskDataSet getNodeTaskDataSet();

    public void setNodeTaskDataSet(NodeTaskDataSet datasSet);

    public String getMDL_ID();

    public String getFLOW_ID();

    public void setFLOW_ID(String id);

    public String getNODE_ID();

    public void setNODE_ID(String id);

}
