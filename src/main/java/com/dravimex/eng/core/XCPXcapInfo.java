/*
 * Despite their constant-style names, these are mutable String fields with no constructor, so each
 * is null until a caller assigns it.
 */
package com.dravimex.eng.core;

/**
 * XCPXcapInfo : XCPXcapInfo Class
 */
public class XCPXcapInfo {

	public String XCP_XCAP_NAME;
	/** DCS인지 PMS인지 구분 */
	public String XCP_DEFAULT;
	public String XCP_ALLOWED;
	public String XCP_XCAP_AUID_DCS;
	public String XCP_XCAP_AUID_PMS;
	public String XCP_XCAP_AUID_CDMS;
	public String XCP_XCAP_ADDR;
	public String XCP_XCAP_TID_HEADER;
	public String XCP_XCAP_IMEI_HEADER;
}
