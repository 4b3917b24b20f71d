/*
 * Builds a singly linked list of Wi-Fi entries, each holding a string array read from native code,
 * and publishes the list head in the static PXWifi.
 */
package com.dravimex.eng.parser;

import com.dravimex.agent.XCPConAccount;

public class XCPCtxWifi {
	public String[]			m_szWifi;
	public XCPCtxWifi 		m_CNext;
	
	public static XCPCtxWifi PXWifi = null;
	
	static native int dravimex_GetPxWifiCount();
	static native String[] dravimex_GetPxWifiData(int Index);

	public static void xcp_Wifi() {
		int Count = dravimex_GetPxWifiCount();
		String WifiStr[] = null;
		XCPCtxWifi Wifi = null;
		XCPCtxWifi tmp = null;
		XCPConAccount.xcpSetWifiCount(Count);
		
		if(Count > 0) {
			// Native data is indexed from 1 to Count, while list positions start at 0; for Count 3
			// it reads entries 1, 2 and 3. With Count 0 or below, PXWifi keeps its previous value.
			for ( int index = 1 ; index < ( Count + 1 ) ; index++ ) {
				WifiStr = dravimex_GetPxWifiData(index);
				// tmp is always null here, so each append walks from the head to the tail.
				Wifi = xcp_WifiAddList( Wifi, tmp, WifiStr, index - 1 );
				PXWifi = Wifi; 
			}
		}
	}
	
	public static XCPCtxWifi xcp_WifiAddList( XCPCtxWifi Wifi, XCPCtxWifi nextWifi, String WifiStr[], int index ) {
		XCPCtxWifi Result = Wifi;

		XCPCtxWifi tmp = new XCPCtxWifi();

		if ( WifiStr == null ) {
			tmp.m_szWifi = null;
		} else {
			tmp.m_szWifi = WifiStr;
		}
		
		tmp.m_CNext = null;
		
		if ( Result == null ) {
			Result = tmp;
		} else {
			if ( nextWifi == null ) {
				XCPCtxWifi cursor = Result;
				while(cursor.m_CNext!=null) {
					cursor = cursor.m_CNext;
				}
				cursor.m_CNext = tmp;
			} else {
				nextWifi.m_CNext = tmp;
			}
		}
		
		return Result;
	}
}
