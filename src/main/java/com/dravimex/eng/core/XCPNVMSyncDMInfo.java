/*
 * Serializable settings record whose constructor gives every String field its own empty String and
 * creates the nested connection-reference and backup objects, so a new instance holds no null
 * references.
 */
package com.dravimex.eng.core;

import java.io.Serializable;

public class XCPNVMSyncDMInfo implements Serializable {
	/**
	 * Fixed at 1; changing it makes streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These limits are non-static instance fields, so they are written with every serialized
	 * object, and nothing in this class checks string lengths against them.
	 */
	int XCP_MAX_PROTOCOL_LENGTH 	= 16;
	int XCP_MAX_URL_LENGTH			= 256;
	int XCP_MAX_ADDRESS_LENGTH		= 128;
	int XCP_MAX_PATH_LENGTH			= 128;
	int XCP_MAX_ID_LENGTH			= 128;
	int XCP_MAX_PASSWORD_LENGTH		= 128;
	int XCP_DM_MAX_PROFILE_NAME		= 64;
	int XCP_NETINFO_NAME_LEN_MAX	= 64;	    
	
	public String m_szProtocol;
	public int m_nServerPort;
	public String m_szServerUrl;
	public String m_szServerIP;
	public 	String m_szPath;
	public String m_szProtocol_Org;
	public int m_nServerPort_Org;
	public String m_szServerUrl_Org;
	public String m_szServerIP_Org;
	public String m_szPath_Org;
	public int m_nMagicNumber;
	public int m_nObexType;
	public String m_szAuthType;
	public String m_szServerAuthType;
	public String m_szAppID;
	public String m_szAuthLevel;
	public String m_szServerAuthLevel;
	public String m_szPrefConRef;	
	public String m_szUserName;
	public String m_szPassword;
	public String m_szServerID;
	public String m_szServerPwd;
	public String m_szClientNonce;
	public String m_szServerNonce;
	public int m_nServerNonceFormat;
	public int m_nClientNonceFormat;
	public String m_szProfileName;
	public String m_szNetworkConnName;
	public int m_nNetworkConnIndex;
	public XCPNVMSyncDMInfoConRef m_CConRef;
	public XCPNVMSyncNetConProfile_Backup m_CConBackup;
    public boolean m_bChangedProtocol;
	
    
    
	public XCPNVMSyncDMInfo()
	{		
	    m_szProtocol 				= new String( "" );
	    // Starts at 80, while m_nServerPort_Org and m_nMagicNumber get no assignment and stay 0.
	    m_nServerPort 				= 80;
	    m_szServerUrl 				= new String( "" );
	    m_szServerIP 				= new String( "" );
	    m_szPath 					= new String( "" );
	    m_szProtocol_Org 			= new String( "" );
	    m_szServerUrl_Org 			= new String( "" );
	    m_szServerIP_Org 			= new String( "" );
	    m_szPath_Org 				= new String( "" );
	    m_nObexType 				= 2;
	    m_szAuthType 				= new String( "" );
	    m_szServerAuthType 			= new String( "" );
	    m_szAppID 					= new String( "" );
	    m_szAuthLevel 				= new String( "" );
	    m_szServerAuthLevel 		= new String( "" );
	    m_szPrefConRef 				= new String( "" );	
	    m_szUserName 				= new String( "" );
	    m_szPassword 				= new String( "" );
	    m_szServerID 				= new String( "" );
	    m_szServerPwd 				= new String( "" );
	    m_szClientNonce 			= new String( "" );
	    m_szServerNonce 			= new String( "" );
	    m_nServerNonceFormat 		= 0;
	    m_nClientNonceFormat 		= 0;
	    m_szProfileName 			= new String( "" );
	    m_szNetworkConnName 		= new String( "" );
	    m_nNetworkConnIndex 		= 1;
	    // Built here so callers can write straight into m_CConRef and m_CConBackup; the backup's
	    // constructor is package-private, so only classes in this package such as this one can
	    // create it.
	    m_CConRef 					= new XCPNVMSyncDMInfoConRef();
	    m_CConBackup 				= new XCPNVMSyncNetConProfile_Backup();
	    m_bChangedProtocol 			= false;
	    
	}

	
	
	
}
