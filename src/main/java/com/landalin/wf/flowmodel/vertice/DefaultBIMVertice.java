/*
 * Holds one node of a flow model: its ids, canvas position, type and operation type, its form
 * names and parameters (default, task, and the flex, html, pad and phone variants), its service
 * keys, its merge data and a free attribute store, mostly as plain get/set pairs. Incoming and
 * outgoing edges are cached in two maps keyed by edge id. Edge lookups and id listings check each
 * cached edge against the owning flow set through setBIMFlow, so the flow must be set before most
 * of them run. A lookup accepts either an edge id or an edge's BIM id, and falls back to a scan of
 * the map when the key misses. Building an instance registers it at once through a GWT native
 * call.
 */
package com.landalin.wf.flowmodel.vertice;

import com.jaltatec.bz.dbform.event.FormFunctionObject;
import com.jaltatec.register.IGwtRegister;
import com.jaltatec.util.MapUtil;
import com.landalin.wf.flowmodel.edge.IBIMEdge;
import com.landalin.wf.flowmodel.flow.IBIMFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 默认BIM节点类－－可以作为自定义或缺省使用
 */
public class DefaultBIMVertice implements IBIMVertice,IGwtRegister {
    private String id;
    private String name; //节点名称(如:经理审核)
    /**
     * Separate from id; no method in this class reads it, though the edge lookups compare a given
     * id against the BIM id that edges carry.
     */
    private String BIMId;
    private int x; //x坐标
    private int y; //y坐标
    private String verticeType;
    /**
     * Backs both getVerticeOpType/setVerticeOpType and getBIMVerticeOpType/setBIMVerticeOpType, so
     * either pair reads and writes the same value.
     */
    private String verticeOpType;
    /**
     * Owning flow. getInBIMEdge, getInBIMEdgeIDs and getOutBIMEdgeIDs call methods on it with no
     * null check, so it must be set before they run; getOutBIMEdge returns null while it is unset.
     */
    private IBIMFlow bIMFlow;
    private String modelID; //对应的功能号
    private String prepareForm;
    private String processForm;
    private boolean virtualNode; //是否可以在启动或自动时刻略过该节点
    private String childBIMFlowID; //如果是参照单元，则为对应的流程单元ID
    private boolean setByUnit;     //是否为采用已建流程单元参照方式，也是个参照标志
    /**
     * register() is overridable and runs in the constructor body, so a subclass override runs
     * before that subclass's own field initialisers have assigned anything.
     */
    public DefaultBIMVertice() {
    	register();
    }
    protected boolean userDefinedNode = false;
    protected String formParams = null;
    private String childFlowService=null;
    /**
     * Null until addInBIMEdge or setInBIMEdgeMap supplies a map; keys are edge ids and values are
     * IBIMEdge objects. getInBIMEdge, getInBIMEdgeByBIMID and getInBIMEdgeIDs use it directly, so
     * it must be non-null when they are called.
     */
    private Map inBIMEdgeMap=null;
    /**
     * Same layout and lazy creation as inBIMEdgeMap, filled by addOutBIMEdge.
     */
    private Map outBIMEdgeMap=null;
    /**
     * Attribute store behind getValue and setValue; it is created on the first setValue if no map
     * was set before.
     */
    private Map attriMap=null;
    private Map addDataMap=null; //原始附加单据数据
    private Map splitAttrMap=null; //进入节点时，如果是导航出一条路时，有些导航属性需要特别设置
    private Map billDataUpdateMap=null; //进入节点时，如果将来要进行单据数据刷新则在对应节点设置此属性，比如在节点H设置，则求得的所有在H下面的子节点执行过程中均将应用此属性的结果，即子节点根据此属性值进入不同的节点
    public Map getAddDataMap() {
        return addDataMap;
    }

    public void setAddDataMap(Map addDataMap) {
        this.addDataMap = addDataMap;
    }

    public Map getSplitAttrMap() {
        return splitAttrMap;
    }

    public void setSplitAttrMap(Map splitAttrMap) {
        this.splitAttrMap = splitAttrMap;
    }

