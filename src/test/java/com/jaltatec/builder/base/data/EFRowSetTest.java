/*
 * GWT tests of EFRowSet: typed puts and gets with defaults, data status changes, value
 * conversions, the ID2Name and ID2RowSet links, update events, detail data sets, tree children and
 * copies. Some rows are used alone and some are inserted into two data sets, so those events are
 * checked once for each data set holding the row.
 */
package com.jaltatec.builder.base.data;

import com.core.xml.StubObject;
import com.jaltatec.HostPageTestCase;
import com.jaltatec.builder.base.data.event.DataSetSetID2RowSetEvent;
import com.jaltatec.builder.base.data.event.DataSetUpdateEvent;
import com.jaltatec.datamodel.EFDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EFRowSetTest extends HostPageTestCase {

	/** Typed values with defaults, status, backup values, ext properties, rowSetKey. */
	public void testRowValues() {
		EFRowSet row = EFDataModel.getInstance();
		// The rowSetKey can also be read as an ordinary value named rowSetKey, and each new row
		// gets a different one.
		assertEquals(row.getRowSetKey(), row.getString("rowSetKey", null));
		assertFalse(row.getRowSetKey().equals(new EFRowSet().getRowSetKey()));
		assertEquals(EFRowSet._DATA_STATUS_NORMAL_, row.getDataStatus());

		Object list = new ArrayList<String>();
		row.putString("S", "a");
		row.putInt("I", 3);
		row.putDouble("D", 1.5);
		row.putBoolean("B", true);
		row.putObject("O", list);
		assertEquals("a", row.getString("S", ""));
		assertEquals(3, row.getInt("I", 0));
		assertEquals(1.5, row.getDouble("D", 0));
		assertTrue(row.getBoolean("B", false));
		assertSame(list, row.getObject("O", null));
		assertEquals("d", row.getString("X", "d"));
		assertEquals(7, row.getInt("X", 7));
		assertEquals(2.5, row.getDouble("X", 2.5));
		assertTrue(row.getBoolean("X", true));
		assertEquals("d", row.getValue("X", "d"));
		// The typed puts above moved the row from NORMAL to UPDATE.
		assertTrue(row.isUpdateStatus());

		Map<String, Object> bak = new HashMap<String, Object>();
		bak.put("S", "old");
		// Backup values come only from the map given to setDataMapBak, and a key missing there
		// reads null.
		row.setDataMapBak(bak);
		assertEquals("old", row.getObjectBak("S"));
		assertNull(row.getObjectBak("X"));

		row.setExtPropertys("k", "v");
		assertEquals("v", row.getExtPropertys("k", null));
		assertEquals("def", row.getExtPropertys("z", "def"));
	}

	/** Statuses: put without update keeps NORMAL; INSERT and CHILD rows keep theirs. */
	public void testUpdateStatus() {
		EFRowSet row = new EFRowSet();
		// A WithoutEvent put still sets UPDATE, even for an unchanged value; only put with false
		// leaves the row NORMAL.
		row.put("A", "x", false);
		row.putStringWithoutEvent("A", "x");
		assertEquals(EFRowSet._DATA_STATUS_UPDATE_, row.getDataStatus());
		EFRowSet plain = new EFRowSet();
		plain.put("A", "x", false);
		assertEquals(EFRowSet._DATA_STATUS_NORMAL_, plain.getDataStatus());
		// Rows in INSERT or CHILD status keep that status when a value is put.
		for (int status : new int[] { EFRowSet._DATA_STATUS_INSERT_, EFRowSet._DATA_STATUS_CHILD_ }) {
			EFRowSet kept = new EFRowSet();
			kept.setDataStatus(status);
			kept.putString("A", "x");
			assertEquals(status, kept.getDataStatus());
		}
	}

	/** Values stored under another type are converted on the way out. */
	public void testValueConversions() {
		EFRowSet row = new EFRowSet();
		row.putInt("I", 3);
		row.putString("T", "TRUE");
		row.putString("N", "12");
		// Getters convert: int 3 reads as 3.0 and as "3", the text TRUE reads true, and "12" reads
		// as int 12 but as boolean false. getInteger on TRUE throws NumberFormatException.
		assertEquals(3.0, row.getDouble("I", 0));
		assertTrue(row.getBoolean("T", false));
		assertFalse(row.getBoolean("N", true));
		assertEquals(12, row.getInt("N", 0));
		assertEquals("3", row.getString("I", ""));
		try {
			row.getInteger("T", 0);
			fail("TRUE is not an integer text");
		} catch (NumberFormatException expected) {
		}
	}

	/** Names and linked rows under DCT_ID_COL_ID and DCT_ID_RS_COL_ID, with an event on each data set. */
	public void testRowLinks() {
		EFRowSet row = new EFRowSet();
		EFRowSet keyRow = new EFRowSet();
		// The name is stored in the back map under dictionary and column joined by an underscore,
		// D_C. A missing pair gives the default.
		row.setID2Name("D", "C", "Name");
		assertEquals("Name", row.getID2Name("D", "C", "def"));
		assertEquals("Name", row.getBackID2NameMap().get("D_C"));
		assertEquals("def", row.getID2Name("D", "X", "def"));
		assertNull(row.getID2RowSet("D", "C"));

		final List<DataSetSetID2RowSetEvent> events = new ArrayList<DataSetSetID2RowSetEvent>();
		EFDataSet first = new EFDataSet("T1");
		EFDataSet second = new EFDataSet("T2");
		first.insertRowSet(row);
		second.insertRowSet(row);
		first.addDataSetSetID2RowSetHandler(e -> events.add(e));
		second.addDataSetSetID2RowSetHandler(e -> events.add(e));

		// The linked row is stored in the front map under D_RS_C. One event fires on each data set
		// holding the row, in insertion order, carrying the row, the linked row and the dictionary
		// and column IDs.
		row.setID2RowSet("D", "C", keyRow);
		assertSame(keyRow, row.getID2RowSet("D", "C"));
		assertSame(keyRow, row.getFrontID2NameMap().get("D_RS_C"));
		assertEquals(2, events.size());
		DataSetSetID2RowSetEvent event = events.get(0);
		assertSame(first, event.getEventDataSet());
		assertSame(second, events.get(1).getEventDataSet());
		assertSame(row, event.getEventRowSet());
		assertSame(keyRow, event.getFkeyRowSet());
		assertEquals("D", event.getFDCT_ID());
		assertEquals("C", event.getFCOL_ID());
	}

	/** A changed value fires one update event on each data set holding the row. */
	public void testRowChangeEvents() {
		EFRowSet row = new EFRowSet();
		EFDataSet first = new EFDataSet("T1");
		EFDataSet second = new EFDataSet("T2");
		first.insertRowSet(row);
		second.insertRowSet(row);
		final List<DataSetUpdateEvent> events = new ArrayList<DataSetUpdateEvent>();
		first.addUpdateHandler(e -> events.add(e));
		second.addUpdateHandler(e -> events.add(e));

		Object root = new Object();
		// The root object passed in comes back on the event, and the old value of a never-set
		// string field reads as empty text.
		row.putString("A", "x", root);
		assertEquals(2, events.size());
		DataSetUpdateEvent event = events.get(1);
		assertSame(second, event.getEventDataSet());
		assertSame(row, event.getEventRowSet());
		assertEquals("A", event.getUpdatedField());
		assertEquals("", event.getOldValue());
		assertEquals("x", event.getNewValue());
		assertSame(root, event.getEventRootObject());

		events.clear();
		// None of these fires an event: the same value again, the WithoutEvent puts, empty text
		// for a missing field, and put with two arguments.
		row.putString("A", "x");
		row.putStringWithoutEvent("A", "y");
		row.putIntWithoutEvent("I", 1);
		row.putString("B", "");
		row.put("A", "z");
		assertTrue(events.isEmpty());

		// A field first put as null reports null, not empty text, as its old value when it is
		// later set.
		row.putObject("N", null);
		events.clear();
		row.putString("N", "v");
		assertEquals(2, events.size());
		assertNull(events.get(0).getOldValue());
	}

	/** Row side: a row's named data sets and its tree children. */
	public void testDetailAndChildren() {
		EFRowSet master = new EFRowSet();
		master.setMasterTableName("T");
		EFDataSet detail = new EFDataSet("D");
		EFRowSet detailRow = new EFRowSet();
		detail.insertRowSet(detailRow);
		// setDataSet makes the row the detail's master key and the parent of the detail's rows.
		// Setting null removes the name from the map.
		master.setDataSet("D", detail);
		assertSame(detail, master.getDataSet("D"));
		assertSame(master, detail.getMasterKey());
		assertSame(master, detailRow.getParentRowSet());
		master.setDataSet("D", null);
		assertNull(master.getDataSet("D"));
		assertFalse(master.getDataSetMap().containsKey("D"));

		assertFalse(master.hasChildren());
		EFRowSet child = new EFRowSet();
		// Children live in a data set named children that takes the master's table name, and they
		// are parented to the master. An empty list leaves the existing children in place.
		master.setChildren(Arrays.asList(child));
		assertTrue(master.hasChildren());
		assertEquals(Arrays.asList(child), master.getChildren());
		assertEquals("T", master.getDataSet("children").getTableName());
		assertSame(master, child.getParentRowSet());
		master.setChildren(new ArrayList<EFRowSet>());
		assertEquals(1, master.getChildren().size());
	}

	/** A clone carries the values and the source's rowSetKey entry; a stub carries every entry. */
	public void testRowCopy() {
		EFRowSet row = new EFRowSet();
		row.putString("A", "x");
		// The clone gets its own rowSetKey, while its rowSetKey value entry holds the source's
		// key; the clone is in UPDATE status.
		EFRowSet clone = row.cloneRowSet();
		assertNotSame(row, clone);
		assertEquals("x", clone.getString("A", ""));
		assertEquals(row.getRowSetKey(), clone.getString("rowSetKey", ""));
		assertFalse(row.getRowSetKey().equals(clone.getRowSetKey()));
		assertTrue(clone.isUpdateStatus());

		// convert2StubObject copies every entry, the rowSetKey entry included, and keys that were
		// never set give the default.
		StubObject stub = row.convert2StubObject();
		assertEquals("x", stub.getObject("A", null));
		assertEquals(row.getRowSetKey(), stub.getObject("rowSetKey", null));
		assertEquals("def", stub.getObject("X", "def"));
	}
}
