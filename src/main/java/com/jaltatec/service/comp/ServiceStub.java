/*
 * Base data for the stub types: the component class name, an ID and name, a map of StubObject
 * component properties, a general property map and a custom function object. Both maps start null
 * and are created on the first put, and readers treat a missing map as empty.
 */
package com.jaltatec.service.comp;

import com.core.xml.StubObject;
import com.jaltatec.bz.dbform.event.FormFunctionObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Service Stub
 */
public class ServiceStub implements Serializable {
   // 组件class 全路径名
    private String compClazz = "";
    
    public String getCompClazz() {
        return compClazz;
    }

    public void setCompClazz(String compClazz) {
        this.compClazz = compClazz;
    }


    //  组件属性, 此处为组件public属性
    private Map<String,StubObject> ownerCompProperty = null;

    /**
     * Raw Map in and out: setOwnerCompProperty accepts values of any type, and
     * getOwnerCompProperty(String) then throws ClassCastException when the stored value is not a
     * StubObject.
     */
    public Map getOwnerCompProperty() {
        return ownerCompProperty;
    }

    public void setOwnerCompProperty(Map compProperty) {
        ownerCompProperty = compProperty;
    }
    
    public void putOwnerCompProperty(String key,StubObject so){
    	if(ownerCompProperty==null){
    		ownerCompProperty = new HashMap<String,StubObject>();
    	}
    	ownerCompProperty.put(key,so);
    }
    
    /**
     * Returns null both for a missing map and for a missing key.
     */
    public StubObject getOwnerCompProperty(String key){
    	if(ownerCompProperty==null){
    		return null;
    	}
    	return ownerCompProperty.get(key);
    }

    public void removeCompProperty(StubObject so) {
        if (ownerCompProperty == null) return;
        // Removes a single entry whose value equals so, the first met in map iteration order;
        // other keys holding the same value stay.
        ownerCompProperty.values().remove(so);
    }

    //  ========================Service Infor======================
    
    //  ID
    protected String ID = null;

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }

    protected String name = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    //  =======================Stub Property===================
    protected Map propertyMap = null;

    public Map getPropertyMap() {
        return propertyMap;
    }

    public void setPropertyMap(Map propertyMap) {
        this.propertyMap = propertyMap;
    }

    /**
     * A missing key or a null value yields def, also while no property map exists.
     */
    public Object getProperty(Object key, Object def) {
        Object ret = null;
        if (propertyMap == null) return def;
        ret =  propertyMap.get(key);
        return ((ret == null) ? def : ret);
    }

    public void setProperty(Object key, Object value) {
        // Creates the HashMap on first use, so getProperty returns def for every key until the
        // first put.
        if (propertyMap == null) {
            propertyMap = new HashMap();
        }

        propertyMap.put(key, value);
    }


    //  ===========================Custom Function Object==================
    protected FormFunctionObject customFunction = null;

    public FormFunctionObject getCustomFunction() {
        return customFunction;
    }

    public void setCustomFunction(FormFunctionObject customFunction) {
        this.customFunction = customFunction;
    }
}
