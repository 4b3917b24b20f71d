/*
 * Computes the HMAC-SHA1 of a provisioning message as an upper-case hex string. Every failure,
 * including a wrong type, a null input or a bad length, returns "" instead of throwing, and
 * exceptions are logged.
 */
package com.dravimex.eng.core;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.interfaces.XCPInterface;

import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * XCPAuthMain : message authentication codes of provisioning messages
 */
public class XCPAuthMain implements XCPInterface {

	/**
	 * HMAC-SHA1 of data[0..nDataLen) keyed with key[0..nKeyLen), as 40 upper-case hex characters.
	 *
	 * @param nType XCP_CRED_TYPE_SHA1; any other type gives ""
	 * @return String digest, or "" on failure
	 */
	public static String xcpAuthMakeDigestSHA1(int nType, byte[] key, int nKeyLen, byte[] data, int nDataLen) {
		// Callers cannot tell a rejected type apart from a failed computation; both return "".
		if (nType != XCP_CRED_TYPE_SHA1 || key == null || data == null) {
			return "";
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			// Arrays.copyOf pads with zeros when nKeyLen is longer than the key and cuts the key
			// when it is shorter. A negative nKeyLen throws and ends up as "".
			mac.init(new SecretKeySpec(Arrays.copyOf(key, nKeyLen), "HmacSHA1"));
			// nDataLen beyond data.length throws, and the catch turns that into "".
			mac.update(data, 0, nDataLen);
			StringBuilder szDigest = new StringBuilder();
			for (byte b : mac.doFinal()) {
				// Masking gives the unsigned value, so byte -1 prints "FF". The 20 bytes of SHA-1
				// give 40 characters.
				szDigest.append(String.format(Locale.US, "%02X", b & 0xFF));
			}
			return szDigest.toString();
		} catch (Exception e) {
			FileLog.DEBUG.E(e.toString());
			return "";
		}
	}
}
