package com.jaltatec.bz.flow.drive;

import com.jaltatec.builder.base.data.EFDataSet;

/**
 * 节点任务数据集 of an IFlowDriveDataObject.
 */
public class NodeTaskDataSet extends EFDataSet {
}
