/*
 * Carries call parameters and environment values in two instance maps, ParamRoot and EnvRoot,
 * beside a static process-wide map GPO. Each constructor seeds EnvRoot with a copy of GPO, then
 * runs a JSNI method that registers a JavaScript factory for this class on the page. Typed getters
 * go through getParam, which returns the default for a missing key or a null value, then convert
 * the stored object. Static setters edit GPO directly, and assginGPO merges an instance's EnvRoot
 * back into it, which affects only instances created afterwards.
 */
package com.jaltatec.eai.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 呼叫对象类,方法调用参数及方法返回值的载体
 * 其中有一个特殊的参数叫做环境参数（GPO),它包含了一组进程级别的参数值。
 */

public class JParamObject {

    //进程级别的环境参数
    private final static Map<String, Object> GPO = new HashMap<>();


    public JParamObject() {
        //以GPO的副本初始化环境参数
        EnvRoot = (Map) ((HashMap<String, Object>) GPO).clone();
        // Publishes the JavaScript factory of this class, once per page.
        register();
    }

    public static JParamObject newJParamObject() {
        return new JParamObject();
    }

    //清空GPO
    public static void clearGPO() {
        GPO.clear();
    }

    public void register() {
        registerJParamObject();
    }

    //在本地代码中注册此对象
    public native void registerJParamObject()/*-{
        var clsName = 'com.jaltatec.eai.data.JParamObject';
        if(!$wnd.efServiceMap[clsName]){
            var cls = {
                clsName: clsName,
                newInstance:function(){
                    return @com.jaltatec.eai.data.JParamObject::newJParamObject()();
                },
                target:function(obj){
                    return obj;
                }
            };
            $wnd.efServiceMap[clsName] = cls;
        }
    }-*/;

    public static JParamObject getInstance() {
        return new JParamObject();
    }

    /**
     * Create, create, getInstance and newJParamObject all end in the same constructor, so each
     * returns a fresh object with its own new GPO copy.
     */
    public static JParamObject Create() {
        return new JParamObject();
    }

    public static JParamObject create() {
        return getInstance();
    }

    /**
     * 参数键值对
     */

    private Map ParamRoot = new HashMap<String, Object>();

    /**
     * Returns the live map rather than a copy, and it may be null after setParamRoot(null);
     * setParam recreates it in that case, and getParam treats null as empty.
     */
    public Map getParamRoot() {
        return ParamRoot;
    }

    public void setParamRoot(Map paramRoot) {
        ParamRoot = paramRoot;
    }

    /**
     * 环境参数键值对
     */
    private Map EnvRoot = new HashMap<String, Object>();

    public Map getEnvRoot() {
        return EnvRoot;
    }

    public void setEnvRoot(Map envRoot) {
        EnvRoot = envRoot;
    }


    public void setParam(String key, Object value) {
        //向ParamRoot中添加数据
        if (ParamRoot == null) {
            ParamRoot = new HashMap<String, Object>();
        } //如果value为空，并且key中存在该配置，则删除该键对应的配置
        // A null value for an absent key falls to the put branch, so setParam("a", null) stores a
        // -> null; getParam still returns the default for it.
        if (value == null && ParamRoot.containsKey(key)) {
            ParamRoot.remove(key);
        } else {
            ParamRoot.put(key, value);
        }
    }


    public void setValue(String key, Object value) {
        setParam(key, value);
    }

    public Object getParam(String objKey, Object defValue) {
        if (ParamRoot != null && ParamRoot.containsKey(objKey)) {
            if (ParamRoot.get(objKey) != null) {
                return ParamRoot.get(objKey);
            } else {
                return defValue;
            }
        }
        return defValue;
    }

    public Object getValue(String objKey, Object defValue) {
        return getParam(objKey, defValue);
    }

    public Object GetValueByParamName(String key, Object defValue) {
        return getParam(key, defValue);
    }

    public void SetValueByParamName(String key, Object Value) {
        setParam(key, Value);
    }

    public String getString(String objKey, String defValue) {
        Object obj = getParam(objKey, defValue);

        // Stored values of other types are converted by toString, so an Integer 5 comes back as
        // "5".
        if (obj != null && obj != defValue) {
            return obj.toString();
        } else {
            return defValue;
        }
    }

    public void setString(String objKey, String value) {

        setParam(objKey, value);
    }

    public void setInt(String objKey, int defValue) {
        setParam(objKey, defValue);
    }

