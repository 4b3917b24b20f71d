/*
 * Builds an authentication credential as Base64(MD5(Base64(MD5(user:password)) + ":" + nonce)),
 * using the Base64 helper in XCPAuthBase64.
 */
package com.dravimex.eng.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XCPAuthMD5  {
  Object m_MD5Sum;          // MD5 message digest

  public final byte[] xcpComputeMD5Credentials(String usrname , String passwd , byte[] nonce) {
    byte[] credentials  = null;
    String szUserAndPassword = usrname;

    szUserAndPassword = szUserAndPassword.concat(":").concat(passwd);

    try{
      // Each call obtains a fresh MD5 digest object.
      m_MD5Sum = java.security.MessageDigest.getInstance("MD5");; // create an MD5 object
      ((MessageDigest)m_MD5Sum).reset();
    }catch(NoSuchAlgorithmException nsae){
      nsae.printStackTrace();
    }

    // getBytes uses the platform default charset for both hashed strings.
    byte digest[] = ((MessageDigest)m_MD5Sum).digest(szUserAndPassword.getBytes());
    byte endoder[] = XCPAuthBase64.encode(digest);

    String  szDigestStr = new String( endoder );
    String  non = new String( nonce );

    szDigestStr = szDigestStr.concat(":").concat(non);

    // digest() reset the object, so this second hash covers only the joined string.
    digest        = ((MessageDigest)m_MD5Sum).digest(szDigestStr.getBytes());
    credentials   = XCPAuthBase64.encode(digest);

    return credentials;
  }
}
