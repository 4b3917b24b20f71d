/*
 * Singly linked list node that pairs a port number with its service list; lists grow by appending
 * through xcp_PXPortAddList.
 */
package com.dravimex.eng.parser;

public class XCPCtxPort {
    public String m_szPortNbr;
    public XCPCtxService m_CServiceList;
    public XCPCtxPort m_CNext;

    /**
     * Returns the head, which is the new node when head is null. A non-null tail must be the real
     * last node, because the new node replaces tail.m_CNext and any nodes after that tail are
     * dropped.
     */
    public static XCPCtxPort xcp_PXPortAddList(XCPCtxPort head, XCPCtxPort tail, XCPCtxService service, String portNbr) {
        XCPCtxPort tmp = new XCPCtxPort();
        tmp.m_szPortNbr = portNbr;
        tmp.m_CServiceList = service;
        tmp.m_CNext = null;

        if (head == null) { // 처음 생성 한다면....
            head = tmp;
        } else { // 추가
            if (tail == null) { // 유효한 꼬리값을 요청하지 않았다면 끝을 찾음
                tail = head;
                while (tail.m_CNext != null)
                    tail = tail.m_CNext;
            }
            tail.m_CNext = tmp;
        }
        return head;
    }

    public static void xcp_PXPortListDelete(XCPCtxPort header) {
        XCPCtxPort curr = header;

        while (curr != null) {
            curr = curr.m_CNext;
        }
    }

}
