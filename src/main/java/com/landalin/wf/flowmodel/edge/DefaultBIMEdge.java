/*
 * Holds one workflow edge as a mutable bean implementing IBIMEdge: its id and name, owning flow,
 * start and end vertices, an operation type, service keys for submit, rollback and retake and
 * their completed variants, swimlane and subgraph geometry, ports and a free attribute map. The
 * constructor registers each new instance with the page-level $registry through a GWT JSNI method,
 * so creating an edge has that side effect. setValue and getBillDataUpdateMap create their map
 * when it is null, so neither works on a null map. Setters store what they are given and link
 * nothing back to flows or vertices.
 */
package com.landalin.wf.flowmodel.edge;

import com.jaltatec.bz.dbform.event.FormFunctionObject;
import com.jaltatec.register.IGwtRegister;
import com.jaltatec.util.MapUtil;
import com.landalin.wf.flowmodel.flow.IBIMFlow;
import com.landalin.wf.flowmodel.vertice.IBIMVertice;

import java.util.HashMap;
import java.util.Map;

/**  
* <pre>
* 类描述：  {@link IBIMEdge}的默认实现
* </pre>  
*/
public class DefaultBIMEdge implements IBIMEdge,IGwtRegister {

	private String id;

	private String name;

	private String BIMId;

	/**
	 * Owning flow; setBIMFlow only stores the reference and does not add this edge to the flow.
	 */
	private IBIMFlow bIMFlow;

	/**
	 * Source vertex, stored as given; nothing in this class tells the vertex about the edge, and
	 * the same holds for the end vertex.
	 */
	private IBIMVertice bIMStartVertice;

	private IBIMVertice bIMEndVertice;

	/**
	 * Field initializers, including attriMap and billDataUpdateMap, run before this body, so they
	 * are already set when register() hands this instance to the registry.
	 */
	public DefaultBIMEdge() {
		register();
	}

	/**
	 * Backing store for getValue and setValue; setAttriMap may replace it with another map or with
	 * null, and only setValue recreates it.
	 */
	private Map attriMap = new HashMap();
	private FormFunctionObject customFunction;
	/**
	 * Values for edgeOpreateType; setEdgeOpreateType and setEdgeOpeateType accept any int without
	 * checking it against these three.
	 */
	public static final int _EDGE_TYPE_MANUAL_ = 1;// 人工操作
	public static final int _EDGE_TYPE_AUTO_ = 2;// 自动操作
	public static final int _EDGE_TYPE_M_A_ = 3;// 混合
	/**
	 * Defaults to manual; getEdgeOpreateType and the interface's getEdgeOpeateType both read this
	 * one field, so either setter changes what both return.
	 */
	protected int edgeOpreateType = _EDGE_TYPE_MANUAL_;

	private String edgeIcon = null;

	// 提交
	private String submitServiceKey;
	// 退回
	private String rollbackServiceKey;
	// 重提
	private String retakeServiceKey;

	private String GNBH = null;

	/**
	 * Starts as "submit"; the setter accepts any string, null included.
	 */
	private String BIMEdgeType = "submit";
	private String BIZRule = null;
	private String submitCompletedServiceKey = null;
	private String rollbackCompletedServiceKey = null;
	private String retakeCompletedServiceKey = null;

	private String childBIMFlowID = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBIMId() {
		return BIMId;
	}

	public void setBIMId(String bIMId) {
		BIMId = bIMId;
	}

	public IBIMFlow getBIMFlow() {
		return bIMFlow;
	}

	public void setBIMFlow(IBIMFlow bIMFlow) {
		this.bIMFlow = bIMFlow;
	}

	public IBIMVertice getBIMStartVertice() {
		return bIMStartVertice;
	}

	public void setBIMStartVertice(IBIMVertice bIMStartVertice) {
		this.bIMStartVertice = bIMStartVertice;
	}

	public IBIMVertice getBIMEndVertice() {
		return bIMEndVertice;
	}

	public void setBIMEndVertice(IBIMVertice bIMEndVertice) {
		this.bIMEndVertice = bIMEndVertice;
	}

	public Map getAttriMap() {
		return attriMap;
	}

	public void setAttriMap(Map attriMap) {
		this.attriMap = attriMap;
	}

	public FormFunctionObject getCustomFunction() {
		return customFunction;
	}

	public void setCustomFunction(FormFunctionObject customFunction) {
		this.customFunction = customFunction;
	}

	public int getEdgeOpreateType() {
		return edgeOpreateType;
	}

