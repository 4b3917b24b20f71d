package com.dravimex.eng.core;

import com.dravimex.interfaces.XCPInterface;

/**
 * XCPTrace : XCPTrace Class
 */
public class XCPTrace implements XCPInterface{

	   /**
	    * Public and non-final, so other code can switch it at runtime. It is read on every call.
	    */
	   public static boolean XCP_PRIVATE_LOG_ON = true;

	/**
	 * 프라이빗 로그 상태가 켜졌는지 확인합니다.
	 *
	 * @return boolean 프라이빗 로그 상태 (True:On,False:Off)
	{@code
		boolean bRet = FALSE;
		bRet = xcpGetPrivateLogStatus();
	}
	 */
	public static boolean xcpGetPrivateLogStatus() {
	    if(XCP_PRIVATE_LOG_ON)
	        return true;
	        
	    return false;

	}

}
