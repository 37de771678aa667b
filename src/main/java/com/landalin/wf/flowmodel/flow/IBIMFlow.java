/*
 * Contract for a flow model whose vertices and edges live in maps keyed by their own ids, with
 * lookups either by that id or by BIM id. Vertices can be added and deleted singly or all at once;
 * edges can only be changed through the map from getBIMEdgeMap or by replacing it.
 */
package com.landalin.wf.flowmodel.flow;

import com.landalin.wf.flowmodel.edge.IBIMEdge;
import com.landalin.wf.flowmodel.vertice.IBIMVertice;

import java.util.List;
import java.util.Map;

public interface IBIMFlow {

	public String getId();

	public void setId(String id);

	public String getName();

	public void setName(String name);

	public String getBIMFlowType();

	public void setBIMFlowType(String flowType);

	public Map getBIMVerticeMap();

	public void setBIMVerticeMap(Map map);

	public IBIMVertice getBIMVertice(String verid);

	/**
	 * Returns null when no vertex carries the given BIM id.
	 */
	public IBIMVertice getBIMVerticeByBIMId(String bimId);

	public void addBIMVertice(IBIMVertice vertice);

	public void delBIMVertice(String verid);

	public void delAllBIMVertice();

	public String[] getBIMVerticeIDs();

	public String[] getBIMVerticeBIMIDs();

	public List getVirtualBIMVerticeIDs();

	public Map getBIMEdgeMap();

	public IBIMEdge getBIMEdgeByBIMId(String bimId);

	public void setBIMEdgeMap(Map map);

	public IBIMEdge getBIMEdge(String edgeid);
}
