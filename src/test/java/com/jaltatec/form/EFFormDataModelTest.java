/*
 * GWT test of EFFormDataModel as a bill. getInstance with a name creates a detail data set of that
 * table, linked both ways to the form. The test also covers the edit-status setters and the BIZ_
 * field accessors.
 */
package com.jaltatec.form;

import com.jaltatec.HostPageTestCase;
import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;

public class EFFormDataModelTest extends HostPageTestCase {

	/** A bill with its detail data set, edit statuses and BIZ_ fields. */
	public void testBillForm() {
		EFFormDataModel form = EFFormDataModel.getInstance("B");
		EFDataSet bill = form.getBillDataSet();
		assertEquals("B", bill.getTableName());
		assertSame(bill, form.getDataSet("B"));
		assertSame(form, bill.getMasterKey());
		EFRowSet detail = new EFRowSet();
		bill.insertRowSet(detail);
		assertSame(detail, form.getBillData(0));
		assertSame(form, detail.getParentRowSet());
		assertNull(form.getBillData(1));
		// A model made without a name has no bill data set, so getBillData returns null.
		assertNull(EFFormDataModel.getInstance().getBillData(0));

		assertTrue(form.isStandardStatus());
		form.setFormCreateStatus();
		assertTrue(form.isCreateStatus());
		assertFalse(form.isStandardStatus());
		form.setFormChangeStatus();
		assertTrue(form.isChangeStatus());
		form.setFormEditableStatus();
		assertTrue(form.isEditableStatus());
		form.setFormLockStatus();
		// Each setter replaces the previous status, so after lock none of the four status checks
		// holds.
		assertEquals(EFFormDataModel._FORM_EDIT_LOCK_, form.getFormEditStatus());
		assertFalse(form.isStandardStatus() || form.isCreateStatus() || form.isChangeStatus() || form.isEditableStatus());
		form.setFormStandardStatus();
		assertTrue(form.isStandardStatus());

		// An unset BIZ_DJBH reads as empty text. The values are ordinary row values under BIZ_
		// names, and getMDL_ID returns what setBIZ_MDL set.
		assertEquals("", form.getBIZ_DJBH());
		form.setBIZ_DJBH("0001");
		form.setBIZ_DATE("20261215");
		form.setBIZ_GUID("G");
		form.setBIZ_UNIT("U");
		form.setBIZ_MDL("M");
		assertEquals("0001", form.getString("BIZ_DJBH", ""));
		assertEquals("20261215", form.getBIZ_DATE());
		assertEquals("G", form.getBIZ_GUID());
		assertEquals("U", form.getBIZ_UNIT());
		assertEquals("M", form.getMDL_ID());
	}
}
