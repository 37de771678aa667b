/*
 * Column name, pair separator and key/value connector used when parsing extension properties.
 */
package com.jaltatec.builder.config;

public class SYS_MDL_KEYSET {
	public static final String _KEYSET_EXT_COLID_ = "F_KEYCONT";
	public static final String _KEYSET_EXT_SPLIT_ = ";";
	public static final String _KEYSET_EXT_CONNECTOR_ = "=";
}
