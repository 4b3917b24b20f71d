/*
 * Builds a global singly linked list of access entries, g_CPXAccess_h, from data returned by
 * native methods, one node per entry. For each 1-based entry index, xcp_CtxAccess reads the counts
 * and strings of six sub-lists: rules, app IDs, port numbers, domains, NAP IDs and proxies. It
 * builds each sub-list with that class's append helper, then passes the six heads to
 * xcpCtxAccessAddList, which stores them in a new node at the end of the global list. The global
 * head is not cleared first, so a second call adds nodes after the ones already there.
 */
package com.dravimex.eng.parser;

public class XCPCtxAccess {
	/**
	 * Head of this entry's rule list; null when the native rule count for the entry was zero or
	 * less, and likewise for the other five list heads.
	 */
	public XCPCtxRule m_CRuleList;
	public XCPCtxAppId m_CAppIdList;
	public XCPCtxPortNbr m_CPortNbrList;
	public XCPCtxDomain m_CDomainList;
	public XCPCtxToNapId m_CToNapIdList;
	public XCPCtxToProxy m_CToProxyList;
	/**
	 * Next access entry in the global list; null on the last node.
	 */
	public XCPCtxAccess m_CNext;

	/**
	 * Head of the list built by xcp_CtxAccess; null until the first entry is added.
	 */
	public static XCPCtxAccess g_CPXAccess_h = null;
	/**
	 * Passed as the tail hint to xcpCtxAccessAddList but not assigned in this class, so each
	 * append walks from the head to find the last node.
	 */
	static XCPCtxAccess m_CPXAccess_t = null;

	public static void xcp_CtxAccess() {
		int nPxindex = 0;
		int nPxrulecount = 0, nPxappidcount = 0, nPxportcount = 0, nPxdomaincount = 0, nPxtonapidcount = 0, nPxtoproxycount = 0;
		String RuleString = null, AppIdString = null, PortNbrString = null, DomainString = null;
		String ToNapIdString = null, ToProxyString = null;
		XCPCtxRule CtxRuleList_h = null, CtxRuleList_t = null;

		XCPCtxAppId CtxAppIdList_h = null, CtxAppIdList_t = null;
		XCPCtxPortNbr CtxPortNbrList_h = null, CtxPortNbrList_t = null;
		XCPCtxDomain CtxDomainList_h = null, CtxDomainList_t = null;
		XCPCtxToNapId CtxToNapIdList_h = null, CtxToNapIdList_t = null;
		XCPCtxToProxy CtxToProxyList_h = null, CtxToProxyList_t = null;

		int i;
		int nCount;
		// Entry indexes run from 1 to nCount inclusive; a count of zero or less adds no nodes at
		// all.
		nCount = dravimex_GetPxCtxAccessCount();
		if (nCount > 0) {
			for (nPxindex = 1; nPxindex < nCount + 1; nPxindex++) {
				nPxrulecount = dravimex_GetPxRuleCount(nPxindex);
				if (nPxrulecount > 0) {
					for (i = 1; i < nPxrulecount + 1; i++) {
						RuleString = dravimex_GetPxRuleData(nPxindex, i);
						// CtxRuleList_t and the other _t locals are never assigned, so each helper
						// receives a null tail and walks from the head to append; only the
						// returned head is kept.
						CtxRuleList_h = XCPCtxRule.xcp_pxCtxRuleAddList(CtxRuleList_h, CtxRuleList_t, RuleString);

					}
				}
				nPxappidcount = dravimex_GetPxAppIdCount(nPxindex);
				if (nPxappidcount > 0) {
					for (i = 1; i < nPxappidcount + 1; i++) {
						AppIdString = dravimex_GetPxAppIdData(nPxindex, i);
						CtxAppIdList_h = XCPCtxAppId.xcp_pxCtxAppidAddList(CtxAppIdList_h, CtxAppIdList_t, AppIdString);
					}
				}
				nPxportcount = dravimex_GetPxPortNbrCount(nPxindex);
				if (nPxportcount > 0) {
					for (i = 1; i < nPxportcount + 1; i++) {
						PortNbrString = dravimex_GetPxPortNbrData(nPxindex, i);
						CtxPortNbrList_h = XCPCtxPortNbr.xcp_ProvPortNbrAddList(CtxPortNbrList_h, CtxPortNbrList_t,
								PortNbrString);
					}
				}
				nPxdomaincount = dravimex_GetPxAccessDomainCount(nPxindex);
				if (nPxdomaincount > 0) {
					for (i = 1; i < nPxdomaincount + 1; i++) {
						DomainString = dravimex_GetPxAccessDomainData(nPxindex, i);
						CtxDomainList_h = XCPCtxDomain.xcp_pxDomainAddList(CtxDomainList_h, CtxDomainList_t,
								DomainString);
					}
				}
				nPxtonapidcount = dravimex_GetPxAccessToNapIdCount(nPxindex);
				if (nPxtonapidcount > 0) {
					for (i = 1; i < nPxtonapidcount + 1; i++) {
						ToNapIdString = dravimex_GetPxAccessToNapIdData(nPxindex, i);
						CtxToNapIdList_h = XCPCtxToNapId.xcp_PXNapIdAddList(CtxToNapIdList_h, CtxToNapIdList_t,
								ToNapIdString);
					}
				}
				nPxtoproxycount = dravimex_GetPxAccessToProxyCount(nPxindex);
				if (nPxtoproxycount > 0) {
					for (i = 1; i < nPxtoproxycount + 1; i++) {
						ToProxyString = dravimex_GetPxAccessToProxyData(nPxindex, i);
						CtxToProxyList_h = XCPCtxToProxy.xcp_pxtoproxyAddList(CtxToProxyList_h, CtxToProxyList_t,
								ToProxyString);
					}
				}

				// All six heads go into one new node, even those left null because their counts
				// were zero.
				g_CPXAccess_h = xcpCtxAccessAddList(g_CPXAccess_h, m_CPXAccess_t, CtxRuleList_h, CtxAppIdList_h,
						CtxPortNbrList_h, CtxDomainList_h, CtxToNapIdList_h, CtxToProxyList_h);

				// Clearing the heads makes the next entry start fresh lists; if they stayed set,
				// the next entry's items would be appended onto this node's lists as well.
				CtxRuleList_h = null;
				CtxAppIdList_h = null;
				CtxPortNbrList_h = null;
				CtxDomainList_h = null;
				CtxToNapIdList_h = null;
				CtxToProxyList_h = null;
			}
		}
	}

