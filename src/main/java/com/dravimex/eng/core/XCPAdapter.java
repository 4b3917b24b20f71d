/*
 * Builds the default bearer table that maps each token to a bearer name, and offers a private
 * helper that swaps the two 4-bit halves of each character's low byte. Implementing XCPDecoder
 * brings XCP_DEFAULT_BEARER_COUNT (26) and XCP_BEARER_END (25) into scope, and these size and
 * bound the table.
 */
package com.dravimex.eng.core;

import com.dravimex.interfaces.XCPInterface;

public class XCPAdapter implements XCPInterface ,XCPDef ,XCPDecoder {
  /* 각 문자의 상위 4비트와 하위 4비트를 서로 바꾼다. */
  private String xcpUtil4BitChange(String p_szSrc) {
    char buf[] = new char[p_szSrc.length()];
    buf = p_szSrc.toCharArray();

    int nSize  = buf.length;
    int nCount = 0;
    int nTemp  = 0;

    for (nCount = 0; nCount < nSize; nCount++) {
      // Example: 'A' (0x41) has high nibble 4 and low nibble 1 and is rebuilt as 0x14; bits above
      // the low byte are dropped.
      nTemp = (buf[nCount] & 0xF0) >> 4;
      buf[nCount] = (char)(nTemp | (buf[nCount] & 0x0F)<<4);
    }

    return new String(buf);
  }

  public static XCPBearer[] xcpSetDefaultBearerValue() {
    /** gBearerValue: 토큰과 값 관계의 테이블
     *  토큰은 162부터 차례로 부여되며, 마지막 항목(Unknown Bearer)의 토큰은 0이다.
     */
    XCPBearer gBearerValue[] = new XCPBearer[XCP_DEFAULT_BEARER_COUNT];
    int nCount;

    // Slots 0 to 24 get tokens 162 to 186, so GSM-USSD is 162 and CDMA2000-1X-MOBILE-IP is 186.
    for(nCount = 0; nCount < XCP_BEARER_END; nCount++) {
      if(gBearerValue[nCount] == null) {
        gBearerValue[nCount] = new XCPBearer();
      }
      gBearerValue[nCount].m_nToken = nCount + 162;
    } 					
    // After the loop nCount is 25, the spare last slot, which gets token 0 as the unknown bearer.
    if(gBearerValue[nCount] == null) {
      gBearerValue[nCount] = new XCPBearer();    					
    }
    gBearerValue[nCount].m_nToken = 0;

    // Name indices follow the XCP_BEARER_* constants in XCPDecoder, e.g. index 9 is
    // XCP_BEARER_GSM_GPRS.
    gBearerValue[0].m_szValue  = "GSM-USSD";
    gBearerValue[1].m_szValue  = "GSM-SMS";
    gBearerValue[2].m_szValue  = "ANSI-136-GUTS";
    gBearerValue[3].m_szValue  = "IS-95-CDMA-SMS";
    gBearerValue[4].m_szValue  = "IS-95-CDMA-CSD";
    gBearerValue[5].m_szValue  = "IS-95-CDMA-PACKET";
    gBearerValue[6].m_szValue  = "ANSI-136-CSD";
    gBearerValue[7].m_szValue  = "ANSI-136-GPRS";
    gBearerValue[8].m_szValue  = "GSM-CSD";
    gBearerValue[9].m_szValue  = "GSM-GPRS";
    gBearerValue[10].m_szValue = "AMPS-CDPD";
    gBearerValue[11].m_szValue = "PDC-CSD";
    gBearerValue[12].m_szValue = "PDC-PACKET";
    gBearerValue[13].m_szValue = "IDEN-SMS";
    gBearerValue[14].m_szValue = "IDEN-CSD";
    gBearerValue[15].m_szValue = "IDEN-PACKET";
    gBearerValue[16].m_szValue = "FLEX/REFLEX";
    gBearerValue[17].m_szValue = "PHS-SMS";
    gBearerValue[18].m_szValue = "PHS-CSD";
    gBearerValue[19].m_szValue = "TETRA-SDS";
    gBearerValue[20].m_szValue = "TETRA-PACKET";
    gBearerValue[21].m_szValue = "ANSI-136-GHOST";
    gBearerValue[22].m_szValue = "MOBITEX-MPAK";
    gBearerValue[23].m_szValue = "CDMA2000-1X-SIMPLE-IP";
    gBearerValue[24].m_szValue = "CDMA2000-1X-MOBILE-IP";
    gBearerValue[25].m_szValue = "Unkown Bearer";
    
    return gBearerValue;
  }
}
