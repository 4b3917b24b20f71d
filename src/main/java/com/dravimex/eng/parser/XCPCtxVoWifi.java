/*
 * Reads VoWifi entries through native calls into a singly linked list published as PXVoWifi, each
 * node holding the first string of its entry. xcp_VoWifi passes the native count to XCPConAccount,
 * then fetches each entry by a 1-based index and appends it with xcp_VoWifiAddList.
 */
package com.dravimex.eng.parser;

import com.dravimex.agent.XCPConAccount;

public class XCPCtxVoWifi 
{
	static native int 		dravimex_GetPxVoWifiCount();
	static native String[]	dravimex_GetPxVoWifiData(int pxVoWifiIndex);
	
	public XCPCtxVoWifi m_CNext;
	
	public String m_szVoWifi;
	
	/**
	 * Set only when at least one entry is read, so a count of zero keeps whatever list was there
	 * before.
	 */
	public static	XCPCtxVoWifi PXVoWifi = null;
	
	public static void xcp_VoWifi()
	{

		int count = dravimex_GetPxVoWifiCount();
		XCPCtxVoWifi head = null;
		XCPCtxVoWifi tail = null;

		// inform ConAccount about VoWifi count
		XCPConAccount.xcpSetVoWifiCount(count);
		
		if(count > 0)
		{
			// Runs from 1 through count inclusive, rebuilding the list from an empty local head on
			// each call.
			for (int VowifiIndex=1; VowifiIndex < (count + 1); VowifiIndex++)
			{
				String[] VoWifiStr = dravimex_GetPxVoWifiData	(VowifiIndex);
				head = XCPCtxVoWifi.xcp_VoWifiAddList(head,tail,VoWifiStr,VowifiIndex-1);
				XCPCtxVoWifi.PXVoWifi = head;
			}
		}
	}

	/**
	 * Appends a node and returns the head, which is the new node when head is null.
	 */
	static public XCPCtxVoWifi 
	xcp_VoWifiAddList(
			XCPCtxVoWifi 	head,
			XCPCtxVoWifi 	tail,
			String[] 		VoWifi, int index)
	{
		XCPCtxVoWifi	tmp = new XCPCtxVoWifi();

		if(null == VoWifi)
			tmp.m_szVoWifi = null;
		else
		{
			// Only the first array entry is kept; an empty array throws
			// ArrayIndexOutOfBoundsException.
			tmp.m_szVoWifi = VoWifi[0];
		}
		
		tmp.m_CNext = null;

		if(null == head){
			head = tmp;
		}
		else{
			if(null == tail){
				tail = head;
				while(null != tail.m_CNext) 
					tail = tail.m_CNext;
			}
			tail.m_CNext = tmp;
		}
		return head;
	}
}
