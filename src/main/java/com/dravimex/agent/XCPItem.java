package com.dravimex.agent;

import android.content.Context;

import com.dravimex.R;
import com.dravimex.interfaces.XCPInterface;

/**
* This class is XCPManager card data
*/

public class XCPItem implements XCPInterface {

    private int  m_nCPID;
    private String m_szDate;
    private String m_szMessage;
    private int m_nInstalled;
    private int m_nSubId;
    private int m_nType;
    private boolean m_bChecked;

    private String XCP_APPID_W2 = "060377320001";
    private String XCP_APPID_W4 = "060377340001";
    private String XCP_APPID_W5 = "060377350001";
    private String XCP_APPID_W7 = "060377370001";
    private String XCP_APPID_SMTP = "060332350001";
    private String XCP_APPID_POP3 = "06033131300001";
    private String XCP_APPID_IMAP4 = "06033134330001";
    private String XCP_APPID_STREAMING = "06033535340001";
    private String XCP_APPID_NAP = "c65501";
    private String XCP_APPID_XCAP = "06036170393232370001";

    /**
     * Every item starts unchecked; only xcpSetmChecked changes that state afterwards.
     */
    public XCPItem(int nCPId, String szDate, String szMessage, int nInstalled, int nType, int subid) {
        m_nCPID = nCPId;
        m_szDate = szDate;
        m_szMessage = szMessage;
        m_nInstalled = nInstalled;
        m_nType = nType;
        m_bChecked = false;
        m_nSubId = subid;
    }

    /**
    * This method is for getting CP id
	* @return integer value of CP row id
	*/
    public int xcpGetCpID() {
        return m_nCPID;
    }

    /**
	* This method is set the CP id
	* @param CP row id 
	*/
    public void xcpSetCpID(int ncpid) {
        m_nCPID = ncpid;
    }

    /**
	* This method is for getting CP date
	* @return String value of CP received date of a message
	*/
    public String xcpGetDate() {

        return m_szDate;
    }

    /**
	* This method is for getting CP message
	* @return String value of CP message
	*/
    public String xcpGetMessage() {
        return m_szMessage;
    }


    /**
    * This method is for getting CP installed value
    * @return interger value to show if CP installed or not
    */

    public int xcpGetInstalled() {
        return m_nInstalled;
    }

    public int xcpGetType() {
        return m_nType;
    }

    public int getSubId() {
        return m_nSubId;
    }

    /**
	* This method is for getting CP message relative info
	* @param context used to load the localized type names
	* @return String message type info
	*/
    public String xcpGetPreMessageInfo(Context context) {
        // The result always begins with the localized profile label and a colon, whichever branch
        // below matches.
        String szAppInfo = context.getString(R.string.PROFILE_NAME).concat(":");

        // Branches are tested in this order and the first ID found anywhere in the message wins. A
        // message carrying several application IDs is labeled by the earliest one here, so
        // reordering branches changes its label.
        if (m_szMessage.contains(XCP_APPID_W2)) {
            szAppInfo = szAppInfo.concat(context.getString(R.string.BROWSER));
        } else if (m_szMessage.contains(XCP_APPID_XCAP)) {
            szAppInfo = szAppInfo.concat(context.getString(R.string.XCAP));
        } else if (m_szMessage.contains(XCP_APPID_W4)) {
            szAppInfo = szAppInfo.concat(context.getString(R.string.MMS));
        } else if (m_szMessage.contains(XCP_APPID_W5)) {
            szAppInfo = szAppInfo.concat(context.getString(R.string.SYNCML_DS));
        } else if (m_szMessage.contains(XCP_APPID_W7)) {
            szAppInfo = szAppInfo.concat(context.getString(R.string.SYNCML_DM));
        } else if (m_szMessage.contains(XCP_APPID_SMTP) || m_szMessage.contains(XCP_APPID_POP3) || m_szMessage.contains(XCP_APPID_IMAP4)) {
            szAppInfo = szAppInfo.concat(context.getString(R.string.EMAIL));
        } else if (m_szMessage.contains(XCP_APPID_STREAMING)) {
            szAppInfo = szAppInfo.concat(context.getString(R.string.STREAMING));
        } else if (m_szMessage.contains(XCP_APPID_NAP)) {
            // This label is a fixed string, not a localized resource like the ones above.
            szAppInfo = szAppInfo.concat("APN");
        } else {
            // When no known ID is found, type 1 is still labeled as DM. Every other type is
            // reported as not supported.
            if (m_nType == 1)
                szAppInfo = szAppInfo.concat("SyncML DM");
            else
                szAppInfo = szAppInfo.concat("Not Supported");
        }

        return szAppInfo;
    }

    /**
    * This method is for getting the checked box is checked or not
    * @return boolean value if the checked box is checked or not
    */

    public boolean xcpIsmChecked() {
        return m_bChecked;
    }

    /**
    * This method is set the checked box checked or not
    * @param if the checked box is checked , set the value true. if not, set the value false.
    */

    public void xcpSetmChecked(final boolean bMchecked) {
        m_bChecked = bMchecked;
    }
}
