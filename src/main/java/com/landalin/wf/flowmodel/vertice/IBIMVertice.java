/*
 * Declares the contract for a flow node: its ids, canvas coordinates, type and operation type,
 * owning flow, form names and parameters, incoming and outgoing edge maps, a generic attribute
 * store and a limit id. DefaultBIMVertice implements it, keeping edges in maps keyed by edge id
 * and checking lookups against the owning flow.
 */
package com.landalin.wf.flowmodel.vertice;

import com.landalin.wf.flowmodel.edge.IBIMEdge;
import com.landalin.wf.flowmodel.flow.IBIMFlow;

import java.util.Map;

public interface IBIMVertice {
    String getId();

    void setId(String id);

    String getName();

    void setName(String name);

    public String getBIMId();

    public void setBIMId(String bIMId);

    public int getX();

    public void setX(int x);

    public int getY();

    public void setY(int y);
    public String getBIMVerticeType();
    public void setBIMVerticeType(String type);
    public String getBIMVerticeOpType();

    public void setBIMVerticeOpType(String type);
    public IBIMFlow getBIMFlow();

    public void setBIMFlow(IBIMFlow bIMFlow);

    public String getModelID();

    public void setModelID(String modelID);

    public String getPrepareForm();

    public void setPrepareForm(String prepareForm);

    public String getProcessForm();

    public void setProcessForm(String processForm);

    public String getFormParams();

    public void setFormParams(String formParams);

    public String getTaskPrepareForm();

    public void setTaskPrepareForm(String taskPrepareForm);

    public String getTaskProcessForm();

    public void setTaskProcessForm(String taskProcessForm);

    public String getTaskFormParams();

    public void setTaskFormParams(String taskFormParams);

    public boolean isVirtualNode();

    public void setVirtualNode(boolean virtualNode);

    public String getChildFlowService();

    public void setChildFlowService(String childFlowService);

    public Map getInBIMEdgeMap();

    public void setInBIMEdgeMap(Map inBIMEdgeMap);

    /**
     * In DefaultBIMVertice, edgeId may be either an edge id or an edge's BIM id, and the result is
     * null once the flow no longer holds that edge.
     */
    public IBIMEdge getInBIMEdge(String edgeId);

    public void addInBIMEdge(IBIMEdge edge);

    public void delInBIMEdge(String edgeid);

    /**
     * In DefaultBIMVertice, only ids whose edge in the flow ends at this node are returned.
     */
    public String []getInBIMEdgeIDs();

    public Map getOutBIMEdgeMap();

    public void setOutBIMEdgeMap(Map outBIMEdgeMap);

    /**
     * Uses the same two kinds of id as getInBIMEdge, over the outgoing edges.
     */
    public IBIMEdge getOutBIMEdge(String edgeId);

    public void addOutBIMEdge(IBIMEdge edge);

    public void delOutBIMEdge(String edgeid);

    public String []getOutBIMEdgeIDs();
    public Map getAttriMap();

    public void setAttriMap(Map attriMap);
    /**
     * In DefaultBIMVertice, def is passed to MapUtil.getObject as the fallback value.
     */
    public Object getValue(Object key, Object def);
    public void setValue(Object key, Object value);
    /************************************************************************
     * 设置和获得本节点流程互斥分支的条件,即本节点要求操作用户的处理结点条件
     ***********************************************************************/
    public String getLimitID() ;
    public void setLimitID(String limitID);


}
