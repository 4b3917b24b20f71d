package com.dravimex.eng.core;

import android.text.TextUtils;

/**
 * XCPStr : XCPStr Class (Internal VERSION) 
 */
public class XCPStr {

	/**
	 * 문자열을 ASCII Code로 체크
	 *
	 * @param szStr 문자열
	 * @return boolean 결과
	{@code
		boolean bRet = FALSE;
	            bRet = xcpStrIsAscii('a')	//소문자
	            bRet = xcpStrIsAscii('A')	//대문자
	}
	 */
	public static boolean xcpStrIsAscii(char szStr)
	{
		// Printable ASCII only, 32 (space) through 126. Tab, newline, DEL and non-ASCII return
		// false.
		if( (szStr>=32) && (szStr <= 126) )
		{
			return true;
		}
	
	return false;
	}

	/**
	 * 문자열이 NULL 또는 아무것도 없는지 확인.
	 *
	 * @param szStr 문자열
	 * @return boolean 결과
	 */
	public static boolean xcpStrIsEmpty(String szStr) {

		// Null and zero-length both count as empty.
		return TextUtils.isEmpty(szStr);
	}		
}
