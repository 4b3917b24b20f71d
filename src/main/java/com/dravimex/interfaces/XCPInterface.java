/*
 * Shared constant table for the provisioning code: intent action strings, application IDs and
 * their display names, authentication and credential type codes, UI message and dialog IDs,
 * security type flags, error and result codes, and mail port numbers. Every field is implicitly
 * public static final because it is declared in an interface, so implementing classes can use the
 * names unqualified and others can refer to them through the interface.
 */
package com.dravimex.interfaces;

public interface XCPInterface 
{
	/**
	 * Refers to XCP_DBG before its declaration; this is legal because both are compile-time
	 * constant interface fields, so XCP_EXCEPTION holds the same tag string.
	 */
	final String XCP_EXCEPTION = XCPInterface.XCP_DBG;
	
	final boolean _SML_CP_LOG_ON_ = true;
	final static String XCP_DBG = "DRAVIMEX";
	
	final static boolean XCP_EMULATOR_TEST = false;
	
	
	/**
	 * Background install kinds; 0 is the NONE value and the other three follow it in order.
	 */
	final static int XCP_BG_INTSALL_NONE							= 0;
	final static int XCP_BG_INTSALL_VENDORCONFIG					= 1;
	final static int XCP_BG_INTSALL_WIFISETTING						= 2;
	final static int XCP_BG_INTSALL_VOWIFISETTING					= 3;

	/**
	 * Intent action strings; Android matches actions by exact string equality, so senders and
	 * receivers must use these values unchanged.
	 */
	final static String XCP_ACTION_BROADCAST_EMAIL 			= "android.intent.action.SET_RECV_HOST";
	final static String XCP_ACTION_BROADCAST_DS 				= "android.intent.action.SET_DS";
	final static String XCP_ACTION_BROADCAST_DS_MYPHONEBOOK 	= "android.intent.action.SET_DS_MYPHONEBOOK";
	final static String XCP_ACTION_BROADCAST_DM_NGSM 			= "android.intent.action.SET_DM";
	final static String XCP_ACTION_BROADCAST_DM_BOOTSTRAP		= "android.provider.Telephony.WAP_PUSH_DM_RECEIVED"; 
	final static String XCP_ACTION_BROADCAST_DM				= "android.intent.action.OMACP_DM_SET";
	final static String XCP_ACTION_BROADCAST_BROWSER			= "android.intent.action.OMADM_BROWSER_SET_HOMEPAGE";
	final static String XCP_ACTION_BROADCAST_XCAP              = "com.sec.android.widgetapp.community.cpmp.CMT_CPMPService.mBroadcastReceiver";
	final static String XCP_STR_BROADCAST_SMS_RECEIVE 		= "android.provider.Telephony.WAP_PUSH_RECEIVED";
	final static String XCP_STR_BROADCAST_SMS_DELIVER 		= "android.provider.Telephony.WAP_PUSH_DELIVER";
	final static String XCP_STR_BROADCAST_SET_LTE_MCCMNC 	= "android.intent.action.SET_LTE_MCCMNC";

	final static String XCP_STR_BROADCAST_SET_WIFI		    = "android.intent.action.SET_WIFI";
	final static String XCP_STR_BROADCAST_SET_VOWIFI	    = "com.sec.imsservice.intent.action.EPDG_NAME"; 

	final static String XCP_ACTION_BROADCAST_SET_CP 			= "android.intent.action.SET_CP";
	final static String XCP_STR_BROADCAST_CP_MSG_RECEIVE	= "com.dravimex.intent.action.CP_MSG_RECEIVED";
	final static String XCP_STR_BROADCAST_LOCALE_CHANGED	= "android.intent.action.LOCALE_CHANGED";
	
	/**
	 * Tri-state indicator in which NONE (0) is separate from OFF (1), so an unset value can be
	 * told apart from an explicit off.
	 */
	final static int XCP_INDICATOR_NONE = 0;
	final static int XCP_INDICATOR_OFF	= 1;
	final static int XCP_INDICATOR_ON	= 2;
	
	/**
	 * Application IDs are not contiguous (0, 1, 14, 15, 32, 55, 1077, 1078, 1080), so they cannot
	 * serve as indexes into a small array.
	 */
	final static int XCP_APPID_PROXY   = 0;
	final static int XCP_APPID_NAP     = 1;
	final static int XCP_APPID_MMS     = 15;
	final static int XCP_APPID_BROWSER = 14;
	final static int XCP_APPID_EMAIL   = 55;
	final static int XCP_APPID_DM      = 1078;
	final static int XCP_APPID_DS      = 1077;
	final static int XCP_APPID_XCAP    = 1080;
	final static int XCP_APPID_STREAM  = 32;

