/*
 * Holds one destination address string per node of a singly linked list. xcp_PXToAddrAddList
 * appends a node and returns the head.
 */
package com.dravimex.eng.parser;

public class XCPCtxToAddr {
	
	public			String		m_szToAddr;
	public			XCPCtxToAddr		m_CNext;
	
	
	public static XCPCtxToAddr
	xcp_PXToAddrAddList(
			XCPCtxToAddr 	head,
			XCPCtxToAddr 	tail,
			String         	toAddr)
	{
		XCPCtxToAddr tmp = new XCPCtxToAddr();

		tmp.m_szToAddr = toAddr;
		
		tmp.m_CNext = null;

		if(null == head)
		{
			head = tmp;
		}
		else
		{
			// With a null tail the list is walked from head, so each such append takes time
			// proportional to the list length.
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
