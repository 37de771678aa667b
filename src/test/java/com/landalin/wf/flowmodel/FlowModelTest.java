/*
 * Tests the workflow graph model: a DefaultBIMFlow holding vertices and edges, each reachable by
 * id and by a BIM id. gwtSetUp rebuilds a three-vertex chain before every test, wiring each edge
 * into the flow's edge map and into its endpoints' in/out maps. Vertex edge lookups resolve
 * through the owning flow's edge map, so the flow, the map and the vertex back-reference must all
 * agree. The tests cover lookups, deletes, rewiring, attributes and the two spellings of the edge
 * operate type.
 */
package com.landalin.wf.flowmodel;

import com.jaltatec.HostPageTestCase;
import com.landalin.wf.flowmodel.edge.DefaultBIMEdge;
import com.landalin.wf.flowmodel.edge.IBIMEdge;
import com.landalin.wf.flowmodel.flow.DefaultBIMFlow;
import com.landalin.wf.flowmodel.vertice.DefaultBIMVertice;

import java.util.Arrays;
import java.util.HashMap;

public class FlowModelTest extends HostPageTestCase {

	/**
	 * Rebuilt in gwtSetUp, so each test starts from the same V1 -E1-> V2 -E2-> V3 graph.
	 */
	private DefaultBIMFlow flow;
	private DefaultBIMVertice start, middle, end;
	private DefaultBIMEdge first, second;

	/**
	 * Requires flow to be assigned first. The BIM id is "B" plus the id, so "V2" becomes "BV2".
	 */
	private DefaultBIMVertice vertice(String id, boolean virtual) {
		DefaultBIMVertice vertice = new DefaultBIMVertice();
		vertice.setId(id);
		vertice.setBIMId("B" + id);
		vertice.setVirtualNode(virtual);
		vertice.setBIMFlow(flow);
		flow.addBIMVertice(vertice);
		return vertice;
	}

	/**
	 * The edge goes straight into the flow's map, which vertex lookups read, and its id is also
	 * recorded on both endpoints; both steps are needed for lookups to succeed.
	 */
	private DefaultBIMEdge edge(String id, DefaultBIMVertice from, DefaultBIMVertice to) {
		DefaultBIMEdge edge = new DefaultBIMEdge();
		edge.setId(id);
		edge.setBIMId("B" + id);
		edge.setBIMFlow(flow);
		edge.setBIMStartVertice(from);
		edge.setBIMEndVertice(to);
		flow.getBIMEdgeMap().put(id, edge);
		from.addOutBIMEdge(edge);
		to.addInBIMEdge(edge);
		return edge;
	}

	/** A flow V1 -E1-> V2 -E2-> V3, V2 virtual, built through the flow's own methods. */
	@Override
	protected void gwtSetUp() {
		super.gwtSetUp();
		flow = new DefaultBIMFlow();
		start = vertice("V1", false);
		middle = vertice("V2", true);
		end = vertice("V3", false);
		first = edge("E1", start, middle);
		second = edge("E2", middle, end);
	}

	/**
	 * Sorts in place and returns the same array, because the flow's id arrays come back in no
	 * asserted order.
	 */
	private static String[] sorted(String[] ids) {
		Arrays.sort(ids);
		return ids;
	}

	/** Vertices by id and BIM id, id arrays, virtual ids, edges; deletes. */
	public void testFlow() {
		assertSame(middle, flow.getBIMVertice("V2"));
		assertSame(end, flow.getBIMVerticeByBIMId("BV3"));
		assertNull(flow.getBIMVerticeByBIMId("BV9"));
		assertEquals(Arrays.asList("V1", "V2", "V3"), Arrays.asList(sorted(flow.getBIMVerticeIDs())));
		assertEquals(Arrays.asList("BV1", "BV2", "BV3"), Arrays.asList(sorted(flow.getBIMVerticeBIMIDs())));
		// Only V2 was created with the virtual flag set to true.
		assertEquals(Arrays.asList("V2"), flow.getVirtualBIMVerticeIDs());
		assertSame(first, flow.getBIMEdge("E1"));
		assertSame(second, flow.getBIMEdgeByBIMId("BE2"));
		assertNull(flow.getBIMEdgeByBIMId("BE9"));
		assertEquals(Arrays.asList("E1", "E2"), Arrays.asList(sorted(flow.getBIMEdgeIDs())));

		// Deleting V2 also drops it from the virtual ids, leaving two vertex ids.
		flow.delBIMVertice("V2");
		assertNull(flow.getBIMVertice("V2"));
		assertTrue(flow.getVirtualBIMVerticeIDs().isEmpty());
		assertEquals(2, flow.getBIMVerticeIDs().length);
		// After clearing, BIM-id lookup also misses.
		flow.delAllBIMVertice();
		assertEquals(0, flow.getBIMVerticeIDs().length);
		assertNull(flow.getBIMVerticeByBIMId("BV1"));
	}

