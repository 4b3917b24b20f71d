package com.dravimex.eng.core;

/**
 * XCPPMauthInfo : XCPPMauthInfo Class (Internal VERSION)
 */
public class XCPPMauthInfo {
	/** 사용자명 */
	public String m_szUserName;
	/** 인증종류(PAP/CHAP/None) */
	public int   m_nAuthType;
	/** 접속암호 */
	public String m_szPassword;
}
