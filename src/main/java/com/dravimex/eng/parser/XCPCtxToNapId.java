/*
 * Holds one NAP id string per node of a singly linked list. xcp_PXNapIdAddList appends to it, and
 * XCPCtxPxLogical uses it for each physical proxy's NAP id list.
 */
package com.dravimex.eng.parser;

public class XCPCtxToNapId {
	public			String		m_szToNapId;
	public			XCPCtxToNapId		m_CNext;
	
	
	/**
	 * Appends a node holding NapId and returns the head, which is the new node when head is null;
	 * a null tail means a walk to the end.
	 */
	static public XCPCtxToNapId 
	xcp_PXNapIdAddList(
				XCPCtxToNapId 		head,
				XCPCtxToNapId 		tail,
				String         		NapId)
	{
		XCPCtxToNapId	tmp = new XCPCtxToNapId();

		tmp.m_szToNapId = NapId;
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
	 
	/**
	 * Walks from header to the end via m_CNext, leaving all nodes unchanged.
	 */
	public static void
    XCP_PXNapIdListDelete(
				XCPCtxToNapId		header
				)
    {
		XCPCtxToNapId	curr;

		curr = header;
		while(null != curr)
		{
			curr = curr.m_CNext;
		}
     
    }
}
