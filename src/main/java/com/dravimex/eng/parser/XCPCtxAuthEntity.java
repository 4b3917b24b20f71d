/*
 * Stores one authentication entity string per node and appends nodes to a singly linked list whose
 * head the caller keeps.
 */
package com.dravimex.eng.parser;

public class XCPCtxAuthEntity {
	public String m_szAuthEntity;
	public XCPCtxAuthEntity m_CNext;
	
	
	/*
	 * ========================================================================
	 * 
	 * DESCRIPTION Adds authentication entity to the linked list
	 * 
	 * ========================================================================
	 */
	public static XCPCtxAuthEntity xcp_pxAuthEntityAddList(XCPCtxAuthEntity head, XCPCtxAuthEntity tail, String str) {
		
		// The node is returned as head when head is null; otherwise it is linked after the last
		// node, found by walking from head when tail is null.
		XCPCtxAuthEntity AuthEntity = new XCPCtxAuthEntity();
		AuthEntity.m_szAuthEntity = str;
		AuthEntity.m_CNext = null;
		
		if (head == null) {
			head = AuthEntity;
		}
		else {
			if (tail == null) {
				tail = head;
				while(tail.m_CNext != null)
					tail = tail.m_CNext;
			}
			tail.m_CNext = AuthEntity;
		}
		
		return head;
	}
}
