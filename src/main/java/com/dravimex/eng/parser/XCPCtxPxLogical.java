/*
 * Builds a singly linked list of logical proxy records, rooted at the static PX_h, from counts and
 * string arrays fetched through native calls. Each record holds its own sublists: domains, auth
 * info, ports with their services, and physical proxies with their own domains, NAP ids and ports.
 * xcp_PxLogic drives the walk, building every sublist for one logical index with the element
 * classes' AddList helpers before fetching that proxy's own strings and appending one node through
 * xcpPXAddList. Every AddList call here passes a null tail, so each append walks from the head to
 * find the last node.
 */
package com.dravimex.eng.parser;

public class XCPCtxPxLogical {
	
	public String					m_szName;
	public String					m_szProxyId;
	public String					m_szProxyPw;
	public String					m_szPpgAuthType;
	public String					m_szProxyProviderId;
	public String					m_szTrust;
	public String					m_szMaster;		
	public String					m_szStartPage;
	public String					m_szBasAuthId;
	public String					m_szBasAuthPw;
	public String					m_szPushEnabled;
	public String					m_szPullEnabled;
	public String					m_szWspVersion;
	public XCPCtxPort				m_CPort;
	public XCPCtxDomain				m_CDomainList;
	public XCPCtxPxAuthInfo			m_CPxAuthInfo;
	/**
	 * Link to the next logical proxy; null marks the last node of the list headed by PX_h.
	 */
	public XCPCtxPxLogical			m_CNext;
	public XCPCtxPxPhysical			m_CPxPhysical;	
	
	/**
	 * Not assigned in this class, so xcp_PxLogic passes null as the tail and xcpPXAddList walks
	 * from PX_h on every append.
	 */
	static XCPCtxPxLogical	PX_t = null;
	/**
	 * Head of the logical proxy list; xcp_PxLogic does not reset it, so calling it again appends
	 * new nodes after those already present.
	 */
	public static XCPCtxPxLogical	PX_h = null;

    /**
     * Count getters are asked first, then the matching data getters are called with the same index
     * path (proxy, then physical or port, then domain, NAP id or service).
     */
    static native int dravimex_GetPxLogicalCount();
    static native String[] dravimex_GetProxyData(int pxIndex);
    static native int dravimex_GetPxDomainCount(int pxIndex);
    static native int dravimex_GetPxAuthInfoCount(int pxIndex);  
    static native String[] dravimex_GetPxAuthInfoData(int pxIndex,int pxAuthInfoIndex);
    static native String dravimex_GetPxDomainData(int pxIndex,int pxDomainIndex);
    static native int dravimex_GetPxPhysicalCount(int pxIndex);
    static native int dravimex_GetPxPortCount(int pxIndex);
    static native String[] dravimex_GetPxPhysicalData(int pxIndex,int pxPhysicalIndex);
    static native int dravimex_GetPxPhysicalDomainCount(int pxIndex,int pxPhysicalIndex);
    static native String dravimex_GetPxPhsicalDomainData(int pxIndex,int pxPhysicalIndex,int pxPhysicalDomainIndex);
    static native int dravimex_GetPxPhsicalNapIdCount(int pxIndex,int pxPhysicalIndex);
    static native String dravimex_GetPxPhysicalNapIdData(int pxIndex,int pxPhysicalIndex,int pxPhysicalNapIdIndex);
    static native int dravimex_GetPxPhysicalPortCount(int pxIndex,int pxPhysicalIndex);
    static native int dravimex_GetPxPhysicalPortServiceCount(int pxIndex,int pxPhysicalIndex,int pxPhysicalPortIndex);
    static native String dravimex_GetPxPhysicalPortData(int pxIndex,int pxPhysicalIndex,int pxPhysicalPortIndex);
    static native String dravimex_GetPxPhysicalPortServiceData(int pxIndex,int pxPhysicalIndex,int pxPhysicalPortIndex,int pxPhysicalPortServiceIndex);
    static native int dravimex_GetPxPortServiceCount(int pxIndex,int pxPortIndex);
    static native String dravimex_GetPxPortServiceData(int pxIndex,int pxPortIndex,int pxPortServiceIndex);
    static native String dravimex_GetPxPortData(int pxIndex,int pxPortIndex);
    