	/**
	 * Count methods take a 1-based entry index; the matching Data methods take that entry index
	 * plus a 1-based item index within it.
	 */
	static native int dravimex_GetPxCtxAccessCount();

	static native int dravimex_GetPxRuleCount(int nPxIndex);

	static native int dravimex_GetPxAppIdCount(int nPxIndex);
	static native int dravimex_GetPxPortNbrCount(int nPxIndex);

	static native int dravimex_GetPxAccessDomainCount(int nPxIndex);

	static native int dravimex_GetPxAccessToNapIdCount(int nPxIndex);

	static native int dravimex_GetPxAccessToProxyCount(int nPxIndex);

	static native String dravimex_GetPxAccessToProxyData(int nPxIndex, int nAccessToProxyIndex);

	static native String dravimex_GetPxAccessToNapIdData(int nPxIndex, int nAccessToNapIdIndex);

	static native String dravimex_GetPxAccessDomainData(int nPxIndex, int nAccessDomainIndex);

	static native String dravimex_GetPxPortNbrData(int nPxIndex, int nPortNbrIndex);

	static native String dravimex_GetPxAppIdData(int nPxIndex, int nAppIdIndex);

	static native String dravimex_GetPxRuleData(int nPxIndex, int nRuleIndex);

	/**
	 * Appends a node holding the given list heads and returns the list head: the new node when
	 * head is null, otherwise head unchanged. A null tail makes it walk to the last node, and
	 * reassigning tail here does not change the caller's variable.
	 */
	private static XCPCtxAccess xcpCtxAccessAddList(XCPCtxAccess head, XCPCtxAccess tail, XCPCtxRule ctxrule_h,
			XCPCtxAppId ctxappid_h, XCPCtxPortNbr ctxportnbr_h, XCPCtxDomain ctxdomain_h, XCPCtxToNapId ctxtonapid_h,
			XCPCtxToProxy ctxtoproxy_h) {
		XCPCtxAccess pxTmp = new XCPCtxAccess();
		pxTmp.m_CRuleList = ctxrule_h;
		pxTmp.m_CAppIdList = ctxappid_h;
		pxTmp.m_CPortNbrList = ctxportnbr_h;
		pxTmp.m_CDomainList = ctxdomain_h;
		pxTmp.m_CToNapIdList = ctxtonapid_h;
		pxTmp.m_CToProxyList = ctxtoproxy_h;

		pxTmp.m_CNext = null;

		if (head == null) {
			head = pxTmp;
		} else {
			if (tail == null) {
				tail = head;
				while (tail.m_CNext != null)
					tail = tail.m_CNext;
			}
			tail.m_CNext = pxTmp;
		}
		return head;
	}
}
