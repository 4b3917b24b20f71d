/*
 * Process-wide feature switches held as mutable static fields, so any code can read or change them
 * at run time; the values here are only the starting defaults.
 */
package com.dravimex.feature;

public class XCPFeature 
{
	
	/**
	 * Integer rather than boolean, so it can hold more than two settings; its default is 0.
	 */
	public static int XCP_FEATURE_SECURITY = 0;
	
	public static boolean XCP_FEATURE_MAC_CHECK = false;		
	public static boolean XCP_FEATURE_NETWPIN_CHECK = false;
	public static boolean XCP_FEATURE_MULTI_APN = true;
	public static boolean XCP_FEATURE_OVERWRITE_BY_APN = false;
	public static boolean XCP_FEATURE_DELETE_CP_MESSAGE = false;
	public static boolean XCP_FEATURE_SUPPORT_MYPHONEBOOK = false;
	public static boolean XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP = false;
	public static boolean XCP_FEATURE_BG_INTSATLL_DM_BOOTSTRAP  = false;
	public static boolean XCP_FEATURE_DM_BOOTSTRAP_V_1_2 = true;
	public static boolean XCP_DEVICETYPE_FEATURE_TABLET = false;
	public static boolean XCP_SUPPORT_DUAL_SIM = false;
	public static boolean XCP_SUPPORT_USA_ATT = false;
	public static boolean XCP_SUPPORT_SAME_APN = false;
}