    /**
     * Creates one node from data and the given sublist heads, links it after the last node and
     * returns the list head. With a null head the new node itself is returned as the head. A
     * non-null tail is used directly as the last node; with a null tail the list is walked from
     * head, so appending n nodes this way takes on the order of n² steps.
     */
    public static XCPCtxPxLogical
    xcpPXAddList(
			XCPCtxPxLogical 		head,
			XCPCtxPxLogical 		tail,
			String[]				data,
			XCPCtxDomain			domain,
			XCPCtxPxAuthInfo		pxauthinfo,
			XCPCtxPort				port,
			XCPCtxPxPhysical		physical
			)
	{
		XCPCtxPxLogical	pxTmp = new XCPCtxPxLogical();
		// A null data array leaves every string field null, the same values a new object already
		// has.
		if(null == data)
		{
			pxTmp.m_szPullEnabled = null;	
			pxTmp.m_szPushEnabled = null;		
			pxTmp.m_szWspVersion = null;	
			pxTmp.m_szBasAuthPw = null;  		
			pxTmp.m_szBasAuthId = null;	
			pxTmp.m_szStartPage	= null;	
			pxTmp.m_szMaster = null;	
			pxTmp.m_szTrust = null;			
			pxTmp.m_szName = null;	
			pxTmp.m_szProxyProviderId	= null;
			pxTmp.m_szPpgAuthType	= null;	
			pxTmp.m_szProxyPw	= null;
			pxTmp.m_szProxyId	= null;	
		}
		else
		{	
			// data must have at least 13 entries in this order; a shorter array throws
			// ArrayIndexOutOfBoundsException at the first missing index, e.g. a 10-entry array
			// fails at data[10].
			pxTmp.m_szProxyId			= data[0];
			pxTmp.m_szProxyPw			= data[1];		
			pxTmp.m_szPpgAuthType		= data[2];
			pxTmp.m_szProxyProviderId	= data[3];		
			pxTmp.m_szName 				= data[4];		
			pxTmp.m_szTrust 			= data[5];
			pxTmp.m_szMaster 			= data[6];
			pxTmp.m_szStartPage			= data[7];		
			pxTmp.m_szBasAuthId 		= data[8];		
			pxTmp.m_szBasAuthPw 		= data[9];
			pxTmp.m_szWspVersion 		= data[10];
			pxTmp.m_szPushEnabled	 	= data[11];		
			pxTmp.m_szPullEnabled 		= data[12];
		}
		// The sublist heads are stored by reference, so nodes appended to those lists afterwards
		// are also reached through this proxy.
		pxTmp.m_CDomainList = domain;
		pxTmp.m_CPxAuthInfo = pxauthinfo;
		pxTmp.m_CPort = 	port;
		pxTmp.m_CPxPhysical = 	physical;
		// The new node always becomes the last one, so its link must be null to end the list.
		pxTmp.m_CNext =	null;

		if(null == head)
		{
			head = pxTmp;
		}
		else
		{
			// Without a known tail, follow m_CNext from head until the node whose link is null.
			if(null == tail)
			{
				tail = head;
				while(null != tail.m_CNext) 
					tail = tail.m_CNext;
			}
			tail.m_CNext = pxTmp;
		}

		return head;
	}	
	
	/**
	 * Visits each node from header to the end by following m_CNext, changing no node and no link.
	 */
	public static void
    xcpPXAddListDelete(
				XCPCtxPxLogical		header
				)
    {
		XCPCtxPxLogical	curr;

		curr = header;
		while(null != curr)
		{
			curr = curr.m_CNext;
		}
     
    }	
	
