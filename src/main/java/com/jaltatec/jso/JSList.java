package com.jaltatec.jso;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门用于java语言和JavaScript交互时，对应javaScript中的JSList
 * 通过封装对list的操作，保证java和javaScript端List列表的完全同步
 */
public class JSList {
    /**
     * Starts non-null, but setList may replace it with null; each method below treats a null list
     * as empty.
     */
    private List list = new ArrayList();

    /**
     * Every construction re-runs register, which redefines the window-level JSList type. A
     * subclass override of register runs before that subclass's own fields are initialised.
     */
    protected JSList() {
        register();
    }

    public static JSList newJSList() {
        return new JSList();
    }

    /**
     * Stores the caller's list itself, so later changes through either reference are shared.
     */
    public void setList(List list) {
        this.list = list;
    }

    /**
     * Recreates a list after setList(null), so adds never hit a null list.
     */
    private void initList() {
        if (list == null) {
            list = new ArrayList();
        }
    }

    public List getList() {
        return list;
    }

    public void add(Object item) {
        initList();
        list.add(item);
    }

    public void add(int index, Object item) {
        initList();
        list.add(index, item);
    }

    /**
     * An int argument removes by position; a boxed Integer goes to remove(Object) and removes by
     * equality.
     */
    public void remove(int index) {
        if (list == null) {
            return;
        }
        list.remove(index);
    }

    public void remove(Object item) {
        if (list == null) {
            return;
        }
        list.remove(item);
    }

    public int size() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Returns null when no list is set; an out-of-range index throws from List.get.
     */
    public Object get(int index) {
        if (list == null) {
            return null;
        }
        return list.get(index);
    }

    public boolean contains(Object o) {
        if (list == null || list.size() == 0) {
            return false;
        }
        return list.contains(o);
    }

    public void clear() {
        if (list == null || list.size() == 0) {
            return;
        }
        list.clear();
    }


    protected void register() {
        registerList();
    }

    /**
     * Publishes $wnd.pub.goog.JSList, backed by a plain JavaScript array.
     */
    private native void registerList()/*-{
		$wnd.pub.goog.JSList = entry(function(){} );
		
		$wnd.pub.goog.JSList.prototype.lstObj = null;
		$wnd.pub.goog.JSList.prototype.setLList = entry(function(lstObj) {
		 	this.lstObj = lstObj;
		});
		
		$wnd.pub.goog.JSList.prototype.getLstObj = entry(function() {
		 	return this.lstObj;
		});
		
		$wnd.pub.goog.JSList.prototype.initList = entry(function() {
			if(this.lstObj == null) {
				this.lstObj = $wnd.pub.goog.js.JsUtils.newJSArray();
			}
		});
		
		$wnd.pub.goog.JSList.prototype.add = entry(function(item){
				this.initList();
				this.lstObj.push(item);
		});
		
		$wnd.pub.goog.JSList.prototype.add = entry(function(index, item){
				this.initList();
				// one argument is an item to append
				if(arguments.length < 2) {
					item = index;
					index = this.lstObj.length;
				}
				this.lstObj.splice(index, 0, item);
		
		});
		$wnd.pub.goog.JSList.prototype.remove = entry(function(index) {
			if(this.lstObj == null) {
				return;
			}
		
			this.lstObj.splice(index,1);
		});
		
		$wnd.pub.goog.JSList.prototype.remove = entry(function(item) {
			if( item == null || this.lstObj == null) {
				return;
			}
			// a number is a position, as in remove(index) above
			if(typeof item == "number") {
				this.lstObj.splice(item,1);
				return;
			}
			var index = -1;
			for (var i = 0; i < this.lstObj.length; i++) {
			   if (this.lstObj[i] == item ) {
			    index = i;
			    break;
			   }
			 }
			if(index != -1) {
				this.lstObj.splice(index,1);
			}
		});
		
		$wnd.pub.goog.JSList.prototype.size = entry(function() {
			if(this.lstObj == null) {
				return 0;
			}
			return this.lstObj.length;
		});
		$wnd.pub.goog.JSList.prototype.get = entry(function(index) {
			if(this.lstObj == null) {
				return null;
			}
			return this.lstObj[index];
		});
		
		$wnd.pub.goog.JSList.prototype.contains = entry(function(item) {
			return this.lstObj != null && this.lstObj.indexOf(item) != -1;
		});
		
		$wnd.pub.goog.JSList.prototype.clear = entry(function() {
			
			this.lstObj = null;
		});
		
     	}-*/;
}
