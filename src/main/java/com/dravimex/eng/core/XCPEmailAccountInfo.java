/*
 * Mutable account record made only of public fields, with no constructor or methods, so callers
 * fill and read the send, receive and credential settings directly.
 */
package com.dravimex.eng.core;

public class XCPEmailAccountInfo {
	
	/**
	 * No constructor assigns defaults, so every int field here, ports included, starts at 0 and
	 * every String starts at null; readers must allow for null strings and 0 values until a caller
	 * assigns them.
	 */
	public int m_nAccount_id;
	public int m_nAccount_bind_type;

	public String m_szAccount_name;
	public String m_szService;
	public String m_szUser_name;
	public String m_szEmail_addr;
	public String m_szDisplay_name;
	public String m_szReply_to_addr;

	public String m_szReturn_addr;
	public String m_szSend_from;
	public String m_szSend_host;
	public int m_nSend_port;
	public String m_szSend_auth;
	public String m_szSend_security;

	public String m_szReceive_host;
	public int m_nRetrieval_mode;
	public String m_szReceive_security;
	public int m_nReceive_port;

	public String m_szPassword;

	public String m_szProvider_id;
	public int m_nPort_num;
	public int m_nUse_security;

	public int m_nPop_before_smtp;

	public String m_szSending_server_addr;
	public int m_nSending_port_num;
	public int m_nSending_auth;
	public String m_szSending_user;
	public String m_szSending_password;
	public int m_nSending_security;
	public int m_nKeep_on_server;
	public int m_nSending_server_type;
	public int m_nReceiving_server_type;
	public String m_szReceiving_server_addr;

	public int m_nFlag1;
	public int m_nFlag2;
}
