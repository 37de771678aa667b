/*
 * Holds one workflow model: vertices and edges in two id-keyed maps, plus the flow's form,
 * service, icon and attribute settings. Every vertex and edge method goes through getBIMVerticeMap
 * or getBIMEdgeMap, so a map passed to a setter is used from then on by all lookups, adds and
 * deletes. Lookups by BIM id scan every entry. The constructor also publishes the instance to page
 * script through GWT's native JavaScript interface.
 */
package com.landalin.wf.flowmodel.flow;

import com.jaltatec.register.IGwtRegister;
import com.landalin.wf.flowmodel.edge.IBIMEdge;
import com.landalin.wf.flowmodel.vertice.IBIMVertice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultBIMFlow implements IBIMFlow,IGwtRegister{
	/**
	 * Field initializers run before this body, so the maps already exist when register hands this
	 * object to JavaScript; each new instance replaces the one the page can reach.
	 */
	public DefaultBIMFlow(){
		register();
	}
	/**
	 * Keys are vertex ids taken from getId, and values are IBIMVertice; adding a vertex whose id
	 * is already present replaces the old one.
	 */
	private Map bIMVerticeMap = new HashMap();

	private Map bIMEdgeMap = new HashMap();

	private Map attriMap = new HashMap();

	protected String id;

	protected String name;

	private String bIMFlowType = "";

	private String prepareForm = "";

	private String processForm = "";

	private String formParams = "";
	/**
	 * Unlike the string settings, which start empty, this stays null until setFormProperty is
	 * called.
	 */
	private Map formProperty;

	private String flowStartService = "";

	private String flowFinishService = "";

	private String flowIcon = "";

	/**
	 * @return Returns the bIMVerticeMap.
	 */
	public Map getBIMVerticeMap() {
		return this.bIMVerticeMap;
	}

	/**
	 * @param verticeMap
	 *            The bIMVerticeMap to set.
	 */
	public void setBIMVerticeMap(Map verticeMap) {
		bIMVerticeMap = verticeMap;
	}

	public Map getBIMEdgeMap() {
		return this.bIMEdgeMap;
	}

	public void setBIMEdgeMap(Map edgeMap) {
		bIMEdgeMap = edgeMap;
	}

	public Map getAttriMap() {
		return attriMap;
	}

	public void setAttriMap(Map attriMap) {
		this.attriMap = attriMap;
	}

	public Map getFormProperty() {
		return formProperty;
	}

	public void setFormProperty(Map formProperty) {
		this.formProperty = formProperty;
	}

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

	public String getBIMFlowType() {
		return bIMFlowType;
	}

	public void setBIMFlowType(String flowType) {
		bIMFlowType = flowType;
	}

	public String getPrepareForm() {
		return prepareForm;
	}

	public void setPrepareForm(String prepareForm) {
		this.prepareForm = prepareForm;
	}

	public String getProcessForm() {
		return processForm;
	}

	public void setProcessForm(String processForm) {
		this.processForm = processForm;
	}

	public String getFormParams() {
		return formParams;
	}

	public void setFormParams(String formParams) {
		this.formParams = formParams;
	}

	public String getFlowStartService() {
		return flowStartService;
	}

	public void setFlowStartService(String flowStartService) {
		this.flowStartService = flowStartService;
	}

	public String getFlowFinishService() {
		return flowFinishService;
	}

	public void setFlowFinishService(String flowFinishService) {
		this.flowFinishService = flowFinishService;
	}

	public String getFlowIcon() {
		return flowIcon;
	}

	public void setFlowIcon(String flowIcon) {
		this.flowIcon = flowIcon;
	}
	public IBIMVertice getBIMVertice(String verid) {
		// Returns null for an unknown id.
		return (IBIMVertice) getBIMVerticeMap().get(verid);
	}

	/**
	 * Linear scan over a snapshot of the ids; each vertex reached needs a non-null BIM id, and if
	 * two share one, the first in key-set order wins.
	 */
	public IBIMVertice getBIMVerticeByBIMId(String bimId) {
		String verIDs[] = getBIMVerticeIDs();
		for(int i=0; i < verIDs.length; i++) {
			IBIMVertice bimVertice = this.getBIMVertice(verIDs[i]);
			if (bimVertice != null && bimVertice.getBIMId().equals(bimId))
				return bimVertice;
		}
		return null;
	}

	public void addBIMVertice(IBIMVertice vertice) {
		getBIMVerticeMap().put(vertice.getId(), vertice);
	}

	public void delBIMVertice(String verid) {
		getBIMVerticeMap().remove(verid);
	}

	public void delAllBIMVertice() {
		getBIMVerticeMap().clear();
	}

	/**
	 * The keys are copied into a new array, so later map changes do not alter it; each key must be
	 * a String or the copy throws ArrayStoreException.
	 */
	public String[] getBIMVerticeIDs() {
		Object[] arr = getBIMVerticeMap().keySet().toArray();
		String[] verid = new String[arr.length];
		System.arraycopy(arr, 0, verid, 0, verid.length);
		return verid;
	}

	/**
	 * Slot i holds the BIM id of the i-th key in this key-set iteration, or stays null when that
	 * key maps to null.
	 */
	public String[] getBIMVerticeBIMIDs() {
		Object[] arr = getBIMVerticeMap().keySet().toArray();
		String[] verid = new String[arr.length];
		for(int i=0; arr != null && i < arr.length; i++) {
			IBIMVertice bimVertice = (IBIMVertice)getBIMVerticeMap().get(arr[i]);
			if (bimVertice != null)
				verid[i] =bimVertice.getBIMId();
		}
		return verid;
	}

	/**
	 * Collects vertex ids (map keys), not vertex objects, for every vertex whose isVirtualNode is
	 * true; empty list if none.
	 */
	public List getVirtualBIMVerticeIDs() {
		List list = new ArrayList();
		String verIDs[] = getBIMVerticeIDs();
		for(int i=0; i < verIDs.length; i++) {
			IBIMVertice bimVertice = this.getBIMVertice(verIDs[i]);
			if (bimVertice != null && bimVertice.isVirtualNode())
				list.add(verIDs[i]);
		}
		return list;
	}

	/**
	 * Same linear scan as the vertex lookup, over edges, returning null when no edge matches.
	 */
	public IBIMEdge getBIMEdgeByBIMId(String bimId) {
		String verIDs[] = getBIMEdgeIDs();
		for(int i=0; i < verIDs.length; i++) {
			IBIMEdge bimEdge = this.getBIMEdge(verIDs[i]);
			if (bimEdge != null && bimEdge.getBIMId().equals(bimId))
				return bimEdge;
		}
		return null;
	}

	public String[] getBIMEdgeIDs() {
		Object[] arr = getBIMEdgeMap().keySet().toArray();
		String[] verid = new String[arr.length];
		System.arraycopy(arr, 0, verid, 0, verid.length);
		return verid;
	}

	public IBIMEdge getBIMEdge(String edgeid) {
		return (IBIMEdge) getBIMEdgeMap().get(edgeid);
	}
	/**
	 * 结点是否归除为某一阶段
	 */
	protected boolean fUnit = true;
	public boolean isFUnit() {
		return fUnit;
	}

	public void setFUnit(boolean unit) {
		fUnit = unit;
	}
	
	
	 private String modelID;
	    public String getModelID() {
		return modelID;
	}

	public void setModelID(String modelid) {
		modelID = modelid;
	}
	@Override
	public void register() {
		registerBIMFlow();
	}
	/**
	 * Captures this in a closure and sets window.DefaultBIMFlow to a function returning it, so
	 * page script calling DefaultBIMFlow() gets this Java object.
	 */
	public native void registerBIMFlow() /*-{
	var bimfow =this;
	$wnd.DefaultBIMFlow=function(){
		return bimfow;
	};
}-*/;
}
