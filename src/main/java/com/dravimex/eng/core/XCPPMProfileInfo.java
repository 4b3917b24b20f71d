package com.dravimex.eng.core;

/**
 * XCPPMProfileInfo : XCPPMProfileInfo Class (Internal VERSION)
 */
public class XCPPMProfileInfo {
	
	/** PDP Feature 모든 정보  */
	public XCPPMPdp m_CPdp = null;
	
	/**
	 * Package-private. Replaces the null initializer with a fresh XCPPMPdp.
	 */
	XCPPMProfileInfo() {
		m_CPdp = new XCPPMPdp();
	}	
}
