/*
 * GWT event object reporting that a row was removed from an EFDataSet, holding the data set, the
 * removed row set and the index it occupied. Publishers implementing HasDataSetRemoveHandler
 * register handlers under the shared TYPE. dispatch then calls each handler's onRemove with this
 * event.
 */
package com.jaltatec.builder.base.data.event;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * 表示DataSet发生删除行的事件，传递本事件,对于找到行列值不一致的字段需要重新设置缺省值，并传递DataSetUpdate事件
 * 
 *
 */
public class DataSetRemoveEvent extends
		GwtEvent<DataSetRemoveEvent.DataSetRemoveHandler> {
	private EFDataSet eventDataSet = null;

	public EFDataSet getEventDataSet() {
		return eventDataSet;
	}

	private EFRowSet eventRowSet = null;

	public EFRowSet getEventRowSet() {
		return eventRowSet;
	}

	/**
	 * Always replaced by the constructor argument; this class does not check whether the index is
	 * still valid in the data set after the removal.
	 */
	private int removeIndex = -1;

	public int getRemoveIndex() {
		return removeIndex;
	}

	public interface DataSetRemoveHandler extends EventHandler {
		void onRemove(DataSetRemoveEvent dataSetRemoveEvent);
	}

	public interface HasDataSetRemoveHandler extends HasHandlers {
		HandlerRegistration addRemoveHandler(DataSetRemoveHandler handler);
	}

	/**
	 * 数据集删除事件
	 * 
	 * @param eventDataSet
	 * @param eventRowSet
	 * @param removeIndex
	 */
	public DataSetRemoveEvent(EFDataSet eventDataSet, EFRowSet eventRowSet,
			int removeIndex) {
		// Stores references only; the row set stays reachable through the event even though it
		// came from the data set's removed row.
		this.eventDataSet = eventDataSet;
		this.eventRowSet = eventRowSet;
		this.removeIndex = removeIndex;
	}

	private static final GwtEvent.Type<DataSetRemoveHandler> TYPE = new GwtEvent.Type<DataSetRemoveHandler>();

	public static GwtEvent.Type<DataSetRemoveHandler> getType() {
		return TYPE;
	}

	@Override
	public Type<DataSetRemoveHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(DataSetRemoveHandler handler) {
		// Calls the handler with this same event object.
		handler.onRemove(this);
	}
}
