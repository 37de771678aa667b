/*
 * Holds an ordered list of EFRowSet records for one table, together with a cursor index, an
 * optional list of selected rows, string indexes built from the primary-key fields, child datasets
 * keyed by type, and three companion datasets that act as insert, update and delete pools. Inserts
 * and removals update the list and indexes first, then (unless told not to) announce the change
 * through one HandlerManager; cursor moves, selection changes and update notifications go through
 * the same manager. Changes are copied into the pools only from inside the fire*Event methods, and
 * only when this dataset is flagged as a pool and has been started with setStartDataPool(true).
 * Construction also registers a JavaScript factory for the class on the host window.
 */
package com.jaltatec.builder.base.data;

import com.jaltatec.builder.base.data.event.DataSetBeforeInsertEvent;
import com.jaltatec.builder.base.data.event.DataSetCursorChangedEvent;
import com.jaltatec.builder.base.data.event.DataSetInsertEvent;
import com.jaltatec.builder.base.data.event.DataSetRemoveEvent;
import com.jaltatec.builder.base.data.event.DataSetSelectionChangedEvent;
import com.jaltatec.builder.base.data.event.DataSetSetID2RowSetEvent;
import com.jaltatec.builder.base.data.event.DataSetUpdateEvent;
import com.jaltatec.register.IGwtRegister;
import com.jaltatec.util.RowSetListUtil;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.rpc.GwtTransient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Each add*Handler method registers with the single handlerManager, and both constructors call
 * IGwtRegister's register().
 */
public class EFDataSet implements DataSetCursorChangedEvent.HasDataSetCursorChangedHandler,DataSetSelectionChangedEvent.HasDataSetSelectionChangedHandler,DataSetUpdateEvent.HasDataSetUpdateHandler,DataSetBeforeInsertEvent.HasDataSetBeforeInsertHandler,DataSetInsertEvent.HasDataSetInsertHandler,DataSetRemoveEvent.HasDataSetRemoveHandler,IGwtRegister{

	/**
	 * EventBus
	 */
	@GwtTransient
	private final HandlerManager handlerManager = new HandlerManager(this);
	/**
	 * 构造函数
	 */
	public EFDataSet() {
		// Each constructor runs register(), so the JavaScript registration is attempted on every
		// construction; the map check inside registerEFDataSet keeps only the first descriptor.
		register();
	}
	public EFDataSet(String tableName){
		this.tableName = tableName;
		register();
	}
	/**
	 * 生成新的实例
	 * @return
	 */
	public static EFDataSet getInstance(String tableName){
			// Builds a main dataset whose three pools are separate pool instances for the same
			// table; each pool is created unstarted.
			EFDataSet dataSet = new EFDataSet(tableName);
			dataSet.setDeleteDataPool(getDataPoolInstance(tableName));
			dataSet.setInsertDataPool(getDataPoolInstance(tableName));
			dataSet.setUpdateDataPool(getDataPoolInstance(tableName));
			return dataSet;
	}
	/**
	 * 生成新的事务处理池实例
	 * @return
	 */
	public static EFDataSet getDataPoolInstance(String tableName){
		// A pool is marked dataSetPool=true but startDataPool=false, so insertDataToInsertPool and
		// its siblings return at once until setStartDataPool(true) is called on it.
		EFDataSet dataSet = new EFDataSet(tableName);
		dataSet.setDataSetPool(true);
		dataSet.setStartDataPool(false);
		return dataSet;
	}
	
	/**
	 * 表名
	 */
	private String tableName = null;
	/**
	 * 获取表名
	 */
	public String getTableName(){
		return tableName;
	}
	/**
	 * 设置表名，在创建主表dataSet的时候使用
	 * @param tableName
	 */
	public void setTableName(String tableName){
		this.tableName = tableName;
	}

	/**
	 * 记录行的列表
	 */
	private List<EFRowSet> rowSetList = new Vector<EFRowSet>();
	
