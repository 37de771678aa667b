package com.jaltatec.jso;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门用于java语言和JavaScript交互时，对应javaScript中的数组嘉容
 */
public class JSStringArray {

    /**
     * Always non-null, since no setter replaces it.
     */
    private List<String> strList = new ArrayList<>();

    /**
     * register is private here, so subclasses cannot replace the JavaScript registration that
     * every constructor runs.
     */
    protected JSStringArray() {
        register();
    }

    public static JSStringArray newStringArray() {
        return new JSStringArray();
    }

    /**
     * Null entries are kept.
     */
    public void push(String strItem) {
        strList.add(strItem);
    }

    /**
     * Returns a fresh array on each call, so changes to it do not reach strList.
     */
    public String[] getArray() {
        return strList.toArray(new String[strList.size()]);
    }

    private native void register()/*-{
		$wnd.pub.goog.JSStringArray = entry(function(){} );
		
		
		$wnd.pub.goog.JSStringArray.prototype.arrayObj = null;
		$wnd.pub.goog.JSStringArray.prototype.setArray = entry(function(arrayObj) {
		 	this.arrayObj = arrayObj;
		});
		
		$wnd.pub.goog.JSStringArray.prototype.getArray = entry(function() {
		 	return this.arrayObj;
		});
		
		$wnd.pub.goog.JSStringArray.prototype.initArray = entry(function() {
			if(this.arrayObj == null) {
				this.arrayObj = [];
			}
		});
		
		$wnd.pub.goog.JSStringArray.prototype.push = entry(function(strItem){
				this.initArray();
				this.arrayObj.push(strItem);
		});
		
		$wnd.pub.goog.JSStringArray.prototype.indexof = entry(function(strItem) {
			if( strItem == null) {
				return;
			}
			this.initArray();
			var index = -1;
			for (var i = 0; i < this.arrayObj.length; i++) {
			   if (this.arrayObj[i] == strItem ) {
			    index = i;
			    break;
			   }
			 }
			return index;
		});

     	}-*/;
}
