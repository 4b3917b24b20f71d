/*
 * Turns one provisioned application setting into a broadcast intent for the app that owns it, or
 * handles the setting here. xcpInstallNetProfile switches on nAppID and casts Obj to the info type
 * for that case. It then sets the action and extras and falls through to one shared send step,
 * which broadcasts the intent, clears install status 3 and records success. Cases with nothing to
 * broadcast return early with their own result: proxy, NAP, MMS, stream, unknown IDs, and a
 * browser profile with no home URL. Every result is also stored in m_nNetRet, so the field keeps
 * the last outcome between calls.
 */
package com.dravimex.agent;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.Manifest;
import com.dravimex.db.XCPDBSql;
import com.dravimex.eng.core.XCPBrowserInfo;
import com.dravimex.eng.core.XCPEmailAccountInfo;
import com.dravimex.eng.core.XCPNVMSyncDMInfo;
import com.dravimex.eng.core.XCPNetPMProfileInfo;
import com.dravimex.eng.core.XCPSMLDSGlobalSyncInfo;
import com.dravimex.eng.core.XCPXcapInfo;
import com.dravimex.feature.XCPFeature;

public class XCPAppInstall extends XCPAgentAdapter implements XCPDBSql {
	/**
	 * The three service codes are compared as strings against m_szService. A service matching none
	 * of them still reaches the broadcast, carrying only the SET_RECV_HOST action and no extras.
	 */
	final String			XCP_APP_ID_EMAIL_POP3	= "110";
	final String			XCP_APP_ID_EMAIL_IMAP4	= "143";
	final String			XCP_APP_ID_EMAIL_SMTP	= "25";

	/**
	 * Starts at 0 and is assigned before every normal return. If the send step throws
	 * NullPointerException, the method returns whatever an earlier call left here.
	 */
	int						m_nNetRet				= 0;

	public XCPAppInstall() {
		super();
	}