	/**
	 * 获取记录行列表
	 * @return
	 */
	public List<EFRowSet> getRowSetList(){
		// Returns the live list. Changing it directly skips the indexing, ownership, master keys
		// and events that insertRowSet and removeRowSet maintain.
		return rowSetList;
	}
	/**
	 * 设置记录行列表
	 * @param value
	 */
	public void setRowSetList(List<EFRowSet> value){
		// Replaces the list without rebuilding primeKeyRowSetMap or primeKeyKeyMap and without
		// moving the cursor; buildPrimeKeyIndex() rebuilds the key map from the new list.
		this.rowSetList = value;
	}
	/**
	 * 设置记录行列表
	 */
	public void setRowSetArray(List value){
		// Raw-typed twin of setRowSetList; the elements are later read as EFRowSet, so the list
		// must hold only those.
		this.rowSetList = value;
	}
	/**
	 * 获取记录行列表
	 * @return
	 */
	public List getRowSetArray(){
		return this.rowSetList;
	}
	
	
	/**
	 * 主键值到记录行的索引
	 */
	protected Map<String,EFRowSet> primeKeyRowSetMap = null;
	/**
	 * primeKeyRowSetMap maps a joined key string from getPrimeKeyValue to its row; it stays null
	 * until an index is built or one is set here.
	 */
	public void setPrimeKeyRowSetMap(Map<String,EFRowSet> obj){
		primeKeyRowSetMap = obj;
	}
	public Map<String,EFRowSet> getPrimeKeyRowSetMap(){
		return primeKeyRowSetMap;
	}
	
	
	/**
	 * 主键关键字标志
	 */
	protected String[] primeKey = null;
	/**
	 * 获取主键字段
	 */
	public String[] getPrimeKey(){
		return primeKey;
	}
	/**
	 * 设置主键字段
	 */
	public void setPrimeKey(String[] obj){
		// Setting the key fields does not reindex rows already held; buildPrimeKeyIndex() has to
		// run before lookups use the new fields.
		primeKey = obj;
	}
	
	/**
	 * 主键关键字索引
	 */
	protected Map<String,Map<String,List<String>>> primeKeyKeyMap = null;
	/**
	 * 获取主键关键字索引
	 * @return
	 */
	public Map<String,Map<String,List<String>>> getPrimeKeyKeyMap(){
		// primeKeyKeyMap maps a key field name to that field's value, and that value to the joined
		// keys of the rows that have it. For example, keys {A,B} and a row with A=1,B=2 give
		// A→1→[1-2] and B→2→[1-2].
		return primeKeyKeyMap;
	}
	/**
	 * 主键关键字索引
	 * @param obj
	 */
	public void setPrimeKeyKeyMap(Map<String,Map<String,List<String>>> obj){
		primeKeyKeyMap = obj;
	}
	
	/**
	 * 当前dateset的master值
	 */
	protected Object master = null;
	/**
	 * 当前dateset的master值
	 */
	public Object getMasterKey(){
		return master;
	}
	/**
	 * 设置当前dateset的master值,
	 * 如果master值发生改变,则同时设置所有记录行的master
	 * @param obj
	 */
	public void setMasterKey(Object obj){
		// The comparison is by reference, so an equal but distinct object still counts as a change
		// and rewrites every row's master key.
		if(master != obj){
			master = obj;
			setChildMasterKey();
		}
	}
	//设置所有记录行的master值
	private void setChildMasterKey(){
		// Unlike insertRowSet, this sets the master key on every row in the list, including rows
		// whose owner is another dataset.
		for(int i = 0; rowSetList != null && i < rowSetList.size(); i++){
			EFRowSet es = rowSetList.get(i);
			es.setMasterKey(master);
		}
	}
	
	/**
	 * 该DateSet下面所有的连接子表其主表为当前记录行, 一个实例可以为
	 * 空,因此采用懒模式加载
	 */
	private Map<String,EFDataSet> dataSetMap = null;
	public Map<String,EFDataSet> getDataSetMap(){
		return dataSetMap;
	}
	public void setDataSetMap(Map<String,EFDataSet> dsm){
		dataSetMap = dsm;
	}
	public EFDataSet getDataSet(String dsType){
		// dataSetMap is created lazily by setDataSet, so a lookup before any child is stored
		// returns null.
		if(dataSetMap == null) return null;
		return dataSetMap.get(dsType);
	}
	public void setDataSet(String dsType,EFDataSet dataSet){
		//lazy new
		if(dataSetMap == null) dataSetMap = new HashMap<String,EFDataSet>();
		dataSetMap.put(dsType, dataSet);
	}
	
	
	/**
	 * 父层次的数据集引用
	 */
	protected EFDataSet hierarchyDataSet = null;

	/**
	 * 父层次的数据集引用
	 */
	public EFDataSet getHierarchyDataSet(){
		return hierarchyDataSet;
	}
	/**
	 * 父层次的数据集引用
	 */
	public void setHierarchyDataSet(EFDataSet ds){
		hierarchyDataSet = ds;
	}
	
