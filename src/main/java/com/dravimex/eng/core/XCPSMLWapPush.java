package com.dravimex.eng.core;

/**
 * XCPSMLWapPush : WbXMLInfo Class (External VERSION)
 */
public class XCPSMLWapPush {
	
	public XCPSMLWapPushInfo  m_CWapPushInfo;	
	/** body (WbXML) */
	public byte[] m_byBody;

	/**
	 * m_byBody stays null until a caller assigns the body.
	 */
	public XCPSMLWapPush() {
		m_CWapPushInfo = new XCPSMLWapPushInfo();
	}
}
