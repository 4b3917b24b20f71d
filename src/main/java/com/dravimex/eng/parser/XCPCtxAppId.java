/*
 * Stores one application ID string per node and appends nodes to a singly linked list held by its
 * head.
 */
package com.dravimex.eng.parser;

public class XCPCtxAppId {
	public String m_szAppId;
	public XCPCtxAppId m_CNext;
	
	/*
	 * ========================================================================
	 * 
	 * DESCRIPTION Adds application ID to the linked list
	 * 
	 * ========================================================================
	 */
	public static XCPCtxAppId xcp_pxCtxAppidAddList(XCPCtxAppId head, XCPCtxAppId tail, String appId) {
		
		// Returns the new node when head is null; otherwise it returns head unchanged, with the
		// node linked after the last one, found by walking from head when tail is null.
		XCPCtxAppId provCtxAppId = new XCPCtxAppId();
		provCtxAppId.m_szAppId = appId;
		provCtxAppId.m_CNext = null;
		
		if (head == null) {
			head = provCtxAppId;
		}
		else {
			if (tail == null) {
				tail = head;
				while(tail.m_CNext != null)
					tail = tail.m_CNext;
			}
			tail.m_CNext = provCtxAppId;
		}
		
		return head;
	}

}