	/**
	 * Display names paired with the application IDs above; the NAP entry is labelled APN.
	 */
	final static String XCP_STR_NAP       = "APN";
	final static String XCP_STR_MMS       = "MMS";
	final static String XCP_STR_BROWSER   = "Browser";
	final static String XCP_STR_EMAIL     = "Email";
	final static String XCP_STR_EMAIL_STARTTLS = "STARTTLS";
	final static String XCP_STR_SYNCML_DM = "SyncML DM";
	final static String XCP_STR_SYNCML_DS = "Synchronise";
	final static String XCP_STR_XCAP      = "XCAP" ;
	final static String XCP_STR_STREAMING = "STREAMING";

	/**
	 * The default proxy address and port are Strings, not numbers, so they are compared and stored
	 * as text.
	 */
	final static String XCP_DEFAULT_PROXY_ADDR = "0.0.0.0";
	final static String XCP_DEFAULT_PROXY_PORT = "80";

	/**
	 * Authentication type names are upper case; matching them against input in another case needs
	 * a case-insensitive compare.
	 */
	final static String XCP_AUTH_TYPE_NONE    = "NONE";
	final static String XCP_AUTH_TYPE_BASIC   = "BASIC";
	final static String XCP_AUTH_TYPE_DIGEST  = "DIGEST";
	final static String XCP_AUTH_TYPE_HMAC    = "HMAC";
	final static String XCP_AUTH_TYPE_SECUREID = "SECUREID";
	final static String XCP_AUTH_TYPE_SAFEWORD = "SAFEWORD";
	final static String XCP_AUTH_TYPE_DIGIPASS = "DIGIPASS";
	final static String XCP_AUTH_TYPE_X509     = "X509";

	/**
	 * NONE is -1, so every real credential type code is 0 or above; codes 0 to 8 are consecutive.
	 */
	final static int XCP_CRED_TYPE_NONE   = -1;
	final static int XCP_CRED_TYPE_BASIC  = 0;
	final static int XCP_CRED_TYPE_MD5    = 1;   // Base 64 encoding should be performed.
	final static int XCP_CRED_TYPE_HMAC   = 2;
	final static int XCP_CRED_TYPE_MD5_NOT_BASE64 = 3;
	final static int XCP_CRED_TYPE_X509   = 4;
	final static int XCP_CRED_TYPE_SECUREID = 5;
	final static int XCP_CRED_TYPE_SAFEWORD = 6;
	final static int XCP_CRED_TYPE_DIGIPASS = 7;
	final static int XCP_CRED_TYPE_SHA1     = 8;

	/**
	 * SyncML credential type strings for some of the integer codes above; the HMAC string uses
	 * upper-case MAC, so comparisons must preserve case.
	 */
	final static String XCP_CRED_TYPE_STRING_BASIC = "syncml:auth-basic";
	final static String XCP_CRED_TYPE_STRING_MD5   = "syncml:auth-md5";
	final static String XCP_CRED_TYPE_STRING_HMAC  = "syncml:auth-MAC";
	final static String XCP_CRED_TYPE_STRING_X509  = "syncml:auth-X509";
	final static String XCP_CRED_TYPE_STRING_SECUREID = "syncml:auth-securid";
	final static String XCP_CRED_TYPE_STRING_SAFEWORD = "syncml:auth-safeword";
	final static String XCP_CRED_TYPE_STRING_DIGIPASS = "syncml:auth-digipass";

	final static String XCP_MIME_TYPE_VCARD 	= "text/x-vcard";
	final static String XCP_MIME_TYPE_VCALENDAR	= "text/x-vcalendar";

	/**
	 * User choice for a received message: -1 discards it, 0 saves it and 1 installs it in the
	 * background.
	 */
	final static int XCP_UI_MSG_DISCARD         	= -1;
	final static int XCP_UI_MSG_SAVE			 	= 0;
	final static int XCP_UI_MSG_INTSALL_BY_BG 	= 1;

	/**
	 * -1 marks content that is not processed, leaving 0 and 1 to tell CP and DM bootstrap payloads
	 * apart.
	 */
	final static int XCP_WSP_CONTENT_TYPE_NO_PROCESSING = -1;
	final static int XCP_WSP_CONTENT_TYPE_CP_BOOTSTRAP = 0;
	final static int XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP = 1;

	/**
	 * UI message IDs; the values 16 to 26 are not declared in order, but each number in that range
	 * is used exactly once.
	 */
	final static int XCP_DELETE_MESSAGE_CONFIRM     = 24;
	final static int XCP_DELETE_MULTIMESSAGE_CONFIRM= 25;
	
