/*
 * Collects, as string constants, the table and column names of the module model value table, and
 * the field names that bill and business data are read and written under.
 */
package com.jaltatec.builder.meta.bizmodel;

/**
 * 单据模型数据值对象
 *
 */
public interface SYS_MDL_VAL {
	 /**
	  * The table and its three columns: each entry pairs a module number with a named model item
	  * and that item's value.
	  */
	 public static final String TABLE_NAME = "SYS_MDL_VAL";
	 public static final String MDL_ID = "MDL_ID";							//模块编号
	 public static final String MDL_KEY = "MDL_KEY";							//模型数据项目名称
	 public static final String MDL_VALUE = "MDL_VALUE";						//模型对象数据值

	 public static final String _BIZ_UNIT_ 		= "BIZ_UNIT";
	 public static final String _BIZ_DATE_ 		= "BIZ_DATE";

	 public static final String _BIZ_DJBH_ = "BIZ_DJBH";
	 public static final String _BIZ_GUID_ = "BIZ_GUID";
	 
	 /**
	  * ZZJG_ID's value is F_CODE; the stored field name is the constant's value, not the
	  * constant's name.
	  */
	 public static final String ZZJG_ID = "F_CODE";							//组织机构编码
	 public static final String DATE_YEAR = "DATE_YEAR";					//业务年度
	 public static final String DATE_MONTH = "DATE_MONTH";					//业务月份
	 public static final String DATE_DAY = "DATE_DAY";						//业务日

	 public static final String BILL_BH = "F_DJBH";							//单据编号
	 public static final String BILL_KJQJ = "F_KJQJ";							//会计期间
	 public static final String BILL_TYBH = "f_TYBH";							//统一编号
	 public static final String BILL_GUID = "F_GUID";							//单据GUID标识

	 public static final String BILL_TYPE = "DJLX_BH";						//业务模型编码
     public static final String BLFL_BH = "F_FLBH";							//类别

	 public static final String BILL_FLOW = "FLOW_ID";						//业务流程编号
	 public static final String BILL_FLOW_NODE = "NODE_ID";					//业务流程节点
	 public static final String BILL_TASK_UNIT = "TASK_UNIT";				//业务任务单位
	 public static final String TASK_OP_ID = "OP_ID";						//业务任务操作对象编号
	 
	 /**
	  * The P-prefixed fields mirror the four flow, node, unit and operation fields above, with the
	  * same comments, each under a distinct value.
	  */
	 public static final String BILL_PFLOW = "PFLOW_ID";					//业务流程编号
	 public static final String BILL_PFLOW_NODE = "PNODE_ID";				//业务流程节点
	 public static final String BILL_PTASK_UNIT = "PTASK_UNIT";				//业务任务单位
	 public static final String TASK_POP_ID = "POP_ID";						//业务任务操作对象编号
	 
	 public static final String KEY_INDEX = "KEY_INDEX";					//主关键字索引号
	 public static final String BLMX_BH = "F_FZBH";							//分录行号
	 public static final String BILL_WBBH = "F_WBBH";							//外部编号
	 public static final String BILL_HLBH = "F_HL";							//汇率
	 
	 public static final String AFFIX_OBJID = "AFFIX_OBJID";	
}
