package com.dravimex.eng.core;

/**
 * XCPNetPMProfileInfo : XCPNetPMProfileInfo Class (Internal VERSION)
 */
public class XCPNetPMProfileInfo {
	
	/** 프로파일속성 */
	public int m_nProfileAttr;
	/** 프로파일타입, MULTI액커스 네트워크 PDP접속정보존재유무 0:미존재, 1:존재 */
	public int m_nProfileType;
	/** 프로파일이름, 저장할 엑세스 이름  * */
	public String m_szProfileName;
	/** 프로파일정보 */
	public XCPPMProfileInfo m_CProfileInfo;

	/**
	 * The constructor chain also builds the nested XCPPMPdp, so m_CProfileInfo.m_CPdp is non-null
	 * from the start.
	 */
	public XCPNetPMProfileInfo() {
		/** 프로파일정보, 프로파일에 저장할 상세정보 */
		m_CProfileInfo = new XCPPMProfileInfo();
	}
}
