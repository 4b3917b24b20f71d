/*
 * Serializable holder for a URL and its address, path, port and protocol parts; all strings start
 * empty and the port at 0.
 */
package com.dravimex.eng.core;

import java.io.Serializable;

public class XCPDBURLParserType implements Serializable {

	public static final long serialVersionUID = 1L;
	
	public String m_szURL      = "";
	public String m_szAddress  = "";
	public String m_szPath     = "";
	public int    m_nPort      = 0;
	public String m_szProtocol = "";
	
	
    public XCPDBURLParserType() {
    	m_szURL = "";
    	m_szAddress = "";
    	m_szPath = "";
    	m_nPort = 0;
    	m_szProtocol = "";    	
    }
}
