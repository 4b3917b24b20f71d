/*
 * Serializable profile backup whose constructor fills the four String fields with empty strings,
 * leaving m_bActive false and m_nProtoAppType 0.
 */
package com.dravimex.eng.core;

import java.io.Serializable;

public class XCPNVMSyncNetConProfile_Backup implements Serializable {
	private static final long serialVersionUID = 1L;
	
	int XCP_DEFAULT_BUFFER_SIZE_2	= 64;
	int XCP_MAX_ID_LENGTH           = 128;
	int XCP_MAX_PASSWORD_LENGTH     = 128;
	int XCP_MAX_ADDRESS_LENGTH		= 128;
	
	public boolean m_bActive;
	public int m_nProtoAppType;
	public String m_szAPN;
	public String m_szId;
	public String m_szPassword;
	public String m_szAddress;
	/**
	 * Package-private, so only classes in com.dravimex.eng.core, such as XCPNVMSyncDMInfo, can
	 * construct it.
	 */
	XCPNVMSyncNetConProfile_Backup()
	{
	    m_szAPN     = new String("");
	    m_szId      = new String("");
	    m_szPassword = new String("");
	    m_szAddress   = new String("");
	}
}
