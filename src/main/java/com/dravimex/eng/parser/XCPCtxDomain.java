/*
 * Singly linked list of domain strings, appended one node at a time in the same way as the other
 * list classes in this package.
 */
package com.dravimex.eng.parser;

public class XCPCtxDomain
{
    public String m_szDomain;
    public XCPCtxDomain m_CNext;

    /**
     * Returns the head, which is new only when head was null. With a null tail the end is found by
     * walking from head; a non-null tail must be the current last node.
     */
    public static XCPCtxDomain xcp_pxDomainAddList(XCPCtxDomain head, XCPCtxDomain tail, String Domain)
    {
        XCPCtxDomain domain = new XCPCtxDomain();

        domain.m_szDomain = Domain;
        domain.m_CNext = null;

        if(head == null)
        {
            head = domain;
        }
        else
        {
            if(tail == null)
            {
                for (tail = head; tail.m_CNext != null; tail = tail.m_CNext) ;
            }
            tail.m_CNext = domain;
        }
        return head;
    }

    public static void xcp_pxDomainListDelete(XCPCtxDomain header)
    {
        XCPCtxDomain curr = header, next;
        while(curr != null)
        {
            next = curr.m_CNext;
            curr = next;
        }
    }
}
