/*
 * Per-type sync settings; the constructor sets both Strings empty, and m_bSync starts false.
 */
package com.dravimex.eng.core;

/**
 * XCPSyncTypeInfo : XCPSyncTypeInfo Class (Internal VERSION)
 */
public class XCPSyncTypeInfo {
	
	public boolean m_bSync;
	public String m_szDBName;
	public String m_szAAccept;

	public XCPSyncTypeInfo() {
		m_szDBName = "";
		m_szAAccept = "";
	}
}
