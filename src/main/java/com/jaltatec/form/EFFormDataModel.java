package com.jaltatec.form;

import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;

/**
 * Form-level row set that also holds the bill's detail rows as an EFDataSet and tracks an edit
 * status. A matching JavaScript type is published by registerFormDataModel.
 */
public class EFFormDataModel extends EFRowSet {
    /**
     * Has the value 0, the same as _FORM_EDIT_STATUS_, so the two cannot be told apart by value.
     */
    public final static int  _FORM_STATSU_VIEW_ =0;
    /**
     * Status codes run from 0 to 4. The JavaScript constants in registerFormDataModel use the same
     * numbers, so change both together.
     */
    public static final int _FORM_EDIT_STATUS_ = 0;
    public static final int _FORM_EDIT_CREATE_ = 1;
    public static final int _FORM_EDIT_CHANGE_ = 2;
    public static final int _FORM_EDIT_EDITABLE_ = 3;
    public static final int _FORM_EDIT_LOCK_ = 4;

    /**
     * Creates an empty EFDataSet for billContentID and registers it on the new model under its
     * table name.
     */
    public static EFFormDataModel getInstance(String billContentID) {
        EFFormDataModel fdm = new EFFormDataModel();
        EFDataSet ds = new EFDataSet(billContentID);
        fdm.setBillDataSet(ds);
        return fdm;
    }

    /**
     * Leaves billDataSet null, so getBillData returns null until setBillDataSet is called.
     */
    public static EFFormDataModel getInstance() {
        return new EFFormDataModel();
    }

    private EFDataSet billDataSet = null;

    public EFDataSet getBillDataSet() {
        return billDataSet;
    }

    /**
     * Besides storing the field, this registers the set with this row set under its table name.
     * Null only clears the field; setDataSet is not called for it.
     */
    public void setBillDataSet(EFDataSet billDataSet) {
        this.billDataSet = billDataSet;
        if (billDataSet != null)
            this.setDataSet(billDataSet.getTableName(), billDataSet);
    }

    /**
     * Returns null when no bill data set is attached. Otherwise the index is passed to getRowSet
     * unchanged.
     */
    public EFRowSet getBillData(int i) {
        if (billDataSet == null)
            return null;
        return billDataSet.getRowSet(i);
    }

    /**
     * New models start in the standard status, value 0.
     */
    protected int formEditStatus = _FORM_EDIT_STATUS_;

    public int getFormEditStatus() {
        return formEditStatus;
    }

    /**
     * Accepts any int, with no check against the 0 to 4 codes.
     */
    public void setFormEditStatus(int formEditStatus) {
        this.formEditStatus = formEditStatus;
    }

    public void setFormCreateStatus() {
        formEditStatus = _FORM_EDIT_CREATE_;
    }

    public void setFormStandardStatus() {
        formEditStatus = _FORM_EDIT_STATUS_;
    }

    public void setFormChangeStatus() {
        formEditStatus = _FORM_EDIT_CHANGE_;
    }

    public void setFormEditableStatus() {
        formEditStatus = _FORM_EDIT_EDITABLE_;
    }

    public void setFormLockStatus() {
        formEditStatus = _FORM_EDIT_LOCK_;
    }

    public boolean isStandardStatus() {
        if (formEditStatus == _FORM_EDIT_STATUS_)
            return true;
        else
            return false;
    }

    public boolean isCreateStatus() {
        if (formEditStatus == _FORM_EDIT_CREATE_)
            return true;
        else
            return false;
    }

    public boolean isChangeStatus() {
        if (formEditStatus == _FORM_EDIT_CHANGE_)
            return true;
        else
            return false;
    }

    public boolean isEditableStatus() {
        if (formEditStatus == _FORM_EDIT_EDITABLE_)
            return true;
        else
            return false;
    }

    /**
     * Each BIZ_ getter returns "" when the field is absent.
     */
    public String getBIZ_DJBH() {
        return this.getString("BIZ_DJBH", "");
    }

