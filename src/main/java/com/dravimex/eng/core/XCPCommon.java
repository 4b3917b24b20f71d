/*
 * Stub view-data hooks: write succeeds unless the push context is null, and delete always
 * succeeds.
 */
package com.dravimex.eng.core;

public class XCPCommon {

  public boolean xcpCommonWriteCpViewData(int nMimeType, XCPWapPushDspCtx ptWapPushDsp) {
    if (null == ptWapPushDsp) {
      return false;
    }
    return true;
  }

  public boolean xcpCommonDeleteCpViewData(int nMimeType) {
    return true;
  }
}
