package com.dravimex.eng.core;

/**
 * XCPPMPdp : XCPPMPdp Class (Internal VERSION)
 */
public class XCPPMPdp {
	
	public int m_nBSecureConnection;
	public int m_nBPrimaryPdpProfile = 0;
	public int m_nPrimaryPdpProfileId = 0;
	
	/** 접속종류(1:WAP, 2:MMS, 3:JAVA, 4:BREW, 5:미디어스, 15:전체(임의접속), 16:기타(임의접속) 17:PoC 25:IMS) */
	public  int m_nAppProtoType;
	/** 프로토콜(1: WAP, 2: URL) */
	public int m_nProtocolType = 1;
	/** 호스트주소 지정 0:IP주소형, 1:도메인형 */
	public int m_nAddrType = 0;
	/** 프락시주소 */
	public String m_szProxyAddr;
	/** 프락시IP */
	public String m_szProxyIP;
	/** 프락시포트 */
	public String m_szProxyPort;			// 프락시 포트번호
	/** 게이트웨이주소 */
	public String m_szGatewayAddr;		// 게이트웨이 주소
	/** APN주소 */
	public String m_szApn;				// MULTI억세스 네트워크 PDP접속정보 APN주소
	/** 인증정보 */
	public XCPPMauthInfo m_CAuthInfo;
	/** 링거(접속유지)타임 */
	public int m_nLingerTime;
	/** 정적IP주소 Bss있을경우에만 사용 */
	public String m_szBStaticIpAddr;
	/** 정적DNS주소 Bss있을경우에만 사용 */
	public String m_szBStaticDnsAddr;
	/** 홈페이지주소 */
	public String m_szHomeURL;
	
	/**
	 * Package-private. Only the auth info is created, so the proxy, gateway, APN, static address
	 * and URL strings start null.
	 */
	XCPPMPdp() {
		m_CAuthInfo = new XCPPMauthInfo();
	}
}
