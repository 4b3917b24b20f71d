/*
 * Linked list of authentication records, each carrying four strings and its own chain of
 * XCPCtxAuthEntity nodes.
 */
package com.dravimex.eng.parser;

public class XCPCtxNapAuthInfo
{
    public String m_szAuthType;
    public String m_szAuthName;
    public String m_szAuthSecret;
    public String m_szSpi;

    public XCPCtxAuthEntity m_CAuthEntity;
    public XCPCtxNapAuthInfo m_CNext;

    /**
     * Creates one record and appends it after tail, or after the last node reached from head. When
     * non-null, AuthInfoString needs at least four entries, stored as m_szAuthType, m_szAuthName,
     * m_szAuthSecret and m_szSpi; a null array leaves all four null. authEntity_h becomes the
     * record's entity list.
     */
    public static XCPCtxNapAuthInfo xcp_pxAuthInfoList(XCPCtxNapAuthInfo head, XCPCtxNapAuthInfo tail, String[] AuthInfoString, XCPCtxAuthEntity authEntity_h)
    {
        XCPCtxNapAuthInfo tmp = new XCPCtxNapAuthInfo();

        if (AuthInfoString == null)
        {
            tmp.m_szSpi = null;
            tmp.m_szAuthSecret = null;
            tmp.m_szAuthName = null;
            tmp.m_szAuthType = null;
        }
        else
        {
            tmp.m_szAuthType = AuthInfoString[0];
            tmp.m_szAuthName = AuthInfoString[1];
            tmp.m_szAuthSecret = AuthInfoString[2];
            tmp.m_szSpi = AuthInfoString[3];
        }

        tmp.m_CAuthEntity = authEntity_h;
        tmp.m_CNext = null;

        if (head == null)
        {
            head = tmp;
        }
        else
        {
            if (tail == null)
            {
                for (tail = head; tail.m_CNext != null; tail = tail.m_CNext)
                    ;
            }
            tail.m_CNext = tmp;
        }

        return head;
    }
}
