/*
 * Defines the contract for a flow edge: identity, owning flow, start and end vertices, an
 * attribute map with keyed reads that take a default, an operation type, an icon, service keys for
 * submit, rollback and retake plus their completed variants, and GNBH, BIMEdgeType, childBIMFlowID
 * and a virtual flag. The submit key's getter is named getSbumitServicreKey while its setter is
 * setSubmitServiceKey, so implementations must map both to one value.
 */
package com.landalin.wf.flowmodel.edge;

import com.landalin.wf.flowmodel.flow.IBIMFlow;
import com.landalin.wf.flowmodel.vertice.IBIMVertice;

import java.util.Map;

public interface IBIMEdge {


	public String getId();
	
	public void setId(String id);

	public String getName();
	
	public void setName(String name);

	public String getBIMId();

	public void setBIMId(String bIMId);

	public IBIMFlow getBIMFlow();
	public void setBIMFlow(IBIMFlow bIMFlow);

	public IBIMVertice getBIMStartVertice();

	public void setBIMStartVertice(IBIMVertice bIMStartVertice);

	public IBIMVertice getBIMEndVertice();

	public void setBIMEndVertice(IBIMVertice bIMEndVertice);


	public Map getAttriMap();

	public void setAttriMap(Map attriMap);

	public Object getValue(Object key, Object defaultValue);

	public void setValue(Object key, Object value);


	/**
	 * DefaultBIMEdge fills this from its _EDGE_TYPE_ constants: 1 manual, 2 auto, 3 mixed.
	 */
	public int getEdgeOpeateType();

	public void setEdgeOpeateType(int edgeOpeateType);

	public String getEdgeIcon();

	public void setEdgeIcon(String edgeIcon);

	public void setSubmitServiceKey(String submitServiceKey);

	public void setRollbackServiceKey(String rollbackServiceKey);

	public void setRetakeServiceKey(String retakeServiceKey) ;
	public String getSbumitServicreKey();

	public String getRollbackServiceKey();

	public String getRetakeServiceKey();

	public void setSubmitCompletedServiceKey(String submitCompletedServiceKey) ;
	
	public void setRollbackCompletedServiceKey(String rollbackCompletedServiceKey) ;
	
	public void setRetakeCompletedServiceKey(String retakeCompletedServiceKey) ;

	public String getSubmitCompletedServiceKey() ;
	
	public String getRollbackCompletedServiceKey() ;
	
	public String getRetakeCompletedServiceKey();

	public String getGNBH();

	public void setGNBH(String gNBH);

	public String getBIMEdgeType();

	public void setBIMEdgeType(String bIMEdgeType);

	public String getChildBIMFlowID();
	
	public void setChildBIMFlowID(String childBIMFlowID);

	/**
	 * DefaultBIMEdge starts this at false.
	 */
	public boolean isVirtualEdge();

	public void setVirtualEdge(boolean isVirtual);

}
