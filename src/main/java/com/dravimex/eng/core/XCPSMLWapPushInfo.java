package com.dravimex.eng.core;

/**
 * XCPSMLWapPushInfo : XCPSMLWapPushInfo Class (External VERSION)
 */
public class XCPSMLWapPushInfo {
	
	/** Wbxml 데이타길이 */
	public int m_nBodyLen;
	/** HEADER 길이 */
	public int m_nHeaderLen;
	/** Wap Push 컨텐트 타입(application/vnd.wap.connectivity-wbxml OR
	 * application/vnd.syncml.notification) */
	public int m_nContentType;
	/** 보안인증여부(1:MAC(Message Authentication Code), 2:SIG(DIGITAL SIGNATURE), 0:SEC없슴) */
	public int	m_nSEC;
	/** MAC 길이 - for MAC Authentication */
	public int	m_nMACLen;
	/** MAC값 - Wbxml패킷의 HMAC */
	public byte[] m_byMAC;
}
