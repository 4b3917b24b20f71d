/*
 * Holds one service string per node of a singly linked list. xcp_ServiceAddList appends to it, and
 * XCPCtxPxLogical uses it to build each port's service list.
 */
package com.dravimex.eng.parser;

public class XCPCtxService {
	public			String				m_szService;
	public			XCPCtxService		m_CNext;
	
	 /**
	  * Appends a node holding service, which may be null, and returns the head; a null tail means
	  * the list is walked to its end first.
	  */
	 public static XCPCtxService
	    xcp_ServiceAddList(
				XCPCtxService 		head,
				XCPCtxService 		tail,
				String         		service)
		{
			XCPCtxService	tmp = new XCPCtxService();

			tmp.m_szService = service;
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
		 * Follows m_CNext from header to the end without changing any node.
		 */
		public static void
	    xcp_ServiceListDelete(
					XCPCtxService		header
					)
	    {
			XCPCtxService	curr;

			curr = header;		
			while(null != curr)
			{
				curr = curr.m_CNext;
			}
	     
	    }		
		
	
}
