/*
 * Serializable access point settings with profile name, bearer, address type, address and an
 * embedded auth record; the package-private constructor sets name and address to one space.
 */
package com.dravimex.eng.core;

import java.io.Serializable;

/**
* WAPCP NAP Sub member data 
*/
public class XCPConRefNAP implements Serializable {
	private static final long serialVersionUID = 1L;
	public String m_szNetworkProfileName;
    public int    m_nBearer;
    public int    m_nAddrType;
    public String m_szAddr;
    public XCPConRefAuth m_CAuth;

    XCPConRefNAP() { /* defalt 초기화 값 */ 
    	m_szNetworkProfileName = " ";
      m_szAddr      = " "; 
      m_CAuth       = new XCPConRefAuth();
    }  
}
