/*
 * Holds one rule string per node of a singly linked list. xcp_pxCtxRuleAddList appends a node and
 * returns the head, which is the new node when head is null.
 */
package com.dravimex.eng.parser;

public class XCPCtxRule {
	public	String	m_szRule;
	public	XCPCtxRule	m_CNext;
	
	
	static public XCPCtxRule
	xcp_pxCtxRuleAddList(
						XCPCtxRule	head,
						XCPCtxRule	tail,
						String		pRuleString)
	{
		XCPCtxRule	CtxRule = new XCPCtxRule();

		CtxRule.m_szRule = pRuleString;
		CtxRule.m_CNext = null;

		if(null == head)
		{
			head = CtxRule;
		}
		else
		{
			// A null tail makes the method walk from head to the last node before linking.
			if(null == tail)
			{
				tail = head;
				while(null != tail.m_CNext) 
					tail = tail.m_CNext;
			}
			tail.m_CNext = CtxRule;
		}
		return head;
	}
	

}