    // Native indices are 1-based.
    public static void xcp_PxLogic() {
		XCPCtxDomain		d_h = null;
		XCPCtxDomain		d_t = null;
		XCPCtxPxAuthInfo	Auth_h = null;
		XCPCtxPxAuthInfo	Auth_t = null;		
		XCPCtxPxPhysical	phy_h = null;
		XCPCtxPxPhysical	phy_t = null;		
		XCPCtxPort			p_h = null;
		XCPCtxPort			p_t = null;
				
		// A count of zero or less skips the loop and leaves PX_h as it was.
		int	count = dravimex_GetPxLogicalCount();
		if(count > 0)
		{
			// Runs pxindex from 1 through count inclusive, e.g. count 3 gives 1, 2, 3.
			for(int pxindex = 1 ; pxindex < (count + 1) ; pxindex++)
			{
				int domaincount = dravimex_GetPxDomainCount(pxindex);
				if(domaincount > 0)
				{
					for(int i = 1; i < domaincount + 1 ; i++)
					{
						String domainstring = dravimex_GetPxDomainData(pxindex,i);
						// d_t stays null, so each call walks d_h to its end; d_h collects every
						// domain of this proxy.
						d_h = XCPCtxDomain.xcp_pxDomainAddList(d_h,d_t,domainstring);
					}
				}
				int Authincount = dravimex_GetPxAuthInfoCount(pxindex);
				if(Authincount > 0)
				{
					for(int i = 1 ; i < Authincount + 1  ; i++)
					{
						String[] AuthInfoStr  = dravimex_GetPxAuthInfoData(pxindex,i);
						Auth_h = XCPCtxPxAuthInfo.xcp_PxAuthInfoAddList(Auth_h,Auth_t,AuthInfoStr);
					}
				}
				int portcount = dravimex_GetPxPortCount(pxindex);
				if(portcount > 0)
				{
					for(int i = 1 ; i < portcount + 1 ; i++)
					{
						// The service list starts empty for each port, so a port gets only its own
						// services.
						XCPCtxService		s_h = null;
						XCPCtxService		s_t = null;
						int servicecount = dravimex_GetPxPortServiceCount(pxindex,i);
						if(servicecount > 0)
						{
							for(int j=1  ; j <servicecount+1 ; j++)
							{
								String servicestr = dravimex_GetPxPortServiceData(pxindex,i,j);						
								s_h = XCPCtxService.xcp_ServiceAddList(s_h,s_t,servicestr);
							}
						}
						String port = dravimex_GetPxPortData(pxindex,i);
						// s_h becomes this port's service list; p_h collects all ports of the
						// current logical proxy.
						p_h = XCPCtxPort.xcp_PXPortAddList(p_h,p_t,s_h,port);							
					}
				}
				int physicalcount = dravimex_GetPxPhysicalCount(pxindex);
				if(physicalcount > 0)
				{
					for(int i = 1;i < physicalcount+1 ;  i++)
					{
						// These lists start empty for each physical proxy, so its domains, NAP ids
						// and ports are not mixed with those of another physical proxy.
						XCPCtxToNapId		nap_h = null;
						XCPCtxToNapId	    nap_t = null;
						XCPCtxPort		  	p_h1 =  null;
						XCPCtxPort			p_t1 =  null;
						XCPCtxDomain		d_h1 =  null;
						XCPCtxDomain		d_t1 =  null;
						int	physicaldomaincount = dravimex_GetPxPhysicalDomainCount(pxindex,i);
						if(physicaldomaincount > 0)
						{
							for(int j = 1 ;  j< physicaldomaincount+1 ; j++)
							{							
								String pStr = dravimex_GetPxPhsicalDomainData(pxindex,i,j);							
								d_h1 = XCPCtxDomain.xcp_pxDomainAddList(d_h1,d_t1,pStr);
							}
						}
						int physicalnapidcount = dravimex_GetPxPhsicalNapIdCount(pxindex,i);
						if(physicalnapidcount > 0)
						{
							for(int j = 1  ;  j< physicalnapidcount+1 ; j++)
							{
								String napidStr = dravimex_GetPxPhysicalNapIdData(pxindex,i,j);
								nap_h = XCPCtxToNapId.xcp_PXNapIdAddList(nap_h,nap_t,napidStr);
							}
						}
							
						int physicalportcount = dravimex_GetPxPhysicalPortCount(pxindex,i);
						if(physicalportcount > 0)
						{
							for(int j = 1  ;   j< physicalportcount+1 ; j++)
							{
								// Fresh service list for each port of this physical proxy.
								XCPCtxService		s_h = null;
								XCPCtxService 		s_t = null;
								int p_p_s_count = dravimex_GetPxPhysicalPortServiceCount(pxindex,i,j);
								if(p_p_s_count > 0)
								{
									for(int k = 1  ;   k< p_p_s_count+1 ; k++)
									{
										String p_Str = dravimex_GetPxPhysicalPortServiceData(pxindex,i,j,k);
										s_h = XCPCtxService.xcp_ServiceAddList(s_h,s_t,p_Str);					
									}
								}
								String p_port = dravimex_GetPxPhysicalPortData(pxindex,i,j);
								p_h1 = XCPCtxPort.xcp_PXPortAddList(p_h1,p_t1,s_h,p_port);						
							}
						}
						String[] data = dravimex_GetPxPhysicalData(pxindex,i);						
						// The physical node takes its three sublists; phy_h collects every
						// physical proxy of the current logical proxy.
						phy_h = XCPCtxPxPhysical.xcp_PxPhysicalAddList(phy_h,phy_t,data,d_h1,nap_h,p_h1);						
					}
				}					
				String[] pxdata = dravimex_GetProxyData(pxindex);					
				// The result is written back because xcpPXAddList returns the head, which changes
				// only when PX_h was null.
				XCPCtxPxLogical.PX_h = xcpPXAddList(PX_h,PX_t,pxdata,d_h,Auth_h,p_h,phy_h);

				// Clearing the heads gives the next logical proxy empty lists; the lists already
				// built stay reachable through the node just appended.
				d_h = null;
				Auth_h = null;
				p_h = null;
				phy_h = null;		
			}
		}
	}	
}