	/**
	 * 当前记录行的索引
	 */
	@GwtTransient
	private int currentRowIndex = -1;
	/**
	 * 获取当前记录行索引
	 * @return
	 */
	public int getCurrentRowIndex(){
		// Clamps the stored index as a side effect. A null or empty list forces -1, and an index
		// past the end drops to the last row (3 rows with index 5 becomes 2); a negative index is
		// left as it is.
		if(rowSetList == null || rowSetList.size() == 0) currentRowIndex = -1;
		else if(currentRowIndex >= rowSetList.size()) currentRowIndex = rowSetList.size() -1;
		return currentRowIndex;
	}
	/**
	 * 获取当前记录行引用
	 * @return
	 */
	public EFRowSet getCurrentRowSet(){
		// Unlike getCurrentRowIndex, this does not clamp, so an index left past the end after
		// removals yields null instead of the last row.
		if(rowSetList ==  null || rowSetList.size() == 0) return null;
		if(currentRowIndex < 0 || currentRowIndex >= rowSetList.size() ) return null;
		return rowSetList.get(currentRowIndex);
	}
	/**
	 * 获取最后一个记录行
	 * @return
	 */
	public EFRowSet getLastRowSet(){
		if(rowSetList ==  null || rowSetList.size() == 0) return null;
		return rowSetList.get(rowSetList.size() -1 );
	}
	
	
	/**
	 * 获取记录行数
	 * master的值有可能为空.不做过滤
	 * @return
	 */
	public int getRowCount(){
		if(rowSetList == null) return 0;
		return rowSetList.size();
	}
	/**
	 * 获取记录行
	 * @return
	 */
	public EFRowSet getRowSet(){
		return getCurrentRowSet();
	}
	/**
	 * Out-of-range indexes, negatives included, return null instead of throwing.
	 */
	public EFRowSet getRowSet(int i){
		if(rowSetList ==  null || rowSetList.size() == 0) return null;
		if(i < 0 || i >= rowSetList.size() ) return null;
		return rowSetList.get(i);
	}
	
	
	/**
	 * 增加按主键索引方式获取记录行
	 * @param keyValue
	 * @return
	 */
	public EFRowSet getRowSet(String[] keyValue){
		// keyValue must list the values in the same order as primeKey, and nulls count as empty:
		// {"1", null} looks up "1-".
		if(primeKeyRowSetMap == null) return null;
		return primeKeyRowSetMap.get(getPrimeKeyValue(keyValue));
	}
	
	/**
	 * 按主键值获取记录行
	 * 主键值为null或则长度为0则表示查询返回null值
	 * @param primeKeyValue
	 * @return
	 */
	public EFRowSet getRowSetByPrimeKey(String primeKeyValue){
		if(primeKeyRowSetMap == null) return null;
		// Blank or whitespace-only keys return null without a lookup, so a row whose joined key is
		// empty cannot be found this way.
		if(primeKeyValue == null || primeKeyValue.trim().length() == 0) return null;
		
		return primeKeyRowSetMap.get(primeKeyValue);
	}
	
	
	
	/**
	 * 判断dataSet中是否包含特定的rowSet
	 * 如果包含返回true,如果不包含返回false
	 * @param rowSet
	 * @return
	 */
	public boolean containsRowSet(EFRowSet rowSet){
		int index = getRowSetIndex(rowSet);
		if(index > -1)
			return true;
		return false;
	}
	/**
	 * 创建索引, 遍历记录行建立主键HashMap数组索引
	 */
	public void buildPrimeKeyIndex(){
		// Starts a fresh primeKeyRowSetMap but keeps primeKeyKeyMap as it is;
		// buildPrimeKeyKeyIndex skips keys already listed, so running this again adds no
		// duplicates.
		if(rowSetList == null || primeKey == null) return;
		primeKeyRowSetMap = new HashMap<String,EFRowSet>();
		EFRowSet rowSet = null;
		for(int i = 0; i < rowSetList.size(); i++){
			rowSet = rowSetList.get(i);
			String primeKeyValue = getPrimeKeyValue(rowSet);
			// When two rows produce the same joined key, the later row in the list replaces the
			// earlier one in the map.
			if(primeKeyValue != null)
				primeKeyRowSetMap.put(primeKeyValue,rowSet);
			buildPrimeKeyKeyIndex(rowSet);
		}
	}
	/**
	 * 创建索引
	 */
	public void buildPrimeKeyIndex(EFRowSet rowSet){
		if(primeKey == null || rowSet == null) return;
		
		// Single-row form used by insertRowSet; it adds to the existing maps instead of rebuilding
		// them.
		if(primeKeyRowSetMap == null) primeKeyRowSetMap = new HashMap<String,EFRowSet>();
		String primeKeyValue = getPrimeKeyValue(rowSet);
		if(primeKeyValue != null)
			primeKeyRowSetMap.put(primeKeyValue,rowSet);
		buildPrimeKeyKeyIndex(rowSet);
	}
	/**
	 * 按每个主键字段的值建立到主键值列表的索引
	 */
	public void buildPrimeKeyKeyIndex(EFRowSet rowSet){
		String[] primeKey = getPrimeKey();
		
		String key = null;
		String val = null;
		Map<String,List<String>> map = null;
		List<String> list = null;
		for(int i = 0; primeKey != null && i < primeKey.length; i++){
			// getPrimeKeyKeyMap creates the per-field map on first use, so map is never null here;
			// val is null only for a null or empty primeKey, which the loop guard already
			// excludes.
			map = getPrimeKeyKeyMap(primeKey[i]);
			// A missing field value is indexed under the empty string.
			key = rowSet.getString(primeKey[i],"");
			val = getPrimeKeyValue(rowSet);
			if(map != null && val != null){
				list = map.get(key);
				if(list == null){
					list = new ArrayList<String>();
					map.put(key, list);
				}
				// The contains check keeps each joined key once per value, even when the same row
				// is indexed twice.
				if(!list.contains(val))
					list.add(val);
			}
		}
	}
	
