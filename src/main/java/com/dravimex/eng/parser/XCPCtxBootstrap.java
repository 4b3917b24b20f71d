/*
 * Pulls bootstrap records out of native code and rebuilds them as singly linked Java lists.
 * xcp_Bootstrap asks the native side for a record count. For each 1-based record index it collects
 * that record's proxy-id strings and network strings into fresh sublists, then reads the record's
 * string fields and appends one node to the static list headed by g_CPXBoot_h. Each node holds the
 * heads of its own two sublists in m_CProxyIdList and m_CNetworkList.
 */
package com.dravimex.eng.parser;

public class XCPCtxBootstrap
{
    public String m_szName;
    public String m_szCountry;
    public String m_szProvUrl;
    public String m_szContextAllow;
    public XCPCtxProxyId m_CProxyIdList;
    public XCPCtxNetwork m_CNetworkList;
    public XCPCtxBootstrap m_CNext;

    /**
     * Head of the shared bootstrap list. xcp_Bootstrap appends to it without clearing it first, so
     * a second call adds every record again after the existing ones.
     */
    public static XCPCtxBootstrap g_CPXBoot_h = null;
    static XCPCtxBootstrap m_CPXBoot_t = null;

    public static void xcp_Bootstrap()
    {
        // The _t locals are never assigned, so each add call gets a null tail and finds the end by
        // walking from the head.
        XCPCtxProxyId ProxyIdList_h = null;
        XCPCtxProxyId ProxyIdList_t = null;
        XCPCtxNetwork Network_h = null;
        XCPCtxNetwork Network_t = null;
        int nCount = dravimex_GetPxBootstrapCount();

        if (nCount > 0)
        {
            // Native indices are 1-based: with nCount 3 the loop asks for 1, 2 and 3, and a count
            // of zero or below builds nothing.
            for (int nBootstrapindex = 1; nBootstrapindex < (nCount + 1); nBootstrapindex++)
            {
                int nPxidcount = dravimex_GetPxProxyIdCount(nBootstrapindex);
                int i;

                if (nPxidcount > 0)
                {
                    for (i = 1; i < nPxidcount + 1f; i++)
                    {
                        String ProxyIdString = dravimex_GetPxProxyIdData(nBootstrapindex, i);
                        ProxyIdList_h = XCPCtxProxyId.xcp_PxIdAddList(ProxyIdList_h, ProxyIdList_t, ProxyIdString);
                    }
                }

                int nNetworkcount = dravimex_GetPxNetworkCount(nBootstrapindex);
                if(nNetworkcount > 0)
                {
                    for (i = 1; i < nNetworkcount + 1f; i++)
                    {
                        String NetworkString = dravimex_GetPxNetworkData(nBootstrapindex, i);
                        Network_h = XCPCtxNetwork.xcp_pxNetworkAddList(Network_h, Network_t, NetworkString);
                    }
                }

                // A null array is accepted and yields a node whose four string fields are null.
                String[] Bootstrapdata = dravimex_GetBootstrapData(nBootstrapindex);
                g_CPXBoot_h = xcpBootstrapAddList(g_CPXBoot_h, m_CPXBoot_t, Bootstrapdata, ProxyIdList_h, Network_h);
                // Clearing the sublist heads starts the next record with empty lists; without it
                // the next node would share and extend this node's proxy-id and network chains.
                ProxyIdList_h = null;
                Network_h = null;
            }
        }
    }
    /**
     * Builds one node and returns the list head, which changes only when head was null. When
     * non-null, bootstrapdata needs at least four entries, stored as m_szName, m_szCountry,
     * m_szProvUrl and m_szContextAllow in that order. The sublist heads are stored as given.
     */
    private static XCPCtxBootstrap xcpBootstrapAddList(XCPCtxBootstrap head, XCPCtxBootstrap tail, String[] bootstrapdata, XCPCtxProxyId proxyIdList_h, XCPCtxNetwork network_h)
    {
        XCPCtxBootstrap pxTmp = new XCPCtxBootstrap();

        if (bootstrapdata == null)
        {
            pxTmp.m_szContextAllow = null;
            pxTmp.m_szProvUrl = null;
            pxTmp.m_szCountry = null;
            pxTmp.m_szName = null;
        }
        else
        {
            pxTmp.m_szName = bootstrapdata[0];
            pxTmp.m_szCountry = bootstrapdata[1];
            pxTmp.m_szProvUrl = bootstrapdata[2];
            pxTmp.m_szContextAllow = bootstrapdata[3];
        }

        pxTmp.m_CProxyIdList = proxyIdList_h;
        pxTmp.m_CNetworkList = network_h;
        pxTmp.m_CNext = null;

        if (head == null)
        {
            head = pxTmp;
        }
        else
        {
            // With no tail hint the end is found by following m_CNext from head. A non-null tail
            // is linked to directly, so it must be the current last node or the nodes after it are
            // cut off.
            if (tail == null)
            {
                for (tail = head; tail.m_CNext != null; tail = tail.m_CNext)
                    ;
            }
            tail.m_CNext = pxTmp;
        }

        return head;
    }

    /**
     * These natives supply counts and data by 1-based index, as the loops above call them.
     */
    static native int dravimex_GetPxProxyIdCount(int bootstrapIndex);
    static native String[] dravimex_GetBootstrapData(int bootstrapIndex);
    static native String dravimex_GetPxNetworkData(int bootstrapIndex, int netwrokIndex);
    static native int dravimex_GetPxNetworkCount(int bootstrapIndex);
    static native int dravimex_GetPxBootstrapCount();
    static native String dravimex_GetPxProxyIdData(int bootstrapIndex, int proxyIdIndex);
}
