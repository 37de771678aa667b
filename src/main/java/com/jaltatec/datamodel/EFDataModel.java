/*
 * Subclasses EFRowSet without adding state; getInstance returns a new instance on each call.
 */
package com.jaltatec.datamodel;

import com.jaltatec.builder.base.data.EFRowSet;

/**
 * 数据模型类 与数据库无关的一个表
 *
 */
public class EFDataModel extends EFRowSet {

    public static EFDataModel getInstance() {
        return new EFDataModel();
    }
}