	/**
	 * 获取指定主键字段的索引，不存在时创建
	 * @param primeKey
	 * @return
	 */
	public Map<String,List<String>> getPrimeKeyKeyMap(String primeKey){
		// Creates the outer map and the per-field map on demand, so callers always get a non-null
		// map; a lookup by field name also leaves an empty entry for that field.
		if(primeKeyKeyMap == null) primeKeyKeyMap = new HashMap<String,Map<String,List<String>>>();
		if(primeKeyKeyMap.get(primeKey) == null){
			Map<String,List<String>> map = new HashMap<String,List<String>>();
			primeKeyKeyMap.put(primeKey, map);
		}
		return primeKeyKeyMap.get(primeKey);
	}
	
	/**
	 * 生成主健关键字符串
	 * @return
	 */
	public String getPrimeKeyValue(EFRowSet rowSet){
		// Joins each key field's value with '-', passing "" as the default for missing values:
		// keys {A,B} with A=1 and B absent give "1-". With no key fields it returns null, which
		// the index builders treat as not indexable.
		if(primeKey == null || primeKey.length == 0) return null;
		String value = "";
		for(int i = 0; i < primeKey.length; i++){
			value += (i == 0 ? "" : "-") + rowSet.getString(primeKey[i],"");
		}
		return value;
	}
	/**
	 * 将主键值转换为关键字字符
	 * 值为null时按空串处理
	 * @return
	 */
	protected String getPrimeKeyValue(String[] keyValue){
		// Uses the same join as the row form, so the result matches stored keys only when the
		// values come in primeKey order. Unlike that form, it returns "" for an empty array
		// instead of null.
		String value = "";
		for(int i = 0; i < keyValue.length; i++){
			value += (i == 0 ? "" : "-") + (keyValue[i] == null ? "" : keyValue[i]);
		}
		return value;
	}
	/**
	 * 在记录行的最后面插入一行,
	 * 并且设置该rowset的主表表名
	 */
	public void insertRowSet(EFRowSet rowSet, boolean fireEvent){
		if(rowSet == null) return;
		if(rowSetList == null) rowSetList = new Vector<EFRowSet>();
		// The current size is the append position, so the index carried by the events is where the
		// row actually lands.
		int insertIndex = getRowCount();
		insertRowSet(insertIndex,rowSet, fireEvent);
	}
	/**
	 * 在记录行的最后面插入一行。同时触发相应的事件
	 * @param rowSet
	 */
	public void insertRowSet(EFRowSet rowSet){
		insertRowSet(rowSet, true);
	}
	
	
	/**
	 * 插入一个记录集
	 * @param rowSetList
	 * @param fireEvent
	 */
	public void insertRowSetList(List<EFRowSet> rowSetList, boolean fireEvent){
		// Rows are appended in list order, and each one fires its own pair of insert events when
		// fireEvent is true.
		if(rowSetList == null) return;
		for(int i = 0; i < rowSetList.size();i++){
			EFRowSet rowSet = rowSetList.get(i);
			insertRowSet(rowSet,fireEvent);
		}
	}
	
	
	/**
	 * 插入一个记录集,同时触发相应的事件
	 * @param rowSetList
	 */
	public void insertRowSetList(List<EFRowSet> rowSetList){
		insertRowSetList(rowSetList, true);
	}
	
	/**
	 * 在指定位置插入一行.插入时触发相应的事件
	 */
	public void insertRowSet(int index,EFRowSet rowSet){
		insertRowSet(index, rowSet, true);
	}
	/**
	 * 在指定位置插入一行,索引越界时插入到最后
	 * @param index
	 * @param rowSet
	 * @param fireEvent 是否触发数据集插入事件
	 */
	public void insertRowSet(int index,EFRowSet rowSet, boolean fireEvent){
		if(rowSet == null) return;
		if(rowSetList == null) rowSetList = new Vector<EFRowSet>();
		// An index of -1, or one at or past the size, appends the row, but the events still carry
		// the requested index: index 9 on 3 rows appends at position 3 and reports 9.
		if(index >= 0 && index < rowSetList.size()){
			rowSetList.add(index,rowSet);
		}
		else{
			rowSetList.add(rowSet);
		}
		// insertDataSetCont records this dataset on the row, which may belong to several datasets
		// at once; the first dataset to add an unowned row becomes its owner.
		rowSet.insertDataSetCont(this);
		if(rowSet.getOwnerDataSet() == null) rowSet.setOwnerDataSet(this);
		// Only the owner gives the row its master table name and master key. Adding a row to a
		// pool or to the selected-row dataset leaves these values on the shared row object alone.
		if(rowSet.getOwnerDataSet() == this){
			rowSet.setMasterTableName(getTableName());
			rowSet.setMasterKey(master);
		}
		// Indexing runs before the events, so handlers can already look the row up by key.
		buildPrimeKeyIndex(rowSet);
		// Both events fire after the row is in the list and indexed; the insert event then passes
		// the row to the insert-pool step.
		if(fireEvent){
			fireBeforeInsertEvent(rowSet, index);
			fireInsertEvent(rowSet,index);
		}
	}
	
