/*
 * GWT event object fired when a row set is inserted into an EFDataSet, holding the data set, the
 * inserted row set and its index. Publishers implementing HasDataSetInsertHandler register
 * handlers under the shared TYPE, and dispatch hands the event to onInsert.
 */
package com.jaltatec.builder.base.data.event;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * 表示DataSet在新记录插入触发的事件 将要插入的行号增加到事件中
 * 
 *
 */
public class DataSetInsertEvent extends
		GwtEvent<DataSetInsertEvent.DataSetInsertHandler> {
	private EFDataSet eventDataSet = null;

	public EFDataSet getEventDataSet() {
		return eventDataSet;
	}

	private EFRowSet eventRowSet = null;

	public EFRowSet getEventRowSet() {
		return eventRowSet;
	}

	/**
	 * The -1 default never survives construction, because the constructor always assigns the
	 * caller's index.
	 */
	private int insertIndex = -1;

	public int getInsertIndex() {
		return insertIndex;
	}

	public interface DataSetInsertHandler extends EventHandler {
		void onInsert(DataSetInsertEvent dataSetInsertEvent);
	}

	public interface HasDataSetInsertHandler extends HasHandlers {
		HandlerRegistration addInsertHandler(DataSetInsertHandler handler);
	}

	public DataSetInsertEvent(EFDataSet eventDataSet, EFRowSet eventRowSet,
			int insertIndex) {
		this.eventDataSet = eventDataSet;
		this.eventRowSet = eventRowSet;
		this.insertIndex = insertIndex;
	}

	/**
	 * The Type is separate from DataSetBeforeInsertEvent's, so handlers for the two events never
	 * receive each other's events even though both callbacks are named onInsert.
	 */
	private static final GwtEvent.Type<DataSetInsertHandler> TYPE = new GwtEvent.Type<DataSetInsertHandler>();

	public static GwtEvent.Type<DataSetInsertHandler> getType() {
		return TYPE;
	}

	@Override
	public Type<DataSetInsertHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(DataSetInsertHandler handler) {
		// Each registered handler receives this same instance.
		handler.onInsert(this);
	}
}
