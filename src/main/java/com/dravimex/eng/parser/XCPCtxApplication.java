/*
 * Reads application entries from native methods and builds the global list g_CPXApp_h, with one
 * node per application. xcp_Application first reports the count to XCPConAccount. Then, for each
 * 1-based index, it builds proxy, NAP ID and to-address lists, a nested address, port and service
 * structure, an auth list, a resource list and a one-node roaming list. Last, it fetches the
 * application's own strings. xcp_PXAppAppAddList copies those strings into a new node, attaches
 * the list heads and appends the node. The global head is not cleared, so another call appends
 * after the existing nodes.
 */
package com.dravimex.eng.parser;

import com.dravimex.agent.XCPConAccount;

public class XCPCtxApplication {
	public String m_szAppId;
	public String m_szProviderId;
	public String m_szFrom;
	public String m_szName;
	public String m_szAprotocol;
	public String m_szInternet;
	
	public String m_szAaccept;
	public String m_szXCAP_AUID_DCS;
	public String m_szXCAP_AUID_PMS;
	public String m_szXCAP_AUID_CDMS;
	public String m_szXCAP_IMEI_HEADER;
	public String m_szXCAP_TID_HEADER;
	
	public XCPCtxToProxy m_CToProxyList;
	public XCPCtxToNapId m_CToNapIdList;
	public XCPCtxToAddr m_CToAddrList;
	public XCPCtxAppAddr m_CAppAddr;
	public XCPCtxAppAuth m_CAppAuth;
	public XCPCtxResource m_CResource;
	public XCPCtxRoaming m_CRoaming;
	public XCPCtxApplication m_CNext;
	
	/**
	 * Head of the application list; null until xcp_Application adds the first node.
	 */
	public static XCPCtxApplication g_CPXApp_h = null;
	/**
	 * Tail hint for the append helper; not assigned in this class, so each append walks from the
	 * head.
	 */
	static XCPCtxApplication m_CPXApp_t = null;
	