	/**
	 * Obj must be the info class for the case nAppID selects, since each case casts it without
	 * checking. ptNetProfile is read only for MMS, and mContext only for the broadcast.
	 */
	public int xcpInstallNetProfile(int nAppID, XCPNetPMProfileInfo ptNetProfile, Context mContext, Object Obj) {

		Intent intent = new Intent();

		switch (nAppID) {

			case XCP_APPID_EMAIL: { // WSSCP_APPID_EMAIL
				FileLog.DEBUG.I("WSSCP_APPID_EMAIL");

				XCPEmailAccountInfo ptEmailProfile = (XCPEmailAccountInfo) Obj;

				// POP3, IMAP4 and SMTP share this action. Receivers tell them apart by the
				// "service" extra, which SMTP leaves unset, and by the send_* versus receive_*
				// keys.
				intent.setAction("android.intent.action.SET_RECV_HOST");

				if (XCP_APP_ID_EMAIL_POP3.equals(ptEmailProfile.m_szService)) {
					intent.putExtra("service", "pop3");

					intent.putExtra("send_from", ptEmailProfile.m_szSend_from);
					intent.putExtra("provider_id", ptEmailProfile.m_szProvider_id);
					intent.putExtra("receive_host", ptEmailProfile.m_szReceive_host);
					intent.putExtra("receive_port", ptEmailProfile.m_nReceive_port);
					intent.putExtra("receive_security", ptEmailProfile.m_szReceive_security);
					intent.putExtra("user_id", ptEmailProfile.m_szUser_name);
					intent.putExtra("user_passwd", ptEmailProfile.m_szPassword);

					FileLog.DEBUG.H("POP3 intent sent. send_from = " + ptEmailProfile.m_szSend_from);

					// Validation runs after the extras are filled. A failing profile therefore
					// returns XCP_RESULT_INSTALL_FAIL with no broadcast and no status clearing.
					// For example, a POP3 profile with host "" or port 0 stops here.
					if (TextUtils.isEmpty(ptEmailProfile.m_szReceive_host) || ptEmailProfile.m_nReceive_port == 0) {
						m_nNetRet = XCP_RESULT_INSTALL_FAIL;
						return m_nNetRet;
					}
				} else if (XCP_APP_ID_EMAIL_IMAP4.equals(ptEmailProfile.m_szService)) {
					intent.putExtra("service", "imap4");

					intent.putExtra("send_from", ptEmailProfile.m_szSend_from);
					intent.putExtra("provider_id", ptEmailProfile.m_szProvider_id);
					intent.putExtra("receive_host", ptEmailProfile.m_szReceive_host);
					intent.putExtra("receive_port", ptEmailProfile.m_nReceive_port);
					intent.putExtra("receive_security", ptEmailProfile.m_szReceive_security);
					intent.putExtra("user_id", ptEmailProfile.m_szUser_name);
					intent.putExtra("user_passwd", ptEmailProfile.m_szPassword);

					FileLog.DEBUG.H("IMAP4 intent sent. send_from = " + ptEmailProfile.m_szSend_from);

					if (TextUtils.isEmpty(ptEmailProfile.m_szReceive_host) || ptEmailProfile.m_nReceive_port == 0) {
						m_nNetRet = XCP_RESULT_INSTALL_FAIL;
						return m_nNetRet;
					}
				} else if (XCP_APP_ID_EMAIL_SMTP.equals(ptEmailProfile.m_szService)) {
					intent.putExtra("send_from", ptEmailProfile.m_szSend_from);
					intent.putExtra("provider_id", ptEmailProfile.m_szProvider_id);
					intent.putExtra("send_host", ptEmailProfile.m_szSend_host);
					intent.putExtra("send_port", ptEmailProfile.m_nSend_port);
					intent.putExtra("send_auth", ptEmailProfile.m_szSend_auth);
					intent.putExtra("send_security", ptEmailProfile.m_szSend_security);

					// SMTP sends its separate sending user and password under the same user_id and
					// user_passwd keys that the receive services use.
					intent.putExtra("user_id", ptEmailProfile.m_szSending_user);
					intent.putExtra("user_passwd", ptEmailProfile.m_szSending_password);

					FileLog.DEBUG.H("SMTP intent sent. send_from = " + ptEmailProfile.m_szSend_from);
					FileLog.DEBUG.H("user_name:" + ptEmailProfile.m_szSending_user);

					if (TextUtils.isEmpty(ptEmailProfile.m_szSend_host) || ptEmailProfile.m_nSend_port == 0) {
						m_nNetRet = XCP_RESULT_INSTALL_FAIL;
						return m_nNetRet;
					}
				}

				break;
			}

			case XCP_APPID_BROWSER: { // WSSCP_APPID_BROWSER
				FileLog.DEBUG.I("WSSCP_APPID_BROWSER");
				XCPBrowserInfo ptBrowserProfile = (XCPBrowserInfo) Obj;

				// An empty home URL is not treated as a failure: status 3 is cleared and success
				// is returned, as the send step would do, but nothing is broadcast.
				if (TextUtils.isEmpty(ptBrowserProfile.m_szHomeURL)) {
					FileLog.DEBUG.I("HomeURL is NULL!!");
					xcpClearInstallStatus(3);
					m_nNetRet = XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS;
					FileLog.DEBUG.I("nNetRet:" + String.valueOf(m_nNetRet));
					return m_nNetRet;
				} else {
					FileLog.DEBUG.I("HomeURL Send!!!");
					intent.setAction("android.intent.action.OMADM_BROWSER_SET_HOMEPAGE");
					intent.putExtra("homepage", ptBrowserProfile.m_szHomeURL);
				}

				break;
			}

			case XCP_APPID_PROXY:
			case XCP_APPID_NAP: { // WSSCP_APPID_PROXY, WSSCP_APPID_NAP
				FileLog.DEBUG.I("WSSCP_APPID_PROXY, WSSCP_APPID_NAP");
				// Proxy and NAP entries report success at once, with no broadcast and no status
				// clearing.
				m_nNetRet = XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS;
				return m_nNetRet;
			}

			case XCP_APPID_DS: { // WSSCP_APPID_DS
				FileLog.DEBUG.I("WSSCP_APPID_DS");
				XCPSMLDSGlobalSyncInfo ptDSProfile = (XCPSMLDSGlobalSyncInfo) Obj;

				// The feature flag only chooses which action name receives the DS settings; the
				// extras are the same either way.
				if (XCPFeature.XCP_FEATURE_SUPPORT_MYPHONEBOOK)
					intent.setAction("android.intent.action.SET_DS_MYPHONEBOOK");
				else
					intent.setAction("android.intent.action.SET_DS");

				// A null DS profile still broadcasts the action, just with no extras.
				if (ptDSProfile != null) {

					if (!TextUtils.isEmpty(ptDSProfile.m_szCPSyncMLDSProfileName))
						intent.putExtra("PROFILENAME", ptDSProfile.m_szCPSyncMLDSProfileName);

					intent.putExtra("ADDR", ptDSProfile.m_szHttpServerUrl);
					intent.putExtra("AAUTHLEVEL", ptDSProfile.m_szAuthLevel);
					intent.putExtra("AAUTHTYPE", ptDSProfile.m_szAuthType);
					intent.putExtra("AAUTHNAME", ptDSProfile.m_szHttpUserID);
					intent.putExtra("AAUTHSECRET", ptDSProfile.m_szHttpUserPS);

					// Each sync database missing from the profile is sent as empty strings.
					// Whenever the profile exists, receivers always find every URI and AACCEPT
					// key.
					if (ptDSProfile.m_CProfileInfo != null) {
						intent.putExtra("ProfileURI", ptDSProfile.m_CProfileInfo.m_szDBName);
						intent.putExtra("PROFILEAACCEPT", ptDSProfile.m_CProfileInfo.m_szAAccept);
					} else {
						intent.putExtra("ProfileURI", "");
						intent.putExtra("PROFILEAACCEPT", "");
					}

					if (ptDSProfile.m_CPhoneBookInfo != null) {
						intent.putExtra("ContactsURI", ptDSProfile.m_CPhoneBookInfo.m_szDBName);
						intent.putExtra("ContactsAACCEPT", ptDSProfile.m_CPhoneBookInfo.m_szAAccept);
					} else {
						intent.putExtra("ContactsURI", "");
						intent.putExtra("ContactsAACCEPT", "");
					}

					if (ptDSProfile.m_CCalendarInfo != null) {
						intent.putExtra("CalendarURI", ptDSProfile.m_CCalendarInfo.m_szDBName);
						intent.putExtra("CalendarAACCEPT", ptDSProfile.m_CCalendarInfo.m_szAAccept);
					} else {
						intent.putExtra("CalendarURI", "");
						intent.putExtra("CalendarAACCEPT", "");
					}

					if (ptDSProfile.m_CtNoteInfo != null) {
						intent.putExtra("NoteURI", ptDSProfile.m_CtNoteInfo.m_szDBName);
						intent.putExtra("NoteAACCEPT", ptDSProfile.m_CtNoteInfo.m_szAAccept);
					} else {
						intent.putExtra("NoteURI", "");
						intent.putExtra("NoteAACCEPT", "");

					}

					if (ptDSProfile.m_CTaskInfo != null) {
						intent.putExtra("TaskURI", ptDSProfile.m_CTaskInfo.m_szDBName);
						intent.putExtra("TaskAACCEPT", ptDSProfile.m_CTaskInfo.m_szAAccept);

					} else {
						intent.putExtra("TaskURI", "");
						intent.putExtra("TaskAACCEPT", "");
					}
				}

				break;
			}

			case XCP_APPID_DM: { // WSSCP_APPID_DM
				FileLog.DEBUG.I("WSSCP_APPID_DM");
				XCPNVMSyncDMInfo ptSyncMLDMProfile = (XCPNVMSyncDMInfo) Obj;

				// The feature flag only picks the action; the payload below is built the same way
				// in both cases.
				if (XCPFeature.XCP_SUPPORT_USA_ATT)
					intent.setAction("android.intent.action.SET_DM");
				else
					intent.setAction("android.intent.action.OMACP_DM_SET");

				// DM settings travel as one ContentValues parcelled under "DM_Settings" rather
				// than as flat extras. The server port goes in as an int.
				Bundle extras = new Bundle();
				ContentValues conValue = new ContentValues();
				conValue.put("ProfileName", ptSyncMLDMProfile.m_szProfileName);
				conValue.put("ServerPort", ptSyncMLDMProfile.m_nServerPort);
				conValue.put("ServerUrl", ptSyncMLDMProfile.m_szServerUrl);
				conValue.put("ServerIP", ptSyncMLDMProfile.m_szServerIP);
				conValue.put("Path", ptSyncMLDMProfile.m_szPath);
				conValue.put("Protocol", ptSyncMLDMProfile.m_szProtocol);
				conValue.put("ServerAuthType", ptSyncMLDMProfile.m_szServerAuthType);
				conValue.put("ServerId", ptSyncMLDMProfile.m_szServerID);
				conValue.put("ServerPwd", ptSyncMLDMProfile.m_szServerPwd);
				conValue.put("ServerNonce", ptSyncMLDMProfile.m_szServerNonce);
				conValue.put("ClientAuthType", ptSyncMLDMProfile.m_szAuthType);
				conValue.put("UserId", ptSyncMLDMProfile.m_szUserName);
				conValue.put("UserPw", ptSyncMLDMProfile.m_szPassword);
				conValue.put("ClientNonce", ptSyncMLDMProfile.m_szClientNonce);
				extras.putParcelable("DM_Settings", conValue);
				intent.putExtras(extras);

				FileLog.DEBUG.H("ptSyncMLDMProfile.AuthType : " + ptSyncMLDMProfile.m_szAuthType);

				break;
			}

			case XCP_APPID_MMS: { // WSSCP_APPID_MMS
				FileLog.DEBUG.I("WSSCP_APPID_MMS");

				// MMS settings are stored in XCPConAccount's shared profile instead of being
				// broadcast. Empty values do not overwrite fields there, so the "" to-proxy never
				// changes anything. A null ptNetProfile leaves the profile alone but still reports
				// success.
				if (ptNetProfile != null) {
					XCPConAccount.xcpSetMMSProfileInfo(ptNetProfile.m_szProfileName, "",
							ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyIP,
							ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyPort,
							ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL);
				}

				m_nNetRet = XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS;

				return m_nNetRet;
			}

			case XCP_APPID_STREAM: { // WSSCP_APPID_STREAM
				FileLog.DEBUG.I("WSSCP_APPID_STREAM");

				// Streaming accounts always return XCP_RESULT_ACCOUNT_NOT_SUPPORT without touching
				// install status.
				m_nNetRet = XCP_RESULT_ACCOUNT_NOT_SUPPORT;

				return m_nNetRet;
			}

			case XCP_APPID_XCAP: { // XCAP
				FileLog.DEBUG.I("Here make XCAP Intent...");
				XCPXcapInfo ptXcapProfile = (XCPXcapInfo) Obj;

				intent.setAction("com.sec.android.widgetapp.community.cpmp.CMT_CPMPService.mBroadcastReceiver");
				// Both the action and the MIME type are set, so only receivers whose filters match
				// this type get the XCAP intent.
				intent.setType("application/vnd.tmo.tmoclient");

				intent.putExtra("CMD", 32);
				intent.putExtra("name", ptXcapProfile.XCP_XCAP_NAME);
				intent.putExtra("addr", ptXcapProfile.XCP_XCAP_ADDR);
				intent.putExtra("xcap_auid_dcs", ptXcapProfile.XCP_XCAP_AUID_DCS);
				intent.putExtra("xcap_auid_pms", ptXcapProfile.XCP_XCAP_AUID_PMS);
				intent.putExtra("xcap_auid_cdms", ptXcapProfile.XCP_XCAP_AUID_CDMS);
				intent.putExtra("xcap_imei_header", ptXcapProfile.XCP_XCAP_IMEI_HEADER);
				intent.putExtra("xcap_tid_header", ptXcapProfile.XCP_XCAP_TID_HEADER);
				intent.putExtra("sync_allowed", ptXcapProfile.XCP_ALLOWED);
				intent.putExtra("sync_default", ptXcapProfile.XCP_DEFAULT);

				FileLog.DEBUG.H("xcap_header : " + ptXcapProfile.XCP_XCAP_IMEI_HEADER);

				FileLog.DEBUG.I("XCAP Intent send!!!!!!!!!!!!");
				break;
			}

			// Unknown application IDs report success rather than failure, and nothing is
			// broadcast.
			default:
				FileLog.DEBUG.I("not specified type for :" + nAppID);
				m_nNetRet = XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS;

				return m_nNetRet;
		}

		try {
			FileLog.DEBUG.I("Broadcast Send - " + intent.getAction());
			// FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach apps in the stopped state,
			// which Android otherwise skips.
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			// Email, SyncML DS and DM settings carry credentials: only holders of the permission that
			// guards the stored messages receive them.
			mContext.sendBroadcast(intent, (nAppID == XCP_APPID_EMAIL || nAppID == XCP_APPID_DS || nAppID == XCP_APPID_DM) ? Manifest.permission.PROVIDER : null);

			// Status 3 is cleared only after sendBroadcast returns. If the send step throws
			// NullPointerException, install status and m_nNetRet stay as they were.
			xcpClearInstallStatus(3);
			m_nNetRet = XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS;

			FileLog.DEBUG.I("nNetRet:" + String.valueOf(m_nNetRet));

		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}

		return m_nNetRet;
	}

}
