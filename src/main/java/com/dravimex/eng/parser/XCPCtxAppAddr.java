/*
 * Holds one application address with its type and its port list, and appends such nodes to a
 * singly linked list whose head the caller keeps.
 */
package com.dravimex.eng.parser;

public class XCPCtxAppAddr {
	public String m_szAddr;
	public String m_szAddrType;
	public XCPCtxPort m_CPort;
	public XCPCtxAppAddr m_CNext;
	
	
	/*
	 * ========================================================================
	 * 
	 * DESCRIPTION Adds application Address to the Addr linked list
	 *
	 * ========================================================================
	 */
	public static XCPCtxAppAddr xcp_PXAppAddrAddList(XCPCtxAppAddr head, XCPCtxAppAddr tail, String[] appAddrString, XCPCtxPort ptPort) {
		
		// appAddrString must be non-null with at least two elements: [0] is the address and [1]
		// its type. ptPort is stored by reference, not copied.
		XCPCtxAppAddr appAddr = new XCPCtxAppAddr();
		appAddr.m_szAddr = appAddrString[0];
		appAddr.m_szAddrType = appAddrString[1];
		appAddr.m_CPort = ptPort;
		appAddr.m_CNext = null;
		
		if (head == null) {
			head = appAddr;
		}
		else {
			if (tail == null) {
				tail = head;
				while(tail.m_CNext != null)
					tail = tail.m_CNext;
			}
			tail.m_CNext = appAddr;
		}
		
		return head;
	}
}