	public void setEdgeOpreateType(int edgeOpreateType) {
		this.edgeOpreateType = edgeOpreateType;
	}

	public String getEdgeIcon() {
		return edgeIcon;
	}

	public void setEdgeIcon(String edgeIcon) {
		this.edgeIcon = edgeIcon;
	}

	public String getSubmitServiceKey() {
		return submitServiceKey;
	}

	public void setSubmitServiceKey(String submitServiceKey) {
		this.submitServiceKey = submitServiceKey;
	}

	public String getRollbackServiceKey() {
		return rollbackServiceKey;
	}

	public void setRollbackServiceKey(String rollbackServiceKey) {
		this.rollbackServiceKey = rollbackServiceKey;
	}

	public String getRetakeServiceKey() {
		return retakeServiceKey;
	}

	public void setRetakeServiceKey(String retakeServiceKey) {
		this.retakeServiceKey = retakeServiceKey;
	}

	public String getGNBH() {
		return GNBH;
	}

	public void setGNBH(String gNBH) {
		GNBH = gNBH;
	}

	public String getBIMEdgeType() {
		return BIMEdgeType;
	}

	public void setBIMEdgeType(String bIMEdgeType) {
		BIMEdgeType = bIMEdgeType;
	}

	public String getBIZRule() {
		return BIZRule;
	}

	public void setBIZRule(String bIZRule) {
		BIZRule = bIZRule;
	}

	public String getSubmitCompletedServiceKey() {
		return submitCompletedServiceKey;
	}

	public void setSubmitCompletedServiceKey(String submitCompletedServiceKey) {
		this.submitCompletedServiceKey = submitCompletedServiceKey;
	}

	public String getRollbackCompletedServiceKey() {
		return rollbackCompletedServiceKey;
	}

	public void setRollbackCompletedServiceKey(String rollbackCompletedServiceKey) {
		this.rollbackCompletedServiceKey = rollbackCompletedServiceKey;
	}

	public String getRetakeCompletedServiceKey() {
		return retakeCompletedServiceKey;
	}

	public void setRetakeCompletedServiceKey(String retakeCompletedServiceKey) {
		this.retakeCompletedServiceKey = retakeCompletedServiceKey;
	}

	public String getChildBIMFlowID() {
		return childBIMFlowID;
	}

	public void setChildBIMFlowID(String childBIMFlowID) {
		this.childBIMFlowID = childBIMFlowID;
	}

	/**
	 * Static access to the constants, e.g. getEdgeTypeAuto() returns 2.
	 */
	public static int getEdgeTypeManual() {
		return _EDGE_TYPE_MANUAL_;
	}

	public static int getEdgeTypeAuto() {
		return _EDGE_TYPE_AUTO_;
	}

	public static int getEdgeTypeMA() {
		return _EDGE_TYPE_M_A_;
	}

	private String belongVPoolID;
	private String belongHPoolID;
	private String belongSubgraphID;
	/**
	 * Geometry values default to 0 until their setters run.
	 */
	private int vPool_X;
	private int hPool_X;
	private int subgraph_X;
	private int vPool_Y;
	private int hPool_Y;
	private int subgraph_Y;
	private int subWidth;
	private int vPoolWidth;
	private int hPoolWidth;
	private int subHeight;
	private int vPoolHeight;
	private int hPoolHeight;
	/**
	 * Unlike attriMap, the ports start as null and nothing creates them lazily.
	 */
	private HashMap startPort;
	private HashMap endPort;
	private String linkShape;

	// 以下为泳道相关的方法

	public String getBelongVPoolID() {
		return belongVPoolID;
	}

	public void setBelongVPoolID(String belongVPoolID) {
		this.belongVPoolID = belongVPoolID;
	}

	public String getBelongHPoolID() {
		return belongHPoolID;
	}

	public void setBelongHPoolID(String belongHPoolID) {
		this.belongHPoolID = belongHPoolID;
	}

	public String getBelongSubgraphID() {
		return belongSubgraphID;
	}

	public void setBelongSubgraphID(String belongSubgraphID) {
		this.belongSubgraphID = belongSubgraphID;
	}

	public int getVPool_X() {
		return vPool_X;
	}

	/**
	 * The parameter drops the V prefix but the value goes to vPool_X; the H-pool and width/height
	 * setters follow the same pattern.
	 */
	public void setVPool_X(int pool_X) {
		vPool_X = pool_X;
	}

	public int getHPool_X() {
		return hPool_X;
	}

	public void setHPool_X(int pool_X) {
		hPool_X = pool_X;
	}

