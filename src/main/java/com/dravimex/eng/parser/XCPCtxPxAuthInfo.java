/*
 * Singly linked list of proxy authentication entries, each holding a type, an id and a password
 * string.
 */
package com.dravimex.eng.parser;

public class XCPCtxPxAuthInfo {
    public String m_szPxAuthType;
    public String m_szPxAuthId;
    public String m_szPxAuthPw;
    public XCPCtxPxAuthInfo m_CNext;

    /**
     * Reads data by position as type, id and password: an array shorter than three throws
     * ArrayIndexOutOfBoundsException, and any extra entries are ignored. Null data still appends a
     * node with all three fields null. Returns the head, and a non-null tail must be the last
     * node.
     */
    public static XCPCtxPxAuthInfo xcp_PxAuthInfoAddList(XCPCtxPxAuthInfo head, XCPCtxPxAuthInfo tail, String data[]) {
        XCPCtxPxAuthInfo tmp = new XCPCtxPxAuthInfo();
        if (data == null) {
            tmp.m_szPxAuthPw = null;
            tmp.m_szPxAuthId = null;
            tmp.m_szPxAuthType = null;
        } else {
            tmp.m_szPxAuthType = data[0];
            tmp.m_szPxAuthId = data[1];
            tmp.m_szPxAuthPw = data[2];
        }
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

    public static void xcp_PxAuthInfoListDelete(XCPCtxPxAuthInfo header) {
        XCPCtxPxAuthInfo curr = header;

        while (curr != null) {
            curr = curr.m_CNext;
        }
    }

}
