/*
 * GWT event object describing a change to one field of a row in an EFDataSet. It carries the data
 * set, the row set, the field name, the old and new values and an optional root object. Besides
 * normal GWT dispatch to onUpdate under the shared TYPE, every construction runs register(). That
 * step writes a descriptor for this class into a JavaScript object on the host page.
 */
package com.jaltatec.builder.base.data.event;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.jaltatec.register.IGwtRegister;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * DataSet内容发生变化事件对象
 * 
 * 
 */
public class DataSetUpdateEvent extends
		GwtEvent<DataSetUpdateEvent.DataSetUpdateHandler> implements
		IGwtRegister {
	/**
	 * Field initializers declared below run before this body, so the = null defaults do not wipe
	 * out these assignments.
	 */
	public DataSetUpdateEvent(EFDataSet eventDataSet, EFRowSet eventRowSet,
			String updatedField, Object oldValue, Object newValue,
			Object eventRootObject) {
		this.eventDataSet = eventDataSet;
		this.eventRowSet = eventRowSet;
		this.updatedField = updatedField;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.eventRootObject = eventRootObject;
		
		// Runs on every construction, so the JavaScript descriptor is written again each time an
		// event is created; the host page must already define the object that
		// registerUpdataSetEvent writes into.
		register();
	}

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

	private EFRowSet eventRowSet = null;

	public EFRowSet getEventRowSet() {
		return eventRowSet;
	}

	private Object oldValue = null;

	public Object getOldValue() {
		return oldValue;
	}

	private Object newValue = null;

	public Object getNewValue() {
		return newValue;
	}

	private String updatedField = null;

	public String getUpdatedField() {
		return updatedField;
	}

	public interface DataSetUpdateHandler extends EventHandler {
		void onUpdate(DataSetUpdateEvent dataSetUpdateEvent);
	}

	public interface HasDataSetUpdateHandler extends HasHandlers {
		HandlerRegistration addUpdateHandler(DataSetUpdateHandler handler);
	}

	/**
	 * A single Type instance shared by all update events.
	 */
	private static final GwtEvent.Type<DataSetUpdateHandler> TYPE = new GwtEvent.Type<DataSetUpdateHandler>();

	public static GwtEvent.Type<DataSetUpdateHandler> getType() {
		return TYPE;
	}

	@Override
	public Type<DataSetUpdateHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(DataSetUpdateHandler handler) {
		// Handlers receive this event and read the old and new values through the getters.
		handler.onUpdate(this);
	}

	@Override
	public void register() {
		registerUpdataSetEvent();
	}

	/**
	 * JSNI method: it takes __proto__ of the EVENT_DEFINE_TXT object when that is truthy,
	 * otherwise its prototype. It stores an entry keyed by this class's qualified name that lists
	 * onUpdate as the handler function and the six constructor fields, in constructor order, as
	 * parameters.
	 */
	public native void registerUpdataSetEvent() /*-{
		var __proto__ =
				$wnd.classDefine.util.EventObject.EVENT_DEFINE_TXT.__proto__
?
				$wnd.classDefine.util.EventObject.EVENT_DEFINE_TXT.__proto__
				:
				$wnd.classDefine.util.EventObject.EVENT_DEFINE_TXT.prototype;

		__proto__["@com.jaltatec.builder.base.data.event.DataSetUpdateEvent"] =
				{
			funcList : [ "onUpdate" ],
			paramList : [ "eventDataSet", "eventRowSet", "updatedField",
					"oldValue", "newValue", "eventRootObject" ]
		};
	}-*/;

}
