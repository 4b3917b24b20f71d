package com.dravimex.eng.core;

import android.provider.Settings;
import android.text.TextUtils;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.XCPApplication;
import com.dravimex.agent.XCPSystem;
import com.dravimex.interfaces.XCPInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * XCPUtil : XCPUtil Class
 */
public class XCPUtil implements XCPInterface {
	
	/**
	 * Input pattern that xcpGetDateByLanguage uses to parse orgDate.
	 */
	public static String XCP_DATE_FORMAT_YYYYMMDD = "yyyy.MM.dd";

	/**
	 * Hex String값을 Byte 배열로 변경
	 *
	 * @param s Hex String값
	 * @return Byte 배열
	 */
	public static byte[] xcpHexStringToBytes(String s) {
		// Two hex characters per byte, high nibble first: "1aFf" gives {0x1a, (byte)0xff}. Null or
		// empty input, an odd length or a non-hex character returns null.
		int sz = 0;
		int i = 0;
		byte ret[] = null;
		try {
			if (!TextUtils.isEmpty(s)) {
				sz = s.length();
				ret = new byte[sz / 2];
				for (i = 0; i < sz; i += 2) {

					if (i > 3970) {
						FileLog.DEBUG.E("len " + sz + ", i :" + i);
					}
					ret[i / 2] = (byte) ((xcpHexCharToInt(s.charAt(i)) << 4) | xcpHexCharToInt(s.charAt(i + 1)));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			FileLog.DEBUG.E("len " + sz + ", i :" + i);
			ret = null;
		}
		return ret;

	}

	/**
	 * Accepts 0-9, A-F and a-f, so 'c' and 'C' both give 12. Any other character throws
	 * RuntimeException.
	 */
	static int xcpHexCharToInt(char c) {
		int i = 0;
		if (c >= '0' && c <= '9')
			i = c - 48;
		else
			if (c >= 'A' && c <= 'F')
				i = (c - 65) + 10;
			else
				if (c >= 'a' && c <= 'f')
					i = (c - 97) + 10;
				else
					throw new RuntimeException((new StringBuilder()).append("invalid hex char '").append(c).append("'").toString());
		return i;
	}

	/**
	 * Byte 배열을 Hex String값으로 변경
	 *
	 * @param b Byte 배열
	 * @return Hex String값
	 */
	public static String xcpBytesToHexString(byte[] b) {
		// Null in, null out. Each byte becomes two lowercase digits. The & 15 masks drop sign
		// extension, so (byte)0xF0 gives "f0" instead of a negative index.
		if(b!=null){
			String xlate = "0123456789abcdef";
			StringBuilder ret = new StringBuilder((new StringBuilder(b.length * 2)).toString());
			for (int i = 0; i < b.length; i++) {
				int j = (b[i] >> 4) & 15;
				ret.append(xlate.charAt(j));
				j = b[i] & 15;
				ret.append(xlate.charAt(j));
			}
			return ret.toString();
		}else{
			return null;
		}
	}

	/**
	 * orgDate를 현재 언어에 맞는 날자형식의 포맷으로 변환하여 제공
	 *
	 * @param orgDate yyyy.MM.dd형태의 날자
	 * @return 현재 언어에 맞는 날자형식의 포맷 문자열
{@code
         String szDate = "";
            szDate = xcpGetDateByLanguage(szDate)
}
	 */
	public static String xcpGetDateByLanguage(String orgDate) {

		String strDateFormat = "MM/dd/yyyy"; // default date format
		String DATE_FORMAT_MDY = "MM/dd/yyyy"; // default date format
		String DATE_FORMAT_YMD = "yyyy/MM/dd";
		String DATE_FORMAT_DMY = "dd/MM/yyyy";
		String DATE_FORMAT_DE = "dd.MM.yyyy";

		Date date = null;
	    String dateFormat = android.provider.Settings.System.getString(XCPApplication.getContext().getContentResolver(),android.provider.Settings.System.DATE_FORMAT);
		try {
			SimpleDateFormat sDate = new SimpleDateFormat(XCP_DATE_FORMAT_YYYYMMDD);
			date = sDate.parse(orgDate);
		} catch (Exception ex) {
			FileLog.DEBUG.E(ex.toString());
			ex.printStackTrace();
		}
		Calendar cal = Calendar.getInstance();

		// German language overrides the system setting with dd.MM.yyyy. Otherwise only the three
		// dash patterns map to slash forms, and any other setting keeps MM/dd/yyyy.
		if (XCPSystem.xcpSystemApiGetLanguageSetting().equalsIgnoreCase("de")) {
			strDateFormat = DATE_FORMAT_DE;
		} else 	if (!TextUtils.isEmpty(dateFormat)) {
			if (dateFormat.equals("yyyy-MM-dd")) {
				strDateFormat = DATE_FORMAT_YMD;
			} else if (dateFormat.equals("dd-MM-yyyy")) {
				strDateFormat = DATE_FORMAT_DMY;
			} else if (dateFormat.equals("MM-dd-yyyy")) {
				strDateFormat = DATE_FORMAT_MDY;
			}
		}

		// A null or unparsable orgDate leaves date null, so the current date is formatted instead
		// of failing.
		if (date == null)
			date = cal.getTime();

		SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
		return sdf.format(date);
	}

	/**
	 * URL Parsing하는 함수이며 XCP에서 자주사용하는 프로토콜인 http, https만 지원하는 Parsing함수이다
	 *
	 * @param pURL URL String 값
	 * @return URL Parsing한 값 (XCPDBURLParserType)
	{@code
	            String szURL = "";
	            XCPDBURLParserType xcpURLParser = null;
	            xcpURLParser = xcpURLParser(szURL)
	}
	 */
	public static XCPDBURLParserType xcpURLParser(String pURL)
	{
	    String HTTP			= "http://";
	    String HTTPS		= "https://";
	    String pAddress;
	    String pPath;
	    String pProtocol;
	    String pCurrentPointer;
	    int 	nPort;
	    
	    XCPDBURLParserType URLParser = new XCPDBURLParserType();

	    // pURL must be non-null. Scheme matching is case-sensitive.
	    if (pURL.startsWith(HTTPS)) {
	    	pProtocol = "https";
	    	pCurrentPointer = pURL.substring(HTTPS.length(), pURL.length());
	    } else if (pURL.startsWith(HTTP)){
	    	pProtocol = "http";
	    	pCurrentPointer = pURL.substring(HTTP.length(), pURL.length());
	    }
	    else
	    {
	    	URLParser.m_szURL =  HTTP;
	    	return URLParser;
	    }

	    String path = pCurrentPointer;
	    int nIndex = path.indexOf("/");
	    
	    // Path keeps its leading slash. With no slash the path is empty.
	    if(nIndex != -1)
	    	pPath = path.substring(nIndex,path.length());
	    else
	    	pPath = "";

	    String pNextPointer[];
	    pNextPointer = pCurrentPointer.split("/");
	    String pTempAddress = pNextPointer[0];

	    // Port comes from the host part only. After the scheme, "a:8080/x" gives address "a", port
	    // 8080, path "/x".
	    pNextPointer = pNextPointer[0].split(":");
	    
	    if ( pNextPointer.length >=2 ) 
	    {
	    	// A non-numeric port throws NumberFormatException to the caller.
	    	nPort = Integer.valueOf(pNextPointer[1]);
	    	pAddress = pNextPointer[0];
	    }
	    else
	    {
	    	pAddress = pTempAddress;
	    	// Without an explicit port, https gets 443 and everything else 80.
	    	if(pProtocol.equals("https"))
	    		nPort = 443;
	    	else if(pProtocol.equals("http"))
	    		nPort = 80;
	    	else
	    		nPort = 80;
	    }

	    URLParser.m_szURL		= pURL;
	    URLParser.m_szAddress	= pAddress;
	    URLParser.m_szPath		= pPath;
	    URLParser.m_szProtocol	= pProtocol;
	    URLParser.m_nPort		= nPort;

	    return URLParser;
	}

	/**
	 * 문자열에서 특정 문자열을 삭제한다.
	 *
	 * @param orgStr 원본 문자열
	 * @param replaceStr 삭제할 특정 문자열
	 * @return 변경된 문자열
	 */
	public static String xcpRemoveStringAndComma( String orgStr, String replaceStr)
	{
		// Null or empty input on either side returns "".
		String destStr = "";
		
		if((TextUtils.isEmpty(orgStr)) || (TextUtils.isEmpty(replaceStr))){
			return destStr;
		}
		
		// Removes every item equal to x, and no other. "a,x,b" gives "a,b", and "x" alone gives "".
		ArrayList<String> items = new ArrayList<String>(Arrays.asList(orgStr.split(",")));
		items.removeAll(Collections.singleton(replaceStr));
		destStr = TextUtils.join(",", items);
		
		FileLog.DEBUG.H("orgStr="+orgStr + ", destStr="+destStr);
			
	    return destStr;
	}
	
}
