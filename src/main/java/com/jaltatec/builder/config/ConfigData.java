/*
 * Holds one module instance's configuration as a row set: module, instance and database
 * identifiers, plus a nested config dataset kept under a fixed name. Key rows are found in that
 * dataset by three codes, and a key row's DIMSET child dataset is reached through that same
 * lookup. A row's F_KEYCONT text is parsed into extension properties. The config dataset must be
 * set before key lookups return anything.
 */
package com.jaltatec.builder.config;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;

import java.util.HashMap;
import java.util.Map;

/**
 * 单据参数保持对象
 *
 */
public class ConfigData extends EFRowSet{
	/**
	 * Shared slot name, so the config dataset getter and setter address the same child dataset.
	 */
	protected static final String _CONFIG_DATASET_ = "_CONFIG_DATASET_";
    
    private String MDL_ID;//模块编号
    private String CTN_ID;//模块实例编号
    private String DBNO; //数据库编号
    private String dataBaseName;
    public static ConfigData getInstance(){
    	return new ConfigData();
    }
    
	public String getDataBaseName() {
		return dataBaseName;
	}
	public String getCTN_ID() {
		return CTN_ID;
	}
	public String getMDL_ID() {
		return MDL_ID;
	}
	
	public String getDBNO() {
		return DBNO;
	}

	public void setDBNO(String dBNO) {
		DBNO = dBNO;
	}

	public void setDataBaseName(String dataBaseName) {
		this.dataBaseName = dataBaseName;
	}
	public void setCTN_ID(String cTN_ID) {
		CTN_ID = cTN_ID;
	}
	public void setMDL_ID(String mDL_ID) {
		MDL_ID = mDL_ID;
	}
	
	/**
	 * 获取数据库结构配置参数
	 * @return EFDataSet
	 */
	public EFDataSet getConfigDataSet(){
		return getDataSet(_CONFIG_DATASET_);
	}
	/**
	 * 设置数据库结构配置参数
	 * @param dataSet
	 */
	public void setConfigDataSet(EFDataSet dataSet){
		setDataSet(_CONFIG_DATASET_, dataSet);	
	}
	
	/**
	 * 根据配置参数通用键名获取KEYSET配置信息
	 * 
	 * @param KEY_BM		配置参数特征名称
	 * @param BM1			配置参数细分标识1
	 * @param BM2			配置参数细分标识2
	 * @return EFRowSet 	单据参数项
	 */
	public EFRowSet getKeyRow(String KEY_BM,String BM1,String BM2){
		EFDataSet keyDataSet = this.getConfigDataSet();
		if(keyDataSet == null){
			return null;
		}
		EFRowSet keyRowSet = null;
		// The three codes form one composite key, in the order feature name, detail code 1, detail
		// code 2.
		keyRowSet = keyDataSet.getRowSet(new String[]{KEY_BM,BM1,BM2});
		return keyRowSet;
	}
	
	/**
	 * 根据配置参数通用键名获取DIMSET配置信息
	 * 
	 * @param KEY_BM		配置参数特征名称
	 * @param BM1			配置参数细分标识1
	 * @param BM2			配置参数细分标识2
	 * @return EFDataSet	类型定义
	 */
	public EFDataSet getDIMDataSet(String KEY_BM,String BM1,String BM2){
		EFRowSet keyRowSet = this.getKeyRow(KEY_BM, BM1, BM2);
		if(keyRowSet == null){
			return null;
		}
		EFDataSet colDataSet = null;
		colDataSet = keyRowSet.getDataSet("DIMSET");
		return colDataSet;
	}
	/**
	 * 获取配置信息中扩展属性,返回指定扩展属性的值
	 * 
	 * @param cfgKeyRow	配置信息行对象
	 * @param colId		扩展属性名称
	 * @param defValue	默认值
	 * @return	扩展属性值
	 */
	public static String getExtPropertyValue(EFRowSet cfgKeyRow,String colId,String defValue){
    	// colId is not trimmed while parsed keys are, so ' a' will not find key 'a'.
    	if(cfgKeyRow == null || colId==null || colId.trim().length()==0){
    		return defValue;
    	}
    	Map<String,String> extMap = getExtPropertyMap(cfgKeyRow);
    	if(extMap==null){
    		return defValue;
    	}
    	String value = extMap.get(colId);
    	// A blank stored value also falls back, so 'a=  ' yields defValue.
    	if(value==null||value.trim().length()==0){
    		return defValue;
    	}
    	return value;		
    }    
	
	/**
	 * 解析配置信息中的扩展属性,返回Map对象
	 * 
	 * @param cfgKeyRow
	 * @return	扩展属性Map
	 */
	 public static Map<String,String> getExtPropertyMap(EFRowSet cfgKeyRow){
	    	if(cfgKeyRow == null){
	    		return null;
	    	}
	    	Map<String,String> extMap = new HashMap<String,String>();
	    	// A missing column reads as empty text, which splits to one piece without '=' and
	    	// yields an empty map.
	    	String extValue = cfgKeyRow.getString(SYS_MDL_KEYSET._KEYSET_EXT_COLID_, "");
	    	String[] extValues = extValue.split(SYS_MDL_KEYSET._KEYSET_EXT_SPLIT_);
	    	for(int i=0;extValues!=null && i<extValues.length;i++){
	    		// Each piece is cut at its first '=', and pieces without one are skipped; ' a=1;b
	    		// = 2 ;c' gives {a:'1', b:' 2 '}, and a later duplicate key overwrites an earlier
	    		// one.
	    		if(extValues[i].indexOf(SYS_MDL_KEYSET._KEYSET_EXT_CONNECTOR_)>=0){
	    			String key = extValues[i].substring(0,extValues[i].indexOf(SYS_MDL_KEYSET._KEYSET_EXT_CONNECTOR_));
		    		String val = extValues[i].substring(extValues[i].indexOf(SYS_MDL_KEYSET._KEYSET_EXT_CONNECTOR_)+1);
		    		extMap.put(key.trim(),val);
	    		}	    		
	    	}
	    	return extMap;
	    } 
}
