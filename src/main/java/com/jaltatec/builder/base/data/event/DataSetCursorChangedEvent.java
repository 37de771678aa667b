/*
 * GWT event object describing a move of an EFDataSet's cursor from an old row index to a new focus
 * index. It carries the optional root object that started the change. The constructor resolves the
 * focus row set from the data set when the event is built. Handlers registered through
 * HasDataSetCursorChangedHandler under the shared TYPE receive it via dispatch, which calls
 * onCursorChanged.
 */
package com.jaltatec.builder.base.data.event;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * 表示DataSet对象的Cursor变化事件对象
 *
 */
public class DataSetCursorChangedEvent extends
		GwtEvent<DataSetCursorChangedEvent.DataSetCursorChangedHandler> {

	/**
	 * 事件的源头，即有哪些对象参与了这个事件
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
	 * 表示新的焦点RowSet
	 */
	private EFRowSet focusRowSet = null;

	public EFRowSet getFocusRowSet() {
		return focusRowSet;
	}

	/**
	 * 表示新的焦点Index值
	 */
	private int focusRowIndex = -1;

	public int getFocusRowIndex() {
		return focusRowIndex;
	}

	/**
	 * 表示旧的焦点索引值
	 */
	private int oldRowIndex = -1;

	/**
	 * Kept next to focusRowIndex so handlers can tell which row lost focus; both are plain ints
	 * with no range check here, so for example a move from row 2 to row 5 is stored as oldRowIndex
	 * 2 and focusRowIndex 5.
	 */
	public int getOldRowIndex() {
		return oldRowIndex;
	}

	/**
	 * 事件接口函数
	 * 
	 *
	 */
	public interface DataSetCursorChangedHandler extends EventHandler {
		void onCursorChanged(DataSetCursorChangedEvent cursorChangedEvent);
	}

	/**
	 * 发布者接口
	 * 
	 *
	 */
	public interface HasDataSetCursorChangedHandler extends HasHandlers {
		HandlerRegistration addCursorChangedHandler(
				DataSetCursorChangedHandler FocusRowSetChangedHandler);
	}

	/**
	 * 构造函数
	 * 
	 * @param eventDataSet
	 * @param oldRowIndex
	 * @param focusRowIndex
	 * @param eventRootObject
	 */
	public DataSetCursorChangedEvent(EFDataSet eventDataSet, int oldRowIndex,
			int focusRowIndex , Object eventRootObject) {
		this.eventDataSet = eventDataSet;
		this.oldRowIndex = oldRowIndex;
		this.focusRowIndex = focusRowIndex;
		// eventDataSet must not be null, because getRowSet is called on it here. The field keeps
		// the row set returned at construction time, even if the data set changes before a handler
		// runs.
		this.focusRowSet = eventDataSet.getRowSet(focusRowIndex);
		this.eventRootObject = eventRootObject;
	}

	/**
	 * 构造函数
	 * 
	 * @param eventDataSet
	 * @param oldRowIndex
	 * @param focusRowIndex
	 */
	public DataSetCursorChangedEvent(EFDataSet eventDataSet, int oldRowIndex,
			int focusRowIndex) {
		// Delegates with a null root object, so getEventRootObject returns null for events built
		// this way.
		this(eventDataSet, oldRowIndex, focusRowIndex , null);
	}

	/**
	 * A single Type instance shared by all cursor events; registration and firing match on this
	 * identity.
	 */
	private static final GwtEvent.Type<DataSetCursorChangedHandler> TYPE = new GwtEvent.Type<DataSetCursorChangedHandler>();

	public static GwtEvent.Type<DataSetCursorChangedHandler> getType() {
		return TYPE;
	}

	@Override
	public Type<DataSetCursorChangedHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(DataSetCursorChangedHandler handler) {
		// Forwards this event object unchanged to the handler's callback.
		handler.onCursorChanged(this);
	}
}
