/*
 * GWT event object reporting that a field value in one row of an EFDataSet has been tied to a row
 * set from another table. It carries the data set, the affected row set and the linked row set,
 * plus two string identifiers passed in by the publisher. Handlers registered through
 * HasDataSetSetID2RowSetHandler under the shared TYPE receive it through dispatch, which calls
 * onSetSetID2RowSet.
 */
package com.jaltatec.builder.base.data.event;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * 表示DataSet中某行的字段值关联到外键RowSet的事件
 * 
 * 
 */
public class DataSetSetID2RowSetEvent extends
		GwtEvent<DataSetSetID2RowSetEvent.DataSetSetID2RowSetHandler> {
	private EFDataSet eventDataSet = null;

	public EFDataSet getEventDataSet() {
		return eventDataSet;
	}

	private EFRowSet eventRowSet = null;

	public EFRowSet getEventRowSet() {
		return eventRowSet;
	}

	private EFRowSet fkeyRowSet = null;

	public EFRowSet getFkeyRowSet() {
		return fkeyRowSet;
	}

	/**
	 * Both strings are stored exactly as passed, with no null or format check.
	 */
	private String fdct_id = null;
	private String fcol_id = null;

	/**
	 * Getter names use upper case while the fields are lower case; both getters simply return the
	 * constructor arguments.
	 */
	public String getFDCT_ID() {
		return fdct_id;
	}

	public String getFCOL_ID() {
		return fcol_id;
	}

	public interface DataSetSetID2RowSetHandler extends EventHandler {
		void onSetSetID2RowSet(
				DataSetSetID2RowSetEvent dataSetSetID2RowSetEvent);
	}

	public interface HasDataSetSetID2RowSetHandler extends HasHandlers {
		HandlerRegistration addDataSetSetID2RowSetHandler(
				DataSetSetID2RowSetHandler handler);
	}

	/**
	 * 构造函数
	 * 
	 * @param fdct_id
	 * @param fcol_id
	 * @param eventDataSet
	 * @param eventRowSet
	 * @param fkeyRowSet
	 */
	public DataSetSetID2RowSetEvent(String fdct_id, String fcol_id,
			EFDataSet eventDataSet, EFRowSet eventRowSet, EFRowSet fkeyRowSet) {
		// The two strings come first in the parameter list, before the three object references, so
		// callers must keep that order.
		this.eventDataSet = eventDataSet;
		this.eventRowSet = eventRowSet;
		this.fkeyRowSet = fkeyRowSet;
		this.fdct_id = fdct_id;
		this.fcol_id = fcol_id;
	}

	/**
	 * A single Type instance shared by all events of this class.
	 */
	private static final GwtEvent.Type<DataSetSetID2RowSetHandler> TYPE = new GwtEvent.Type<DataSetSetID2RowSetHandler>();

	public static GwtEvent.Type<DataSetSetID2RowSetHandler> getType() {
		return TYPE;
	}

	@Override
	public Type<DataSetSetID2RowSetHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(DataSetSetID2RowSetHandler handler) {
		// The callback receives this event, so it can read all five values through the getters.
		handler.onSetSetID2RowSet(this);
	}
}
