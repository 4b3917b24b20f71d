/*
 * Serializable connection-reference record whose constructor creates the three nested XCPConRef
 * objects up front.
 */
package com.dravimex.eng.core;

import java.io.Serializable;

public class XCPNVMSyncDMInfoConRef implements Serializable {	
	private static final long serialVersionUID = 1L;
	
	int XCP_MAX_URL_LENGTH	    = 256;
	
	public int m_nService;
	public String m_szHomeUrl;	    	
	public boolean m_bActive;
	public boolean m_bProxyUse;
	public XCPConRefNAP m_CNAP;
	public XCPConRefPX	m_CPX;
	public XCPConRefAdvSetting m_CAdvSetting;
	
	public XCPNVMSyncDMInfoConRef()
	{
	    // A single space, not empty, so TextUtils.isEmpty reports this default as set.
	    m_szHomeUrl	    = new String(" ");
	    m_CNAP = new XCPConRefNAP();
	    m_CPX = new XCPConRefPX();
	    m_CAdvSetting = new XCPConRefAdvSetting();
	}
}
