/*
 * UI result codes 1 to 9 for install and account outcomes, plus two string IDs for SyncML DM
 * activation and the SyncML DM menu.
 */
package com.dravimex.eng.core;

public interface XCPDef {
 /*
  * UI 결과 값
  */
  static final int XCP_UI_INSTALL_NEW_ACCOUNT   = 1;
  static final int XCP_UI_INSTALL_SUCCESS   	 = 2;
  static final int XCP_UI_INSTALL_RETRY		 = 3;
  static final int XCP_UI_INSTALL_FAIL   	     = 4;
  static final int XCP_UI_INSTALL_NOT_SUPPORT	 = 5;
  static final int XCP_UI_NET_ACCOUNT_RENAME    = 6;
  static final int XCP_UI_NET_ACCOUNT_MAX       = 7;
  static final int XCP_UI_SYNCMLDS_ACCOUNT_MAX  = 8;
  static final int XCP_UI_EMAIL_ACCOUNT_INSTALL = 9;
  static final String USER_SYNCMLDM_UI_ACTIVATE_ID = "User.SyncMLDM.UI.Activate";	
  static final String USER_SYNCML_DM_MENU_ID = "User.SyncMLDM.Menu";	
}
