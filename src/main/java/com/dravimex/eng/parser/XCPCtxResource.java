/*
 * Holds one resource entry as a node of a singly linked list, with a URI, name, accept value, auth
 * fields and start page. xcp_PXAppResourceAddList creates a node from a string array and appends
 * it to the list it is given, returning the head.
 */
package com.dravimex.eng.parser;

public class XCPCtxResource {

	public String					m_szName; 
	public String					m_szUri;
	public String					m_szStartPage;
	public String					m_szAaccept;
	public String					m_szAauthType;
	public String					m_szAauthName;
	public String					m_szAauthSecret;
	public String					m_szAauthData;
	public XCPCtxResource			m_CNext;	
	
	
	/**
	 * Returns the head, which is the new node when head is null. With a null tail the list is
	 * walked to find the last node.
	 */
	static public XCPCtxResource 
	xcp_PXAppResourceAddList(
					XCPCtxResource 	head,
					XCPCtxResource	tail,
					String[]		resourceString
					)
	{
		XCPCtxResource	tmp = new XCPCtxResource();
		// A null array leaves all eight string fields null.
		if(null == resourceString)
		{
			tmp.m_szStartPage = null;	
			tmp.m_szAauthData = null;		
			tmp.m_szAauthSecret = null;	
			tmp.m_szAauthName = null;			
			tmp.m_szAauthType = null;
			tmp.m_szAaccept = null;
			tmp.m_szName = null;	
			tmp.m_szUri	= null;
		}
		else
		{	
			// resourceString needs at least 8 entries in this order: URI first, start page last; a
			// shorter array throws ArrayIndexOutOfBoundsException.
			tmp.m_szUri					= resourceString[0];
			tmp.m_szName				= resourceString[1];		
			tmp.m_szAaccept				= resourceString[2];
			tmp.m_szAauthType			= resourceString[3];		
			tmp.m_szAauthName	 		= resourceString[4];		
			tmp.m_szAauthSecret			= resourceString[5];
			tmp.m_szAauthData		    = resourceString[6];		
			tmp.m_szStartPage 			= resourceString[7];
		}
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
}
