/*
 * GWT event object fired before a new row is inserted into an EFDataSet, carrying the data set,
 * the row set to insert and the target index. A publisher that implements
 * HasDataSetBeforeInsertHandler registers handlers under the shared TYPE. When the event is fired
 * through GWT's handler machinery, dispatch passes the event to each registered handler's
 * onInsert.
 */
package com.jaltatec.builder.base.data.event;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * 表示DataSet在新记录插入前触发的事件
 * 将要插入的行号增加到事件中
 *
 */
public class DataSetBeforeInsertEvent extends
		GwtEvent<DataSetBeforeInsertEvent.DataSetBeforeInsertHandler> {
	private EFDataSet eventDataSet = null;

	public EFDataSet getEventDataSet() {
		return eventDataSet;
	}

	private EFRowSet eventRowSet = null;

	public EFRowSet getEventRowSet() {
		return eventRowSet;
	}

	/**
	 * The -1 initializer is always overwritten by the only constructor, so this holds whatever
	 * index the publisher passes; nothing here checks its range.
	 */
	private int insertIndex = -1;

	public int getInsertIndex() {
		return insertIndex;
	}

	public interface DataSetBeforeInsertHandler extends EventHandler {
		void onInsert(DataSetBeforeInsertEvent dataSetInsertEvent);
	}

	public interface HasDataSetBeforeInsertHandler extends HasHandlers {
		HandlerRegistration addBeforeInsertHandler(
				DataSetBeforeInsertHandler handler);
	}

	public DataSetBeforeInsertEvent(EFDataSet eventDataSet,
			EFRowSet eventRowSet, int insertIndex) {
		this.eventDataSet = eventDataSet;
		this.eventRowSet = eventRowSet;
		this.insertIndex = insertIndex;
	}

	/**
	 * One Type instance shared by every event of this class; handlers added under getType()
	 * receive these events because getAssociatedType returns this same instance.
	 */
	private static final GwtEvent.Type<DataSetBeforeInsertHandler> TYPE = new GwtEvent.Type<DataSetBeforeInsertHandler>();

	public static GwtEvent.Type<DataSetBeforeInsertHandler> getType() {
		return TYPE;
	}

	@Override
	public Type<DataSetBeforeInsertHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(DataSetBeforeInsertHandler handler) {
		// Handlers see the same event object, so all of them read the same data set, row set and
		// index.
		handler.onInsert(this);
	}
}
