/*
 * Holds one roaming entry, an allowed value and a default value, as a node of a singly linked
 * list. xcp_PXRoamingAddList appends a node built from a two-entry string array and returns the
 * head.
 */
package com.dravimex.eng.parser;

public class XCPCtxRoaming {
	
	public		String			m_szSYNC_ALLOWED;
	public		String			m_szSYNC_DEFAULT;
	public		XCPCtxRoaming	m_CNext;
	
	static public XCPCtxRoaming 
	xcp_PXRoamingAddList(
				XCPCtxRoaming 		head,
				XCPCtxRoaming		tail,
				String[]			roamingString)
	{
		XCPCtxRoaming	tmp = new XCPCtxRoaming();
		// A null array leaves both fields null; otherwise the array needs at least 2 entries,
		// allowed first and default second.
		if(null == roamingString)
		{
			tmp.m_szSYNC_DEFAULT = null;	
			tmp.m_szSYNC_ALLOWED = null;
		}
		else
		{	
			tmp.m_szSYNC_ALLOWED = roamingString[0];
			tmp.m_szSYNC_DEFAULT = roamingString[1];
		}
		tmp.m_CNext =	null;

		if(null == head)
		{
			head = tmp;
		}
		else
		{
			// Without a tail, walk from head to the node whose link is null.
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
