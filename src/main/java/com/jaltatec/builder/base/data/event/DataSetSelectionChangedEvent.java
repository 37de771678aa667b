/*
 * GWT event object announcing a new set of selected rows in an EFDataSet. It carries the data set,
 * the list of selected row sets and an optional root object that started the change. Handlers
 * registered through HasDataSetSelectionChangedHandler under the shared TYPE receive it via
 * dispatch, which calls onSelectionChanged.
 */
package com.jaltatec.builder.base.data.event;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

import java.util.List;

/**
 * DataSet选中行发生变化事件对象
 * 
 *
 */
public class DataSetSelectionChangedEvent
		extends
		GwtEvent<DataSetSelectionChangedEvent.DataSetSelectionChangedHandler> {
	/**
	 * Null when the two-argument constructor is used.
	 */
	private Object eventRootObject = null;

	public Object getEventRootObject() {
		return eventRootObject;
	}

	/**
	 * 事件源
	 */
	private EFDataSet eventDataSet = null;

	public EFDataSet getEventDataSet() {
		return eventDataSet;
	}
	/**
	 * Assigned directly from the constructor argument with no copy here, so changes the caller
	 * makes to that list later are visible to handlers through the getter.
	 */
	private List<EFRowSet> selectedRowSetList = null;

	public List<EFRowSet> getSelectedRowSetList() {
		return selectedRowSetList;
	}

	/**
	 * 事件接口函数
	 * 
	 *
	 */
	public interface DataSetSelectionChangedHandler extends EventHandler {
		void onSelectionChanged(
				DataSetSelectionChangedEvent selectionChangedEvent);
	}

	/**
	 * 发布者接口
	 * 
	 *
	 */
	public interface HasDataSetSelectionChangedHandler extends HasHandlers {
		HandlerRegistration addSelectionChangedHandler(
				DataSetSelectionChangedHandler handler);
	}

	/**
	 * 构造函数
	 * 
	 * @param eventDataSet
	 * @param selectedRowSetList
	 * @param eventRootObject
	 */
	public DataSetSelectionChangedEvent(EFDataSet eventDataSet,
			List<EFRowSet> selectedRowSetList, Object eventRootObject) {
		this.eventDataSet = eventDataSet;
		this.selectedRowSetList = selectedRowSetList;
		this.eventRootObject = eventRootObject;
	}

	/**
	 * 构造函数
	 * 
	 * @param eventDataSet
	 * @param selectedRowSetList
	 */
	public DataSetSelectionChangedEvent(EFDataSet eventDataSet,
			List<EFRowSet> selectedRowSetList) {
		// Delegates with a null root object.
		this(eventDataSet, selectedRowSetList, null);
	}

	private static final GwtEvent.Type<DataSetSelectionChangedHandler> TYPE = new GwtEvent.Type<DataSetSelectionChangedHandler>();

	public static GwtEvent.Type<DataSetSelectionChangedHandler> getType() {
		return TYPE;
	}

	/**
	 * Still overrides GwtEvent's abstract method despite the missing annotation; it must return
	 * TYPE, or handlers registered under getType() would not match this event.
	 */
	public Type<DataSetSelectionChangedHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(DataSetSelectionChangedHandler handler) {
		// Passes this event to the handler's selection callback.
		handler.onSelectionChanged(this);
	}
}