    public String getBIZ_DATE() {
        return this.getString("BIZ_DATE", "");
    }

    public String getBIZ_GUID() {
        return this.getString("BIZ_GUID", "");
    }

    public String getBIZ_UNIT() {
        return this.getString("BIZ_UNIT", "");
    }

    public String getBIZ_MDL(){
        return this.getString("BIZ_MDL","");
    }

    /**
     * Returns the same value as getBIZ_MDL.
     */
    public String getMDL_ID(){
        return getBIZ_MDL();
    }

    public void setBIZ_DJBH(String BIZ_DJBH) {
        this.putString("BIZ_DJBH", BIZ_DJBH);
    }

    public void setBIZ_GUID(String BIZ_GUID) {
        this.putString("BIZ_GUID", BIZ_GUID);
    }

    public void setBIZ_DATE(String BIZ_DATE) {
        this.putString("BIZ_DATE", BIZ_DATE);
    }

    public void setBIZ_UNIT(String BIZ_UNIT) {
        this.putString("BIZ_UNIT", BIZ_UNIT);
    }

    public void setBIZ_MDL(String BIZ_MDL) {
        this.putString("BIZ_MDL", BIZ_MDL);
    }


    /**
     * super.register runs first because registerFormDataModel calls inherits on
     * $wnd.pub.goog.EFRowSet.
     */
    @Override
    public void register() {
        super.register();
        registerFormDataModel();
    }

