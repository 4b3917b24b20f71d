/*
 * Singly linked list of network strings; the bootstrap parser uses it to hold each bootstrap
 * record's networks.
 */
package com.dravimex.eng.parser;

public class XCPCtxNetwork
{
    public String  m_szNetwork;
    public XCPCtxNetwork m_CNext;

    /**
     * Appends a node with networkString and returns the head. With a null tail the end is found by
     * walking from head; a non-null tail must be the current last node.
     */
    public static XCPCtxNetwork xcp_pxNetworkAddList(XCPCtxNetwork head, XCPCtxNetwork tail, String networkString)
    {
        XCPCtxNetwork Network = new XCPCtxNetwork();

        Network.m_szNetwork = networkString;
        Network.m_CNext = null;

        if(head == null)
        {
            head = Network;
        }
        else
        {
            if(tail == null)
            {
                for (tail = head; tail.m_CNext != null; tail = tail.m_CNext) ;
            }
            tail.m_CNext = Network;
        }
        return head;
    }
}
