/*
 * Reads a client identifier from native code and keeps it in the static g_CPXClientId.
 */
package com.dravimex.eng.parser;

import android.text.TextUtils;

public class XCPCtxClientIdentity
{
    public String m_szClientId;

    public static XCPCtxClientIdentity g_CPXClientId = null;

    public static void xcp_ClientIdentity()
    {

        String Id = dravimex_GetPxClientIdentityData();
        // TextUtils.isEmpty is true for null or zero length, so either result leaves g_CPXClientId
        // null rather than holding an empty id.
        if(!TextUtils.isEmpty(Id))
        {
            g_CPXClientId = new XCPCtxClientIdentity();
            g_CPXClientId.m_szClientId = Id;
        }
        else
        {
            g_CPXClientId = null;
        }
    }

    static native String dravimex_GetPxClientIdentityData();
}
