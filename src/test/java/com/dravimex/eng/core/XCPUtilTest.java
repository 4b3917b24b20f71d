/*
 * Checks that xcpRemoveStringAndComma removes only the exact comma-separated entry, keeping xmms
 * and mmsc, which merely contain mms, and that removing the only entry leaves an empty string.
 */
package com.dravimex.eng.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The carriers row types an install splits. */
@RunWith(RobolectricTestRunner.class)
public class XCPUtilTest {

    @Test
    public void removingATypeLeavesTheTypesThatContainIt() {
        assertEquals("default,xmms,mmsc", XCPUtil.xcpRemoveStringAndComma("default,mms,xmms,mmsc", "mms"));
        assertEquals("", XCPUtil.xcpRemoveStringAndComma("mms", "mms"));
    }
}
