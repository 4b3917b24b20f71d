/*
 * Holds one target proxy string per node of a singly linked list. xcp_pxtoproxyAddList appends a
 * node and returns the head.
 */
package com.dravimex.eng.parser;

public class XCPCtxToProxy {
	public			String		m_szToProxy;
	public			XCPCtxToProxy		m_CNext;

	
	static public XCPCtxToProxy
	xcp_pxtoproxyAddList(
					XCPCtxToProxy 	head,
					XCPCtxToProxy 	tail,
					String         	toproxy)
	{
		XCPCtxToProxy tmp = new XCPCtxToProxy();

		tmp.m_szToProxy = toproxy;
		tmp.m_CNext = null;

		if(null == head)
		{
			head = tmp;
		}
		else
		{
			// Without a tail, follow m_CNext from head until the last node.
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
