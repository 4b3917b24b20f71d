/*
 * Pulls NAP definition records out of native code into a static linked list of XCPCtxNapDef nodes.
 * For each 1-based record index, xcp_NapDef first collects four sublists from the native side: DNS
 * addresses, bearers, auth infos (each with its own auth-entity list) and validity entries. It
 * then reads the record's 28 string fields and appends one node holding those fields and the
 * sublist heads. The local sublist heads are reset after every record, so no node shares another's
 * chains. The list is shared through g_CPXDef_h and grows across calls.
 */
package com.dravimex.eng.parser;

public class XCPCtxNapDef
{
    public String m_szNapId;
    public String m_szName;
    public String m_szInternet;
    public String m_szNapAddr;
    public String m_szNapAddrType;
    public String m_szCallType;
    public String m_szLocalAddr;
    public String m_szLocalAddrType;
    public String m_szLinkSpeed;
    public String m_szDnLinkSpeed;
    public String m_szLinger;
    public String m_szDeliverErrSdu;
    public String m_szDeliverOrder;
    public String m_szTrafficClass;
    public String m_szMaxSduSize;
    public String m_szMaxBitrateUpLink;
    public String m_szMaxBitrateDnLink;
    public String m_szResidualBer;
    public String m_szSduErrorRatio;
    public String m_szTrafficHandlPrio;
    public String m_szTransferDelay;
    public String m_szGuaranteedBitrateUpLink;
    public String m_szGuaranteedBitrateDnLink;
    public String m_szMaxNumRetry;
    public String m_szFirstRetryTimeOut;
    public String m_szReregThreshold;
    public String m_szTbit;
    public String m_szInit;

    /**
     * Sublist heads attached by xcpNapDefAddList. Each is null when the native count for that kind
     * was zero or below.
     */
    public XCPCtxDnsAddr m_CDnsAddrList;
    public XCPCtxBearer m_CBearerList;
    public XCPCtxNapAuthInfo m_CNapAuthInfo;
    public XCPCtxValidity m_CValidity;
    public XCPCtxNapDef m_CNext;


    /**
     * Head of the shared NAP list. xcp_NapDef appends without clearing it, so repeated calls add
     * the same records again after the existing ones.
     */
    public static XCPCtxNapDef g_CPXDef_h = null;
    /**
     * Tail hint handed to xcpNapDefAddList; when it is null the append walks from g_CPXDef_h to
     * find the end.
     */
    static XCPCtxNapDef m_CPXDef_t = null;