	/**
	 * 删除指定记录行
	 */
	public EFRowSet removeRowSet(int rowNo){
		return removeRowSet(rowNo,true);
	}
	
	/**
	 * 删除指定记录行
	 */
	public EFRowSet removeRowSet(int rowNo,boolean isFireEvent){
		// An out-of-range rowNo returns null and fires nothing. currentRowIndex is not shifted
		// here, so the cursor may land on the following row or past the end, which
		// getCurrentRowIndex later clamps.
		if(rowNo < 0 || rowNo >= rowSetList.size()) return null;
		
		EFRowSet rowSet = rowSetList.remove(rowNo);
		if(rowSet != null){
			// The row's key leaves the full-key index and the per-field lists in primeKeyKeyMap.
			String primeKeyValue = getPrimeKeyValue(rowSet);
			if(primeKeyRowSetMap != null)
			primeKeyRowSetMap.remove(primeKeyValue);
			// primeKeyValue is non-null only when primeKey has entries, which keeps the
			// primeKey.length access valid; getPrimeKeyKeyMap may create an empty per-field map as
			// a side effect.
			for(int i = 0; primeKeyValue != null && i < primeKey.length; i++){
				List<String> list = getPrimeKeyKeyMap(primeKey[i]).get(rowSet.getString(primeKey[i],""));
				if(list != null) list.remove(primeKeyValue);
			}
			rowSet.removeDataSetCont(this);
			// Only the owner gives up ownership, and the master key is cleared only if it is the
			// very object this dataset holds.
			if(rowSet.getOwnerDataSet() == this) rowSet.setOwnerDataSet(null);
			if(rowSet.getMasterKey() == master) rowSet.setMasterKey(null);
			// The event and the delete-pool step run after the row is already gone from the list
			// and the indexes.
			if(isFireEvent)
				fireRemoveEvent(rowSet, rowNo);
		}
		return rowSet;
	}
	/**
	 * 删除指定记录行
	 */
	public EFRowSet removeRowSet(EFRowSet rowSet){
		return removeRowSet(rowSet, true);
	}
	/**
	 * 删除指定记录行
	 */
	public EFRowSet removeRowSet(EFRowSet rowSet, boolean isFireEvent){
		if(rowSetList == null) return null;
		// indexOf uses equals; a row that is not found gives -1, which the index form turns into a
		// null result.
		int index = rowSetList.indexOf(rowSet);
		return removeRowSet(index,isFireEvent);
	}
	
	/**
	 * 删除所有记录行
	 */
	public void removeAllRowSet(){
		if(rowSetList == null || rowSetList.size() == 0) return;
		int size = rowSetList.size();
		// Removes from a copied array because each removal changes rowSetList; every row fires its
		// own remove event.
		EFRowSet[] rs = new EFRowSet[size];
		rowSetList.toArray(rs);
		for(int i =0; i < size; i++){
			EFRowSet rowSet = rs[i];
			removeRowSet(rowSet);
		}
	}
	/**
	 * 获取rowSet在rowSetList列表的索引
	 */
	public int getRowSetIndex(EFRowSet rowSet){
		// contains and indexOf both use equals, so an equal but different row object also matches;
		// null or an absent row gives -1.
		if(rowSet != null && rowSetList.contains(rowSet))
			return rowSetList.indexOf(rowSet);
		else
			return -1;
		
	}
	
	/**
	 * 启动当前DATA_SET.当还没有当前记录行时,设置当前记录行为第一行
	 * 如果已经有当前记录行,则为当前记录行重新定位，触发动作事件
	 */
	public void activeDataSet(){
		this.activeDataSet(null);
	}
	/**
	 * 启动当前DATA_SET.当还没有当前记录行时,设置当前记录行为第一行
	 * 如果已经有当前记录行,则为当前记录行重新定位，触发动作事件
	 * @param eventRootObject 事件根对象
	 */
	public void activeDataSet(Object eventRootObject){
		// With no cursor this moves to row 0, and on an empty list nothing fires. Otherwise the
		// cursor, clamped as in getCurrentRowIndex, fires again with equal old and new indexes.
		if(currentRowIndex == -1){
			first();
		}
		else if(getCurrentRowIndex() >= 0){
			fireCursorChangedEvent(currentRowIndex,currentRowIndex,eventRootObject);
		}
	}
	
