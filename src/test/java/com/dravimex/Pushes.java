/*
 * Test helpers that build WBXML provisioning documents from tokens and strings, wrap them in the
 * transaction, PDU-type and header layout, compute the matching MAC and clear the parser's static
 * lists between parses. doc builds a body, push or cp wraps it, and mac signs the same body.
 */
package com.dravimex;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.dravimex.eng.parser.XCPCtxAccess;
import com.dravimex.eng.parser.XCPCtxApplication;
import com.dravimex.eng.parser.XCPCtxBootstrap;
import com.dravimex.eng.parser.XCPCtxNapDef;
import com.dravimex.eng.parser.XCPCtxPxLogical;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * CP pushes for the tests: OMA provisioning WBXML bodies written token by token, in the push
 * layout that XCPBroadcastReceiver builds.
 */
public final class Pushes {
    /** WBXML: END, SWITCH_PAGE, characteristic and parm with attributes, attribute "value". */
    public static final int E = 0x01, SW = 0x00, C = 0xC6, P = 0x87, V = 0x06;

    private Pushes() {
    }

    /** WBXML 1.3, PROV 1.0, UTF-8; Integer parts are bytes, String parts inline strings. */
    public static byte[] doc(String table, Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // table.length() is written as a single length byte ahead of the table's UTF-8 bytes. An
        // empty table gives 0.
        out.writeBytes(new byte[] {0x03, 0x0B, 0x6A, (byte) table.length()});
        out.writeBytes(table.getBytes(UTF_8));
        out.write(0x45);                                        // <wap-provisioningdoc>
        for (Object part : parts) {
            if (part instanceof String) {
                // An inline string is 0x03, then the UTF-8 bytes, then a 0 terminator.
                out.write(0x03);
                out.writeBytes(((String) part).getBytes(UTF_8));
                out.write(0);
            } else {
                // OutputStream.write keeps only the low 8 bits of an Integer part.
                out.write((Integer) part);
            }
        }
        // Closes the root element, so callers close only the elements they open.
        out.write(E);
        return out.toByteArray();
    }

    /** Transaction id, PDU type, header length, header, body: as XCPBroadcastReceiver builds it. */
    public static byte[] push(String headerHex, byte[] body) {
        byte[] header = hex(headerHex);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Transaction id 1, PDU type 6, then the header length as one byte, which limits headers
        // to 255 bytes.
        out.writeBytes(new byte[] {0x01, 0x06, (byte) header.length});
        out.writeBytes(header);
        out.writeBytes(body);
        return out.toByteArray();
    }

    public static byte[] cp(byte[] body) {
        // Wraps the body with a fixed one-byte header.
        return push("B6", body);
    }

    /** A MAC as a push carries it: HMAC-SHA1 of the body, 40 upper-case hex digits. */
    public static String mac(byte[] key, byte[] body) throws Exception {
        Mac hmac = Mac.getInstance("HmacSHA1");
        hmac.init(new SecretKeySpec(key, "HmacSHA1"));
        // BigInteger(1, …) reads the digest as positive, and %040X pads it to 40 digits so leading
        // zero bytes are kept, the same as xcpAuthMakeDigestSHA1.
        return String.format("%040X", new BigInteger(1, hmac.doFinal(body)));
    }

    /** Drops the list heads a parse leaves behind, as the app does once it is done with them. */
    public static void clearParsedLists() {
        // These static heads survive between parses, so clearing them stops a later parse from
        // seeing an earlier one's lists.
        XCPCtxPxLogical.PX_h = null;
        XCPCtxNapDef.g_CPXDef_h = null;
        XCPCtxBootstrap.g_CPXBoot_h = null;
        XCPCtxApplication.g_CPXApp_h = null;
        XCPCtxAccess.g_CPXAccess_h = null;
    }

    public static byte[] hex(String s) {
        // Unlike the example's hex, whitespace is not stripped here; the input must be bare hex
        // digits.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
