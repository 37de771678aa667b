/*
 * Builds a bill form model whose detail data set holds three loaded rows keyed by ITEM. It then
 * looks one row up by key, moves the cursor to it and changes its quantity, writing a line into
 * the page for each step. The cursor and update handlers are added just before the calls that fire
 * them, so their lines appear after the lookup line.
 */
package example.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Document;
import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.jaltatec.form.EFFormDataModel;

/**
 * Builds a bill with three detail rows, looks one up by key, moves the cursor and changes a
 * value, and writes each result into the page as a line.
 */
public class Example implements EntryPoint {

	/**
	 * Each call appends a new div to the body, so lines show in call order.
	 */
	private static void line(String text) {
		DivElement div = Document.get().createDivElement();
		div.setInnerText(text);
		Document.get().getBody().appendChild(div);
	}

	@Override
	public void onModuleLoad() {
		EFFormDataModel bill = EFFormDataModel.getInstance("ORDER_ITEM");
		bill.setBIZ_DJBH("SO-0001");
		EFDataSet items = bill.getBillDataSet();
		// The prime key is set before any insert, so each row is indexed as it goes in and the
		// lookup below finds it.
		items.setPrimeKey(new String[] { "ITEM" });
		String[][] rows = { { "A1", "Pen", "3" }, { "B2", "Ink", "5" }, { "C3", "Paper", "500" } };
		for (String[] row : rows) {
			// loaded rows: put without moving the status to UPDATE
			EFRowSet item = new EFRowSet();
			item.put("ITEM", row[0], false);
			item.put("NAME", row[1], false);
			item.put("QTY", Integer.valueOf(row[2]), false);
			items.insertRowSet(item);
		}
		line("bill " + bill.getBIZ_DJBH() + ": " + items.getRowCount() + " rows in " + items.getTableName());

		// ITEM is the only key column, so the text key is just the ITEM value.
		EFRowSet ink = items.getRowSetByPrimeKey("B2");
		line("key B2: " + ink.getString("NAME", "") + ", quantity " + ink.getInt("QTY", 0));

		items.addCursorChangedHandler(event -> line("cursor " + event.getOldRowIndex() + " -> "
				+ event.getFocusRowIndex() + ": " + event.getFocusRowSet().getString("ITEM", "")));
		items.goToRow(ink);

		items.addUpdateHandler(event -> line("update " + event.getEventRowSet().getString("ITEM", "") + "."
				+ event.getUpdatedField() + ": " + event.getOldValue() + " -> " + event.getNewValue()));
		// The cursor now sits on ink, so the current row is row 1. putInt fires the update handler
		// and marks that row UPDATE, while row 0, loaded with put(..., false), stays NORMAL.
		items.getCurrentRowSet().putInt("QTY", 7);
		line("row 1 quantity " + bill.getBillData(1).getInt("QTY", 0) + ", status UPDATE: " + ink.isUpdateStatus()
				+ ", row 0 status UPDATE: " + bill.getBillData(0).isUpdateStatus());
	}
}
