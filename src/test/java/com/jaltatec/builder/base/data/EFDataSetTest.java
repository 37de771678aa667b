/*
 * GWT tests of EFDataSet: row insertion and removal with their events, the cursor, the primary-key
 * index, selection, change pools and the master/detail link. Each test builds its own data set,
 * fills it with rows from row(), and checks the results along with the events its handlers
 * recorded in lists.
 */
package com.jaltatec.builder.base.data;

import com.jaltatec.HostPageTestCase;
import com.jaltatec.builder.base.data.event.DataSetCursorChangedEvent;
import com.jaltatec.builder.base.data.event.DataSetSelectionChangedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EFDataSetTest extends HostPageTestCase {

	/**
	 * put with false keeps the new row NORMAL, so test rows start out as loaded rather than
	 * updated.
	 */
	private static EFRowSet row(String code) {
		EFRowSet row = new EFRowSet();
		row.put("CODE", code, false);
		return row;
	}

	/** Inserts with before-insert and insert events, removals with remove events. */
	public void testRows() {
		EFDataSet dataSet = new EFDataSet("T");
		final List<String> events = new ArrayList<String>();
		dataSet.addBeforeInsertHandler(e -> events.add("before:" + e.getEventRowSet().getString("CODE", "") + "@" + e.getInsertIndex()));
		dataSet.addInsertHandler(e -> events.add("insert:" + e.getEventRowSet().getString("CODE", "") + "@" + e.getInsertIndex()));
		dataSet.addRemoveHandler(e -> events.add("remove:" + e.getEventRowSet().getString("CODE", "") + "@" + e.getRemoveIndex()));

		EFRowSet a = row("a"), b = row("b"), c = row("c"), d = row("d");
		dataSet.insertRowSet(a);
		dataSet.insertRowSet(0, b);
		dataSet.insertRowSetList(Arrays.asList(c, d));
		// Passing false inserts without events, so this fifth, blank row adds nothing to the
		// expected list.
		dataSet.insertRowSet(new EFRowSet(), false);
		// b goes in front of a, giving b, a, c, d, blank. insertRowSetList appends c at 2 and d at
		// 3, firing before-insert then insert for each row.
		assertEquals(Arrays.asList("before:a@0", "insert:a@0", "before:b@0", "insert:b@0",
				"before:c@2", "insert:c@2", "before:d@3", "insert:d@3"), events);
		assertEquals(5, dataSet.getRowCount());
		assertSame(b, dataSet.getRowSet(0));
		assertSame(a, dataSet.getRowSet(1));
		assertNull(dataSet.getRowSet(5));
		assertEquals(2, dataSet.getRowSetIndex(c));
		assertTrue(dataSet.containsRowSet(d));
		assertSame(dataSet, a.getOwnerDataSet());
		assertEquals("T", a.getMasterTableName());

		events.clear();
		// The blank row at 4 goes silently. Removing b at 0 then leaves a, c, d, so d is reported
		// at index 2.
		dataSet.removeRowSet(4, false);
		assertSame(b, dataSet.removeRowSet(0));
		assertSame(d, dataSet.removeRowSet(d));
		// Removing a row no longer held, or an index past the end, returns null and fires nothing.
		assertNull(dataSet.removeRowSet(d));
		assertNull(dataSet.removeRowSet(7));
		assertSame(c, dataSet.getLastRowSet());
		assertFalse(dataSet.containsRowSet(d));
		assertEquals(-1, dataSet.getRowSetIndex(d));
		assertNull(d.getOwnerDataSet());
		// removeAllRowSet reports a and then c each at index 0, as the expected list records.
		dataSet.removeAllRowSet();
		assertEquals(Arrays.asList("remove:b@0", "remove:d@2", "remove:a@0", "remove:c@0"), events);
		assertEquals(0, dataSet.getRowCount());
		assertNull(dataSet.getLastRowSet());
	}

	/** Out-of-range insert indexes append, and the events carry the index as given. */
	public void testInsertOutOfRange() {
		EFDataSet dataSet = new EFDataSet("T");
		final List<Integer> indexes = new ArrayList<Integer>();
		dataSet.addInsertHandler(e -> indexes.add(e.getInsertIndex()));
		EFRowSet a = row("a"), b = row("b");
		dataSet.insertRowSet(a);
		// Index -1 is out of range, so b is appended, yet the event reports -1 as passed.
		dataSet.insertRowSet(-1, b);
		assertSame(b, dataSet.getLastRowSet());
		assertEquals(Arrays.asList(0, -1), indexes);
	}

	/** Cursor moves with old/new index and focus row; the current index is clamped. */
	public void testCursor() {
		EFDataSet dataSet = new EFDataSet("T");
		final List<DataSetCursorChangedEvent> events = new ArrayList<DataSetCursorChangedEvent>();
		dataSet.addCursorChangedHandler(e -> events.add(e));
		// Activating or moving on an empty set fires no cursor event and leaves no current row.
		dataSet.activeDataSet();
		dataSet.first();
		assertTrue(events.isEmpty());
		assertNull(dataSet.getCurrentRowSet());

		EFRowSet a = row("a"), b = row("b"), c = row("c");
		dataSet.insertRowSetList(Arrays.asList(a, b, c));
		// On a filled set, activeDataSet puts the cursor on row 0 and fires event 0. last then
		// fires event 1 with old index 0 and focus 2.
		dataSet.activeDataSet();
		assertEquals(0, dataSet.getCurrentRowIndex());
		assertSame(a, dataSet.getRowSet());
		dataSet.last();
		DataSetCursorChangedEvent event = events.get(1);
		assertEquals(0, event.getOldRowIndex());
		assertEquals(2, event.getFocusRowIndex());
		assertSame(c, event.getFocusRowSet());
		assertSame(dataSet, event.getEventDataSet());
		Object root = new Object();
		dataSet.goToRow(b, root);
		assertEquals(1, dataSet.getCurrentRowIndex());
		assertSame(root, events.get(2).getEventRootObject());
		// Index 9 is clamped to the last index 2 and fires event 3. A row that is not in the set
		// is ignored, so the count stays at 4. Activating again fires event 4 with the same old
		// and focus index.
		dataSet.goToRow(9);
		assertEquals(2, dataSet.getCurrentRowIndex());
		dataSet.goToRow(row("x"));
		assertEquals(4, events.size());
		dataSet.activeDataSet();
		assertEquals(2, events.get(4).getOldRowIndex());
		assertEquals(2, events.get(4).getFocusRowIndex());

		// After the current row c is removed, the index reads 1 while getCurrentRowSet is null.
		// Once every row is removed, the index is -1.
		dataSet.removeRowSet(c);
		assertNull(dataSet.getCurrentRowSet());
		assertEquals(1, dataSet.getCurrentRowIndex());
		dataSet.removeAllRowSet();
		assertEquals(-1, dataSet.getCurrentRowIndex());
	}

	/** The primary-key index follows inserts, rebuilds and removals. */
	public void testPrimeKeyIndex() {
		EFDataSet dataSet = new EFDataSet("T");
		EFRowSet a = row("A");
		a.put("ORG", "01", false);
		EFRowSet b = row("B");
		b.put("ORG", "01", false);
		dataSet.insertRowSet(a);
		// No prime key is set yet, so no index exists and the lookup finds nothing.
		assertNull(dataSet.getRowSetByPrimeKey("01-A"));

		dataSet.setPrimeKey(new String[] { "ORG", "CODE" });
		// buildPrimeKeyIndex indexes a, which was inserted before the key was set. Rows inserted
		// later, such as b, are indexed as they go in.
		dataSet.buildPrimeKeyIndex();
		dataSet.insertRowSet(b);
		assertSame(a, dataSet.getRowSet(new String[] { "01", "A" }));
		// The text key joins the key columns' values in key order with '-', so ORG 01 and CODE B
		// give 01-B. Blank or null text finds nothing.
		assertSame(b, dataSet.getRowSetByPrimeKey("01-B"));
		assertNull(dataSet.getRowSetByPrimeKey(" "));
		assertNull(dataSet.getRowSetByPrimeKey(null));
		// getPrimeKeyKeyMap maps each value of one key column to the text keys of the rows holding
		// it, so ORG 01 lists both 01-A and 01-B.
		assertEquals(Arrays.asList("01-A", "01-B"), dataSet.getPrimeKeyKeyMap("ORG").get("01"));
		assertEquals(Arrays.asList("01-B"), dataSet.getPrimeKeyKeyMap("CODE").get("B"));

		EFRowSet noOrg = row("C");
		dataSet.insertRowSet(noOrg);
		// A row lacking ORG is found with null in that key position, and removing a row drops it
		// from the index.
		assertSame(noOrg, dataSet.getRowSet(new String[] { null, "C" }));

		dataSet.removeRowSet(a);
		assertNull(dataSet.getRowSet(new String[] { "01", "A" }));
	}

	/** A selection event unless the content is the same; the selected rows as a data set. */
	public void testSelection() {
		EFDataSet dataSet = new EFDataSet("T");
		final List<DataSetSelectionChangedEvent> events = new ArrayList<DataSetSelectionChangedEvent>();
		dataSet.addSelectionChangedHandler(e -> events.add(e));
		EFRowSet a = row("a"), b = row("b");
		dataSet.insertRowSetList(Arrays.asList(a, b));
		// With no selection this is null. Afterwards it is a new data set with the same table
		// name, holding the selected rows.
		assertNull(dataSet.getSelectedDataSet());

		dataSet.setSelectedRowSetList(Arrays.asList(a, b));
		assertEquals(1, events.size());
		assertEquals(Arrays.asList(a, b), events.get(0).getSelectedRowSetList());
		// The same rows in another order fire nothing, while a, a counts as a change and fires.
		dataSet.setSelectedRowSetList(Arrays.asList(b, a));
		assertEquals(1, events.size());
		dataSet.setSelectedRowSetList(Arrays.asList(a, a));
		assertEquals(2, events.size());
		dataSet.setSelectedRowSetList(Arrays.asList(b));
		assertEquals(3, events.size());

		EFDataSet selected = dataSet.getSelectedDataSet();
		assertEquals("T", selected.getTableName());
		assertEquals(1, selected.getRowCount());
		assertSame(b, selected.getRowSet(0));
	}

	/** Started pools collect inserts, updates and removals. */
	public void testChangePools() {
		EFDataSet dataSet = EFDataSet.getInstance("T");
		EFRowSet before = row("before");
		dataSet.insertRowSet(before);
		// Nothing is collected until both setDataSetPool and setStartDataPool are on.
		assertEquals(0, dataSet.getInsertDataPool().getRowCount());

		dataSet.setDataSetPool(true);
		dataSet.setStartDataPool(true);
		EFRowSet inserted = row("new");
		// inserted is INSERT and loaded is NORMAL, yet both go into the insert pool when inserted.
		inserted.setDataStatus(EFRowSet._DATA_STATUS_INSERT_);
		EFRowSet loaded = row("loaded");
		dataSet.insertRowSet(inserted);
		dataSet.insertRowSet(loaded);
		assertEquals(Arrays.asList(inserted, loaded), dataSet.getInsertDataPool().getRowSetList());

		// Only before lands in the update pool: inserted keeps its INSERT status, and before is
		// listed once though it was changed twice.
		inserted.putString("A", "x");
		before.putString("A", "x");
		before.putString("A", "y");
		assertEquals(Arrays.asList(before), dataSet.getUpdateDataPool().getRowSetList());

		// A removed row from the insert pool only leaves that pool. Removing before moves it from
		// the update pool to the delete pool, which is not itself started.
		dataSet.removeRowSet(inserted);
		assertEquals(Arrays.asList(loaded), dataSet.getInsertDataPool().getRowSetList());
		assertEquals(0, dataSet.getDeleteDataPool().getRowCount());
		dataSet.removeRowSet(before);
		assertEquals(0, dataSet.getUpdateDataPool().getRowCount());
		assertEquals(Arrays.asList(before), dataSet.getDeleteDataPool().getRowSetList());
		assertFalse(dataSet.getDeleteDataPool().isStartDataPool());
	}

	/** Data set side: setMasterKey reaches present and later rows; named child sets. */
	public void testMasterDetail() {
		EFDataSet detail = new EFDataSet("D");
		EFRowSet a = row("a");
		detail.insertRowSet(a);
		EFRowSet master = new EFRowSet();
		// A row as master key becomes the parent of rows held now and of rows inserted later. A
		// value that is not a row clears the parent, though getMasterKey still returns that value,
		// and removal clears it.
		detail.setMasterKey(master);
		assertSame(master, a.getParentRowSet());
		EFRowSet b = row("b");
		detail.insertRowSet(b);
		assertSame(master, b.getMasterKey());
		detail.setMasterKey("not a row");
		assertNull(a.getParentRowSet());
		assertEquals("not a row", b.getMasterKey());
		detail.removeRowSet(b);
		assertNull(b.getMasterKey());

		EFDataSet child = new EFDataSet("C");
		assertNull(detail.getDataSet("C"));
		detail.setDataSet("C", child);
		assertSame(child, detail.getDataSet("C"));
	}
}
