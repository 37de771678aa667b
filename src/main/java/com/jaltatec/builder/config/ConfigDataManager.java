/*
 * Keeps one ConfigData per module instance number in a map, for lookup by that number.
 */
package com.jaltatec.builder.config;

import java.util.HashMap;
import java.util.Map;

/**
* 代码功能描述: 配置参数管理类，根据模块实例编号取相应的配置参数实例
* 
*/
public final class ConfigDataManager {
    public static final String _CFG_TYPE_MDL_TMP_SET_ = "_MDL_TMP_SET_"; 		//业务模块对应的临时数据配置参数集合
    
    public static final String _CFG_TYPE_MDL_KEY_SET_ = "_MDL_KEY_SET_"; 		//模块对应的业务配置参数
    public static final String _CFG_TYPE_MDL_KEY_SET_C = "C";						//--配置参数集合、公公配置信息+需求自定义配置
    public static final String _CFG_TYPE_MDL_KEY_SET_D = "D";						//--配置参数集合、填写数据库编号以读取相应的配置信息
    
    public static final String _CFG_TYPE_LSKMSZ_SET_ = "_LSKMSZ_SET_";			//--临时科目设置
        
    /**
     * Plain HashMap without synchronization; setConfigData replaces any earlier entry for the same
     * number, and getConfigData returns null for an unknown one.
     */
    private Map<String,ConfigData> configDataMap=new HashMap<String,ConfigData>();
    //TODO 考虑是否要加上同步锁
    public ConfigData getConfigData(String CTN_ID){
    	return configDataMap.get(CTN_ID);
    }
	public void setConfigData(String CTN_ID,ConfigData configData){
		configDataMap.put(CTN_ID, configData);
	}
	
}
