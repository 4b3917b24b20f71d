/*
 * Holds one physical proxy as a node of a singly linked list, with its address fields and
 * references to its domain, NAP id and port lists. xcp_PxPhysicalAddList builds the node from a
 * string array and appends it; XCPCtxPxLogical.xcp_PxLogic uses it to build each logical proxy's
 * physical list.
 */
package com.dravimex.eng.parser;

public class XCPCtxPxPhysical {

	public String					m_szPhysicalProxyId;
	public String					m_szPxAddr;
	public String					m_szPxAddrFqdn;
	public String 					m_szPxAddrType;
	public String					m_szWspVersion;
	public String					m_szPushEnabled;
	public String					m_szPullEnabled;
	public XCPCtxDomain				m_CDomainList;
	public XCPCtxToNapId			m_CToNapIdList;
	public XCPCtxPort				m_CPort;
	public XCPCtxPxPhysical			m_CNext;
	
	
	/**
	 * Appends a node built from data and the three sublist heads and returns the head; a null head
	 * makes the new node the head. With a null tail the list is walked to its last node first.
	 */
	static public XCPCtxPxPhysical 
	xcp_PxPhysicalAddList(
					XCPCtxPxPhysical 	head,
					XCPCtxPxPhysical	tail,
					String[]			data,
					XCPCtxDomain		DomainList,
					XCPCtxToNapId		NapIDList,
					XCPCtxPort			port
					)
	{
		XCPCtxPxPhysical	tmp = new XCPCtxPxPhysical();
		// A null data array leaves every string field null.
		if(null == data)
		{
			tmp.m_szPullEnabled = null;	
			tmp.m_szPushEnabled = null;		
			tmp.m_szWspVersion = null;	
			tmp.m_szPxAddrFqdn = null;			
			tmp.m_szPxAddrType = null;
			tmp.m_szPxAddr = null;
			tmp.m_szPhysicalProxyId	= null;
		}
		else
		{	
			// data needs at least 7 entries in this order, or an ArrayIndexOutOfBoundsException is
			// thrown.
			tmp.m_szPhysicalProxyId			= data[0];
			tmp.m_szPxAddr					= data[1];		
			tmp.m_szPxAddrType				= data[2];
			tmp.m_szPxAddrFqdn				= data[3];		
			tmp.m_szWspVersion	 			= data[4];		
			tmp.m_szPushEnabled			    = data[5];
			tmp.m_szPullEnabled 			= data[6];
		}
		tmp.m_CDomainList = DomainList;
		tmp.m_CToNapIdList = NapIDList;
		tmp.m_CPort = port;
		tmp.m_CNext =	null;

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
	 * Follows m_CNext from header to the end without changing any node or link.
	 */
	public static void
	xcp_PxPhysicalListDelete(
				XCPCtxPxPhysical		header
				)
	{
		XCPCtxPxPhysical	curr;

		curr = header;
		while(null != curr)
		{
			curr = curr.m_CNext;
		}		
		
	}
}