    public Map getBillDataUpdateMap() {
        return billDataUpdateMap;
    }

    public void setBillDataUpdateMap(Map billDataUpdateMap) {
        this.billDataUpdateMap = billDataUpdateMap;
    }
    private java.util.Date excuteDate;
    private String userGnbh=null;
    private String userRule=null;
    private String nodeIcon=null;
    private String taskIcon=null;
    private String taskPrepareForm=null;
    private String taskProcessForm=null;
    private String taskFormParams=null;
    private Map formProperty=null;
    private Map taskFormProperty=null;
    private String breakEndServiceKey=null;
    private String breakCancelServiceKey=null;
    private String breakResetServiceKey=null;
    /**
     * Defaults to 0 and is only stored and returned here.
     */
    private int order=0;
    private boolean loadDataInAutoTask=false; //在自动任务运行时， 是否需要加载数据
    private String limitID=null;
    private String flexPrepareForm=null;
    private String flexProcessForm=null;
    private String flexFormParam=null;
    /**
     * This map and the html, pad and phone property maps below are public as well as having
     * accessors, so callers can replace them without going through the setters.
     */
    public Map flexFormProperty=null;
    private String htmlPrepareForm=null;
    private String htmlProcessForm=null;
    private String htmlFormParam=null;
    public Map htmlFormProperty=null;
    private String padPrepareForm=null;
    private String padProcessForm=null;
    private String padFormParam=null;
    public Map padFormProperty=null;
    private String phonePrepareForm=null;
    private String phoneProcessForm=null;
    private String phoneFormParam=null;
    public Map phoneFormProperty=null;



    //汇聚节点计算时，要把源连接线的属性设置在汇聚点上
    private String mergeSrcEdgeId=null;

    private String mergeSrcNodeId=null;
    private boolean mergeNode=false;
    /**
     * @return String
     */
    public String getMergeSrcEdgeId() {
        return mergeSrcEdgeId;
    }

    /**
     * @param mergeSrcEdgeId String
     */
    public void setMergeSrcEdgeId(String mergeSrcEdgeId) {
        this.mergeSrcEdgeId = mergeSrcEdgeId;
    }


    public String getMergeSrcNodeId() {
        return mergeSrcNodeId;
    }


    public void setMergeSrcNodeId(String mergeSrcNodeId) {
        this.mergeSrcNodeId = mergeSrcNodeId;
    }


    public boolean isMergeNode() {
        return mergeNode;
    }


    public void setMergeNode(boolean mergeNode) {
        this.mergeNode = mergeNode;
    }
    private String BIZRule=null; //业务规则
    private String BIZOperate=null; //业务操作
    /**
     * Defaults to true, while the other boolean flags in this class start out false.
     */
    private boolean showTask=true;
    private FormFunctionObject customFunction;
    public String getBIZRule() {
        return BIZRule;
    }


    public void setBIZRule(String BIZRule) {
        this.BIZRule = BIZRule;
    }


    public String getBIZOperate() {
        return BIZOperate;
    }


    public void setBIZOperate(String BIZOperate) {
        this.BIZOperate = BIZOperate;
    }


    public boolean isShowTask() {
        return showTask;
    }


    public void setShowTask(boolean showTask) {
        this.showTask = showTask;
    }



    public java.util.Date getExcuteDate() {
        return excuteDate;
    }

