/*
 * Holds one browser entry: a home URL and two parallel 256-slot bookmark arrays with a count.
 */
package com.dravimex.eng.core;

/** 
 * Browser Info 1개의 단위 구조체
 */
public class XCPBrowserInfo {
  public String   m_szBookmark_name[]  = new String[256];
  public String   m_szBookmark[]       = new String[256];
  public int      m_nCount_Bookmark    = 0;
  public String   m_szHomeURL;
}