	public int getSubgraph_X() {
		return subgraph_X;
	}

	public void setSubgraph_X(int subgraph_X) {
		this.subgraph_X = subgraph_X;
	}

	public int getVPool_Y() {
		return vPool_Y;
	}

	public void setVPool_Y(int pool_Y) {
		vPool_Y = pool_Y;
	}

	public int getHPool_Y() {
		return hPool_Y;
	}

	public void setHPool_Y(int pool_Y) {
		hPool_Y = pool_Y;
	}

	public int getSubgraph_Y() {
		return subgraph_Y;
	}

	public void setSubgraph_Y(int subgraph_Y) {
		this.subgraph_Y = subgraph_Y;
	}

	public int getSubWidth() {
		return subWidth;
	}

	public void setSubWidth(int subWidth) {
		this.subWidth = subWidth;
	}

	public int getVPoolWidth() {
		return vPoolWidth;
	}

	public void setVPoolWidth(int poolWidth) {
		vPoolWidth = poolWidth;
	}

	public int getHPoolWidth() {
		return hPoolWidth;
	}

	public void setHPoolWidth(int poolWidth) {
		hPoolWidth = poolWidth;
	}

	public int getSubHeight() {
		return subHeight;
	}

	public void setSubHeight(int subHeight) {
		this.subHeight = subHeight;
	}

	public int getVPoolHeight() {
		return vPoolHeight;
	}

	public void setVPoolHeight(int poolHeight) {
		vPoolHeight = poolHeight;
	}

	public int getHPoolHeight() {
		return hPoolHeight;
	}

	public void setHPoolHeight(int poolHeight) {
		hPoolHeight = poolHeight;
	}

	public HashMap getStartPort() {
		return startPort;
	}

	public void setStartPort(HashMap startPort) {
		this.startPort = startPort;
	}

	public HashMap getEndPort() {
		return endPort;
	}

	public void setEndPort(HashMap endPort) {
		this.endPort = endPort;
	}

	public String getLinkShape() {
		return linkShape;
	}

	public void setLinkShape(String linkShape) {
		this.linkShape = linkShape;
	}

	private Map billDataUpdateMap = new HashMap();

	public Map getBillDataUpdateMap() {
		// Restores an empty map after setBillDataUpdateMap(null), so callers can put into the
		// result without a null check; the new map stays in the field.
		if (billDataUpdateMap == null) {
			billDataUpdateMap = new HashMap();
		}
		return billDataUpdateMap;
	}

	public void setBillDataUpdateMap(Map map) {
		this.billDataUpdateMap = map;
	}

	@Override
	public Object getValue(Object key, Object defaultValue) {
		// attriMap is passed as stored and is not recreated here, so after setAttriMap(null) the
		// null case is left to MapUtil.getObject.
		return MapUtil.getObject(attriMap, key, defaultValue);
	}

	@Override
	public void setValue(Object key, Object value) {
		// A null map, e.g. after setAttriMap(null), is replaced by a new empty one before the put.
		if (attriMap == null) {
			attriMap = new HashMap();
		}
		attriMap.put(key, value);
	}

	@Override
	public int getEdgeOpeateType() {
		// Interface spelling of getEdgeOpreateType; both return the same field.
		return edgeOpreateType;
	}

	@Override
	public void setEdgeOpeateType(int v) {
		edgeOpreateType = v;
	}

	@Override
	public String getSbumitServicreKey() {
		// Interface name for the submit key; returns the same value as getSubmitServiceKey.
		return submitServiceKey;
	}

	/**
	 * Not part of IBIMEdge, so it is reachable only through this class.
	 */
	private String modelID;

	public String getModelID() {
		return modelID;
	}

	public void setModelID(String modelid) {
		this.modelID = modelid;
	}

	/**
	 * 是否为虚拟的连线，默认为false
	 */
	private boolean virtualEdge = false;

	public boolean isVirtualEdge() {
		return virtualEdge;
	}

	public void setVirtualEdge(boolean isVirtual) {
		virtualEdge = isVirtual;
	}
	
	/**
	 * Registration runs through the JSNI method below.
	 */
	@Override
	public void register() {
		// register is public and not final, so a subclass may override it; the override then runs
		// from this constructor before that subclass's own field initializers.
		registerBIMEdge();
	}

	/**
	 * Registers this edge with the page's $registry under "IBIMEdge". It runs from every
	 * constructor call through register().
	 */
	public native void registerBIMEdge()/*-{
		$registry.register("IBIMEdge", this);
	}-*/;
}