    public void setExcuteDate(java.util.Date excuteDate) {
        this.excuteDate = excuteDate;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getBIMId() {
        return BIMId;
    }

    @Override
    public void setBIMId(String bIMId) {
        BIMId = bIMId;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public void setX(int X) {
        this.x = X;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public void setY(int Y) {
        this.y = Y;
    }


    public String getVerticeOpType() {
        return verticeOpType;
    }

    public void setVerticeOpType(String type) {
        this.verticeOpType = type;
    }

    @Override
    public IBIMFlow getBIMFlow() {
        return bIMFlow;
    }

    @Override
    public void setBIMFlow(IBIMFlow bIMFlow) {
        this.bIMFlow = bIMFlow;
    }

    @Override
    public String getModelID() {
        return modelID;
    }

    @Override
    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    @Override
    public String getPrepareForm() {
        return prepareForm;
    }

    @Override
    public void setPrepareForm(String prepareForm) {
        this.prepareForm = prepareForm;
    }

    @Override
    public String getProcessForm() {
        return processForm;
    }

    @Override
    public void setProcessForm(String processForm) {
        this.processForm = processForm;
    }

    @Override
    public boolean isVirtualNode() {
        return virtualNode;
    }

    @Override
    public void setVirtualNode(boolean virtualNode) {
        this.virtualNode = virtualNode;
    }

    public String getChildBIMFlowID() {
        return childBIMFlowID;
    }

    public void setChildBIMFlowID(String childBIMFlowID) {
        this.childBIMFlowID = childBIMFlowID;
    }

    public boolean isSetByUnit() {
        return setByUnit;
    }

    public void setSetByUnit(boolean setByUnit) {
        this.setByUnit = setByUnit;
    }

    public boolean isUserDefinedNode() {
        return userDefinedNode;
    }

    public void setUserDefinedNode(boolean userDefinedNode) {
        this.userDefinedNode = userDefinedNode;
    }

    @Override
    public String getFormParams() {
        return formParams;
    }

    @Override
    public void setFormParams(String formParams) {
        this.formParams = formParams;
    }

    @Override
    public String getChildFlowService() {
        return childFlowService;
    }

    @Override
    public void setChildFlowService(String childFlowService) {
        this.childFlowService = childFlowService;
    }

    @Override
    public Map getInBIMEdgeMap() {
        return inBIMEdgeMap;
    }

    /**
     * Replaces the whole map. addInBIMEdge keys each entry by edge.getId(), and the BIM-id scan
     * depends on that when it looks an edge up again by its id through getInBIMEdge.
     */
    @Override
    public void setInBIMEdgeMap(Map inBIMEdgeMap) {
        this.inBIMEdgeMap = inBIMEdgeMap;
    }

    @Override
    public Map getOutBIMEdgeMap() {
        return outBIMEdgeMap;
    }

    @Override
    public void setOutBIMEdgeMap(Map outBIMEdgeMap) {
        this.outBIMEdgeMap = outBIMEdgeMap;
    }

    @Override
    public Map getAttriMap() {
        return attriMap;
    }

    @Override
    public void setAttriMap(Map attriMap) {
        this.attriMap = attriMap;
    }
    public String getUserGnbh() {
        return userGnbh;
    }

    public void setUserGnbh(String userGnbh) {
        this.userGnbh = userGnbh;
    }

    public String getUserRule() {
        return userRule;
    }

    public void setUserRule(String userRule) {
        this.userRule = userRule;
    }
    public String getNodeIcon() {
        return nodeIcon;
    }


    public void setNodeIcon(String nodeIcon) {
        this.nodeIcon = nodeIcon;
    }


    public String getTaskIcon() {
        return taskIcon;
    }


    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    @Override
    public String getTaskPrepareForm() {
        return taskPrepareForm;
    }

    @Override
    public void setTaskPrepareForm(String taskPrepareForm) {
        this.taskPrepareForm = taskPrepareForm;
    }

    @Override
    public String getTaskProcessForm() {
        return taskProcessForm;
    }

    @Override
    public void setTaskProcessForm(String taskProcessForm) {
        this.taskProcessForm = taskProcessForm;
    }

    @Override
    public String getTaskFormParams() {
        return taskFormParams;
    }

    @Override
    public void setTaskFormParams(String taskFormParams) {
        this.taskFormParams = taskFormParams;
    }


    public Map getFormProperty() {
        return formProperty;
    }


    public void setFormProperty(Map formProperty) {
        this.formProperty = formProperty;
    }


    public Map getTaskFormProperty() {
        return taskFormProperty;
    }


    public void setTaskFormProperty(Map taskFormProperty) {
        this.taskFormProperty = taskFormProperty;
    }


    public String getBreakEndServiceKey() {
        return breakEndServiceKey;
    }


    public void setBreakEndServiceKey(String breakEndServiceKey) {
        this.breakEndServiceKey = breakEndServiceKey;
    }


    public String getBreakCancelServiceKey() {
        return breakCancelServiceKey;
    }


    public void setBreakCancelServiceKey(String breakCancelServiceKey) {
        this.breakCancelServiceKey = breakCancelServiceKey;
    }


    public String getBreakResetServiceKey() {
        return breakResetServiceKey;
    }


    public void setBreakResetServiceKey(String breakResetServiceKey) {
        this.breakResetServiceKey = breakResetServiceKey;
    }


    public int getOrder() {
        return order;
    }


    public void setOrder(int order) {
        this.order = order;
    }


    public boolean isLoadDataInAutoTask() {
        return loadDataInAutoTask;
    }


    public void setLoadDataInAutoTask(boolean loadDataInAutoTask) {
        this.loadDataInAutoTask = loadDataInAutoTask;
    }

    @Override
    public String getLimitID() {
        return limitID;
    }

    @Override
    public void setLimitID(String limitID) {
        this.limitID = limitID;
    }


    public String getFlexPrepareForm() {
        return flexPrepareForm;
    }


    public void setFlexPrepareForm(String flexPrepareForm) {
        this.flexPrepareForm = flexPrepareForm;
    }


    public String getFlexProcessForm() {
        return flexProcessForm;
    }


    public void setFlexProcessForm(String flexProcessForm) {
        this.flexProcessForm = flexProcessForm;
    }


    public String getFlexFormParam() {
        return flexFormParam;
    }


    public void setFlexFormParam(String flexFormParam) {
        this.flexFormParam = flexFormParam;
    }


    public Map getFlexFormProperty() {
        return flexFormProperty;
    }


    public void setFlexFormProperty(Map flexFormProperty) {
        this.flexFormProperty = flexFormProperty;
    }


    public String getHtmlPrepareForm() {
        return htmlPrepareForm;
    }


    public void setHtmlPrepareForm(String htmlPrepareForm) {
        this.htmlPrepareForm = htmlPrepareForm;
    }


    public String getHtmlProcessForm() {
        return htmlProcessForm;
    }


    public void setHtmlProcessForm(String htmlProcessForm) {
        this.htmlProcessForm = htmlProcessForm;
    }


    public String getHtmlFormParam() {
        return htmlFormParam;
    }


    public void setHtmlFormParam(String htmlFormParam) {
        this.htmlFormParam = htmlFormParam;
    }


    public Map getHtmlFormProperty() {
        return htmlFormProperty;
    }


    public void setHtmlFormProperty(Map htmlFormProperty) {
        this.htmlFormProperty = htmlFormProperty;
    }


    public String getPadPrepareForm() {
        return padPrepareForm;
    }


    public void setPadPrepareForm(String padPrepareForm) {
        this.padPrepareForm = padPrepareForm;
    }


    public String getPadProcessForm() {
        return padProcessForm;
    }


    public void setPadProcessForm(String padProcessForm) {
        this.padProcessForm = padProcessForm;
    }


    public String getPadFormParam() {
        return padFormParam;
    }


    public void setPadFormParam(String padFormParam) {
        this.padFormParam = padFormParam;
    }


    public Map getPadFormProperty() {
        return padFormProperty;
    }


    public void setPadFormProperty(Map padFormProperty) {
        this.padFormProperty = padFormProperty;
    }


    public String getPhonePrepareForm() {
        return phonePrepareForm;
    }


    public void setPhonePrepareForm(String phonePrepareForm) {
        this.phonePrepareForm = phonePrepareForm;
    }


    public String getPhoneProcessForm() {
        return phoneProcessForm;
    }


    public void setPhoneProcessForm(String phoneProcessForm) {
        this.phoneProcessForm = phoneProcessForm;
    }


    public String getPhoneFormParam() {
        return phoneFormParam;
    }


    public void setPhoneFormParam(String phoneFormParam) {
        this.phoneFormParam = phoneFormParam;
    }


    public Map getPhoneFormProperty() {
        return phoneFormProperty;
    }


    public void setPhoneFormProperty(Map phoneFormProperty) {
        this.phoneFormProperty = phoneFormProperty;
    }
    /* 定制工作流 */
    public FormFunctionObject getCustomFunction() {
        return customFunction;
    }
    public void setCustomFunction(FormFunctionObject customFunction) {
        this.customFunction = customFunction;
    }
    @Override
    public String getBIMVerticeType() {
        return verticeType;
    }
    @Override
    public void setBIMVerticeType(String type) {
        verticeType=type;
    }
    @Override
    public String getBIMVerticeOpType() {
        return verticeOpType;
    }

    @Override
    public void setBIMVerticeOpType(String type) {
        verticeOpType=type;
    }
    /**
     * Tries edgeId as a map key first; on a miss it treats edgeId as a BIM id. A hit is returned
     * only while the owning flow still holds an edge with that id, so an edge removed from the
     * flow but left in this map gives null. Example: map {e1 -> edge with BIM id B7};
     * getInBIMEdge("B7") misses, getInBIMEdgeByBIMID finds e1 and calls getInBIMEdge("e1"), which
     * hits and returns the edge if the flow still has e1.
     */
    @Override
    public IBIMEdge getInBIMEdge(String edgeId){
        if(getInBIMEdgeMap().get(edgeId)==null)
            return getInBIMEdgeByBIMID(edgeId);
        else{
            IBIMEdge  bimEdge=(IBIMEdge)getInBIMEdgeMap().get(edgeId);
            if(getBIMFlow().getBIMEdge(bimEdge.getId())==null)
                    return null;
            else
                 return bimEdge;
        }
    }
    /**
     * Scans the incoming edges in the map's iteration order, comparing each edge's BIM id with
     * edgeId. The first match goes back through getInBIMEdge, so the same flow check applies.
     * equals is called on each edge's BIM id, so every cached edge needs a non-null one. When
     * several edges share a BIM id, the iteration order decides which one is found.
     */
    public IBIMEdge getInBIMEdgeByBIMID(String edgeId){
        Iterator it=inBIMEdgeMap.keySet().iterator();
        while(it.hasNext())
            {
            String  id=(String)it.next();
            IBIMEdge edge=(IBIMEdge)inBIMEdgeMap.get(id);
            if(edge.getBIMId().equals(edgeId))
                return getInBIMEdge(edge.getId());
            }
         return null;
    }
    /**
     * Creates the map on first use. Adding an edge whose id is already present replaces the
     * earlier entry.
     */
    @Override
    public void addInBIMEdge(IBIMEdge edge) {
        if(inBIMEdgeMap==null)
            inBIMEdgeMap=new HashMap();
        inBIMEdgeMap.put(edge.getId(),edge);
    }

    /**
     * Does nothing when no incoming edge was ever added.
     */
    @Override
    public void delInBIMEdge(String edgeid) {
        if(inBIMEdgeMap!=null)
            inBIMEdgeMap.remove(edgeid);
    }

    /**
     * Lists the ids of cached incoming edges that are still valid: the flow must still hold an
     * edge with that id, and that edge's end vertex must be this exact object, compared by
     * reference and not by equals. Stale entries are skipped but stay in the map. Example: keys
     * e1, e2, e3; the flow has no e2 and e3 now ends at another node, so the result is [e1], in
     * the map's key order.
     */
    @Override
    public String[] getInBIMEdgeIDs() {
        // Copying the keys into an array first means the loop reads a snapshot of the map rather
        // than iterating the map itself.
        Object []array=getInBIMEdgeMap().keySet().toArray();
        List list=new ArrayList();
        for(int i=0;array!=null&&i<array.length;i++)
        {
            if(getBIMFlow().getBIMEdge((String)array[i])==null)
                continue;
            if(getBIMFlow().getBIMEdge((String)array[i]).getBIMEndVertice()!=null&&
               getBIMFlow().getBIMEdge((String)array[i]).getBIMEndVertice()==this)
                list.add(array[i]);
        }
        String []verid=new String[list.size()];
        // System.arraycopy moves Object elements into the String[] one by one with a type check;
        // this works because every element in the list is a key that was already cast to String
        // above.
        System.arraycopy(list.toArray(),0,verid,0,verid.length);
        return verid;
    }

    /**
     * Resolves edgeId the same way as getInBIMEdge, over the outgoing map, and also returns null
     * when no flow is set.
     */
    @Override
    public IBIMEdge getOutBIMEdge(String edgeId){
        if(getOutBIMEdgeMap().get(edgeId)==null)
            return getOutBIMEdgeByBIMID(edgeId);
        else{
            IBIMEdge  bimEdge=(IBIMEdge)getOutBIMEdgeMap().get(edgeId);
            if(getBIMFlow()==null)
                return null;
            if(getBIMFlow().getBIMEdge(bimEdge.getId())==null)
                    return null;
            else
                 return bimEdge;
        }
    }
    /**
     * Outgoing counterpart of getInBIMEdgeByBIMID: it needs a non-null BIM id on every cached edge
     * and goes back through getOutBIMEdge on a match.
     */
    public IBIMEdge getOutBIMEdgeByBIMID(String edgeId){
        Iterator it=outBIMEdgeMap.keySet().iterator();
        while(it.hasNext())
            {
            String  id=(String)it.next();
            IBIMEdge edge=(IBIMEdge)outBIMEdgeMap.get(id);
            if(edge.getBIMId().equals(edgeId))
                return getOutBIMEdge(edge.getId());
            }
         return null;
    }
    /**
     * Creates the map on first use; a duplicate edge id replaces the earlier entry.
     */
    @Override
    public void addOutBIMEdge(IBIMEdge edge){
        if(outBIMEdgeMap==null)
            outBIMEdgeMap=new HashMap();
        outBIMEdgeMap.put(edge.getId(),edge);
    }
    /**
     * Does nothing when no outgoing edge was ever added.
     */
    @Override
    public void delOutBIMEdge(String edgeid){
        if(outBIMEdgeMap!=null)
            outBIMEdgeMap.remove(edgeid);
    }

    /**
     * Outgoing counterpart of getInBIMEdgeIDs: an id is kept only when the flow's edge with that
     * id starts at this object, compared by reference.
     */
    @Override
    public String[] getOutBIMEdgeIDs(){
        Object []array=getOutBIMEdgeMap().keySet().toArray();
        List list=new ArrayList();
        for(int i=0;array!=null&&i<array.length;i++)
        {
            if(getBIMFlow().getBIMEdge((String)array[i])==null)
                continue;
            if(getBIMFlow().getBIMEdge((String)array[i]).getBIMStartVertice()!=null&&
               getBIMFlow().getBIMEdge((String)array[i]).getBIMStartVertice()==this)
                list.add(array[i]);
        }
        String []verid=new String[list.size()];
        System.arraycopy(list.toArray(),0,verid,0,verid.length);
        return verid;
    }

    /**
     * Reads attriMap through MapUtil.getObject, with def passed as the fallback. The map it reads
     * is the one filled by setValue or replaced by setAttriMap.
     */
    @Override
    public Object getValue(Object key, Object def) {
        return MapUtil.getObject(attriMap, key, def);
    }

    /**
     * Creates attriMap on first use, so a value set here can be seen through getAttriMap
     * afterwards.
     */
    @Override
    public void setValue(Object key, Object value) {
        if(attriMap==null)
            attriMap=new HashMap();
        attriMap.put(key,value);
    }
    /* 利用GWT注册自己为IBIMVetice */
	@Override
	public void register() {
		// Called from the constructor, so each new instance runs this once.
		registerBIMVetice();
	}

	/**
	 * JSNI method whose body is JavaScript run by GWT. The finally block makes the register call
	 * on $registry under the key IBIMVetice happen even if setting the window flag throws, and the
	 * flag GWT_HOSTED_MODE_RUNNING is set to true on every call.
	 */
	public native void registerBIMVetice()/*-{
		try {
			$wnd.GWT_HOSTED_MODE_RUNNING = true;// 开发模式
		} finally {
			$registry.register("IBIMVetice", this);
		}
	}-*/;

}
