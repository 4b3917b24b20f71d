/*
 * Singly linked list of DNS address strings, built one append at a time.
 */
package com.dravimex.eng.parser;

public class XCPCtxDnsAddr
{
    public String m_szDnsAddr;
    public XCPCtxDnsAddr m_CNext;

    /**
     * Appends a node holding dnsString and returns the head. A null tail makes it walk from head
     * to the end; a non-null tail must be the current last node, or the nodes after it are cut
     * off.
     */
    public static XCPCtxDnsAddr xcp_pxDnsAddrAddList(XCPCtxDnsAddr head, XCPCtxDnsAddr tail, String dnsString)
    {
        XCPCtxDnsAddr DnsAddr = new XCPCtxDnsAddr();

        DnsAddr.m_szDnsAddr = dnsString;
        DnsAddr.m_CNext = null;

        if(head == null)
        {
            head = DnsAddr;
        }
        else
        {
            if(tail == null)
            {
                for (tail = head; tail.m_CNext != null; tail = tail.m_CNext) ;
            }
            tail.m_CNext = DnsAddr;
        }
        return head;
    }
}