	final static int XCP_PINCODE_INPUNT_RETRY  = 19;
	final static int XCP_PINCODE_INPUT_AGAIN   = 18;
	final static int XCP_PINCODE_INPUT_MESSAGE = 17;
	final static int XCP_INSTALL_SUCCESS_MESSAGE = 16;
	final static int XCP_INSTALL_FAIL_MESSAGE  = 20;
	final static int XCP_INSTALL_RESULT_MESSAGE = 21;
	final static int XCP_INSTALL_NOT_SUPPORT_MESSAGE  = 23;
	final static int XCP_INSTALL_PARSER_FAIL_MESSAGE  = 26;
	final static int XCP_INSTALL_NEW_ACCOUNT = 22;
	
	
	/* Error Definition */
	final static int XCP_ERROR_OK                   = 0;
	final static int XCP_ERROR_FAIL                 = 1;
	final static int XCP_ERROR_FILE_ALREADY_EXIST = 2;
	
	/**
	 * Declared without static, yet as interface fields these result codes are static constants
	 * like the rest.
	 */
	final int XCP_RESULT_NONE                     = 0;
	final int XCP_RESULT_NAP_ACCOUNT_RENAME       = 1;
	final int XCP_RESULT_NAP_ACCOUNT_INSTALL_MAX  = 2;
	final int XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS  = 3;
	final int XCP_RESULT_SYNCMLDS_ACCOUNT_INSTALL_MAX  = 4;
	final int XCP_RESULT_EMAIL_ACCOUNT_INSTALL    = 5;
	final int XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS = 6;
	final int XCP_RESULT_ACCOUNT_NOT_SUPPORT      = 7;
	final int XCP_RESULT_PIN_CHECK_RETRY 		  = 8;
	final int XCP_RESULT_INSTALL_FAIL 			  = 9;
	final int XCP_RESULT_NOT_SPECIFIED_TYPE       = 5;
	

	/**
	 * Dialog IDs 1 to 8 form a numbering separate from the message IDs above and share no values
	 * with the 16 to 26 range.
	 */
	final static int XCP_DIALOG_PINCODE_INPUT  = 1;
	final static int XCP_DIALOG_INSTALL_SUCCESS  = 2;
	final static int XCP_DIALOG_INSTALL_FAILED = 3;
	final static int XCP_DIALOG_PINCODE_AGAIN  = 4;
	final static int XCP_DIALOG_PINCODE_FAIL   = 5;
	final static int XCP_DIALOG_PARSING_FAIL   = 6;
	final static int XCP_DIALOG_INSTALL_NEW_ACCOUNT = 7;
	final static int XCP_DIALOG_INSTALL_NOT_SUPPORT = 8;
	
	/* LIST VIEW ADAPTER */
	final static int XCP_ADAPTER_LIST     = 1;
	final static int XCP_ADAPTER_DELETE     = 2;
	
	/* Security Check Return Value */
	final static int XCP_SEC_RETURN_VALUE_NOT_SUPPORT 			= 0;
	final static int XCP_SEC_RETURN_VALUE_SUPPORT 				= 1;
	final static int XCP_SEC_RETURN_VALUE_SUPPORT_MISMATCH_SECURITY = 2;
	
	/* NETWPIN, USERPIN, USERNETWPIN */
	final static int XCP_WAP_PUSH_SEC_TYPE_NETWPIN 		= 0x80;
	final static int XCP_WAP_PUSH_SEC_TYPE_USERWPIN 		= 0x81;
	final static int XCP_WAP_PUSH_SEC_TYPE_USERNETWPIN 	= 0x82;
	final static int XCP_WAP_PUSH_SEC_TYPE_USERPINMAC 	= 0x83;

	/* security Type */
	final static int XCP_SEC_TYPE_NONE 			= 0x0001;
	final static int XCP_SEC_TYPE_NETWPIN 		= 0x0010;
	final static int XCP_SEC_TYPE_USERWPIN 		= 0x0100;
	final static int XCP_SEC_TYPE_USERNETWPIN 	= 0x1000;
	final static int XCP_SEC_TYPE_ALL 			= XCP_SEC_TYPE_NONE|
														XCP_SEC_TYPE_NETWPIN|
														XCP_SEC_TYPE_USERWPIN|
														XCP_SEC_TYPE_USERNETWPIN;
	
	/* Operator ATT */
	final static String XCP_OPERATOR_ATT = "ATT";
	
	/**
	 * Zero-based: the first SIM has ID 0.
	 */
	final static int XCP_DUAL_SIM_ID_1 = 0;
	
	/**
	 * Standard secure mail ports: 587 for SMTP submission with STARTTLS, 465 for SMTP over SSL,
	 * 995 for POP3 over SSL and 993 for IMAP over SSL.
	 */
	final static int XCP_EMAIL_TLS_PORT_SMTP = 587;
	final static int XCP_EMAIL_SSL_PORT_SMTP = 465;
	final static int XCP_EMAIL_SSL_PORT_POP3 = 995;
	final static int XCP_EMAIL_SSL_PORT_IMAP4 = 993;
	
	//  For CSC , Get Country and GID
	final static String SYSTEM_PROPERTY_COUNTRY = "ro.csc.country_code";
	final static String SYSTEM_PROPERTY_GID 	= "gsm.sim.operator.gid";
	
	
}
