/*
 * Singly linked list of proxy id strings, built by appending through xcp_PxIdAddList.
 */
package com.dravimex.eng.parser;

public class XCPCtxProxyId {
    public String m_szProxyId;
    public XCPCtxProxyId m_CNext;

    /**
     * Returns the head, creating it when head is null; a non-null tail must be the current last
     * node, or the nodes after it become unlinked.
     */
    public static XCPCtxProxyId xcp_PxIdAddList(XCPCtxProxyId head, XCPCtxProxyId tail, String pxidString) {
        XCPCtxProxyId ProxyId = new XCPCtxProxyId();
        ProxyId.m_szProxyId = pxidString;
        ProxyId.m_CNext = null;

        if (head == null) { // 처음 생성 한다면....
            head = ProxyId;
        } else { // 추가
            if (tail == null) { // 유효한 꼬리값을 요청하지 않았다면 끝을 찾음
                tail = head;
                while (tail.m_CNext != null)
                    tail = tail.m_CNext;
            }
            tail.m_CNext = ProxyId;
        }
        return head;
    }

}
