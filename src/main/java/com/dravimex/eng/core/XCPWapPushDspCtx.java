package com.dravimex.eng.core;

/**
 * XCPWapPushDspCtx : XCPWapPushDspCtx Class
 */
public class XCPWapPushDspCtx {
	
	/** APP_ID - Vendor defined Application Identifier, e.g. PushID */
	public String m_szAppName;
	/** APP_SERVER_URL 1..r (MT->TerminalServer) */
	public String m_szServerUrl;
	/** PTCP_BEARER Preferred Bearer Type (T-WAP) CMT 타입 정보를 저장함. */
	public String m_szBearerType;
	public String m_szAccesName;

	/**
	 * All four strings start empty rather than null.
	 */
	public XCPWapPushDspCtx() {
		m_szAppName = "";
		m_szServerUrl = "";
		m_szBearerType = "";
		m_szAccesName = "";
	}
}
