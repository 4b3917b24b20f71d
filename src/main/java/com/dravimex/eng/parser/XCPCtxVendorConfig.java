/*
 * Reads vendor configuration entries through native calls into a singly linked list published as
 * PXVendorConfig, each node holding a name, an attribute name and an attribute value.
 * xcp_VendorConfig first passes the native count to XCPConAccount. It then fetches each entry by a
 * 1-based index and appends it with xcp_VendorConfigAddList.
 */
package com.dravimex.eng.parser;

import com.dravimex.agent.XCPConAccount;

public class XCPCtxVendorConfig 
{
	static native int dravimex_GetPxVenderConfigCount();
	static native String[] dravimex_GetPxVenderConfigData(int pxVenderConfigIndex);
	
	public XCPCtxVendorConfig	m_CNext;
	
	public	String	m_szName;
	public	String	m_szAttrName;
	public	String  m_szAttrValue;
	
	/**
	 * Head of the list built by xcp_VendorConfig; it is set only when at least one entry is read,
	 * so a count of zero leaves the earlier list in place.
	 */
	public static XCPCtxVendorConfig PXVendorConfig = null;
	
	public static void xcp_VendorConfig()
	{

		// The list starts empty on each call, so a run with a positive count replaces
		// PXVendorConfig rather than extending it.
		int count = dravimex_GetPxVenderConfigCount();
		XCPCtxVendorConfig head = null;
		XCPCtxVendorConfig tail = null;
		
		// inform ConAccount about VendorConfig count
		XCPConAccount.xcpSetVendorConfigCount(count);
		
		if(count > 0){
			// Runs from 1 through count inclusive, e.g. count 2 reads indices 1 and 2.
			for(int vendorindex = 1 ; vendorindex < (count + 1) ; vendorindex++){
				String[] VendorConfigStr = dravimex_GetPxVenderConfigData(vendorindex);
				head = XCPCtxVendorConfig.xcp_VendorConfigAddList(head,tail,VendorConfigStr);
				// head changes only on the first append, so later iterations assign the same node
				// again.
				XCPCtxVendorConfig.PXVendorConfig = head;
			}
		}
	}
	
	/**
	 * Returns the head, which is the new node when head is null; a null tail makes it walk to the
	 * last node.
	 */
	static public XCPCtxVendorConfig
	xcp_VendorConfigAddList(
			XCPCtxVendorConfig 	head,
			XCPCtxVendorConfig 	tail,
			String[] 			VendorConfigStr)
	{
		XCPCtxVendorConfig	tmp = new XCPCtxVendorConfig();
		
		if(null == VendorConfigStr)
		{
			tmp.m_szAttrValue = null;	
			tmp.m_szAttrName = null;			
			tmp.m_szName	= null;
		}
		else
		{	
			// Note that m_szAttrName means attribute name!
			tmp.m_szName 		= VendorConfigStr[0];			
			// The array needs at least 3 entries: name, attribute name, attribute value.
			tmp.m_szAttrName 	= VendorConfigStr[1];
			tmp.m_szAttrValue 	= VendorConfigStr[2];			
		}
		tmp.m_CNext =	null;

		if(null == head)
		{
			head = tmp;
		}
		else
		{
			if(null == tail)
			{
				tail = head;
				while(null != tail.m_CNext) 
					tail = tail.m_CNext;
			}
			tail.m_CNext = tmp;
		}

		return head;
	}
}
