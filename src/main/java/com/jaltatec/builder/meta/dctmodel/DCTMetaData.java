package com.jaltatec.builder.meta.dctmodel;

/**
 * 字典元模型, registered by DCTMetaDataManager under its dictionary ID.
 */
public class DCTMetaData {
}