    public static void xcp_NapDef()
    {

        // The _t locals stay null, so each sublist append walks from its head to the end.
        XCPCtxDnsAddr DnsAddrList_h = null;
        XCPCtxDnsAddr DnsAddrList_t = null;
        XCPCtxBearer BearerList_h = null;
        XCPCtxBearer BearerList_t = null;
        XCPCtxNapAuthInfo NapAuthInfo_h = null;
        XCPCtxNapAuthInfo NapAuthInfo_t = null;
        XCPCtxValidity Validity_h = null;
        XCPCtxValidity Validity_t = null;

        int nCount = dravimex_GetPxNapDefCount();
        if(nCount > 0)
        {
            // Record indices are 1-based: with nCount 2 the natives are asked for records 1 and 2,
            // and a count of zero or below builds nothing.
            for(int nNapindex = 1; nNapindex < (nCount + 1); nNapindex++)
            {
                // DNS strings for this record are requested as (record, 1..nDnscount) and kept in
                // that order.
                int nDnscount = dravimex_GetPxDnsAddrCount(nNapindex);
                int i;

                if(nDnscount > 0)
                {
                    for(i = 1; i < nDnscount + 1f; i++)
                    {
                        String dnsString = dravimex_GetPxDnsAddrData(nNapindex, i);
                        DnsAddrList_h = XCPCtxDnsAddr.xcp_pxDnsAddrAddList(DnsAddrList_h, DnsAddrList_t, dnsString);
                    }
                }

                int nBearercount = dravimex_GetPxBearerCount(nNapindex);
                if(nBearercount > 0)
                {
                    for(i = 1; i < nBearercount + 1f; i++)
                    {
                        String BearerString = dravimex_GetPxBearerData(nNapindex, i);
                        BearerList_h = XCPCtxBearer.xcp_pxBearerAddList(BearerList_h, BearerList_t, BearerString);
                    }
                }

                int nAuthcount = dravimex_GetPxNapAuthInfoCount(nNapindex);
                if(nAuthcount > 0)
                {
                    for(i = 1; i < nAuthcount + 1f; i++)
                    {
                        // Declared inside the auth loop so every auth info starts a fresh entity
                        // list. With nAuthentitycount 2 for auth 1 of record 3, entities (3,1,1)
                        // and (3,1,2) form that auth info's chain.
                        XCPCtxAuthEntity AuthEntity_h = null;
                        XCPCtxAuthEntity AuthEntity_t = null;
                        int nAuthentitycount = dravimex_GetPxNapAuthEntityCount(nNapindex , i);
                        if(nAuthentitycount > 0)
                        {
                            for(int j = 1; j < nAuthentitycount + 1; j++)
                            {
                                String pStr = dravimex_GetPxAuthInfopAuthEntityData(nNapindex, i, j);
                                AuthEntity_h = XCPCtxAuthEntity.xcp_pxAuthEntityAddList(AuthEntity_h, AuthEntity_t, pStr);
                            }
                        }

                        // The auth info's own strings are fetched after its entities, and the
                        // finished entity chain is handed over with them.
                        String[] AuthInfoString = dravimex_GetPxNapAuthInfoData(nNapindex, i);
                        NapAuthInfo_h = XCPCtxNapAuthInfo.xcp_pxAuthInfoList(NapAuthInfo_h, NapAuthInfo_t, AuthInfoString, AuthEntity_h);
                    }
                }

                // Validity entries arrive as string arrays, one per 1-based index.
                int nValiditycount = dravimex_GetPxNapValidityCount(nNapindex);
                if(nValiditycount > 0)
                {
                    for(i = 1; i < nValiditycount + 1f; i++)
                    {
                        String[] ValiditString = dravimex_GetPxValidityData(nNapindex, i);
                        Validity_h = XCPCtxValidity.xcp_pxValidityAddList(Validity_h, Validity_t, ValiditString);
                    }
                }

                // A null NapDefdata still produces a node, with every string field null but the
                // sublists attached.
                String[] NapDefdata = dravimex_GetPxNapDefData(nNapindex);
                g_CPXDef_h = xcpNapDefAddList(g_CPXDef_h, m_CPXDef_t, NapDefdata,DnsAddrList_h, BearerList_h, NapAuthInfo_h, Validity_h);
                // Resetting the heads keeps the next record from appending to this record's
                // chains.
                DnsAddrList_h = null;
                BearerList_h = null;
                NapAuthInfo_h = null;
                Validity_h = null;
            }
        }
    }