	/**
	 * 定位到第一个数据行
	 */
	public void first(){
		if(rowSetList != null && rowSetList.size() > 0){
			goToRow(0);
		}
		
	}
	/**
	 * 定位到最后一个数据行
	 */
	public void last(){
		if(rowSetList != null && rowSetList.size() > 0){
			goToRow(getRowCount() - 1);
		}
	}
	
	/**
	 * 指定一个行定位
	 * @param rowSet
	 */
	public void goToRow(EFRowSet rowSet){
		goToRow(rowSet, null);
	}
	/**
	 * 指定一个行定位
	 * @param rowSet
	 * @param eventRootObject 事件根对象
	 */
	public void goToRow(EFRowSet rowSet, Object eventRootObject){
		// A row that is not in the list is ignored, and no event fires.
		if(rowSet == null) return;
		if(rowSetList !=null && rowSetList.size() > 0){
			if(rowSetList.contains(rowSet))
				goToRow(getRowSetIndex(rowSet),eventRootObject);
		}
		
	}
	/**
	 * 指定一个行定位,并触发定位变换	
	 * @param i
	 */
	public void goToRow(int i){
		goToRow(i,null);
	}
	/**
	 * 指定一个行定位,并触发定位变换	
	 * @param i --要定位的行
	 * @param eventRootObject --事件根对象
	 */
	public void goToRow(int i, Object eventRootObject){
		// Clamps an index past the end to the last row and forces -1 on an empty list: 4 rows with
		// i=10 give 3. A negative value on a non-empty list passes through unchanged.
		if(rowSetList == null || rowSetList.size() == 0) i = -1;
		if(rowSetList != null && i >= rowSetList.size()) i = rowSetList.size() -1;
		int oldRowIndex = -1;
		oldRowIndex = currentRowIndex;
		currentRowIndex = i;
		// The cursor event fires even when the index does not change.
		fireCursorChangedEvent(oldRowIndex,currentRowIndex,eventRootObject);
	}
	/**
	 * 选中的记录行列表
	 */
	private List<EFRowSet> selectedRowSetList = null;
	public List<EFRowSet> getSelectedRowSetList(){
		return selectedRowSetList;
	}
	public void setSelectedRowSetList(List<EFRowSet> list){
		setSelectedRowSetList(list, null);
	}
	public EFDataSet getSelectedDataSet(){
		if(selectedRowSetList == null || selectedRowSetList.size() == 0) return null;
		
		// The result has its own, unstarted pools and holds the same row objects. Each insert
		// fires events; a row owned by another dataset keeps its master key.
		EFDataSet dataSet = EFDataSet.getInstance(tableName);
		
		for(int i = 0; i < selectedRowSetList.size(); i++){
			dataSet.insertRowSet(selectedRowSetList.get(i));
		}
		return dataSet;
	}
	
	public void setSelectedRowSetList(List<EFRowSet> list, Object eventRootObject) {
		// When RowSetListUtil.existSameContent reports that the new list matches the current one,
		// nothing is stored and no event fires; otherwise the caller's list object itself is kept.
		if(RowSetListUtil.existSameContent(selectedRowSetList, list)) return;
		selectedRowSetList = list;
		fireSelectionChangedEvent(list,eventRootObject);
	}
	/**
	 * 触发数据集的选中更改事件
	 * @param list
	 * @param eventRootObject 发出事件的根对象
	 */
	public void fireSelectionChangedEvent(List<EFRowSet> list,Object eventRootObject){
		DataSetSelectionChangedEvent event = new DataSetSelectionChangedEvent(this,list,eventRootObject);
		fireEvent(event);
	}
	/**
	 * 触发设置字段引用事件
	 * @param fdct_id
	 * @param fcol_id
	 * @param rowSet
	 * @param fkeyRowSet
	 */
	public void fireSetID2RowSetEvent(String fdct_id,String fcol_id,EFRowSet rowSet,EFRowSet fkeyRowSet){
		DataSetSetID2RowSetEvent event = new DataSetSetID2RowSetEvent(fdct_id, fcol_id, this, rowSet, fkeyRowSet);
		fireEvent(event);
	}
	public HandlerRegistration addDataSetSetID2RowSetHandler(
			DataSetSetID2RowSetEvent.DataSetSetID2RowSetHandler handler) {
		return handlerManager.addHandler(DataSetSetID2RowSetEvent.getType(), handler);
	}
	/**
	 * 触发光标改变事件
	 * @param oldIndex
	 * @param currentIndex
	 */
	public void fireCursorChangedEvent(int oldIndex,int currentIndex,Object eventRootObject){
		DataSetCursorChangedEvent event = new DataSetCursorChangedEvent(this,oldIndex,currentIndex, eventRootObject);
		fireEvent(event);
	}
	/**
	 * 触发更改事件
	 * @param rowSet
	 * @param updatedField
	 * @param oldValue
	 * @param newValue
	 */
	public void fireUpdateEvent(EFRowSet rowSet, String updatedField, Object oldValue, Object newValue,
			Object eventRootObject){
		// Handlers see the update before the row is put in the update pool; the pool step acts
		// only when this dataset is a started pool.
		DataSetUpdateEvent event = new DataSetUpdateEvent(this,rowSet,updatedField, oldValue, newValue,eventRootObject);
		fireEvent(event);
		insertDataToUpdatePool(rowSet);
	}
	/**
	 * 触发插入前事件
	 * @param rowSet
	 * @param insertIndex
	 */
	public void fireBeforeInsertEvent(EFRowSet rowSet,int insertIndex) {
		// insertRowSet calls this after the row is already added, immediately before
		// fireInsertEvent.
		DataSetBeforeInsertEvent event = new DataSetBeforeInsertEvent(this,rowSet,insertIndex);
		fireEvent(event);
	}
	
