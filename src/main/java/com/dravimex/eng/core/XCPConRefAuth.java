/*
 * Serializable PAP ID and secret pair, both empty by default; the constructor is package-private.
 */
package com.dravimex.eng.core;

import java.io.Serializable;

/** 
* Security structure
*/
public class XCPConRefAuth implements Serializable {
private static final long serialVersionUID = 1L;
	public String m_szPAP_ID     = "";
    public String m_szPAP_Secret = "";
 
    XCPConRefAuth() { /* defalt 초기화 값 */ }  
}
