/*
 * Holds one validity entry per node of a singly linked list: country, network, an sid, an soc and
 * a valid-until value. xcp_pxValidityAddList appends a node built from a string array and returns
 * the head.
 */
package com.dravimex.eng.parser;

public class XCPCtxValidity {

	public			XCPCtxValidity		m_CNext;
	public			String				m_szSid;
	public			String				m_szNetwork;
	public			String				m_szCountry;
	public			String				m_szSoc;
	public			String				m_szValiduntil;
	
	
	static public XCPCtxValidity
	xcp_pxValidityAddList(
					XCPCtxValidity 	head,
					XCPCtxValidity 	tail,
					String[] 		validitString
					)
	{
		// No null check is made on the array, so a null array throws NullPointerException at the
		// first read.
		XCPCtxValidity	tmp = new XCPCtxValidity();

		// The array needs at least 5 entries in the order country, network, sid, soc, valid-until.
		tmp.m_szCountry 	= validitString[0];
		tmp.m_szNetwork 	= validitString[1];
		tmp.m_szSid 		= validitString[2];
		tmp.m_szSoc 		= validitString[3];
		tmp.m_szValiduntil 	= validitString[4];
		tmp.m_CNext = null;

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