	public void fireInsertEvent(EFRowSet rowSet,int insertIndex) {
		DataSetInsertEvent event = new DataSetInsertEvent(this,rowSet,insertIndex);
		fireEvent(event);
		// Pool recording comes after the event, so handlers run first.
		insertDataToInsertPool(rowSet);
	}
	/**
	 * 触发删除事件
	 * @param rowSet
	 * @param removeIndex
	 */
	public void fireRemoveEvent(EFRowSet rowSet,int removeIndex) {
		DataSetRemoveEvent event = new DataSetRemoveEvent(this,rowSet,removeIndex);
		fireEvent(event);
		insertDataToDeletePool(rowSet);
	}
	/**
	 * 插入事件时间发生前
	 */
	@Override
	public HandlerRegistration addBeforeInsertHandler(
			DataSetBeforeInsertEvent.DataSetBeforeInsertHandler handler) {
		return handlerManager.addHandler(DataSetBeforeInsertEvent.getType(), handler);
	}
	/**
	 * 插入事件
	 */
	@Override
	public HandlerRegistration addInsertHandler(DataSetInsertEvent.DataSetInsertHandler handler) {
		return handlerManager.addHandler(DataSetInsertEvent.getType(), handler);
	}
	/**
	 * 删除事件
	 */
	@Override
	public HandlerRegistration addRemoveHandler(DataSetRemoveEvent.DataSetRemoveHandler handler) {
		return handlerManager.addHandler(DataSetRemoveEvent.getType(), handler);
	}
	/**
	 * 更改事件
	 */
	@Override
	public HandlerRegistration addUpdateHandler(DataSetUpdateEvent.DataSetUpdateHandler handler) {
		return handlerManager.addHandler(DataSetUpdateEvent.getType(), handler);
	}
	/**
	 * 光标变化事件
	 */
	@Override
	public HandlerRegistration addCursorChangedHandler(
			DataSetCursorChangedEvent.DataSetCursorChangedHandler handler) {
		return handlerManager.addHandler(DataSetCursorChangedEvent.getType(), handler);
	}
	/**
	 * 选择发生变化事件
	 */
	@Override
	public HandlerRegistration addSelectionChangedHandler(
			DataSetSelectionChangedEvent.DataSetSelectionChangedHandler handler) {
		return handlerManager.addHandler(DataSetSelectionChangedEvent.getType(), handler);
	}
	
