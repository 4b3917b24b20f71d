/*
 * Shared constants for the configuration decoder: context kinds, auth and address types, bearer
 * indices, application IDs, protocol names and install option flags. Interface fields are
 * implicitly public, static and final, so implementers such as XCPAdapter use them unqualified.
 */
package com.dravimex.eng.core;

public interface XCPDecoder {
  /* contextes*/
  final int XCP_CONTEXT_NONE         = -1;
  /**
   * Context kinds run 0 to 4, with XCP_CONTEXT_NONE at -1 meaning no context.
   */
  final int XCP_CONTEXT_APPLICATION   = 0;
  final int XCP_CONTEXT_PROXY         = 1;
  final int XCP_CONTEXT_NAP           = 2;  
  final int XCP_CONTEXT_VENDORCONFIG  = 3;  	  
  final int XCP_CONTEXT_VOWIFI        = 4;	  

  /* XCP_ACCOUNT_TYPE_AUTH value */
  final int XCP_NET_PDP_AUTH_NONE         = 0;
  final int XCP_NET_PDP_AUTH_PAP          = 1;
  final int XCP_NET_PDP_AUTH_CHAP         = 2;
  /**
   * Address types reuse the values 1 and 2 of the auth codes above, so the two groups must not be
   * compared with each other.
   */
  final int XCP_NET_ADDR_IPV4             = 1;
  final int XCP_NET_ADDR_IPV6             = 2;
  final int XCP_NET_ERR_UNKNOWN           = 0;

  /**
   * One more than XCP_BEARER_END: 25 named bearers plus the unknown-bearer slot in XCPAdapter's
   * table.
   */
  final int    XCP_DEFAULT_BEARER_COUNT = 26;
  /**
   * The email IDs are the standard SMTP, POP3 and IMAP ports held as strings; 554 below is
   * likewise the RTSP port.
   */
  final String XCP_STR_APPID_EMAIL_OUT_SMTP          = "25";
  final String XCP_STR_APPID_EMAIL_IN_POP3           = "110";
  final String XCP_STR_APPID_EMAIL_IN_IMAP4          = "143";

  final int    XCP_PIN_CHECK_MAX_COUNT     = 3;

  final String XCP_STR_APPID_BROWSER                 = "w2";
  final String XCP_STR_APPID_MMS                     = "w4";
  final String XCP_STR_APPID_SYNCML_DS               = "w5";
  final String XCP_STR_APPID_SYNCML_DM               = "w7";
  final String XCP_STR_APPID_STREAMING               = "554";
  final String XCP_STR_APPID_XCAP                    = "ap9227";

 /* Application Type*/
  final int    XCP_NETPM_PDP_APP_PROTO_TYPE_HTTP     = 1;

 /* Protocol Type*/
  final int    XCP_NETPM_PDP_TYPE_IP                 = 1;

  final String XCP_TP_NETWORK_TYPE_HTTPS = "https";
  final String XCP_TP_NETWORK_TYPE_HTTP  = "http";

  final int XCP_NET_PROFILE_TYPE_PDP  = 1;

  /**
   * Bearer values 0 to 24 are array indices into the default bearer table, where each token is the
   * index plus 162.
   */
  final int XCP_BEARER_GSM_USSD            = 0;
  final int XCP_BEARER_GSM_SMS             = 1;
  final int XCP_BEARER_ANSI_136_GUTS       = 2;
  final int XCP_BEARER_IS_95_CDMA_SMS      = 3;
  final int XCP_BEARER_IS_95_CDMA_CSD      = 4;
  final int XCP_BEARER_IS_95_CDMA_PACKET   = 5;
  final int XCP_BEARER_ANSI_136_CSD        = 6;
  final int XCP_BEARER_ANSI_136_GPRS       = 7;
  final int XCP_BEARER_GSM_CSD             = 8;
  final int XCP_BEARER_GSM_GPRS            = 9;
  final int XCP_BEARER_AMPS_CDPD           = 10;
  final int XCP_BEARER_PDC_CSD             = 11;
  final int XCP_BEARER_PDC_PACKET          = 12;
  final int XCP_BEARER_IDEN_SMS            = 13;
  final int XCP_BEARER_IDEN_CSD            = 14;
  final int XCP_BEARER_IDEN_PACKET         = 15;
  final int XCP_BEARER_FLEX_REFLEX         = 16;
  final int XCP_BEARER_PHS_SMS             = 17;
  final int XCP_BEARER_PHS_CSD             = 18;
  final int XCP_BEARER_TETRA_SDS           = 19;
  final int XCP_BEARER_TETRA_PACKET        = 20;
  final int XCP_BEARER_TETRA_ANSI136GOAST  = 21;
  final int XCP_BEARER_MOBITEX_MPAK        = 22;
  final int XCP_BEARER_CDMA2000_1X_SIMPLEIP= 23;
  final int XCP_BEARER_CDMA2000_1X_MOBILEIP= 24;
  final int XCP_BEARER_END                 = 25;

  /**
   * Install options are separate bits (1, 2, 4) so they can be ORed together; 0 means none.
   */
  final int XCP_INSTALL_NONE                        = 0x00;
  final int XCP_INSTALL_NAP_PROFILE_RENAME          = 0x01;
  final int XCP_INSTALL_NAP_PROFILE_OVERWRITE       = 0x02;
  final int XCP_INSTALL_SYNCMLDS_PROFILE_OVERWRITE  = 0x04;
}
