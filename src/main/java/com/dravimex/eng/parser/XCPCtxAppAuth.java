/*
 * Holds one set of authentication strings per node (level, type, name, secret, data) and appends
 * nodes to a singly linked list that the caller keeps by its head.
 */
package com.dravimex.eng.parser;

public class XCPCtxAppAuth {
	public String m_szAauthLevel;
	public String m_szAauthType;
	public String m_szAauthName;
	public String m_szAauthSecret;
	public String m_szAauthData;
	public XCPCtxAppAuth m_CNext;
	
	
	/*
	 * ========================================================================
	 * 
	 * DESCRIPTION Adds application authentication info to the linked list
	 *
	 * ========================================================================
	 */
	public static XCPCtxAppAuth xcp_PXAppAuthAddList(XCPCtxAppAuth head, XCPCtxAppAuth tail, String[] authString) {
		
		XCPCtxAppAuth tmp = new XCPCtxAppAuth();
		// A null array still yields a node with all five fields null, so the list gains one node
		// per append call.
		if (authString == null) {
			tmp.m_szAauthData = null;
			tmp.m_szAauthSecret = null;
			tmp.m_szAauthName = null;
			tmp.m_szAauthType = null;
			tmp.m_szAauthLevel = null;
		} 
		else {
			// A non-null array must hold at least five elements, read in the order level, type,
			// name, secret, data.
			tmp.m_szAauthLevel = authString[0];
			tmp.m_szAauthType = authString[1];
			tmp.m_szAauthName = authString[2];
			tmp.m_szAauthSecret = authString[3];
			tmp.m_szAauthData = authString[4];
		}
		tmp.m_CNext = null;
		
		if (head == null) {
			head = tmp;
		}
		else {
			if (tail == null) {
				tail = head;
				while(tail.m_CNext != null)
					tail = tail.m_CNext;
			}
			tail.m_CNext = tmp;
		}
		
		return head;
	}
}