	/**
	 * 通过fireEvent，注册、触发和接收EVENT.
	 * @param event
	 */
	public void fireEvent(GwtEvent<?> event) {
		// Events are dropped silently when no manager is present.
		if (handlerManager != null) {
		  handlerManager.fireEvent(event);
		}
	}
	public static EFDataSet newEFDataSet(){
		// The JavaScript descriptor calls this factory. It goes through the constructor, so it
		// registers again, which the map check turns into a no-op.
		return new EFDataSet();
	}
	@Override
	public void register() {
		registerEFDataSet();
	}
	/**
	 * Adds a descriptor to $wnd.efServiceMap once per class name: newInstance creates a dataset
	 * through newEFDataSet, and target returns its argument. efServiceMap must already exist on
	 * the host window.
	 */
	public native void registerEFDataSet()/*-{
		var clsName = 'efgwt.efdataset.client.data.component.EFDataSet';
		if(!$wnd.efServiceMap[clsName]){   
			var cls = {
				clsName: clsName,
				newInstance:function(){
					return @com.jaltatec.builder.base.data.EFDataSet::newEFDataSet()();
				},
				target:function(obj){
					return obj;
				}
			};
			$wnd.efServiceMap[clsName] = cls;
		}
	}-*/;

	

	
	//新增池数据集
	private EFDataSet insertDataPool;
	//更新池数据集
	private EFDataSet updateDataPool;
	//删除池数据集
	private EFDataSet deleteDataPool;
	/**
	 * 获取新增池数据集
	 * @return
	 */
	public EFDataSet getInsertDataPool() {
		// Created on first use as an unstarted pool with the same table name; getInstance sets up
		// all three pools in advance.
		if(insertDataPool == null){
			insertDataPool = getDataPoolInstance(tableName);
		}
		return insertDataPool;
	}
	/**
	 * 设置新增池数据集
	 * @param insertDataPool
	 */
	public void setInsertDataPool(EFDataSet insertDataPool) {
		this.insertDataPool = insertDataPool;
	}
	/**
	 * 获取更新池数据集
	 * @return
	 */
	public EFDataSet getUpdateDataPool() {
		if(updateDataPool == null){
			updateDataPool = getDataPoolInstance(tableName);
		}
		return updateDataPool;
	}
	/**
	 * 设置更新池数据集
	 * @param updateDataPool
	 */
	public void setUpdateDataPool(EFDataSet updateDataPool) {
		this.updateDataPool = updateDataPool;
	}
	/**
	 * 获取删除池数据集
	 * @return
	 */
	public EFDataSet getDeleteDataPool() {
		if(deleteDataPool == null){
			deleteDataPool = getDataPoolInstance(tableName);
		}
		return deleteDataPool;
	}
	/**
	 * 设置删除池数据集
	 * @param deleteDataPool
	 */
	public void setDeleteDataPool(EFDataSet deleteDataPool) {
		this.deleteDataPool = deleteDataPool;
	}
	/**
	 * 标志是否为事务处理池数据集
	 */
	private boolean dataSetPool = false;
	public boolean isDataSetPool(){
		return dataSetPool;
	}
	public void setDataSetPool(boolean value){
		dataSetPool = value;
	}
	/**
	 * 标志是否已经开始事务处理，只有开始事务处理，才会往事务处理数据集中，添加数据
	 */
	private boolean startDataPool = false;
	public boolean isStartDataPool(){
		return startDataPool;
	}
	public void setStartDataPool(boolean startDataPool) {
		this.startDataPool = startDataPool;
	}
	
	/**
	 * 把更新的数据，更新到更新池数据集中
	 * @param updateRowSet  更新的记录
	 */
	private void insertDataToUpdatePool(EFRowSet updateRowSet){
		// Together these checks mean only a started pool dataset records changes; a plain dataset
		// or an unstarted pool returns here.
		if(dataSetPool == false) return;
		
		if(startDataPool == false) return;
		
		//数据状态为2的记录不加入更新池
		if(updateRowSet.getDataStatus() == EFRowSet._DATA_STATUS_INSERT_)
			return;

		//直接添加到更新池中，原来的记录更新成最后最新的
		getUpdateDataPool().removeRowSet(updateRowSet);
		// Removing first keeps each row in the pool only once and moves it to the end. The pool's
		// own insert fires its events, and because new pools start unstarted, nothing cascades
		// into further pools.
		getUpdateDataPool().insertRowSet(updateRowSet);
	}
	/**
	 * 把要删除的数据，添加到删除池数据集中
	 * @param deleteRowSet
	 */
	private void insertDataToDeletePool(EFRowSet deleteRowSet){
		if(dataSetPool == false) return;
		
		if(startDataPool == false) return;
		
		//数据状态为2的记录只从新增池中移除，不添加到删除池
		if(deleteRowSet.getDataStatus() == EFRowSet._DATA_STATUS_INSERT_){
			// Other rows are taken out of the update pool and moved to the end of the delete pool,
			// where each appears once.
			getInsertDataPool().removeRowSet(deleteRowSet);
		}else{
			//从更新池中删除
			getUpdateDataPool().removeRowSet(deleteRowSet);
			//先从删除池移除数据
			getDeleteDataPool().removeRowSet(deleteRowSet);
			//后从删除池插入删除数据
			getDeleteDataPool().insertRowSet(deleteRowSet);
		}
	}
	/**
	 * 把插入的数据，添加到插入池中
	 * @param insertRowSet
	 */
	private void insertDataToInsertPool(EFRowSet insertRowSet){
		if(dataSetPool == false) return;
		
		if(startDataPool == false) return;
		
		//从新增池中删除，重新加入到新增池中
		getInsertDataPool().removeRowSet(insertRowSet);
		// Removing and then inserting keeps the row in the insert pool only once and moves it to
		// the end.
		getInsertDataPool().insertRowSet(insertRowSet);
	}
	
	/**
	 * 记录该DataSet是否在树控件中
	 */
	private boolean inTreeDataSet = false;
	public boolean isInTreeDataSet() {
		return inTreeDataSet;
	}
	public void setInTreeDataSet(boolean inTreeDataSet) {
		this.inTreeDataSet = inTreeDataSet;
	}
	/**
	 * 自定义DataSet的id
	 * 如果没有，可以为空
	 */
	private String customDataSetID = null;
	public String getCustomDataSetID(){
		return customDataSetID;
	}
	public void setCustomDataSetID(String value){
		customDataSetID = value;
	}
	//用户自定义对象
	private Object userObject = null;
	public Object getUserObject(){
		return userObject;
	}
	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}
	
}