	/*
	 * ========================================================================
	 * 
	 * DESCRIPTION Adds the application pointer to a Linked List
	 * 
	 * ========================================================================
	 */
	private static XCPCtxApplication xcp_PXAppAppAddList(XCPCtxApplication head, XCPCtxApplication tail, String[] appString, 
															XCPCtxToProxy toProxyList_h, XCPCtxToNapId toNapIdList_h, XCPCtxToAddr toAddrList_h, 
															XCPCtxAppAddr appAddr_h, XCPCtxAppAuth appAuth_h, 
															XCPCtxResource resource_h, XCPCtxRoaming Roaming_h) {
		 
		// The node is returned as the new head when head is null; otherwise head is returned
		// unchanged with this node linked at the end.
		XCPCtxApplication tmp = new XCPCtxApplication();
		// A null array still produces a node, with all twelve string fields null; the list heads
		// below are attached either way.
		if (appString == null) {
			tmp.m_szXCAP_TID_HEADER = null;
			tmp.m_szXCAP_IMEI_HEADER = null;
			tmp.m_szXCAP_AUID_PMS = null;
			tmp.m_szXCAP_AUID_DCS = null;
			tmp.m_szXCAP_AUID_CDMS = null;
			tmp.m_szInternet = null;
			tmp.m_szAprotocol = null;
			tmp.m_szAaccept = null;
			tmp.m_szName = null; 
			tmp.m_szFrom = null;
			tmp.m_szProviderId = null;
			tmp.m_szAppId = null;
		}
		else {		
			// A non-null array needs at least twelve elements. Index [4] is the accept value and
			// [5] the protocol, which differs from the order of the field declarations.
			tmp.m_szAppId = appString[0];
			tmp.m_szProviderId = appString[1];
			tmp.m_szFrom = appString[2];
			tmp.m_szName = appString[3];
			tmp.m_szAaccept = appString[4];
			tmp.m_szAprotocol = appString[5];
			tmp.m_szInternet = appString[6];
			tmp.m_szXCAP_AUID_DCS = appString[7];
			tmp.m_szXCAP_AUID_PMS = appString[8];
			tmp.m_szXCAP_AUID_CDMS = appString[9];
			tmp.m_szXCAP_IMEI_HEADER = appString[10];
			tmp.m_szXCAP_TID_HEADER = appString[11];
		}
		
		// The heads are stored by reference, so this node points at the same nodes the caller
		// built.
		tmp.m_CToProxyList = toProxyList_h;
		tmp.m_CToNapIdList = toNapIdList_h;
		tmp.m_CToAddrList = toAddrList_h;
		tmp.m_CAppAddr = appAddr_h;
		tmp.m_CAppAuth = appAuth_h;
		tmp.m_CResource = resource_h;
		tmp.m_CRoaming = Roaming_h;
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
	
	/*
	 * ========================================================================
	 * 
	 * DESCRIPTION Gets all the details about applications and dumps it on to a linked list
	 * 
	 * ========================================================================
	 */
	public static void xcp_Application() {
		
		int nPxindex = 0;
		XCPCtxToProxy ToProxyList_h = null, ToProxyList_t = null;
		XCPCtxToNapId ToNapIdList_h = null, ToNapIdList_t = null;
		XCPCtxToAddr ToAddrList_h = null, ToAddrList_t = null;
		XCPCtxAppAddr AppAddr_h = null, AppAddr_t = null;
		XCPCtxAppAuth AppAuth_h = null, AppAuth_t = null;
		XCPCtxResource Resource_h = null, Resource_t = null;
		XCPCtxRoaming Roaming_h = null, Roaming_t = null;
		String toproxyString;
		String napIdString;
		String toAddrString;
		String[] AppAddrString, AuthString;
		String[] Roamingdata;
		String[] AppString;
		
		int nCount,i;
		nCount = dravimex_GetPxApplicationCount();
		// The count is passed on before the loop runs, even when it is zero or negative.
		XCPConAccount.xcpSetApplicationCount(nCount);
		
		if (nCount > 0) {
			for (nPxindex = 1; nPxindex < nCount + 1; nPxindex++) {
				// Application and item indexes start at 1 and run up to and including their
				// counts.
				int nPxcount = dravimex_GetPxToProxyCount(nPxindex);
				if (nPxcount > 0) {
					for (i = 1; i < nPxcount + 1; i++) {
						toproxyString = dravimex_GetPxToProxyData(nPxindex, i);
	
						ToProxyList_h = XCPCtxToProxy.xcp_pxtoproxyAddList(ToProxyList_h, ToProxyList_t, toproxyString);
	
					}
				}
				int nNapidcount = dravimex_GetPxNapIdCount(nPxindex);
				if (nNapidcount > 0) {
					for (i = 1; i < nNapidcount + 1; i++) {
						napIdString = dravimex_GetPxNapIdData(nPxindex, i);
	
						ToNapIdList_h = XCPCtxToNapId.xcp_PXNapIdAddList(ToNapIdList_h, ToNapIdList_t, napIdString);
					}
				}
				int nToaddrcount = dravimex_GetPxToAddrCount(nPxindex);
				if (nToaddrcount > 0) {
					for (i = 1; i < nToaddrcount + 1; i++) {
						toAddrString = dravimex_GetPxToAddrData(nPxindex, i);
	
						ToAddrList_h = XCPCtxToAddr.xcp_PXToAddrAddList(ToAddrList_h, ToAddrList_t, toAddrString);
					}
				}
				int nAppAddrrcount = dravimex_GetPxAppAddrCount(nPxindex);
				if (nAppAddrrcount > 0) {
					for (i = 1; i < nAppAddrrcount + 1; i++) {
						// Declared inside the address loop, so each address starts with an empty
						// port list of its own.
						XCPCtxPort Port_h = null, Port_t = null;
						String ServiceString;
						int j, k;
						String pStr;
						
						int portcount = dravimex_GetPxAppPortCount(nPxindex, i);
						if (portcount > 0) {
							for (j = 1; j < portcount + 1; j++) {
								// Reset for every port, so for application n, address i and port j
								// the list holds only GetPxServiceData(n, i, j, k) for k from 1 to
								// servicecount.
								XCPCtxService Service_h = null, Service_t = null;
								int servicecount = dravimex_GetPxServiceCount(nPxindex, i, j);
								if (servicecount > 0) {
									for (k = 1; k < servicecount + 1; k++) {
										ServiceString = dravimex_GetPxServiceData(nPxindex, i, j, k);
										
										Service_h = XCPCtxService.xcp_ServiceAddList(Service_h, Service_t, ServiceString);
									}
								}
								// The port node is created after its services are gathered, so it
								// receives the finished service head; a port with no services gets
								// a null list.
								pStr = dravimex_GetPxAppPortData(nPxindex, i, j);
								Port_h = XCPCtxPort.xcp_PXPortAddList(Port_h, Port_t, Service_h, pStr);
							}
						}
						// The address node is likewise appended only after all its ports are
						// built; with no ports it carries a null port list.
						AppAddrString = dravimex_GetPxAppAddrData(nPxindex, i);
						
						AppAddr_h = XCPCtxAppAddr.xcp_PXAppAddrAddList(AppAddr_h, AppAddr_t, AppAddrString, Port_h);
					}
				}
				int nAuthcount = dravimex_GetPxAppAuthCount(nPxindex);
				if (nAuthcount > 0) {
					for (i = 1; i < nAuthcount + 1; i++) {
						AuthString = dravimex_GetPxAppAuthData(nPxindex,i);
						AppAuth_h = XCPCtxAppAuth.xcp_PXAppAuthAddList(AppAuth_h, AppAuth_t, AuthString);
					}
				}
				int nResourcecount = dravimex_GetPxResourceCount(nPxindex);
				if (nResourcecount > 0) {
					for (i = 1; i < nResourcecount + 1; i++) {
						String[] ResourceString;
						ResourceString = dravimex_GetPxResourceData(nPxindex, i);
						Resource_h = XCPCtxResource.xcp_PXAppResourceAddList(Resource_h, Resource_t, ResourceString);
					}
				}
				// Roaming data takes no index, so it is fetched again for each application;
				// because Roaming_h is null here, each application's roaming list has exactly one
				// node.
				Roamingdata = dravimex_GetPxRoamingData();
				Roaming_h = XCPCtxRoaming.xcp_PXRoamingAddList(Roaming_h, Roaming_t, Roamingdata);
				
				// Application strings are read last, once every list for this index is complete,
				// so the node is created with all heads in place.
				AppString = dravimex_GetApplicationData(nPxindex);
				g_CPXApp_h = xcp_PXAppAppAddList(g_CPXApp_h, m_CPXApp_t, AppString, ToProxyList_h, ToNapIdList_h, ToAddrList_h, AppAddr_h, AppAuth_h, Resource_h, Roaming_h);
				
				// Resetting the heads makes the next application start with empty lists; otherwise
				// its items would be appended onto this application's lists.
				ToProxyList_h = null;
				ToNapIdList_h = null;
				ToAddrList_h = null;
				AppAddr_h = null;
				AppAuth_h = null;
				Resource_h = null;
				Roaming_h = null;
			}
		}
	}

	/**
	 * Native accessors look data up by 1-based indexes, nested as application, address, port and
	 * service for the port and service calls.
	 */
	static native int dravimex_GetPxApplicationCount();

	static native int dravimex_GetPxToProxyCount(int nPxIndex);

	static native int dravimex_GetPxNapIdCount(int nPxIndex);

	static native int dravimex_GetPxToAddrCount(int nPxIndex);

	static native int dravimex_GetPxAppAddrCount(int nPxIndex);

	static native int dravimex_GetPxAppAuthCount(int nPxIndex);

	static native int dravimex_GetPxAppPortCount(int nPxIndex,int nApAddrIndex);

	static native int dravimex_GetPxServiceCount(int nPxIndex, int nApAddrIndex,int nPortIndex);

	static native int dravimex_GetPxResourceCount(int nPxIndex);

	static native String[] dravimex_GetApplicationData(int nPxIndex);

	static native String dravimex_GetPxToProxyData(int nPxIndex, int nToProxyIndex);

	static native String dravimex_GetPxServiceData(int nPxIndex, int nApAddrIndex,int nPortIndex, int nServiceIndex);

	static native String dravimex_GetPxAppPortData(int nPxIndex,int nApAddrIndex, int nPortIndex);

	static native String[] dravimex_GetPxRoamingData();

	static native String[] dravimex_GetPxResourceData(int nPxIndex,int nResourceIndex);

	static native String[] dravimex_GetPxAppAuthData(int nPxIndex,int nAppAuthIndex);

	static native String[] dravimex_GetPxAppAddrData(int nPxIndex,int nAppAddrIndex);

	static native String dravimex_GetPxToAddrData(int nPxIndex, int nToAddrIndex);

	static native String dravimex_GetPxNapIdData(int nPxIndex,int nToNapIdIndex);

}
