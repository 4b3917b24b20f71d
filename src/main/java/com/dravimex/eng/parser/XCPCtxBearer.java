/*
 * Stores one bearer string per node and appends nodes to a singly linked list whose head the
 * caller keeps.
 */
package com.dravimex.eng.parser;

public class XCPCtxBearer {
	public String m_szBearer;
	public XCPCtxBearer m_CNext;
	
	/*
	 * ========================================================================
	 * 
	 * DESCRIPTION Adds the bearer info to a linked list
	 * 
	 * ========================================================================
	 */
	public static XCPCtxBearer xcp_pxBearerAddList(XCPCtxBearer head, XCPCtxBearer tail, String bearerString) {
		
		// Returns the new node when head is null; otherwise it returns head unchanged after
		// linking the node at the end, walking from head when no tail is given.
		XCPCtxBearer Bearer = new XCPCtxBearer();
		Bearer.m_szBearer = bearerString;
		Bearer.m_CNext = null;
		
		if (head == null) {
			head = Bearer;
		}
		else{
			if (tail == null) {
				tail = head;
				while(tail.m_CNext != null)
					tail = tail.m_CNext;
			}
			tail.m_CNext = Bearer;
		}
		
		return head;
	}
}