    /**
     * Builds one node and appends it, returning the list head, which changes only when head was
     * null. When non-null, napDefdata needs at least 28 entries in field order: index 0 goes to
     * m_szNapId, index 9 to m_szDnLinkSpeed and index 27 to m_szInit.
     */
    private static XCPCtxNapDef xcpNapDefAddList(XCPCtxNapDef head, XCPCtxNapDef tail, String[] napDefdata, XCPCtxDnsAddr dnsAddrList_h, XCPCtxBearer bearerList_h, XCPCtxNapAuthInfo napAuthInfo_h, XCPCtxValidity validity_h)
    {
        XCPCtxNapDef pxTmp = new XCPCtxNapDef();

        // m_szDnLinkSpeed is not listed here and keeps the default null of a new object, so all 28
        // string fields end up null.
        if (napDefdata == null)
        {
            pxTmp.m_szInit = null;
            pxTmp.m_szTbit = null;
            pxTmp.m_szReregThreshold = null;
            pxTmp.m_szFirstRetryTimeOut = null;
            pxTmp.m_szMaxNumRetry = null;
            pxTmp.m_szGuaranteedBitrateDnLink = null;
            pxTmp.m_szGuaranteedBitrateUpLink = null;
            pxTmp.m_szTransferDelay = null;
            pxTmp.m_szTrafficHandlPrio = null;
            pxTmp.m_szSduErrorRatio = null;
            pxTmp.m_szResidualBer = null;
            pxTmp.m_szMaxBitrateDnLink = null;
            pxTmp.m_szMaxBitrateUpLink = null;
            pxTmp.m_szMaxSduSize = null;
            pxTmp.m_szTrafficClass = null;
            pxTmp.m_szDeliverOrder = null;
            pxTmp.m_szDeliverErrSdu = null;
            pxTmp.m_szLinger = null;
            pxTmp.m_szLinkSpeed = null;
            pxTmp.m_szLocalAddrType = null;
            pxTmp.m_szLocalAddr = null;
            pxTmp.m_szCallType = null;
            pxTmp.m_szNapAddrType = null;
            pxTmp.m_szNapAddr = null;
            pxTmp.m_szInternet = null;
            pxTmp.m_szName = null;
            pxTmp.m_szNapId = null;
        }
        else
        {
            pxTmp.m_szNapId = napDefdata[0];
            pxTmp.m_szName = napDefdata[1];
            pxTmp.m_szInternet = napDefdata[2];
            pxTmp.m_szNapAddr = napDefdata[3];
            pxTmp.m_szNapAddrType = napDefdata[4];
            pxTmp.m_szCallType = napDefdata[5];
            pxTmp.m_szLocalAddr = napDefdata[6];
            pxTmp.m_szLocalAddrType = napDefdata[7];
            pxTmp.m_szLinkSpeed = napDefdata[8];
            pxTmp.m_szDnLinkSpeed = napDefdata[9];
            pxTmp.m_szLinger = napDefdata[10];
            pxTmp.m_szDeliverErrSdu = napDefdata[11];
            pxTmp.m_szDeliverOrder = napDefdata[12];
            pxTmp.m_szTrafficClass = napDefdata[13];
            pxTmp.m_szMaxSduSize = napDefdata[14];
            pxTmp.m_szMaxBitrateUpLink = napDefdata[15];
            pxTmp.m_szMaxBitrateDnLink = napDefdata[16];
            pxTmp.m_szResidualBer = napDefdata[17];
            pxTmp.m_szSduErrorRatio = napDefdata[18];
            pxTmp.m_szTrafficHandlPrio = napDefdata[19];
            pxTmp.m_szTransferDelay = napDefdata[20];
            pxTmp.m_szGuaranteedBitrateUpLink = napDefdata[21];
            pxTmp.m_szGuaranteedBitrateDnLink = napDefdata[22];
            pxTmp.m_szMaxNumRetry = napDefdata[23];
            pxTmp.m_szFirstRetryTimeOut = napDefdata[24];
            pxTmp.m_szReregThreshold = napDefdata[25];
            pxTmp.m_szTbit = napDefdata[26];
            pxTmp.m_szInit = napDefdata[27];
        }

        // Sublist heads are stored as given, so the node shares those chains with the caller.
        pxTmp.m_CDnsAddrList = dnsAddrList_h;
        pxTmp.m_CBearerList = bearerList_h;
        pxTmp.m_CNapAuthInfo = napAuthInfo_h;
        pxTmp.m_CValidity = validity_h;
        pxTmp.m_CNext = null;

        if (head == null)
        {
            head = pxTmp;
        }
        else
        {
            // A non-null tail is linked to directly and must be the current last node, or the
            // nodes after it are cut off.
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
     * These native accessors take 1-based indices, matching the loops in xcp_NapDef.
     */
    static native int dravimex_GetPxNapDefCount();
    static native String[] dravimex_GetPxNapDefData(int Index);
    static native int dravimex_GetPxDnsAddrCount(int napIndex);
    static native String dravimex_GetPxDnsAddrData(int napIndex, int dnsIndex);
    static native int dravimex_GetPxBearerCount(int napIndex);
    static native String dravimex_GetPxBearerData(int napIndex, int bearerIndex);
    static native int dravimex_GetPxNapAuthInfoCount(int napIndex);
    static native String[] dravimex_GetPxNapAuthInfoData(int napIndex, int authindex);
    static native int dravimex_GetPxNapAuthEntityCount(int napIndex, int authIndex);
    static native String dravimex_GetPxAuthInfopAuthEntityData(int napIndex, int authIndex, int authentiryIndex);
    static native int dravimex_GetPxNapValidityCount(int napIndex);
    static native String[] dravimex_GetPxValidityData(int napIndex, int validityIndex);
    static native void dravimex_SetPxNapDefIndex(int Index);
}
