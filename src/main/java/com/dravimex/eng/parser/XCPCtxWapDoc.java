/*
 * Holds one instance of each provisioning section type, created empty by the constructor, so every
 * field is non-null right after construction and callers can fill the sections without null
 * checks.
 */
package com.dravimex.eng.parser;

/**
 * Description: represnet parsing result class
 */
public class XCPCtxWapDoc {
	public XCPCtxPxLogical m_CPxLogical;
	public XCPCtxNapDef m_CNapDef;
	public XCPCtxBootstrap m_CBootstrap;
	public XCPCtxClientIdentity m_CClientIdent;
	public XCPCtxVendorConfig m_CVendrCfg;
	public XCPCtxApplication m_CApplication;
	public XCPCtxAccess m_CAccess;
	public XCPCtxWifi m_CWifi;
	public XCPCtxVoWifi m_CVoWifi;
	
	public XCPCtxWapDoc()
	{
		m_CPxLogical = new XCPCtxPxLogical();
		m_CNapDef = new XCPCtxNapDef();
		m_CBootstrap = new XCPCtxBootstrap();
		m_CClientIdent = new XCPCtxClientIdentity();
		m_CVendrCfg = new XCPCtxVendorConfig();
		m_CApplication = new XCPCtxApplication();
		m_CAccess = new XCPCtxAccess();
		m_CWifi = new XCPCtxWifi();
		m_CVoWifi = new XCPCtxVoWifi();
	}
}
