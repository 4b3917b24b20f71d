package com.dravimex.eng.core;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.interfaces.XCPInterface;

import java.lang.reflect.Method;

/** 
 * <pre>
 * 인증부분에서 쓰는 API로 
 * Base64 code map을 이용하여 코딩/디코딩 하는 부분이다. 
 * </pre>
 */
public class XCPAuthBase64 implements XCPInterface {
  /**
   * This table is indexed by character code. Slots not set below keep -1, which marks a character
   * outside the alphabet.
   */
  private static byte[] m_byBase64Alphabet = new byte[255];

  static {
    // Fill in the alphabet table with -1's.
    for( int k = 0; k < 255; ++k )
    {
      m_byBase64Alphabet[k] = -1;
    }

    // Now, the valid characters.

    // Contiguous range of A-Z.
    for( int k = 'Z'; k >= 'A'; k-- )
    m_byBase64Alphabet[k] = (byte)(k - 'A');

    // Contiguous range of a-z.
    for( int k = 'z'; k >= 'a'; k-- )
    m_byBase64Alphabet[k] = (byte)(k - 'a' + 26);

    // Contiguous range of 0-9.
    for( int k = '9'; k >= '0'; k-- )
    m_byBase64Alphabet[k] = (byte)(k - '0' + 52);

    m_byBase64Alphabet['+'] = (byte)62;
    m_byBase64Alphabet['/'] = (byte)63;

  }

  private static boolean xcpIsBase64(byte p_byOctet)  {
    // '=' padding counts as valid. Negative bytes are rejected before the table is indexed, so
    // only codes 0 to 127 reach it.
    return (p_byOctet == '=' || (p_byOctet >= 0 && m_byBase64Alphabet[p_byOctet] != -1));
  }

  /* 
   * @ingroup xcp
   * @brief XCP AUTH에서 쓰는 인증용 base64 Coding함수.
   * @param binaryData:coding하려는 문자열
   * @result byte[] base64 coding된 문자열
   * @see commons-codec이 필요
   */
  public static byte[] encode(final byte[] binaryData) {
    byte[] buf = null;
    try{
      // The codec is looked up by reflection, so commons-codec is needed only at run time. Any
      // failure is logged and null is returned.
      Class Base64 = Class.forName("org.apache.commons.codec.binary.Base64");
      Class[] parameterTypes = {byte[].class};

      Method encodeBase64 = Base64.getMethod("encodeBase64",parameterTypes);

      buf = (byte[])encodeBase64.invoke( Base64 , new Object[] { binaryData });
    } catch(Exception e){
      FileLog.DEBUG.E(e.toString());
    }
    return buf;
  }

  /* 
   * @ingroup xcp
   * @brief XCP AUTH에서 쓰는 인증용 base64 Decoding 함수 
   * @param base64Data:decoding하려는 문자열
   * @result byte[] base64 decoding된 문자열
   * @see commons-codec이 필요
   * @see base64 문자가 아닌 값은 건너뛰며, 길이가 4의 배수이고 끝의 4바이트가 모두 '='이면 0으로 채운다.
   */
  public static byte[] decode(final byte[] base64Data) {
    byte[] buf = null;

    int ncheckcnt = 0;
    int ncnt = 0;
    try{
      Class Base64 = Class.forName("org.apache.commons.codec.binary.Base64");
      Class[] parameterTypes = {byte[].class};

      // Accepted characters are packed at the front of this buffer and ncnt counts them. The
      // unused tail stays zero and is still passed to the decoder.
      byte[] myroomedData = new byte[base64Data.length];

      for(int i = 0; i < base64Data.length; ++i){
        if( ! xcpIsBase64(base64Data[i])){
          FileLog.DEBUG.I("Not base64");
        } else{
          myroomedData[ncnt++]=base64Data[i];
        }
      }

      if(myroomedData.length % 4 == 0){
        for(int i = 0; i < 4 ; ++i){
          // With fewer than 4 accepted bytes the index goes negative. The exception is caught and
          // logged, and the method returns null.
          if(myroomedData[ncnt-(1+i)] == '='){
            ++ncheckcnt;
          }
        }
      }	

      // When the last four accepted bytes are all '=', they are replaced with zero bytes before
      // decoding.
      if(ncheckcnt == 4){
        myroomedData[ncnt-4]=0x00;
        myroomedData[ncnt-3]=0x00;
        myroomedData[ncnt-2]=0x00;
        myroomedData[ncnt-1]=0x00;
      }	

      Method decodeBase64 = Base64.getMethod( "decodeBase64" , parameterTypes );
      buf = (byte[])decodeBase64.invoke( Base64 , new Object[] { myroomedData });
    }catch(Exception e){
      FileLog.DEBUG.E(e.toString());
    }
    return buf;
  }
}
