/*
 * Keeps a static registry of dictionary metadata keyed by dictionary ID; the map is created on the
 * first registration.
 */
package com.jaltatec.builder.meta.dctmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * 字典元模型管理器
 */
public final class DCTMetaDataManager {
   
    /**
     * 元模型列表
     */
    private static Map<String,DCTMetaData> dctMetaDataMap=null;
    
    /**
     * 获取字典元模型
     * @param dctID 字典ID
     * @return 字典元模型，未注册时为null
     */
    public static DCTMetaData getDCTMetaData(String dctID){
        // Before any registration the map is still null, so lookups return null instead of
        // failing.
        if(dctMetaDataMap==null){
            return null;
        }else{
            return dctMetaDataMap.get(dctID);
        }
       
    }
    
    public static void putDCTMetaData(String dctID,DCTMetaData dctMetaData){
        if(dctMetaDataMap==null){
            dctMetaDataMap=new HashMap<String,DCTMetaData>();
        }
        // Registering an existing ID again replaces its earlier metadata.
        dctMetaDataMap.put(dctID,dctMetaData);
    }
  
}
