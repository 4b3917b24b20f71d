package com.dravimex.eng.core;

/**
 * XCPSMLDSGlobalSyncInfo : XCPSMLDSGlobalSyncInfo Class (External VERSION)
 */
public class XCPSMLDSGlobalSyncInfo {

	public String m_szHttpServerUrl = "";
	public String m_szHttpServerHostName = "";
	public String m_szHttpServerPath = "";
	public String m_szNextNonce = "";
	/**
	 * Port and protocol have no default and start at 0.
	 */
	public int m_nHttpServerPort;
	public int m_nProtocol;
	public String m_szHttpUserID = "";
	public String m_szHttpUserPS = "";
	public String m_szAuthLevel = "";
	public String m_szAuthType = "";
	/** SyncML(DS) Profile명 (Optional) */
	public String m_szCPSyncMLDSProfileName = "";
	/** SyncML(DS) Profile정보 */
	public XCPSyncTypeInfo m_CProfileInfo;
	/** SyncML(DS) PhoneBook 정보 */
	public XCPSyncTypeInfo m_CPhoneBookInfo;
	/** SyncML(DS) Calendar 정보 */
	public XCPSyncTypeInfo m_CCalendarInfo;
	/** SyncML(DS) Task 정보 */
	public XCPSyncTypeInfo m_CTaskInfo;
	/** SyncML(DS) Note 정보 */
	public XCPSyncTypeInfo m_CtNoteInfo;

	/**
	 * Each sync type gets its own instance, so the five are never shared. Each starts with m_bSync
	 * false and empty strings.
	 */
	public XCPSMLDSGlobalSyncInfo() {
		m_CProfileInfo = new XCPSyncTypeInfo();
		m_CPhoneBookInfo = new XCPSyncTypeInfo();
		m_CCalendarInfo = new XCPSyncTypeInfo();
		m_CTaskInfo = new XCPSyncTypeInfo();
		m_CtNoteInfo = new XCPSyncTypeInfo();
	}
}