	/** In/out edges by id and BIM id, edge ids, attributes. */
	public void testVerticeEdges() {
		assertSame(first, middle.getInBIMEdge("E1"));
		// In/out lookups accept either the id or the BIM id. "BE1" is incoming to middle, so the
		// outgoing lookup at 250 misses it.
		assertSame(first, middle.getInBIMEdge("BE1"));
		assertSame(second, middle.getOutBIMEdge("E2"));
		assertSame(second, middle.getOutBIMEdge("BE2"));
		assertNull(middle.getOutBIMEdge("BE1"));
		assertEquals(Arrays.asList("E1"), Arrays.asList(middle.getInBIMEdgeIDs()));
		assertEquals(Arrays.asList("E2"), Arrays.asList(middle.getOutBIMEdgeIDs()));
		assertEquals(Arrays.asList("E1"), Arrays.asList(start.getOutBIMEdgeIDs()));

		// Moving E2's start vertex away makes middle report no outgoing ids.
		second.setBIMStartVertice(start);
		assertEquals(0, middle.getOutBIMEdgeIDs().length);

		middle.delOutBIMEdge("E2");
		assertNull(middle.getOutBIMEdge("E2"));
		middle.delInBIMEdge("E1");
		assertFalse(middle.getInBIMEdgeMap().containsKey("E1"));

		// The default is returned until setValue writes the key into the map that getAttriMap
		// exposes.
		assertEquals("def", middle.getValue("k", "def"));
		middle.setValue("k", "v");
		assertEquals("v", middle.getValue("k", "def"));
		assertEquals("v", middle.getAttriMap().get("k"));
	}

	/** An edge dropped from the flow reads as null through its vertices. */
	public void testEdgeDroppedFromFlow() {
		// The vertices still hold "E1", but every lookup and id array now misses it because they
		// go through the flow.
		flow.getBIMEdgeMap().remove("E1");
		assertNull(middle.getInBIMEdge("E1"));
		assertNull(middle.getInBIMEdge("BE1"));
		assertNull(start.getOutBIMEdge("E1"));
		assertEquals(0, middle.getInBIMEdgeIDs().length);
		assertEquals(0, start.getOutBIMEdgeIDs().length);
		// With start detached from the flow, its lookup stays null even after E1 is put back.
		start.setBIMFlow(null);
		flow.getBIMEdgeMap().put("E1", first);
		assertNull(start.getOutBIMEdge("E1"));
	}

	/** Endpoints, the submit key, the operate type under both spellings, attributes. */
	public void testEdge() {
		assertSame(start, first.getBIMStartVertice());
		assertSame(middle, first.getBIMEndVertice());
		first.setSubmitServiceKey("submit");
		// The getter is spelled as written and returns the key stored by setSubmitServiceKey.
		assertEquals("submit", first.getSbumitServicreKey());
		// The default is manual, and both setter/getter spellings read and write the same value.
		assertEquals(DefaultBIMEdge._EDGE_TYPE_MANUAL_, first.getEdgeOpeateType());
		first.setEdgeOpeateType(DefaultBIMEdge._EDGE_TYPE_AUTO_);
		assertEquals(DefaultBIMEdge._EDGE_TYPE_AUTO_, first.getEdgeOpreateType());
		first.setEdgeOpreateType(DefaultBIMEdge._EDGE_TYPE_M_A_);
		assertEquals(DefaultBIMEdge._EDGE_TYPE_M_A_, first.getEdgeOpeateType());

		IBIMEdge edge = first;
		assertEquals("def", edge.getValue("k", "def"));
		edge.setValue("k", "v");
		// Values need not be strings; a map is stored and returned as given.
		edge.setValue("map", new HashMap<String, String>());
		assertEquals("v", edge.getValue("k", null));
		assertTrue(edge.getValue("map", null) instanceof HashMap);
		// After the map is cleared to null, setValue still stores and reads back values.
		first.setAttriMap(null);
		edge.setValue("k", "w");
		assertEquals("w", edge.getValue("k", null));
	}
}
