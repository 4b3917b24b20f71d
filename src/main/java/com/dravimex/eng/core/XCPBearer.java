/*
 * Pairs a numeric bearer token with its name; defaults are 0 and empty.
 */
package com.dravimex.eng.core;

public class XCPBearer {
  public int    m_nToken ;
  public String m_szValue;
  
  public XCPBearer() {
    m_nToken = 0;
    m_szValue= "";
  }
}
