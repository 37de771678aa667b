/*
 * GWT test of ConfigData lookups: key rows found through a data set keyed on KEY_BM, BM1 and BM2,
 * the DIMSET data set hung on a key row, parsing of the ext-property column, and the
 * ConfigDataManager and DCTMetaDataManager registries.
 */
package com.jaltatec.builder.config;

import com.jaltatec.HostPageTestCase;
import com.jaltatec.builder.base.data.EFDataSet;
import com.jaltatec.builder.base.data.EFRowSet;
import com.jaltatec.builder.meta.dctmodel.DCTMetaData;
import com.jaltatec.builder.meta.dctmodel.DCTMetaDataManager;

import java.util.Map;

public class ConfigDataTest extends HostPageTestCase {

	private static EFRowSet keyRow(String keyBm, String bm1, String bm2) {
		EFRowSet row = new EFRowSet();
		row.putString("KEY_BM", keyBm);
		row.putString("BM1", bm1);
		row.putString("BM2", bm2);
		return row;
	}

	/** Key rows by KEY_BM/BM1/BM2, their DIMSET, ext properties, the managers. */
	public void testConfiguration() {
		ConfigData configData = ConfigData.getInstance();
		assertNull(configData.getKeyRow("K", "1", "2"));
		EFDataSet keySet = new EFDataSet("KEYSET");
		// Key rows are found through this prime key, so its columns follow the argument order; K,
		// 2, 1 finds nothing.
		keySet.setPrimeKey(new String[] { "KEY_BM", "BM1", "BM2" });
		EFRowSet key = keyRow("K", "1", "2");
		// Entries split on ';' and then at the first '=', so B maps to x=y, and the leading space
		// of " B" is dropped. C has no '=' and is left out, giving two entries.
		key.putString(SYS_MDL_KEYSET._KEYSET_EXT_COLID_, "A=1; B=x=y;C");
		EFDataSet dimSet = new EFDataSet("DIM");
		key.setDataSet("DIMSET", dimSet);
		keySet.insertRowSet(key);
		keySet.insertRowSet(keyRow("K", "1", "3"));
		configData.setConfigDataSet(keySet);

		assertSame(keySet, configData.getConfigDataSet());
		assertSame(key, configData.getKeyRow("K", "1", "2"));
		assertNull(configData.getKeyRow("K", "2", "1"));
		assertSame(dimSet, configData.getDIMDataSet("K", "1", "2"));
		// A key row without DIMSET, or no matching key row at all, gives null.
		assertNull(configData.getDIMDataSet("K", "1", "3"));
		assertNull(configData.getDIMDataSet("X", "1", "2"));

		Map<String, String> ext = ConfigData.getExtPropertyMap(key);
		assertEquals(2, ext.size());
		assertEquals("1", ext.get("A"));
		assertEquals("x=y", ext.get("B"));
		assertEquals("x=y", ConfigData.getExtPropertyValue(key, "B", "def"));
		assertEquals("def", ConfigData.getExtPropertyValue(key, "C", "def"));
		// A blank name, a null row or a missing name returns the default. A row without the column
		// gives an empty map, and a null row gives null.
		assertEquals("def", ConfigData.getExtPropertyValue(key, " ", "def"));
		assertEquals("def", ConfigData.getExtPropertyValue(null, "A", "def"));
		assertTrue(ConfigData.getExtPropertyMap(new EFRowSet()).isEmpty());
		assertNull(ConfigData.getExtPropertyMap(null));

		ConfigDataManager manager = new ConfigDataManager();
		assertNull(manager.getConfigData("CTN"));
		manager.setConfigData("CTN", configData);
		assertSame(configData, manager.getConfigData("CTN"));

		DCTMetaData meta = new DCTMetaData();
		// Metadata is registered and found by dictionary ID, and an unregistered ID gives null.
		assertNull(DCTMetaDataManager.getDCTMetaData("DCT"));
		DCTMetaDataManager.putDCTMetaData("DCT", meta);
		assertSame(meta, DCTMetaDataManager.getDCTMetaData("DCT"));
		assertNull(DCTMetaDataManager.getDCTMetaData("OTHER"));
	}
}
