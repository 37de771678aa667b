/*
 * Holds one record as a key-value map, together with an edit status, a map of display names and
 * linked row sets, and named child data sets. Writes go through putValue, which reads the old
 * value, stores the new one, moves a NORMAL row to UPDATE and, unless told not to, calls
 * fireUpdateEvent. That method forwards the change to each EFDataSet listed in dataSetContList.
 * The typed getters read the same map and convert the stored value's text when its type differs.
 * Each new instance gets a UUID key, stored both in a field and in the map, and runs a
 * JavaScript-side registration of its methods and properties.
 */
package com.jaltatec.builder.base.data;

import com.core.xml.StubObject;
import com.jaltatec.register.IGwtRegister;
import com.jaltatec.util.MapUtil;
import com.jaltatec.util.UUID;
import com.google.gwt.user.client.rpc.GwtTransient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EFRowSet implements IGwtRegister {
	
	/**
	 * Status codes held in dataStatus, compared with == rather than as bits. Only setUpdateStatus
	 * changes the status by itself, and only from NORMAL to UPDATE. INSERT and CHILD are set only
	 * through setDataStatus.
	 */
	public static final int _DATA_STATUS_NORMAL_=0;
	public static final int _DATA_STATUS_UPDATE_=1;
	public static final int _DATA_STATUS_INSERT_=2;
	public static final int _DATA_STATUS_CHILD_=4;
	
	/**************************************************************************
	 * 构造函数
	 */
	public EFRowSet(){
		//生成唯一key
		this.rowSetKey = UUID.uuid();
		//注册
		register();
		//添加到dataMap中，不改变更新状态
		this.put("rowSetKey", this.rowSetKey, false);
	}
	
	/**************************************************************************
	 * rowSetKey
	 */
	@GwtTransient
	private transient String rowSetKey=null;
	/**
	 * The field is transient and marked GwtTransient, so GWT RPC does not send it. The constructor
	 * also keeps a copy under "rowSetKey" in dataMap, which is not transient.
	 */
	public String getRowSetKey(){
		return rowSetKey;
	}
	/**
	 * Changes only the field; the "rowSetKey" entry in dataMap keeps whatever value was last
	 * written there.
	 */
	public void setRowSetKey(String rowSetKey){
		this.rowSetKey=rowSetKey;
	}
	/**************************************************************************
	 * backID2NameMap
	 */
	private Map backID2NameMap=null;
	public Map getBackID2NameMap(){
		return backID2NameMap;
	}
	public void setBackID2NameMap(Map bi2n){
		this.backID2NameMap=bi2n;
	}
	/**
	 * The front and back accessors share one map, so names set through either are visible to both.
	 */
	public Map<String,Object> getFrontID2NameMap(){
		return getBackID2NameMap();
		
	}
	public void setFrontID2NameMap(Map<String,Object> fi2n){
		 setBackID2NameMap(fi2n);
	}
	/**
	 * Looks up a name under DCT_ID + "_" + COL_ID, for example "D1_C2". Returns defName when the
	 * map is unset or holds nothing for that key.
	 */
	public String getID2Name(String DCT_ID,String COL_ID,String defName){
		Object nameObj=null;
		if(backID2NameMap!=null){
			nameObj=backID2NameMap.get(DCT_ID+"_"+COL_ID);
			if(nameObj!=null)
				return (String)nameObj;
		}
		return defName;
	}
	/**
	 * Linked row sets live in the same map under DCT_ID + "_RS_" + COL_ID, for example "D1_RS_C2".
	 * Returns null unless the stored entry is an EFRowSet.
	 */
	public EFRowSet getID2RowSet(String DCT_ID,String COL_ID){
		Object nameRowSetObj=null;
		if(backID2NameMap!=null){
			nameRowSetObj=backID2NameMap.get(DCT_ID+"_RS_"+COL_ID);
			if(nameRowSetObj!=null)
				if(nameRowSetObj instanceof EFRowSet)
					return (EFRowSet)nameRowSetObj;
		}
		return null;
	}
	/**
	 * Creates the map on first use. Unlike setID2RowSet, storing a name sends no event to the
	 * containing data sets.
	 */
	public void setID2Name(String DCT_ID,String COL_ID,String Name){
		if(backID2NameMap==null)
			backID2NameMap=new HashMap();
		backID2NameMap.put(DCT_ID+"_"+COL_ID, Name);
	}
	/**
	 * Stores first and notifies second, so a listener that calls getID2RowSet already sees the new
	 * row set.
	 */
	public void setID2RowSet(String DCT_ID,String COL_ID,EFRowSet rowSet){
		if(backID2NameMap==null)
			backID2NameMap=new HashMap();
		backID2NameMap.put(DCT_ID+"_RS_"+COL_ID, rowSet);
		//触发DataSet的事件
		fireSetID2RowsetEvent(DCT_ID,COL_ID,rowSet);
	}
	
	/**
	 * Passes this row and the linked row set to each containing data set, skipping null entries in
	 * the list.
	 */
	private void fireSetID2RowsetEvent(String fdct_id,String fcol_id,EFRowSet fkeyRowSet){
		if(dataSetContList==null||dataSetContList.size()==0)
			return;
		Object dataSetObj;
		EFDataSet dataSet;
		for(int i=0;i<dataSetContList.size();i++){
			dataSetObj=dataSetContList.get(i);
			dataSet=(EFDataSet)dataSetObj;
			if(dataSet==null)
				continue;
			dataSet.fireSetID2RowSetEvent(fdct_id,fcol_id,this,fkeyRowSet);	
		}
	}

	private Map dataMap=null;
	/**
	 * Replacing the map drops the "rowSetKey" entry the constructor stored, unless the new map has
	 * one.
	 */
	public Map getDataMap(){
		return dataMap;
	}
	public void setDataMap(Map dataMap){
		this.dataMap=dataMap;
	}

	/***
	 * 原始值
	 */
	private Map dataMapBak=null;
	public Map getDataMapBak(){
		return dataMapBak;
	}
	public void setDataMapBak(Map dataMap){
		this.dataMapBak=dataMap;
	}
	/**
	 * Returns the saved original value, or null when no backup map is set. Within this class,
	 * dataMapBak is filled only through setDataMapBak.
	 */
	public Object getObjectBak(String key){
		if(dataMapBak==null)
			return null;
		return dataMapBak.get(key);
	}

	public Object getValue(String key,Object defValue){
		return MapUtil.getObject(dataMap, key, defValue);
	}
	/**
	 * Every putXxx method ends in putValue; the WithoutEvent variants still mark the row UPDATE
	 * and only suppress notification.
	 */
	public void putValue(String key,Object val){
		this.putValue(key, val, null, true);
	}
	public void putValueWithoutEvent(String key,Object val){
		this.putValue(key, val, null, false);
	}
	/**
	 * The shared write path. It builds the map lazily and always updates status, whether or not
	 * fireEvent is set.
	 */
	public void putValue(String key,Object val,Object eventRootObject,boolean fireEvent){
		if(dataMap==null)
			dataMap=new HashMap();
		//获取旧值
		Object oldValue=MapUtil.getObject(dataMap, key, "");
		MapUtil.putObject(dataMap, key, val);
		//更新状态
		this.setUpdateStatus();
		//触发事件
		if(fireEvent)
			fireUpdateEvent(key,oldValue,val,eventRootObject);
	}
	
	public void putDouble(String key,double value){
		this.putObject(key, Double.valueOf(value));
	}
	public void putDoubleWithoutEvent(String key,double value){
		this.putObject(key, Double.valueOf(value),null,false);
	}
	public void putIntWithoutEvent(String key,int value){
		this.putValue(key, Integer.valueOf(value),null,false);
	}
	public void putInt(String key,int value){
		this.putObject(key, Integer.valueOf(value));
	}
	public void putBoolean(String key,boolean value){
		this.putObject(key, Boolean.valueOf(value));
	}
	public void putBooleanWithoutEvent(String key,boolean value){
		this.putObject(key, Boolean.valueOf(value),null,false);
	}	

	/**
	 * Skips notification when old and new are the same reference or are equal, for example old
	 * Integer 5 and new Integer 5. A null old value with a non-null new value still notifies.
	 */
	public void fireUpdateEvent(String updatedField,Object oldValue,Object newValue,Object eventRootObject){
		//判断是否相等
		if(oldValue==newValue)
			return ;
		if((oldValue!=null)&&(oldValue.equals(newValue)))
			return;
		//触发DataSet的事件
		if(dataSetContList==null||dataSetContList.size()==0)
			return;
		Object dataSetObj;
		EFDataSet dataSet;
		// Entries in the raw list must be EFDataSet instances; null entries are skipped.
		for(int i=0;i<dataSetContList.size();i++){
			dataSetObj=dataSetContList.get(i);
			dataSet=(EFDataSet)dataSetObj;
			if(dataSet==null)
				continue;
			dataSet.fireUpdateEvent(this,updatedField,oldValue,newValue,eventRootObject);	
		}
	}

	public Object getObject(String key,Object defValue){
		return this.getValue(key, defValue);
	}	
	public int getInt(String key,int defValue){
		return this.getInteger(key, defValue);
	}
	/**
	 * When the stored value is not a Double, it converts through the value's text. An Integer 3
	 * gives "3" and then 3.0, while non-numeric text throws NumberFormatException.
	 */
	public double getDouble(String key,double defValue){
		Object objVal=MapUtil.getObject(dataMap, key, defValue);
		if(objVal==null)
			return defValue;
		if(objVal instanceof Double)
			return ((Double)objVal).doubleValue();
		return Double.valueOf(objVal.toString());
	}
	/**
	 * A non-Boolean value is parsed with Boolean.valueOf(String), so "TRUE" or "true" gives true
	 * and any other text, including "1", gives false.
	 */
	public boolean getBoolean(String key,boolean defValue){
		Object objVal=MapUtil.getObject(dataMap, key, defValue);
		if(objVal==null)
			return defValue;
		if(objVal instanceof Boolean)
			return ((Boolean)objVal).booleanValue();
		return Boolean.valueOf(objVal.toString());
	}
	public void putObject(String key,Object val,Object eventRootObject,boolean fireEvent){
		this.putValue(key,val,eventRootObject,fireEvent);	
	}
	public void putObject(String key,Object val,Object eventRootObject){
		this.putValue(key,val,eventRootObject,true);
	}	
	public void putObject(String key,Object val){
		this.putValue(key,val,null,true);
	}
	public void putObjectWithoutEvent(String key,Object val){
		this.putValue(key,val,null,false);
	}	
	public void put(String key,Object val){
		this.put(key, val, true);
	}
	/**
	 * Writes without ever firing an event; isUpdate decides whether a NORMAL row becomes UPDATE.
	 * The constructor uses this to store its key without marking the row as edited.
	 */
	public void put(String key,Object val,boolean isUpdate){
		if(dataMap==null)
			dataMap=new HashMap();
		MapUtil.putObject(dataMap, key, val);
		if(isUpdate)
			this.setUpdateStatus();
	}
	public String getString(String key,String defValue){
		return MapUtil.getString(dataMap, key, defValue);
	}
	/**
	 * Always parses the value's text, even for Integer values. A stored Double 2.0 becomes "2.0",
	 * which throws NumberFormatException.
	 */
	public int getInteger(String key,int defValue){
		Object objVal=MapUtil.getObject(dataMap, key, defValue);
		if(objVal==null)
			return defValue;
		return Integer.valueOf(objVal.toString());
	}	
	public void putString(String key,String value){
		this.putObject(key, value);
	}
	public void putStringWithoutEvent(String key,String value){
		this.putObject(key,value,null,false);
	}	
	public void putString(String key,String value,Object eventRootObject){
		this.putObject(key,value,eventRootObject);
	}
	
	/**************************************************************************
	 * 关联的DataSet
	 */	
	private HashMap<String,EFDataSet> dataSetMap=null;
	public HashMap<String,EFDataSet> getDataSetMap(){
		return dataSetMap;
	}
	public void setDataSetMap(HashMap<String,EFDataSet> dataSetMap){
		this.dataSetMap=dataSetMap;
	}
	public EFDataSet getDataSet(String tableName){
		if(dataSetMap==null)
			return null;
		return dataSetMap.get(tableName);
	}
	/**
	 * Passing null removes an existing entry; if the name is absent, a null entry is stored
	 * instead. A non-null data set gets this row as its master key, which links the child table
	 * back to this row.
	 */
	public void setDataSet(String tableName,EFDataSet dataSet){
		if(dataSetMap==null)
			dataSetMap=new HashMap<String,EFDataSet>();
		if((dataSet==null)&&dataSetMap.containsKey(tableName)){
			dataSetMap.remove(tableName);
			return;
		}
		dataSetMap.put(tableName, dataSet);
		if(dataSet!=null)
			dataSet.setMasterKey(this);
	}
	
	/**
	 * Returns null when no "children" data set exists.
	 */
	public List<EFRowSet> getChildren(){
			EFDataSet childDataSet=getDataSet("children");
			if(childDataSet!=null)
				return childDataSet.getRowSetList();			
			return null;
	}
	
	/**
	 * Appends to any existing children rather than replacing them. The "children" data set is
	 * created on first use with this row's masterTableName.
	 */
	public void setChildren(List<EFRowSet> childrenRowSet){
		if(childrenRowSet==null||childrenRowSet.size()==0)
			return;
		EFDataSet childDataSet=getDataSet("children");
		if(childDataSet==null){
			childDataSet=new EFDataSet(getMasterTableName());
			setDataSet("children",childDataSet);
		}
		EFRowSet childRowSet;
		for(int i=0;i<childrenRowSet.size();i++){
			childRowSet=childrenRowSet.get(i);
			childDataSet.insertRowSet(childRowSet);
		}
	}	
	
	/**
	 * Returns true whenever getChildren returns a list, even an empty one.
	 */
	public boolean hasChildren() {
	    List<EFRowSet> children=getChildren();
	    if(children==null){
	      return false;
	    }
	    else{
	      return true;
	    }
	}
	
	/**
	 * Data sets that hold this row; they receive its update events and its ID-to-row-set events.
	 */
	private List dataSetContList=null;
	public List getDataSetContList(){
		return dataSetContList;
	}
	public void setDataSetContList(List dataSetContList){
		this.dataSetContList=dataSetContList;
	}
	/**
	 * Does not check for duplicates, so a data set added twice receives each event twice.
	 */
	public void insertDataSetCont(EFDataSet dataSet){
		if(dataSet==null)
			return;
		if(dataSetContList==null)
			dataSetContList=new ArrayList();
		dataSetContList.add(dataSet);
	}
	/**
	 * List.remove(Object) removes only the first occurrence, so a second copy of a duplicate entry
	 * stays registered.
	 */
	protected void removeDataSetCont(EFDataSet dataSet){
		if(dataSetContList==null)
			return;
		if(dataSetContList.contains(dataSet))
			dataSetContList.remove(dataSet);
	}

	private EFDataSet ownerDataSet=null;
	public EFDataSet getOwnerDataSet() {
		return ownerDataSet;
	}
	public void setOwnerDataSet(EFDataSet ownerDataSet) {
		this.ownerDataSet = ownerDataSet;
	}

	protected String masterTableName=null;
	public String getMasterTableName() {
		return masterTableName;
	}
	public void setMasterTableName(String masterTableName) {
		this.masterTableName = masterTableName;
	}
		
	/**
	 * Holds either a parent row or some other master object; getParentRowSet returns it only when
	 * it is an EFRowSet.
	 */
	protected Object master=null;
	public void setMasterKey(Object o){
		if(master!=o)
			master=o;			
	}
	public Object getMasterKey(){
		return master;
	}
	public EFRowSet getParentRowSet(){
		if(master==null)
			return null;
		if(master instanceof EFRowSet)
			return (EFRowSet)master;
		return null;
	}
		
	private int dataStatus=_DATA_STATUS_NORMAL_;
	public int getDataStatus() {
		return dataStatus;
	}
	public void setDataStatus(int dataStatus) {
		this.dataStatus = dataStatus;
	}
	/**
	 * Only NORMAL turns into UPDATE. INSERT and CHILD rows keep their status, so a new row that is
	 * edited before saving still reads as INSERT.
	 */
	public void setUpdateStatus(){
		if(dataStatus==_DATA_STATUS_NORMAL_)
			dataStatus=_DATA_STATUS_UPDATE_;
	}
	public boolean isUpdateStatus(){
		if(dataStatus==_DATA_STATUS_UPDATE_)
			return true;
		return false;
	}
	/**
	 * Kept apart from dataStatus; neither setter changes the other.
	 */
	protected boolean isNew=false;

	public boolean isNew(){
		return isNew;
	}
	
	public void setNew(boolean isNew){
		this.isNew=isNew;
	}
	
	private Map extPropertys;
	/**
	 * Returns the given fallback both when the key is absent and when it maps to null.
	 */
	public Object getExtPropertys(Object key,Object value){
		if(extPropertys==null)
			return value;
		Object val=extPropertys.get(key);	
		if(val!=null)
			return val;
		return value;		
	}
	public void setExtPropertys(Object key,Object value){
		if(extPropertys==null)
			extPropertys=new HashMap();
		extPropertys.put(key,value);
	}
	
    private String customDataSetID=null;
    public String getCustomDataSetID(){
    	return customDataSetID;
    }
    public void setCustomDataSetID(String value){
    	this.customDataSetID=value;
    }
	
	/**************************************************************************
	 * 静态函数
	 */
	public static EFRowSet newEFRowSet(){
		return new EFRowSet();
	}
	
	/**
	 * The clone gets a fresh rowSetKey field. When the source map holds a "rowSetKey" entry, as
	 * the constructor stores one, the copy loop writes that entry over the clone's own, so the
	 * clone's field and map entry then differ. Keys become strings, and each put marks the clone
	 * UPDATE when the source map had entries. Child data sets, names and the source's status are
	 * not carried over.
	 */
	public EFRowSet cloneRowSet(){
		EFRowSet cloneRowSet=EFRowSet.newEFRowSet();
		Map dataMap = this.getDataMap();
		if(dataMap==null||dataMap.isEmpty()){
			return cloneRowSet;
		}
		Set<Object> keys = dataMap.keySet();
		for (Object key : keys) {
			cloneRowSet.put(key.toString(), dataMap.get(key));
		}
		return cloneRowSet;
	}
	
	/**
	 * Copies only dataMap entries, keeping their original key objects; an unset map gives an empty
	 * StubObject.
	 */
	public StubObject convert2StubObject(){
		StubObject stubObject = new StubObject();
		if(null==dataMap){
			return stubObject;
		}
		Set<Object> keys = dataMap.keySet();
		for (Object key : keys) {
			stubObject.setObject(key, dataMap.get(key));
		}
		return stubObject;
	}
		
	/**
	 * Called from the constructor, so every new row set runs the native registration.
	 */
	@Override
	public void register(){
		registerEFRowSet();
	}

	/**
	 * Describes the class's methods and properties to $wnd.S. After the first run sets $wnd.jsni
	 * to "ok", later calls return before registering again, so the description is sent once per
	 * window.
	 */
	public native void registerEFRowSet() /*-{ 
		$wnd.console.log("register");
		$debug=false;
		if($debug=="false")
		{
			return;
		}
		if($wnd.jsni!=null&&$wnd.jsni==="ok")
		{
			return;
		}
	  	$wnd.console.log("register:EFRowSet");
	  	$wnd.S.register({
	  		name:"com.jaltatec.builder.base.data.EFRowSet",
	  		superClass:"java.lang.Object",
	  		implementz:["com.jaltatec.register.IGwtRegister"],
	  		methods:[
	  			{name:"getObject","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"defValue",type:"java.lang.Object"}],returnType:"java.lang.Object",throwz:[],code:function(key,defValue){return this.getValue(key,defValue); }},
                {name:"put","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"val",type:"java.lang.Object"}],returnType:"void",throwz:[],code:function(key,val){this.put(key,val,true); }},
                {name:"getString","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"defValue",type:"java.lang.String"}],returnType:"java.lang.String",throwz:[],code:function(key,defValue){return this.@com.jaltatec.builder.base.data.EFRowSet::getString(Ljava/lang/String;Ljava/lang/String;)(key,defValue); }},
  				{name:"put","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"val",type:"java.lang.Object"},{name:"isUpdate",type:"boolean"}],returnType:"void",throwz:[],code:function(key,val,isUpdate){this.@com.jaltatec.builder.base.data.EFRowSet::put(Ljava/lang/String;Ljava/lang/Object;Z)(key,val,isUpdate); }},
  				{name:"getValue","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"defValue",type:"java.lang.Object"}],returnType:"java.lang.Object",throwz:[],code:function(key,defValue){return this.@com.jaltatec.builder.base.data.EFRowSet::getValue(Ljava/lang/String;Ljava/lang/Object;)(key,defValue); }},
  				{name:"putValue","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"val",type:"java.lang.Object"}],returnType:"void",throwz:[],code:function(key,val){this.@com.jaltatec.builder.base.data.EFRowSet::putValue(Ljava/lang/String;Ljava/lang/Object;)(key,val); }},
  				{name:"putString","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"value",type:"java.lang.String"}],returnType:"void",throwz:[],code:function(key,value){this.@com.jaltatec.builder.base.data.EFRowSet::putString(Ljava/lang/String;Ljava/lang/String;)(key,value); }},
                {name:"putObject","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"val",type:"java.lang.Object"}],returnType:"void",throwz:[],code:function(key,val){this.@com.jaltatec.builder.base.data.EFRowSet::putObject(Ljava/lang/String;Ljava/lang/Object;)(key,val); }},
  				{name:"getExtPropertys","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.Object"},{name:"value",type:"java.lang.Object"}],returnType:"java.lang.Object",throwz:[],code:function(key,value){return this.@com.jaltatec.builder.base.data.EFRowSet::getExtPropertys(Ljava/lang/Object;Ljava/lang/Object;)(key,value); }},
  				{name:"getChildren","static":false,"synchronized":false,"private":false,parameters:[],returnType:"void",throwz:[],code:function(){return this.@com.jaltatec.builder.base.data.EFRowSet::getChildren()(); }},
  				{name:"getInt","static":false,"synchronized":false,"private":false,parameters:[{name:"key",type:"java.lang.String"},{name:"defValue",type:"int"}],returnType:"int",throwz:[],code:function(key,defValue){return this.@com.jaltatec.builder.base.data.EFRowSet::getInt(Ljava/lang/String;I)(key,defValue);}},
  			],
	  		properties:[{readable:true,readMethod:"getRowSetKey",writeable:true,writeMethod:"setRowSetKey",name:"rowSetKey",type:"java.lang.String"},
	  		            {readable:true,readMethod:"getBackID2NameMap",writeable:true,writeMethod:"setBackID2NameMap",name:"backID2NameMap",type:"java.util.Map"},
	  		            {readable:true,readMethod:"getDataMap",writeable:true,writeMethod:"setDataMap",name:"dataMap",type:"java.util.Map"},
	  		            {readable:true,readMethod:"getDataSetMap",writeable:true,writeMethod:"setDataSetMap",name:"dataSetMap",type:"java.util.Map"},
	  		            {readable:true,readMethod:"getMasterKey",writeable:true,writeMethod:"setMasterKey",name:"master",type:"java.lang.Object"},
	  		            {readable:true,readMethod:"getExtPropertys",writeable:true,writeMethod:"setExtPropertys",name:"extPropertys",type:"java.util.Map"},
	  		            {readable:true,readMethod:"getDataStatus",writeable:true,writeMethod:"setDataStatus",name:"dataStatus",type:"int"},
	  		            {readable:true,readMethod:"getMasterTableName",writeable:true,writeMethod:"setMasterTableName",name:"masterTableName",type:"java.lang.String"}],
	  	});
	  	$wnd.jsni="ok";
	}-*/;
}