    public int getInt(String objKey, int defValue) {
        Object obj = getParam(objKey, defValue);
        if (obj == null) return defValue;
        // Only digits with an optional minus sign pass: " 7" or "3000000000" give defValue.
        if (!obj.toString().matches("-?[0-9]+")) {//不是数字了
            return defValue;
        } else {
            // The catch handles digit strings outside int range, which the pattern lets through.
            try {
                return Integer.valueOf(obj.toString());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
    }

    public double getDouble(String key, double defValue) {
        Object obj = getParam(key, defValue);
        if (obj == null) return defValue;
        // Accepts "12", "-1.5" and a stored Double printed with an exponent, such as "1.0E10" or
        // "1e+21", but not ".5".
        if (!obj.toString().matches("^-?[0-9]+(\\.[0-9]+)?([eE][-+]?[0-9]+)?$")) {//不是数字了
            return defValue;
        } else {
            // Text passing the pattern parses without an exception; an exponent as large as
            // "1e999" yields Infinity rather than defValue.
            return Double.valueOf(obj.toString());
        }
    }

    /**
     * 获取布尔值参数
     *
     * @param key      参数键名
     * @param defValue 默认键值
     * @return
     */
    public boolean getBoolean(String key, boolean defValue) {
        Object obj = getParam(key, defValue);
        if (obj == null) return defValue;
        // Only a stored Boolean object counts, so the String "true" returns defValue.
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        } else {
            return defValue;
        }
    }

    public void setDouble(String key, double value) {
        setParam(key, value);
    }

    public void setBoolean(String key, boolean value) {
        setParam(key, value);
    }

    //环境参数设置

    public void setEnv(String key, Object value) {
        if (EnvRoot == null) EnvRoot = new HashMap<>();
        // Unlike setParam, a null value always removes the key, so this method never adds a null
        // entry to EnvRoot.
        if (value == null)
            EnvRoot.remove(key);
        else
            EnvRoot.put(key, value);
    }


    /**
     * 获取环境参数信息
     */

    public Object getEnv(String key, Object defValue) {
        if (EnvRoot != null && EnvRoot.containsKey(key)) {
            if (EnvRoot.get(key) != null) {
                return EnvRoot.get(key);
            } else {
                return defValue;
            }

        }
        return defValue;
    }

    /**
     * serverID lives outside both maps, so it is not seeded from GPO; clone copies it, but not
     * productEAIServer or imAppID.
     */
    private String serverID = null;

    /**
     * 获取EAI服务器 ID标识
     *
     * @return
     */
    public String getEAIServer() {

        return serverID;
    }

    /**
     * 设置EAI服务器 ID标识
     *
     */
    public void setEAIServer(String serverID) {
        this.serverID = serverID;
    }

    private String productEAIServer = null;

    /**
     * 获取产品EAI服务器 ID标识
     *
     * @return
     */
    public String getProductEAIServer() {

        return productEAIServer;
    }

    /**
     * 设置产品EAI服务器 ID标识
     *
     */
    public void setProductEAIServer(String productServerID) {
        this.productEAIServer = productServerID;
    }

    private String imAppID = null;

    public String getImAppID() {

        return imAppID;
    }


    public void setImAppID(String imAppID) {
        this.imAppID = imAppID;
    }

    public static Object getObject(String key, Object defValue) {
        Object entry = GPO.get(key);
        // A key mapped to null and a missing key both yield defValue.
        if (entry == null) {
            entry = defValue;
        }

        return entry;
    }

    public static void setObject(String key, Object value) {
        if (value == null)
            GPO.remove(key);
        else
            GPO.put(key, value);
    }

    /**
     * 设置国际化
     *
     * @param international 国际化语言
     * @param country      国家
     */
    public static void setInternational(String international, String country) {
        // Both values must be non-blank to be stored; a call such as ("zh", " ") removes both keys
        // instead of keeping half of the pair.
        if (international == null || international.trim().isEmpty() || country == null || country.trim().isEmpty()) {
            GPO.remove("International");
            GPO.remove("Country");
        } else {
            GPO.put("International", international);
            GPO.put("Country", country);
        }

    }

    /**
     * 获取国际化
     *
     * @return
     */

    public static String getInternational() {
        // The casts require any value stored under these keys through setObject or assginGPO to be
        // a String; for ("zh", "CN") the result is "zh_CN".
        String international = (String) GPO.get("International");
        String country = (String) GPO.get("Country");
        if (international == null || international.trim().isEmpty() || country == null || country.trim().isEmpty()) {
            return "";
        } else {
            return international + "_" + country;
        }
    }

    /**
     * 将JParamObject对象中的EnvRoot内容赋值给GPO全局对象
     *
     * @param pObject
     */
    public static void assginGPO(JParamObject pObject) {
        if (pObject == null) {
            return;
        }
        if (pObject.getEnvRoot() == null) {
        } else {
            // putAll overwrites keys already in GPO and leaves keys absent from EnvRoot untouched;
            // instances built earlier keep their own EnvRoot copy.
            GPO.putAll(pObject.getEnvRoot());
        }
    }
    /***
     * 复制参数对象，参数及环境参数的内容复制到新的映射中
     *
     * @return
     */
    public JParamObject clone() {
        // The constructor seeds the copy's environment from the current GPO, then this object's
        // EnvRoot is laid over it, so its keys win while keys found only in GPO also appear. Both
        // source maps must be non-null, since putAll of null throws.
        JParamObject newPO = new JParamObject();
        Map paramMap =  getParamRoot();
        Map envMap = getEnvRoot();
        newPO.getParamRoot().putAll(paramMap);
        newPO.getEnvRoot().putAll(envMap);
        newPO.setEAIServer(getEAIServer());
        return newPO;
    }
}
