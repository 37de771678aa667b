package com.jaltatec.builder.meta.bizmodel;

/**
 * 系统列定义
 * 业务单据模型系统列
 */
public interface SYS_MODEL {
	/*
	业务单据
	*/
	String _ZZJG_ID_COL_="ZZJG_ID_COL";//组织列
	/**
	 * Interface fields are public static final compile-time constants, so callers inline these
	 * values; changing one needs dependents recompiled.
	 */
	String _DATE_COL_="DATE_COL";//日期列
	String _BILL_GUID_COL_="BILL_GUID_COL";//单据Id
	String _BILL_BH_COL_="BILL_BH_COL";//单据编号
	String _BILL_TYBH_COL_="BILL_TYBH_COL";//通用编号
	String _BLFL_BH_COL_="BLFL_BH_COL";//单据分类编号
	String _BLMX_BH_COL_="BLMX_BH_COL";//单据明细编号
	String _BILL_KEYDCT_COL_="BILL_KEYDCT_COL";//关键字典列
	String _BILL_BZDATE_COL_="BILL_BZDATE_COL";//备注日期列
	String _BILL_CRDATE_COL_="BILL_CRDATE_COL";//创建日期列
	String _BILL_CHDATE_COL_="BILL_CHDATE_COL";//修改日期列
	/**
	 * The values here and on the next line end in _COL, without the trailing S of the constant
	 * names; lookups match the value.
	 */
	String _BILL_WBBH_COLS_="BILL_WBBH_COL";//外部编号列
	String _BILL_HL_COLS_="BILL_HL_COL";//汇率列
	String _BILL_TYPE_COL_="BILL_TYPE_COL";//类型列
	String _BILL_CODE_LEN_="BILL_CODE_LEN";//编码长度
	String _BILL_CODE_BHFS_="BILL_CODE_BHFS";//编号方式
	/*
	字典模型
	*/
	String _MDL_UNITDCT_="MDL_UNITDCT";//单位字典列
	String _MDL_BHDCT_="MDL_BHDCT";//编号字典列
	String _MDL_NDCT_="MDL_NDCT";//内码字典列
	String _MDL_YDCT_="MDL_YDCT";//引用字典列
	String _MDL_RDCT_="MDL_RDCT";//禁用字典列

	/**
	 * Holds the same value as _MDL_BHDCT_, so both constants address one key.
	 */
	String _MDL_DJLXDCT_="MDL_BHDCT";
	String _MDL_SJLX_="MDL_SJLX";
	/**
	 * These keys use the BILL_ prefix despite the _MDL_ constant names; lookups match the string
	 * value.
	 */
	String _MDL_YEFX_COL="BILL_YEFX_COL";//余额方向 默认
	String _MDL_YEADD_BZ="BILL_YEADD_BZ";//累加标志
	String _MDL_YEDEL_BZ="BILL_YEDEL_BZ";//累减标志
	String _MDL_MULYE_COL="BILL_MULYE_COL";//多余额列
	
	String _FKEY_SUFFIX_COL_="FKEY_SUFFIX_COL";//字典依赖列
	
	//模型拷贝 隐藏列 单据拷贝时，如果字典模型有这个字段，单据拷贝就不去拷贝这个字段的值
	String _MDL_COPY_COL_="MDL_COPY_COL";
	//不进行单据拷贝的列
	String _MDL_NOT_COPY_COL_="MDL_NOT_COPY_COL";
	String _FORMAT_SUFFIX_="DF_";
	
	/**
	 * 流程单元
	 */
	//流程ID列
	String _FLOW_ID_COL_="BILL_FLOW_ID_COL";
	//节点ID列
	String _NODE_ID_COL_="BILL_NODE_ID_COL";
	//任务单元列
	String _TASK_UNIT_COL_="BILL_TASK_UNIT_COL";
	//操作员
	String _BILL_TASK_OP_ID_COL_="TASK_OP_ID_COL";
	
	//父流程ID列
	String _PFLOW_ID_COL_="BILL_PFLOW_ID_COL";
	//父节点ID列
	String _PNODE_ID_COL_="BILL_PNODE_ID_COL";
	//父任务单元列
	String _PTASK_UNIT_COL_="BILL_PTASK_UNIT_COL";
	//操作员
	String _BILL_TASK_POP_ID_COL_="TASK_POP_ID_COL";
	
	//附件列段
	String _FDFS_GROUP_COL="FDFS_GROUP_COL";
	String _FDFS_NAME_COL="FDFS_NAME_COL";
}