    /**
     * Publishes $wnd.pub.goog.EFFormDataModel with the same methods and status codes as this
     * class. There, field keys come from EFFormDataModel_BIZ_ variables rather than the string
     * literals used in the Java getters and setters.
     */
    public native void registerFormDataModel()/*-{
	     $wnd.pub.goog.EFFormDataModel = entry(function(){
	     });
	     $wnd.pub.goog.EFFormDataModel.inherits($wnd.pub.goog.EFRowSet);

	     $wnd.pub.goog.EFFormDataModel.getInstance = entry(function(billContentID) {
	     var formDataModel =  new $wnd.pub.goog.EFFormDataModel();
         var billDataSet =  $wnd.pub.goog.EFDataSet.getInstance(billContentID);
         formDataModel.setBillDataSet(billDataSet);
         return formDataModel;
	     });


        $wnd.pub.goog.EFFormDataModel.prototype.billDataSet = null;

        $wnd.pub.goog.EFFormDataModel.prototype.getBillDataSet = entry(function() {
             return this.billDataSet;
        });

        $wnd.pub.goog.EFFormDataModel.prototype.setBillDataSet = entry(function(billDataSet) {
             this.billDataSet = billDataSet;
             if(billDataSet != null) {
                this.setDataSet(billDataSet.getTableName(),billDataSet);
             }
        });

        $wnd.pub.goog.EFFormDataModel.prototype.getBillData = entry(function(indexRow) {
            if(this.billDataSet == null)
                return null;
            return this.billDataSet.getRowSet(indexRow);
        });

		//--------------------------------------------------
		$wnd.pub.goog.EFFormDataModel._FORM_EDIT_STATUS_      = 0;
		//单据新建状态
		$wnd.pub.goog.EFFormDataModel._FORM_EDIT_CREATE_      = 1;
		//单据更改状态
		$wnd.pub.goog.EFFormDataModel._FORM_EDIT_CHANGE_      = 2;
		//单据编辑状态
		$wnd.pub.goog.EFFormDataModel._FORM_EDIT_EDITABLE_    = 3;
		//单据锁定状态
		$wnd.pub.goog.EFFormDataModel._FORM_EDIT_LOCK_   = 4;

		$wnd.pub.goog.EFFormDataModel.prototype.formEditStatus = $wnd.pub.goog.EFFormDataModel._FORM_EDIT_STATUS_;
		//------------------------------------------------

		$wnd.pub.goog.EFFormDataModel.prototype.getFormEditStatus = entry(function() {
		     return this.formEditStatus;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setFormEditStatus = entry(function(formEditStatus) {
		     this.formEditStatus = formEditStatus;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setFormCreateStatus = entry(function() {
		     this.formEditStatus = $wnd.pub.goog.EFFormDataModel._FORM_EDIT_CREATE_;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setFormStandardStatus = entry(function() {
		     this.formEditStatus = $wnd.pub.goog.EFFormDataModel._FORM_EDIT_STATUS_;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setFormChangeStatus = entry(function() {
		     this.formEditStatus = $wnd.pub.goog.EFFormDataModel._FORM_EDIT_CHANGE_;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setFormEditableStatus = entry(function() {
		    this.formEditStatus = $wnd.pub.goog.EFFormDataModel._FORM_EDIT_EDITABLE_;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setFormLockStatus = entry(function() {
		    this.formEditStatus = $wnd.pub.goog.EFFormDataModel._FORM_EDIT_LOCK_;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.isStandardStatus = entry(function() {
		    if (this.formEditStatus == $wnd.pub.goog.EFFormDataModel._FORM_EDIT_STATUS_)
		    	return true;
		else
		    	return false;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.isCreateStatus = entry(function() {
		    if (this.formEditStatus == $wnd.pub.goog.EFFormDataModel._FORM_EDIT_CREATE_)
		    	return true;
		    else
		    	return false;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.isChangeStatus = entry(function() {
		    if (this.formEditStatus == $wnd.pub.goog.EFFormDataModel._FORM_EDIT_CHANGE_)
		    	return true;
		    else
		    	return false;
		});

		$wnd.pub.goog.EFFormDataModel.prototype.isEditableStatus = entry(function() {
		    if (this.formEditStatus == $wnd.pub.goog.EFFormDataModel._FORM_EDIT_EDITABLE_)
		    	return true;
		    else
		    	return false;
		});


		$wnd.pub.goog.EFFormDataModel.prototype.getBIZ_DJBH = entry(function() {
		     return this.getString(EFFormDataModel_BIZ_DJBH, "");
		});

		$wnd.pub.goog.EFFormDataModel.prototype.getBIZ_DATE = entry(function() {
		     return this.getString(EFFormDataModel_BIZ_DATE, "");
		});

		$wnd.pub.goog.EFFormDataModel.prototype.getBIZ_GUID = entry(function() {
		     return this.getString(EFFormDataModel_BIZ_GUID, "");
		});

		$wnd.pub.goog.EFFormDataModel.prototype.getBIZ_UNIT = entry(function() {
		     return this.getString(EFFormDataModel_BIZ_UNIT, "");
		});

		$wnd.pub.goog.EFFormDataModel.prototype.getBIZ_MDL = entry(function() {
		     return this.getString(EFFormDataModel_BIZ_MDL, "");
		});


		$wnd.pub.goog.EFFormDataModel.prototype.getMDL_ID = function() {
		   return this.getBIZ_MDL();
		};

		$wnd.pub.goog.EFFormDataModel.prototype.setBIZ_DJBH = entry(function(BIZ_DJBH) {
		     return this.putString(EFFormDataModel_BIZ_DJBH, BIZ_DJBH);
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setBIZ_GUID = entry(function(BIZ_GUID) {
		     return this.putString(EFFormDataModel_BIZ_GUID, BIZ_GUID);
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setBIZ_DATE = entry(function(BIZ_DATE) {
		     return this.putString(EFFormDataModel_BIZ_DATE, BIZ_DATE);
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setBIZ_UNIT = entry(function(BIZ_UNIT) {
		     return this.putString(EFFormDataModel_BIZ_UNIT, BIZ_UNIT);
		});

		$wnd.pub.goog.EFFormDataModel.prototype.setBIZ_MDL = entry(function(BIZ_MDL) {
		     return this.putString(EFFormDataModel_BIZ_MDL, BIZ_MDL);
		});


		return $wnd.pub.goog.EFFormDataModel;
     	}-*/;
}
