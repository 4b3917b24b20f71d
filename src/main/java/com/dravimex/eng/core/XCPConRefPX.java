/*
 * Serializable proxy settings: port, address type, address and an auth record; the package-private
 * constructor zeroes the numbers, empties the address and creates a fresh auth object.
 */
package com.dravimex.eng.core;

import java.io.Serializable;

/**
* WAPCP proxy  Sub member data 
*/
public class XCPConRefPX implements Serializable {
	private static final long serialVersionUID = 1L;
	public int              m_nPortNbr;
    public int              m_nAddrType;
    public String           m_szAddr;
    public XCPConRefAuth    m_CAuth;

    XCPConRefPX() {
      m_nPortNbr = 0;
      m_nAddrType   = 0;
      m_szAddr      = "";
      m_CAuth       = new XCPConRefAuth();
    }
}
