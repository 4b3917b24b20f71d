package com.dravimex.eng.core;

/**
 * XCPMMSProfileInfo : XCPMMSProfileInfo Class
 */
public class XCPMMSProfileInfo {

	/** 저장할 엑세스 이름 */
	public String m_szName = "";
	
	/**
	 * Starts empty like the other fields, so it is never null by default.
	 */
	public String m_szToProxy = "";
	
	/** MMS 프록시 주소 */
	public String m_szProxyAddr = "";

	/** MMS 프록시 포트 */
	public String m_szProxyPort = "";
	
	/** PDP Entry Point주소 */
	public String m_szAddr = "";
	
	
}
