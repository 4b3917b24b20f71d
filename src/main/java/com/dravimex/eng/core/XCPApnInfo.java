package com.dravimex.eng.core;

/** 
 * APN정보 구조체 
 * 
 */
public class XCPApnInfo {
  /**
   * A new instance starts with both flags true and the DB index at -1.
   */
  public boolean m_bIsSearchAtList = true;
  public boolean m_bIsCreate       = true;
  /* DB 인덱스*/ 
  public int     m_nIndexDB        = -1;     
  /* Apn Type*/
  public String  m_szApnType       = "";
}
