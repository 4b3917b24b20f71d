/*
 * Singly linked list of port number strings; its fields are package-private, so only this package
 * reads them.
 */
package com.dravimex.eng.parser;

public class XCPCtxPortNbr {
    String m_szPortNbr;
    XCPCtxPortNbr m_CNext;

    /**
     * Appends the same way as the port list: returns the head and relies on a non-null tail being
     * the last node.
     */
    public static XCPCtxPortNbr xcp_ProvPortNbrAddList(XCPCtxPortNbr head, XCPCtxPortNbr tail, String portNbr) {
        XCPCtxPortNbr PortNbr = new XCPCtxPortNbr();
        PortNbr.m_szPortNbr = portNbr;
        PortNbr.m_CNext = null;

        if (head == null) { // 처음 생성 한다면....
            head = PortNbr;
        } else { // 추가
            if (tail == null) { // 유효한 꼬리값을 요청하지 않았다면 끝을 찾음
                tail = head;
                while (tail.m_CNext != null)
                    tail = tail.m_CNext;
            }
            tail.m_CNext = PortNbr;
        }
        return head;
    }

}
