/*
 * Serializable advanced connection settings: static IP and DNS use flags, a traffic class, a
 * static IP string and two DNS values held as ints.
 */
package com.dravimex.eng.core;

import java.io.Serializable;

/** 
 * Sub member data (Advanced Setting)
 * m_szStaticIp, m_nStaticDns1, m_nStaticDns2
 */
public class XCPConRefAdvSetting implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean m_bStaticIpUse ;
	public boolean m_bStaticDnsUse;
	public int     m_nTrafficClass;  
    public String  m_szStaticIp;
    public int     m_nStaticDns1;    
    public int     m_nStaticDns2;    
}
