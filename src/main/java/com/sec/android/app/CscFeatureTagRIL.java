/*
 * Defines a flat table of public String constants, plus three fallback constants of type int,
 * boolean and String. The tag values all begin with the same 15-character text, "CscFeature_RIL_".
 * The class has no methods and no instance state. Other code uses it only by naming a field, and
 * the Java compiler copies each referenced literal into that caller. Each TAG_ field's name is
 * "TAG_" followed by its value upper-cased, so a name can be derived from a value but not the
 * reverse: the mixed case of a value has to be read from its literal.
 */
package com.sec.android.app;

/**
 * Holds only public static final fields, so no instance is needed to read any of them. Every field
 * is initialized with a literal, so none can be reassigned at run time, and reading one never
 * depends on the class having been initialized first.
 */
public class CscFeatureTagRIL {

    // No TAG   Bool_NoTag, Int_NoTag, Str_NoTag

    public static final int Int_NoTag = 0;
    /**
     * Int_NoTag and Bool_NoTag equal the values Java already gives an unassigned int or boolean
     * field, 0 and false. Comparing against them behaves the same as comparing against an
     * untouched field of that type.
     */
    public static final boolean Bool_NoTag = false;
    /**
     * Str_NoTag is different: it is the zero-length string, not null, which is what an unassigned
     * String field holds. Str_NoTag.equals(x) returns false for a null x, while
     * x.equals(Str_NoTag) on a null x throws NullPointerException. Checks against it should
     * therefore start from the constant or test for null first.
     */
    public static final String Str_NoTag = "";

    //-------------------------------------------------------------------
    // Define Feautres

    public static final String TAG_CSCFEATURE_RIL_AABPHONEBOOKSYNCMSG = "CscFeature_RIL_AabPhonebookSyncMsg";
    public static final String TAG_CSCFEATURE_RIL_ALLOWDUPLICATEDAPNNAME = "CscFeature_RIL_AllowDuplicatedApnName";
    public static final String TAG_CSCFEATURE_RIL_ALLOWIMSAPNFOR3G = "CscFeature_RIL_AllowImsApnFor3G";
    public static final String TAG_CSCFEATURE_RIL_ALWAYSDISPLAYGEODESCRIPTION = "CscFeature_RIL_AlwaysDisplayGeodescription";
    public static final String TAG_CSCFEATURE_RIL_APNCONTROLBYMODEM = "CscFeature_RIL_ApnControlByModem";
    public static final String TAG_CSCFEATURE_RIL_AUTOSIMDEFAULTAPN4LTE = "CscFeature_RIL_AutoSimDefaultApn4LTE";
    public static final String TAG_CSCFEATURE_RIL_BIPOTAAPNNAME = "CscFeature_RIL_BIPOTAApnName";
    public static final String TAG_CSCFEATURE_RIL_BIPOTAUSIMREGISTRATION = "CscFeature_RIL_BIPOTAUsimRegistration";
    /**
     * The value keeps its irregular mixed case, "BIPskipLengthCheckForISISbadApn", exactly as
     * written. String.equals is case-sensitive, so
     * "CscFeature_RIL_BipSkipLengthCheckForIsisBadApn" would not match this constant. Only
     * equalsIgnoreCase or a case-insensitive regionMatches would treat the two as equal.
     */
    public static final String TAG_CSCFEATURE_RIL_BIPSKIPLENGTHCHECKFORISISBADAPN = "CscFeature_RIL_BIPskipLengthCheckForISISbadApn";
    public static final String TAG_CSCFEATURE_RIL_BLOCKCSIMIMSI = "CscFeature_RIL_BlockCSIMimsi";
    public static final String TAG_CSCFEATURE_RIL_BLOCKOTHERCARRIERUSIM = "CscFeature_RIL_BlockOtherCarrierUSIM";
    public static final String TAG_CSCFEATURE_RIL_BLOCKPARTIALRETRY = "CscFeature_RIL_BlockPartialRetry";
    public static final String TAG_CSCFEATURE_RIL_BLOCKSCREENWHENPUK10 = "CscFeature_RIL_BlockScreenWhenPUK10";
    public static final String TAG_CSCFEATURE_RIL_BLOCKUNLOCKWITHNCK = "CscFeature_RIL_BlockUnlockWithNCK";
    public static final String TAG_CSCFEATURE_RIL_BLOCKUSSDDURINGVOLTECALL = "CscFeature_RIL_BlockUssdDuringVolteCall";
    public static final String TAG_CSCFEATURE_RIL_BROADCASTNOSIMNOTI = "CscFeature_RIL_BroadcastNoSIMnoti";
    public static final String TAG_CSCFEATURE_RIL_CALIBRATIONTIMEZONE = "CscFeature_RIL_CalibrationTimeZone";
    public static final String TAG_CSCFEATURE_RIL_CALLANSWERINGMESSAGE = "CscFeature_RIL_CallAnsweringMessage";
    public static final String TAG_CSCFEATURE_RIL_CALLCHANGEPDNBYROAMSTATE = "CscFeature_RIL_CallChangePdnByRoamstate";
    /**
     * Digits inside a value are part of the key like any letter. "CallCnapKcs6501" here and
     * "CallUssdKcs5601" further down differ in their digits as well as their words. A key that
     * gets even one digit different from the literal is a different string and matches neither
     * field.
     */
    public static final String TAG_CSCFEATURE_RIL_CALLCNAPKCS6501 = "CscFeature_RIL_CallCnapKcs6501";
    public static final String TAG_CSCFEATURE_RIL_CALLCSVTSUPPORT = "CscFeature_RIL_CallCsVtSupport";
    public static final String TAG_CSCFEATURE_RIL_CALLDUALPHONENUMBER = "CscFeature_RIL_CallDualPhoneNumber";
    public static final String TAG_CSCFEATURE_RIL_CALLERIDMATCHINGDIGIT = "CscFeature_RIL_CallerIdMatchingDigit";
    public static final String TAG_CSCFEATURE_RIL_CALLGENERATEWAITINGTONEBYSIGNALINFO = "CscFeature_RIL_CallGenerateWaitingToneBySignalInfo";
    public static final String TAG_CSCFEATURE_RIL_CALLLTESINGLEMODESUPPORT = "CscFeature_RIL_CallLteSinglemodeSupport";
    public static final String TAG_CSCFEATURE_RIL_CALLMODIFYRSSITHRESHOLE = "CscFeature_RIL_CallModifyRssiThreshole";
    /**
     * The name gives no clue to the case of the value: "CALLNEXTI" could come from many spellings,
     * and only the literal "CallNexti" is the key. When adding a tag, write the value text first
     * and derive the field name from it. Deriving the value from the name cannot recover
     * lower-case letters.
     */
    public static final String TAG_CSCFEATURE_RIL_CALLNEXTI = "CscFeature_RIL_CallNexti";
    public static final String TAG_CSCFEATURE_RIL_CALLNODISPINFOWHENINCOMINGWAITING = "CscFeature_RIL_CallNoDispInfoWhenIncomingWaiting";
    public static final String TAG_CSCFEATURE_RIL_CALLUSINTERNATIONALDIALING = "CscFeature_RIL_CallUsInternationalDialing";
    public static final String TAG_CSCFEATURE_RIL_CALLUSSDEXCEPTION = "CscFeature_RIL_CallUssdException";
    public static final String TAG_CSCFEATURE_RIL_CALLUSSDKCS5601 = "CscFeature_RIL_CallUssdKcs5601";
    public static final String TAG_CSCFEATURE_RIL_CDMALTETELEPHONYCOMMON = "CscFeature_RIL_CdmalteTelephonyCommon";
    public static final String TAG_CSCFEATURE_RIL_CELLBROADCASTWITHOUTSIM = "CscFeature_RIL_CellbroadcastWithoutSim";
    public static final String TAG_CSCFEATURE_RIL_CHANGEERRCAUSE = "CscFeature_RIL_ChangeErrCause";
    public static final String TAG_CSCFEATURE_RIL_CHECKIMSREGDURINGE911 = "CscFeature_RIL_CheckImsRegDuringE911";
    public static final String TAG_CSCFEATURE_RIL_CHECKINTERNATIONPHONENUMBER = "CscFeature_RIL_CheckInternationPhoneNumber";
    /**
     * A trailing digit, such as the 4 in "CheckNetLockMccOnly4", belongs to the key. The value is
     * complete as written, with nothing appended after the digit.
     */
    public static final String TAG_CSCFEATURE_RIL_CHECKNETLOCKMCCONLY4 = "CscFeature_RIL_CheckNetLockMccOnly4";
    public static final String TAG_CSCFEATURE_RIL_CHECKSIDFORWRLONGPLMN = "CscFeature_RIL_CheckSidForWrlongPlmn";
    public static final String TAG_CSCFEATURE_RIL_CHECKTECHNOLOGYFORCDMA = "CscFeature_RIL_CheckTechnologyForCdma";
    public static final String TAG_CSCFEATURE_RIL_CHECKTTYMODEWHENE911 = "CscFeature_RIL_CheckTtyModeWhenE911";
    public static final String TAG_CSCFEATURE_RIL_CNAPDECODEUCS2TOUTF8 = "CscFeature_RIL_CnapDecodeUcs2ToUtf8";
    /**
     * From this field through CONFIGWBAMR, the names all start with CONFIG, 46 fields in a row.
     * The CONFIG prefix does not give the field a different type. Each is still a plain String
     * constant, and nothing in this class records whether the tag's setting is read as a flag, a
     * number or text.
     */
    public static final String TAG_CSCFEATURE_RIL_CONFIGALWAYSONAPN = "CscFeature_RIL_ConfigAlwaysOnApn";
    public static final String TAG_CSCFEATURE_RIL_CONFIGAPNFORHIDEDATAICON = "CscFeature_RIL_ConfigApnForHideDataIcon";
    public static final String TAG_CSCFEATURE_RIL_CONFIGAPNSERVERINFO = "CscFeature_RIL_ConfigApnServerInfo";
    public static final String TAG_CSCFEATURE_RIL_CONFIGDATARECOVERYTIMEFOR2G = "CscFeature_RIL_ConfigDataRecoveryTimeFor2G";
    public static final String TAG_CSCFEATURE_RIL_CONFIGDATASTATUS = "CscFeature_RIL_ConfigDataStatus";
    public static final String TAG_CSCFEATURE_RIL_CONFIGDEFDATAUSAGEVALUE = "CscFeature_RIL_ConfigDefDataUsageValue";
    public static final String TAG_CSCFEATURE_RIL_CONFIGDEFSTATUSWBAMR = "CscFeature_RIL_ConfigDefStatusWbAmr";
    public static final String TAG_CSCFEATURE_RIL_CONFIGDISPLAYTYPEONLTELIMITED = "CscFeature_RIL_ConfigDisplayTypeOnLteLimited";
    public static final String TAG_CSCFEATURE_RIL_CONFIGDRIVENTYPEFORCTCMTRIR = "CscFeature_RIL_ConfigDrivenTypeForCtcMtrIR";
    public static final String TAG_CSCFEATURE_RIL_CONFIGECCLISTDURINGENCRYPTIONMODE = "CscFeature_RIL_ConfigEccListDuringEncryptionMode";
    public static final String TAG_CSCFEATURE_RIL_CONFIGEMERGENCYAPN = "CscFeature_RIL_ConfigEmergencyApn";
    public static final String TAG_CSCFEATURE_RIL_CONFIGEPDGE911ROUTINGPOLICY = "CscFeature_RIL_ConfigEpdgE911RoutingPolicy";
    public static final String TAG_CSCFEATURE_RIL_CONFIGEPDGEXTRAFUNCTION = "CscFeature_RIL_ConfigEpdgExtraFunction";
    public static final String TAG_CSCFEATURE_RIL_CONFIGFIXEDAPN = "CscFeature_RIL_ConfigFixedApn";
    public static final String TAG_CSCFEATURE_RIL_CONFIGGLOBALMODULETYPE = "CscFeature_RIL_ConfigGlobalModuleType";
    public static final String TAG_CSCFEATURE_RIL_CONFIGLTEATTACHAPNTYPE = "CscFeature_RIL_ConfigLteAttachApnType";
    /**
     * CONFIGMTUSIZE, CONFIGPRESETMTUSIZE and MTUSIZE hold three different strings:
     * "CscFeature_RIL_ConfigMtuSize", "CscFeature_RIL_ConfigPresetMtuSize" and
     * "CscFeature_RIL_MtuSize". All are String, so swapping one for another in calling code still
     * compiles. It does, however, change which key that code uses.
     */
    public static final String TAG_CSCFEATURE_RIL_CONFIGMTUSIZE = "CscFeature_RIL_ConfigMtuSize";
    /**
     * CONFIGMULTIPLEAPN4TETHERING and MULTIPLEAPN4TETHERING differ only by the "Config" word in
     * their values. They are two separate keys, and neither constant refers to the other.
     */
    public static final String TAG_CSCFEATURE_RIL_CONFIGMULTIPLEAPN4TETHERING = "CscFeature_RIL_ConfigMultipleApn4Tethering";
    public static final String TAG_CSCFEATURE_RIL_CONFIGNETIMSPDNONLYFORLTE = "CscFeature_RIL_ConfigNetImsPdnOnlyForLTE";
    public static final String TAG_CSCFEATURE_RIL_CONFIGNETWORKNAMEFOREPDG = "CscFeature_RIL_ConfigNetworkNameForEpdg";
    public static final String TAG_CSCFEATURE_RIL_CONFIGNETWORKPOLICYDEFAULTWARNING = "CscFeature_RIL_ConfigNetworkPolicyDefaultWarning";
    public static final String TAG_CSCFEATURE_RIL_CONFIGNETWORKSTATUSICON = "CscFeature_RIL_ConfigNetworkStatusIcon";
    public static final String TAG_CSCFEATURE_RIL_CONFIGNETWORKTYPECAPABILITY = "CscFeature_RIL_ConfigNetworkTypeCapability";
    public static final String TAG_CSCFEATURE_RIL_CONFIGOPSTYLESIMDETECTDIALOG = "CscFeature_RIL_ConfigOPstyleSIMdetectDialog";
    public static final String TAG_CSCFEATURE_RIL_CONFIGPCOCONTROLTYPE = "CscFeature_RIL_ConfigPcoControlType";
    public static final String TAG_CSCFEATURE_RIL_CONFIGPLMNTABLE = "CscFeature_RIL_ConfigPlmnTable";
    public static final String TAG_CSCFEATURE_RIL_CONFIGPOLICYFORNETWORKLOCKFREEZE = "CscFeature_RIL_ConfigPolicyForNetworkLockFreeze";
    public static final String TAG_CSCFEATURE_RIL_CONFIGPREFERREDNWMODE = "CscFeature_RIL_ConfigPreferredNwMode";
    public static final String TAG_CSCFEATURE_RIL_CONFIGPRESETMTUSIZE = "CscFeature_RIL_ConfigPresetMtuSize";
    public static final String TAG_CSCFEATURE_RIL_CONFIGPSONLYLIST = "CscFeature_RIL_ConfigPsOnlyList";
    public static final String TAG_CSCFEATURE_RIL_CONFIGREFRESHTIMEFORSS403ERROR = "CscFeature_RIL_ConfigRefreshTimeForSs403Error";
    public static final String TAG_CSCFEATURE_RIL_CONFIGRILVERSION = "CscFeature_RIL_ConfigRilVersion";
    public static final String TAG_CSCFEATURE_RIL_CONFIGSEPERATEDAPNBYTYPE = "CscFeature_RIL_ConfigSeperatedApnByType";
    public static final String TAG_CSCFEATURE_RIL_CONFIGSIMLOCK = "CscFeature_RIL_ConfigSimLock";
    public static final String TAG_CSCFEATURE_RIL_CONFIGSIMSWAP = "CscFeature_RIL_ConfigSIMswap";
    /**
     * CONFIGSMARTBONDING here and DISABLESMARTBONDING further down are independent keys,
     * "ConfigSmartBonding" and "DisableSmartBonding". This class ties no value of one to the
     * other.
     */
    public static final String TAG_CSCFEATURE_RIL_CONFIGSMARTBONDING = "CscFeature_RIL_ConfigSmartBonding";
    public static final String TAG_CSCFEATURE_RIL_CONFIGSMSBROADCASTTYPE = "CscFeature_RIL_ConfigSmsBroadcastType";
    public static final String TAG_CSCFEATURE_RIL_CONFIGSPECFORCTCMTRIR = "CscFeature_RIL_ConfigSpecForCtcMtrIR";
    public static final String TAG_CSCFEATURE_RIL_CONFIGSPECIALPDPFLAG = "CscFeature_RIL_ConfigSpecialPdpFlag";
    public static final String TAG_CSCFEATURE_RIL_CONFIGSSMS = "CscFeature_RIL_ConfigSsms";
    public static final String TAG_CSCFEATURE_RIL_CONFIGSTKNAMELENGTH = "CscFeature_RIL_ConfigSTKNameLength";
    public static final String TAG_CSCFEATURE_RIL_CONFIGTAGDEVICENUMBER = "CscFeature_RIL_ConfigTagDeviceNumber";
    public static final String TAG_CSCFEATURE_RIL_CONFIGUICCTYPETODISABLELTE = "CscFeature_RIL_ConfigUiccTypeToDisableLte";
    public static final String TAG_CSCFEATURE_RIL_CONFIGVOICEMAILSOURCE = "CscFeature_RIL_ConfigVoicemailSource";
    public static final String TAG_CSCFEATURE_RIL_CONFIGVOLTEREDIALPOLICY = "CscFeature_RIL_ConfigVolteRedialPolicy";
    /**
     * CONFIGWBAMR, CONFIGDEFSTATUSWBAMR and WBAMRDEFAULTON all carry the same letters but in
     * different case: "ConfigWbamr", "ConfigDefStatusWbAmr" and "WbamrDefaultOn". A case-sensitive
     * search for "Wbamr" in the values finds two of the three; the "WbAmr" one is missed.
     */
    public static final String TAG_CSCFEATURE_RIL_CONFIGWBAMR = "CscFeature_RIL_ConfigWbamr";
    public static final String TAG_CSCFEATURE_RIL_CONVERTPLUSPREFIXNUMBERTOMNOCODE = "CscFeature_RIL_ConvertPlusPrefixNumberToMnoCode";
    public static final String TAG_CSCFEATURE_RIL_CPBASEFD = "CscFeature_RIL_CpBaseFd";
    public static final String TAG_CSCFEATURE_RIL_CSCSPRINTCHAMELEON = "CscFeature_RIL_CscSprintChameleon";
    public static final String TAG_CSCFEATURE_RIL_CURRENTDATATECHNOTRESET = "CscFeature_RIL_CurrentDataTechNotReset";
    public static final String TAG_CSCFEATURE_RIL_DATAAUTOROAMINGAPNCHANGE = "CscFeature_RIL_DataAutoRoamingApnChange";
    public static final String TAG_CSCFEATURE_RIL_DATAPREFDATATECHSNAPSHOT = "CscFeature_RIL_DataPrefDataTechSnapShot";
    public static final String TAG_CSCFEATURE_RIL_DEACTIVEPDPAFTERHANGUPWHENRADIOPOWEROFF = "CscFeature_RIL_DeactivepdpAfterHangupWhenRadiopoweroff";
    /**
     * "DefaultApn4LTE" is not a prefix of the AUTOSIMDEFAULTAPN4LTE value, but
     * "CscFeature_RIL_AutoSimDefaultApn4LTE".endsWith("DefaultApn4LTE") is true. Matching by
     * contains or endsWith on the suffix would therefore hit both fields; only equals on the whole
     * value tells them apart.
     */
    public static final String TAG_CSCFEATURE_RIL_DEFAULTAPN4LTE = "CscFeature_RIL_DefaultApn4LTE";
    public static final String TAG_CSCFEATURE_RIL_DEFLTESTATUS = "CscFeature_RIL_DefLteStatus";
    public static final String TAG_CSCFEATURE_RIL_DEFROAMINGDATASTATE = "CscFeature_RIL_DefRoamingDataState";
    public static final String TAG_CSCFEATURE_RIL_DEFTIMEZONEHANDLING = "CscFeature_RIL_DefTimeZoneHandling";
    public static final String TAG_CSCFEATURE_RIL_DELAYEDTIMEZONEUPDATE = "CscFeature_RIL_DelayedTimezoneUpdate";
    public static final String TAG_CSCFEATURE_RIL_DELAYSSMTNOTIFICATION = "CscFeature_RIL_DelaySsMtNotification";
    public static final String TAG_CSCFEATURE_RIL_DELAYTIMEFORPINVERIFICATION = "CscFeature_RIL_DelayTimeForPINVerification";
    public static final String TAG_CSCFEATURE_RIL_DIABLEEMBMS = "CscFeature_RIL_DiableEmbms";
    public static final String TAG_CSCFEATURE_RIL_DISABLEEDITINGVMNUMBER = "CscFeature_RIL_DisableEditingVMNumber";
    public static final String TAG_CSCFEATURE_RIL_DISABLEEONS = "CscFeature_RIL_DisableEons";
    public static final String TAG_CSCFEATURE_RIL_DISABLELTEDETACHONPDPRESET = "CscFeature_RIL_DisableLteDetachOnPdpReset";
    public static final String TAG_CSCFEATURE_RIL_DISABLENETWORKLOCK4 = "CscFeature_RIL_DisableNetworkLock4";
    public static final String TAG_CSCFEATURE_RIL_DISABLEPROMPTPOPUP4SIMPROFILESELECTION = "CscFeature_RIL_DisablePromptPopup4SIMProfileSelection";
    public static final String TAG_CSCFEATURE_RIL_DISABLEROAMINGMULTIIMSI = "CscFeature_RIL_DisableRoamingMultiIMSI";
    public static final String TAG_CSCFEATURE_RIL_DISABLESIMTOOLKITCMDS = "CscFeature_RIL_DisableSimToolKitCmds";
    public static final String TAG_CSCFEATURE_RIL_DISABLESMARTBONDING = "CscFeature_RIL_DisableSmartBonding";
    /**
     * The value of DISABLESMS is a prefix of the next value:
     * "CscFeature_RIL_DisableSmsVoicemail".startsWith("CscFeature_RIL_DisableSms") is true. Prefix
     * matching therefore cannot distinguish the two, but whole-string equality does.
     */
    public static final String TAG_CSCFEATURE_RIL_DISABLESMS = "CscFeature_RIL_DisableSms";
    public static final String TAG_CSCFEATURE_RIL_DISABLESMSVOICEMAIL = "CscFeature_RIL_DisableSmsVoicemail";
    public static final String TAG_CSCFEATURE_RIL_DISPLAY4GPLUSICONBANDWIDTH = "CscFeature_RIL_Display4gPlusIconBandwidth";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYANTENNALIMITED = "CscFeature_RIL_DisplayAntennaLimited";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYCLIUSINGREC = "CscFeature_RIL_DisplayCliUsingRec";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYCOUNTRYCHANGEPOPUPINMANUALMODE = "CscFeature_RIL_DisplayCountryChangePopupInManualMode";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYNETSTATEPSONLYREGISTATION = "CscFeature_RIL_DisplayNetstatePsOnlyRegistation";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYNETTYPEWITHPLMNINFO = "CscFeature_RIL_DisplayNetTypeWithPlmnInfo";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYNITZPOPUP = "CscFeature_RIL_DisplayNitzPopup";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYPLMNBYLUREJECTCAUSE = "CscFeature_RIL_DisplayPlmnByLURejectCause";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYPLMNNAMESIMLOAD = "CscFeature_RIL_DisplayPlmnnameSimload";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYPOLICYPARTIALLONGSMS = "CscFeature_RIL_DisplayPolicyPartialLongSms";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYRATINFOINMANUALNETSEARCHLIST = "CscFeature_RIL_DisplayRatInfoInManualNetSearchList";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYSPNONLYINCASESAMEPLMN = "CscFeature_RIL_DisplaySpnOnlyInCaseSamePlmn";
    public static final String TAG_CSCFEATURE_RIL_DISPLAYSTKUSSDDIALOG = "CscFeature_RIL_DisplayStkUssdDialog";
    /**
     * The 13 names just above all begin with DISPLAY, but this one begins with DISPRSSI. Its value
     * "DispRssiOneStepPerSec" does not start with "Display", so a scan for that prefix skips it.
     */
    public static final String TAG_CSCFEATURE_RIL_DISPRSSIONESTEPPERSEC = "CscFeature_RIL_DispRssiOneStepPerSec";
    public static final String TAG_CSCFEATURE_RIL_DMLOGGINGSERVICE = "CscFeature_RIL_DmLoggingService";
    public static final String TAG_CSCFEATURE_RIL_E911ROUTINGPOLICY = "CscFeature_RIL_E911RoutingPolicy";
    public static final String TAG_CSCFEATURE_RIL_EMERGENCYCALLONLYNOTDISPLAY = "CscFeature_RIL_EmergencycallonlyNotDisplay";
    public static final String TAG_CSCFEATURE_RIL_EMERGENCYONLYWITHNOSIM = "CscFeature_RIL_EmergencyOnlyWithNoSim";
    /**
     * ENABLEBIP's value is a prefix of the next value, since
     * "CscFeature_RIL_EnableBIPduringMobileDataOFF" starts with "CscFeature_RIL_EnableBIP". A
     * lookup that tests keys by prefix would report both tags as present when only the longer one
     * is.
     */
    public static final String TAG_CSCFEATURE_RIL_ENABLEBIP = "CscFeature_RIL_EnableBIP";
    public static final String TAG_CSCFEATURE_RIL_ENABLEBIPDURINGMOBILEDATAOFF = "CscFeature_RIL_EnableBIPduringMobileDataOFF";
    public static final String TAG_CSCFEATURE_RIL_ENABLECALLBARRINGCONNECTTOUSSD = "CscFeature_RIL_EnableCallBarringConnectToUssd";
    public static final String TAG_CSCFEATURE_RIL_ENABLECALLBLOCK4TDF = "CscFeature_RIL_EnableCallBlock4TDF";
    public static final String TAG_CSCFEATURE_RIL_ENABLECHANGEDEFAULTPDN = "CscFeature_RIL_EnableChangeDefaultPdn";
    public static final String TAG_CSCFEATURE_RIL_ENABLEDSAC = "CscFeature_RIL_EnableDSAC";
    public static final String TAG_CSCFEATURE_RIL_ENABLEFASTDORMANCY = "CscFeature_RIL_EnableFastDormancy";
    public static final String TAG_CSCFEATURE_RIL_ENABLEIMSSSERRORMSG = "CscFeature_RIL_EnableImsSsErrorMsg";
    public static final String TAG_CSCFEATURE_RIL_ENABLELAUNCHBROWSER = "CscFeature_RIL_EnableLaunchBrowser";
    public static final String TAG_CSCFEATURE_RIL_ENABLELTESPECIFICSETTING = "CscFeature_RIL_EnableLteSpecificSetting";
    public static final String TAG_CSCFEATURE_RIL_ENABLEMENUBYPASSPROXY = "CscFeature_RIL_EnableMenuBypassProxy";
    public static final String TAG_CSCFEATURE_RIL_ENABLENETWORKLOCKRETRYTIMER = "CscFeature_RIL_EnableNetworkLockRetryTimer";
    public static final String TAG_CSCFEATURE_RIL_ENABLENOTIANDSAVEVOICEMAILCNT = "CscFeature_RIL_EnableNotiAndSaveVoiceMailCnt";
    public static final String TAG_CSCFEATURE_RIL_ENABLENOTIFORDATAROAMING = "CscFeature_RIL_EnableNotiForDataRoaming";
    public static final String TAG_CSCFEATURE_RIL_ENABLENOTIPOPUPWHENSTKCALLCONTROL = "CscFeature_RIL_EnableNotiPopupWhenStkCallControl";
    public static final String TAG_CSCFEATURE_RIL_ENABLEONSDISPLAY = "CscFeature_RIL_EnableOnsDisplay";
    public static final String TAG_CSCFEATURE_RIL_ENABLEOPERATORAPPROVEVERSION = "CscFeature_RIL_EnableOperatorApproveVersion";
    public static final String TAG_CSCFEATURE_RIL_ENABLEREL8FASTDORMANCY = "CscFeature_RIL_EnableRel8FastDormancy";
    public static final String TAG_CSCFEATURE_RIL_ENABLESENDREJECTCAUSE = "CscFeature_RIL_EnableSendRejectCause";
    public static final String TAG_CSCFEATURE_RIL_ENABLESTKSENDSMSFORDUALBEARER = "CscFeature_RIL_EnableSTKSendSMSforDualBearer";
    public static final String TAG_CSCFEATURE_RIL_ENABLETETHERINGOTP = "CscFeature_RIL_EnableTetheringOtp";
    public static final String TAG_CSCFEATURE_RIL_ENABLETOTALCALLTIME = "CscFeature_RIL_EnableTotalCallTime";
    public static final String TAG_CSCFEATURE_RIL_ENABLEVOICEPRIORITY = "CscFeature_RIL_EnableVoicePriority";
    public static final String TAG_CSCFEATURE_RIL_ENTERPRISEBILLING = "CscFeature_RIL_EnterpriseBilling";
    public static final String TAG_CSCFEATURE_RIL_ERIPOLICY = "CscFeature_RIL_EriPolicy";
    public static final String TAG_CSCFEATURE_RIL_EXCEPTIONSID = "CscFeature_RIL_ExceptionSid";
    public static final String TAG_CSCFEATURE_RIL_EXTDEVCDMAPACKETACCESSSUPPORT = "CscFeature_RIL_ExtDevCdmaPacketAccessSupport";
    public static final String TAG_CSCFEATURE_RIL_EXTENDTRANSMITCHANNELTIMEOUT = "CscFeature_RIL_ExtendTransmitChannelTimeout";
    /**
     * "FakeRoamingOption4" ends in a digit, like several other values in this list
     * ("CheckNetLockMccOnly4", "DisableNetworkLock4", "PDPRetryMechanism4", "WapPushFormat4"). In
     * each case the digit is the last character of the key.
     */
    public static final String TAG_CSCFEATURE_RIL_FAKEROAMINGOPTION4 = "CscFeature_RIL_FakeRoamingOption4";
    public static final String TAG_CSCFEATURE_RIL_FDDEFAULTON = "CscFeature_RIL_FdDefaultOn";
    public static final String TAG_CSCFEATURE_RIL_FIXEDAUTOMATICSEARCH = "CscFeature_RIL_FixedAutomaticSearch";
    public static final String TAG_CSCFEATURE_RIL_FIXEDSTKMENU = "CscFeature_RIL_FixedStkMenu";
    public static final String TAG_CSCFEATURE_RIL_FORCECONNECTIMS = "CscFeature_RIL_ForceConnectIMS";
    /**
     * "ForceConnectMMS" and the next value, "ForceConnectMmsForbidInRoaming", differ in case at
     * MMS versus Mms. A case-sensitive startsWith does not link them, but a case-insensitive
     * regionMatches over the first 30 characters does. The IMS value on the previous line shares
     * its first 27 characters, "CscFeature_RIL_ForceConnect", with both.
     */
    public static final String TAG_CSCFEATURE_RIL_FORCECONNECTMMS = "CscFeature_RIL_ForceConnectMMS";
    public static final String TAG_CSCFEATURE_RIL_FORCECONNECTMMSFORBIDINROAMING = "CscFeature_RIL_ForceConnectMmsForbidInRoaming";
    public static final String TAG_CSCFEATURE_RIL_FORCEREL7FD = "CscFeature_RIL_ForceRel7Fd";
    public static final String TAG_CSCFEATURE_RIL_GCFSOR = "CscFeature_RIL_GcfSor";
    public static final String TAG_CSCFEATURE_RIL_GETDEVICEIDWITHIMEIFORCDMA = "CscFeature_RIL_GetDeviceIdwithIMEIforCDMA";
    public static final String TAG_CSCFEATURE_RIL_GLOBALMODESMSADDRESSRULE = "CscFeature_RIL_GlobalmodeSmsAddressRule";
    public static final String TAG_CSCFEATURE_RIL_HANDLEUNSUPPORTEDDNS64DURINGDOWNBOOSTER = "CscFeature_RIL_HandleUnsupportedDns64DuringDownBooster";
    public static final String TAG_CSCFEATURE_RIL_HANDSETPROPERTY = "CscFeature_RIL_HandsetProperty";
    public static final String TAG_CSCFEATURE_RIL_HNANGUPEXCEPTIONBYNETWORKNSSRELEASE = "CscFeature_RIL_HnangupExceptionByNetworkNssRelease";
    public static final String TAG_CSCFEATURE_RIL_HOTSPOTPREVENTMSISDNRESET = "CscFeature_RIL_HotspotPreventMSISDNreset";
    public static final String TAG_CSCFEATURE_RIL_IGNORENITZNETWORKNAME = "CscFeature_RIL_IgnoreNitzNetworkName";
    public static final String TAG_CSCFEATURE_RIL_IGNOREPSVOICEINDICATIONDURINGVOLTE = "CscFeature_RIL_IgnorePsVoiceIndicationDuringVolte";
    public static final String TAG_CSCFEATURE_RIL_IGNOREWRONGNITZINFORMATION = "CscFeature_RIL_IgnoreWrongNITZInformation";
    public static final String TAG_CSCFEATURE_RIL_IMSPDNRETRYTIMECHANGE = "CscFeature_RIL_ImsPdnRetryTimeChange";
    public static final String TAG_CSCFEATURE_RIL_IMSVOICEDOMAINSETTING = "CscFeature_RIL_ImsVoiceDomainSetting";
    public static final String TAG_CSCFEATURE_RIL_ISDBTMM = "CscFeature_RIL_IsdbTmm";
    public static final String TAG_CSCFEATURE_RIL_JPNSERVICECATEGORY = "CscFeature_RIL_JpnServiceCategory";
    public static final String TAG_CSCFEATURE_RIL_KDDISIMOTA = "CscFeature_RIL_KddiSIMOta";
    public static final String TAG_CSCFEATURE_RIL_KEEPLTEICONCSFB = "CscFeature_RIL_KeepLteIconCsfb";
    public static final String TAG_CSCFEATURE_RIL_KEEPNETCAPAICONBYCELLID = "CscFeature_RIL_KeepNetCapaIconByCellId";
    public static final String TAG_CSCFEATURE_RIL_LOADICCIDONLOCK = "CscFeature_RIL_LoadIccIdOnLock";
    public static final String TAG_CSCFEATURE_RIL_LTECAPCHECKONBOOTTIME = "CscFeature_RIL_LteCapCheckOnBootTime";
    /**
     * Each of these fields is a constant variable in the Java sense, so javac copies the literal
     * into every class that reads it instead of emitting a field access. If a value here is
     * edited, classes compiled against the old value keep the old string until they are recompiled
     * too. Shipping only this class does not change them.
     */
    public static final String TAG_CSCFEATURE_RIL_LTEINTERNALATTACHFORCMCMODEM = "CscFeature_RIL_LteInternalAttachForCmcModem";
    public static final String TAG_CSCFEATURE_RIL_MMSUAPBUILDID = "CscFeature_RIL_MmsUapBuildid";
    public static final String TAG_CSCFEATURE_RIL_MTUSIZE = "CscFeature_RIL_MtuSize";
    public static final String TAG_CSCFEATURE_RIL_MULTIIMSI = "CscFeature_RIL_MultiIMSI";
    public static final String TAG_CSCFEATURE_RIL_MULTIPLEAPN4TETHERING = "CscFeature_RIL_MultipleApn4Tethering";
    public static final String TAG_CSCFEATURE_RIL_NAMSUPPORT = "CscFeature_RIL_NamSupport";
    public static final String TAG_CSCFEATURE_RIL_NCKBLOCKUSINGSECRIL = "CscFeature_RIL_NckBlockUsingSecRIL";
    /**
     * "NetworkInfoRat" is a prefix of the next value, "NetworkInfoRatAcqOrderPref". The two are
     * only separated by comparing the full strings.
     */
    public static final String TAG_CSCFEATURE_RIL_NETWORKINFORAT = "CscFeature_RIL_NetworkInfoRat";
    public static final String TAG_CSCFEATURE_RIL_NETWORKINFORATACQORDERPREF = "CscFeature_RIL_NetworkInfoRatAcqOrderPref";
    public static final String TAG_CSCFEATURE_RIL_NETWORKLOCKREBOOTDIALOG = "CscFeature_RIL_NetworkLockRebootDialog";
    public static final String TAG_CSCFEATURE_RIL_NOTCOUNTVOICEMAIL = "CscFeature_RIL_NotCountVoicemail";
    public static final String TAG_CSCFEATURE_RIL_NOTIFYINVALIDSIM = "CscFeature_RIL_NotifyInvalidSIM";
    public static final String TAG_CSCFEATURE_RIL_NSRISECURITYSOLUTION = "CscFeature_RIL_NsriSecuritySolution";
    /**
     * Here the name suffix and the value suffix are character-for-character the same, "NTTSTK",
     * because the value is already upper case. For most other fields the two differ in case.
     */
    public static final String TAG_CSCFEATURE_RIL_NTTSTK = "CscFeature_RIL_NTTSTK";
    public static final String TAG_CSCFEATURE_RIL_NWCDMACSFB = "CscFeature_RIL_NwCdmaCsfb";
    public static final String TAG_CSCFEATURE_RIL_NWFAKEOPERATORNUMERIC = "CscFeature_RIL_NwFakeOperatorNumeric";
    public static final String TAG_CSCFEATURE_RIL_NWSUPPORTACBINFO = "CscFeature_RIL_NwSupportAcbInfo";
    public static final String TAG_CSCFEATURE_RIL_NWVOICEREGSNAPSHOT = "CscFeature_RIL_NwVoiceregSnapshot";
    public static final String TAG_CSCFEATURE_RIL_NWVTREWITHOUTMODEPREF = "CscFeature_RIL_NwVtreWithoutModepref";
    public static final String TAG_CSCFEATURE_RIL_OPERATORNAMERULEFORDCM = "CscFeature_RIL_OperatorNameRuleForDcm";
    public static final String TAG_CSCFEATURE_RIL_OTASTEXTENDEDDIGITSALLOWED = "CscFeature_RIL_OtastExtendedDigitsAllowed";
    public static final String TAG_CSCFEATURE_RIL_OTAUSIMREGISTRATION = "CscFeature_RIL_OTAUsimRegistration";
    public static final String TAG_CSCFEATURE_RIL_OVERRIDEPLMN = "CscFeature_RIL_OverridePlmn";
    public static final String TAG_CSCFEATURE_RIL_PCSCFUPDATE = "CscFeature_RIL_PcscfUpdate";
    public static final String TAG_CSCFEATURE_RIL_PDPRETRYMECHANISM4 = "CscFeature_RIL_PDPRetryMechanism4";
    public static final String TAG_CSCFEATURE_RIL_PERMANENTFAILURESSTOPRETRY = "CscFeature_RIL_PermanentFailuresStopRetry";
    public static final String TAG_CSCFEATURE_RIL_PERMANENTSIMBLOCK = "CscFeature_RIL_PermanentSIMBlock";
    public static final String TAG_CSCFEATURE_RIL_PERSONALIZATIONBLOCKALERT = "CscFeature_RIL_PersonalizationBlockAlert";
    public static final String TAG_CSCFEATURE_RIL_PLMNFAKING4MVNO = "CscFeature_RIL_PLMNFaking4Mvno";
    /**
     * This value, "PreferredChangeByMobileData", is a prefix of the following
     * "PreferredChangeByMobileDataExceptionalCase". A prefix test matches both.
     */
    public static final String TAG_CSCFEATURE_RIL_PREFERREDCHANGEBYMOBILEDATA = "CscFeature_RIL_PreferredChangeByMobileData";
    public static final String TAG_CSCFEATURE_RIL_PREFERREDCHANGEBYMOBILEDATAEXCEPTIONALCASE = "CscFeature_RIL_PreferredChangeByMobileDataExceptionalCase";
    public static final String TAG_CSCFEATURE_RIL_PROMPTTODATAROAM = "CscFeature_RIL_PromptToDataRoam";
    public static final String TAG_CSCFEATURE_RIL_QMICDMAGSM = "CscFeature_RIL_QmiCdmaGsm";
    public static final String TAG_CSCFEATURE_RIL_READONLYERITEXT = "CscFeature_RIL_ReadOnlyEriText";
    public static final String TAG_CSCFEATURE_RIL_REDIALVOLTECALLDURINGALERTING = "CscFeature_RIL_RedialVoltecallDuringAlerting";
    public static final String TAG_CSCFEATURE_RIL_REFEREONSWITHOUTLAC = "CscFeature_RIL_ReferEonsWithoutLac";
    public static final String TAG_CSCFEATURE_RIL_REFERSPNONMANUALSEARCH = "CscFeature_RIL_ReferSpnOnManualSearch";
    public static final String TAG_CSCFEATURE_RIL_REMOVEECMETIXCALLBACK = "CscFeature_RIL_RemoveEcmEtixCallback";
    public static final String TAG_CSCFEATURE_RIL_REMOVETOASTDURINGBIPOPERATION = "CscFeature_RIL_RemoveToastDuringBipOperation";
    public static final String TAG_CSCFEATURE_RIL_REMOVETOASTDURINGSTKREFRESH = "CscFeature_RIL_RemoveToastDuringStkRefresh";
    public static final String TAG_CSCFEATURE_RIL_REPLACECOMMANDPARAMTOCPDURINGMANUALSEARCH = "CscFeature_RIL_ReplaceCommandParamToCpDuringManualSearch";
    /**
     * The trailing "As" is part of the key, and the value ends there. The values of RETRYTIMERAS
     * and SETSMSVALIDITYPERIODAS end the same way, and SPECIALADDRESSHANDLINGFOR and
     * VOICENUMBERINITBY also end in a short connecting word. Each is a complete key exactly as
     * written.
     */
    public static final String TAG_CSCFEATURE_RIL_REPLACEIMEISALESCODEAS = "CscFeature_RIL_ReplaceImeiSalesCodeAs";
    public static final String TAG_CSCFEATURE_RIL_REPLACELABELASECCONLY = "CscFeature_RIL_ReplaceLabelAsEccOnly";
    public static final String TAG_CSCFEATURE_RIL_REPLACEUSSDFAIL = "CscFeature_RIL_ReplaceUssdFail";
    public static final String TAG_CSCFEATURE_RIL_REROUTESSTOSIP = "CscFeature_RIL_RerouteSsToSip";
    public static final String TAG_CSCFEATURE_RIL_RESTOREDEFAULTAPNWHENAPNXMLCHANGES = "CscFeature_RIL_RestoreDefaultApnWhenApnXmlChanges";
    public static final String TAG_CSCFEATURE_RIL_RETRYTIMERAS = "CscFeature_RIL_RetryTimerAs";
    public static final String TAG_CSCFEATURE_RIL_ROAMINGREGWARNIGNOTI = "CscFeature_RIL_RoamingRegWarnigNoti";
    public static final String TAG_CSCFEATURE_RIL_RTSINDICATION = "CscFeature_RIL_RtsIndication";
    public static final String TAG_CSCFEATURE_RIL_SEGMENTEDSMS = "CscFeature_RIL_SegmentedSms";
    /**
     * Identical string literals across classes refer to the same interned String object, so ==
     * happens to be true between two references to this constant. A value built at run time, for
     * example read from a file or parsed from a document, is a separate object even when its
     * characters match. Comparisons against these tags therefore need equals.
     */
    public static final String TAG_CSCFEATURE_RIL_SELECTSMSSENDINGROUTEINTELEPHONY = "CscFeature_RIL_SelectSmsSendingRouteInTelephony";
    public static final String TAG_CSCFEATURE_RIL_SENDAPDUFORISIS = "CscFeature_RIL_SendApduForIsis";
    public static final String TAG_CSCFEATURE_RIL_SENDDEVICECAPATOCP = "CscFeature_RIL_SendDeviceCapaToCp";
    public static final String TAG_CSCFEATURE_RIL_SENDDTMFDIALINGSTATE = "CscFeature_RIL_SendDtmfDialingState";
    public static final String TAG_CSCFEATURE_RIL_SENDDYNAMICSVN = "CscFeature_RIL_SendDynamicSVN";
    public static final String TAG_CSCFEATURE_RIL_SENDECN = "CscFeature_RIL_SendEcn";
    public static final String TAG_CSCFEATURE_RIL_SETCURRENTPLMN = "CscFeature_RIL_SetCurrentplmn";
    public static final String TAG_CSCFEATURE_RIL_SETECCLISTWHENPINENABLED = "CscFeature_RIL_SetECCListWhenPinEnabled";
    public static final String TAG_CSCFEATURE_RIL_SETFDFROMSIMOPERATOR = "CscFeature_RIL_SetFdFromSimOperator";
    public static final String TAG_CSCFEATURE_RIL_SETINTERNATIONROAM = "CscFeature_RIL_SetInternationRoam";
    public static final String TAG_CSCFEATURE_RIL_SETNETWORKTYPEWHENRADIOOFF = "CscFeature_RIL_SetNetworkTypeWhenRadioOff";
    public static final String TAG_CSCFEATURE_RIL_SETSMSBEARER = "CscFeature_RIL_SetSmsBearer";
    public static final String TAG_CSCFEATURE_RIL_SETSMSVALIDITYPERIODAS = "CscFeature_RIL_SetSmsValidityPeriodAs";
    public static final String TAG_CSCFEATURE_RIL_SETVOLTECALLLISTTOQCCP = "CscFeature_RIL_SetVolteCalllistToQcCp";
    public static final String TAG_CSCFEATURE_RIL_SHOWDATASELECTPOPUPONBOOTUP = "CscFeature_RIL_ShowDataSelectPopupOnBootup";
    public static final String TAG_CSCFEATURE_RIL_SHOWPINRETRYCNTFROMSIM = "CscFeature_RIL_ShowPinRetryCntFromSim";
    public static final String TAG_CSCFEATURE_RIL_SHOWREDIRECTCALLNUMBER = "CscFeature_RIL_ShowRedirectCallNumber";
    public static final String TAG_CSCFEATURE_RIL_SHOWRESCANDIALOG = "CscFeature_RIL_ShowRescandialog";
    public static final String TAG_CSCFEATURE_RIL_SHOWSHORTOPNAME = "CscFeature_RIL_ShowShortOpname";
    public static final String TAG_CSCFEATURE_RIL_SIGNALSTRENGTHPOLICY = "CscFeature_RIL_SignalstrengthPolicy";
    public static final String TAG_CSCFEATURE_RIL_SIMHOTSWAP = "CscFeature_RIL_SIMHotSwap";
    public static final String TAG_CSCFEATURE_RIL_SIMISPSERVICE = "CscFeature_RIL_SIMIspService";
    public static final String TAG_CSCFEATURE_RIL_SIMNOTSTORINGVOICEMAILINDEVICE = "CscFeature_RIL_SIMNotStoringVoiceMailInDevice";
    public static final String TAG_CSCFEATURE_RIL_SIMPLMNACTION = "CscFeature_RIL_SIMPlmnAction";
    public static final String TAG_CSCFEATURE_RIL_SIMSENDDEACTIVATEDCHANNELSTATUS = "CscFeature_RIL_SIMSendDeactivatedChannelStatus";
    public static final String TAG_CSCFEATURE_RIL_SMS3GPP2LGTNETWORK = "CscFeature_RIL_Sms3gpp2LgtNetwork";
    public static final String TAG_CSCFEATURE_RIL_SMSADDRESSSEPARATOR = "CscFeature_RIL_SmsAddressSeparator";
    public static final String TAG_CSCFEATURE_RIL_SMSALLOWEMAILSMSADDRESS = "CscFeature_RIL_SmsAllowEmailsmsAddress";
    public static final String TAG_CSCFEATURE_RIL_SMSCDMACOPYTORUIM = "CscFeature_RIL_SmsCdmaCopyToRuim";
    public static final String TAG_CSCFEATURE_RIL_SMSCDMANANPUSA = "CscFeature_RIL_SmsCdmaNanpUsa";
    public static final String TAG_CSCFEATURE_RIL_SMSCDMASENTFAILDISPLAY = "CscFeature_RIL_SmsCdmaSentFailDisplay";
    public static final String TAG_CSCFEATURE_RIL_SMSCML = "CscFeature_RIL_SmsCml";
    public static final String TAG_CSCFEATURE_RIL_SMSERRORCLASSRETRY = "CscFeature_RIL_SmsErrorClassRetry";
    public static final String TAG_CSCFEATURE_RIL_SMSKSC5601SEND = "CscFeature_RIL_SmsKsc5601Send";
    public static final String TAG_CSCFEATURE_RIL_SMSLOADSHORTCODEFROMRESOURCEONLY = "CscFeature_RIL_SmsLoadShortcodeFromResourceOnly";
    /**
     * SMSMAXRETRIESONE and SMSMAXRETRIESZERO are two separate keys whose values differ only in the
     * last word, "One" versus "Zero". Neither value holds a number, and this class relates neither
     * one to the other.
     */
    public static final String TAG_CSCFEATURE_RIL_SMSMAXRETRIESONE = "CscFeature_RIL_SmsMaxRetriesOne";
    public static final String TAG_CSCFEATURE_RIL_SMSMAXRETRIESZERO = "CscFeature_RIL_SmsMaxRetriesZero";
    public static final String TAG_CSCFEATURE_RIL_SMSNOTUSEDSTATUSREPORTREQUEST = "CscFeature_RIL_SmsNotUsedStatusReportRequest";
    public static final String TAG_CSCFEATURE_RIL_SMSNOTUSEDVALIDITYPERIODFORMAT = "CscFeature_RIL_SmsNotUsedValidityPeriodFormat";
    public static final String TAG_CSCFEATURE_RIL_SMSNTTREQUIREMENT = "CscFeature_RIL_SmsNttRequirement";
    public static final String TAG_CSCFEATURE_RIL_SMSPIDMESSAGE = "CscFeature_RIL_SmsPidMessage";
    public static final String TAG_CSCFEATURE_RIL_SMSPORTADDRESSEDMESSAGE = "CscFeature_RIL_SmsPortAddressedMessage";
    public static final String TAG_CSCFEATURE_RIL_SMSREADCONFIRM = "CscFeature_RIL_SmsReadConfirm";
    public static final String TAG_CSCFEATURE_RIL_SMSSAFEMESSAGEINDICATION = "CscFeature_RIL_SmsSafeMessageIndication";
    public static final String TAG_CSCFEATURE_RIL_SMSSHOWHIDDENMENUSMSPREFMODE = "CscFeature_RIL_SmsShowHiddenMenuSmsPrefmode";
    public static final String TAG_CSCFEATURE_RIL_SMSSMSP = "CscFeature_RIL_SmsSmsp";
    /**
     * "SmsSupportKsc5601" is a prefix of the next value, "SmsSupportKsc5601Usa". "SmsKsc5601Send"
     * above shares only the first 18 characters, "CscFeature_RIL_Sms", with either.
     */
    public static final String TAG_CSCFEATURE_RIL_SMSSUPPORTKSC5601 = "CscFeature_RIL_SmsSupportKsc5601";
    public static final String TAG_CSCFEATURE_RIL_SMSSUPPORTKSC5601USA = "CscFeature_RIL_SmsSupportKsc5601Usa";
    public static final String TAG_CSCFEATURE_RIL_SMSSUPPORTREPLYADDRESS = "CscFeature_RIL_SmsSupportReplyAddress";
    public static final String TAG_CSCFEATURE_RIL_SMSTABLETDISABLEMESSAGE = "CscFeature_RIL_SmsTabletDisableMessage";
    /**
     * Because the values are compile-time constants, they can serve as case labels in a switch on
     * a String. Such a switch compares by hashCode and then equals, so the case-sensitive matching
     * described above still applies. Two labels with equal values in one switch are a compile
     * error.
     */
    public static final String TAG_CSCFEATURE_RIL_SMSTIDMESSAGE = "CscFeature_RIL_SmsTidMessage";
    public static final String TAG_CSCFEATURE_RIL_SMSWAPPUSHMANAGER = "CscFeature_RIL_SmsWappushManager";
    public static final String TAG_CSCFEATURE_RIL_SPECIALADDRESSHANDLINGFOR = "CscFeature_RIL_SpecialAddressHandlingFor";
    public static final String TAG_CSCFEATURE_RIL_SPECIFICSIMPHONEBOOKSDN = "CscFeature_RIL_SpecificSimPhonebookSDN";
    public static final String TAG_CSCFEATURE_RIL_SPRECMINCOMINGSMS = "CscFeature_RIL_SprEcmIncomingSms";
    public static final String TAG_CSCFEATURE_RIL_SRVCCREL = "CscFeature_RIL_SrvccRel";
    public static final String TAG_CSCFEATURE_RIL_SSACINFOTOIMS = "CscFeature_RIL_SsacInfoToIms";
    public static final String TAG_CSCFEATURE_RIL_SSFAILNOTIFY = "CscFeature_RIL_SsFailNotify";
    public static final String TAG_CSCFEATURE_RIL_SSROUTINGPOLICY = "CscFeature_RIL_SsRoutingPolicy";
    public static final String TAG_CSCFEATURE_RIL_SSUSINGUT = "CscFeature_RIL_SsUsingUt";
    public static final String TAG_CSCFEATURE_RIL_STKCALLCONTROLWITHIMS = "CscFeature_RIL_StkCallControlwithIMS";
    public static final String TAG_CSCFEATURE_RIL_STKCMDTIMEOUT = "CscFeature_RIL_StkCmdTimeOut";
    public static final String TAG_CSCFEATURE_RIL_STKDISPLAYTEXTUITIMEOUT = "CscFeature_RIL_STKDisplayTextUiTimeout";
    public static final String TAG_CSCFEATURE_RIL_STKHANDLINGBIPBYAP = "CscFeature_RIL_STKHandlingBIPbyAP";
    public static final String TAG_CSCFEATURE_RIL_STKHANDLINGSENDSMSBYAP = "CscFeature_RIL_STKHandlingSendSMSbyAP";
    public static final String TAG_CSCFEATURE_RIL_SUPPORT75MODE = "CscFeature_RIL_Support75Mode";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTALLRAT = "CscFeature_RIL_SupportAllRat";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTCALLONAIRPLANEMODE = "CscFeature_RIL_SupportCallOnAirplaneMode";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTCELLLOCINFOSERVICE = "CscFeature_RIL_SupportCellLocInfoService";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTCIQCALLSTATE = "CscFeature_RIL_SupportCiqCallState";
    /**
     * "SupportCNAP" and the next value, "SupportCnapDuringVolteCall", differ in case at CNAP
     * versus Cnap. A case-sensitive prefix test keeps them apart; a case-insensitive one would
     * join them.
     */
    public static final String TAG_CSCFEATURE_RIL_SUPPORTCNAP = "CscFeature_RIL_SupportCNAP";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTCNAPDURINGVOLTECALL = "CscFeature_RIL_SupportCnapDuringVolteCall";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTCSIM = "CscFeature_RIL_SupportCSIM";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTECHOLOCATE = "CscFeature_RIL_SupportEchoLocate";
    /**
     * "SupportEpdg" is a prefix of both following values, "SupportEpdgDuringRoaming" and
     * "SupportEpdgOnAirplaneMode". Prefix matching on this key would select all three.
     */
    public static final String TAG_CSCFEATURE_RIL_SUPPORTEPDG = "CscFeature_RIL_SupportEpdg";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTEPDGDURINGROAMING = "CscFeature_RIL_SupportEpdgDuringRoaming";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTEPDGONAIRPLANEMODE = "CscFeature_RIL_SupportEpdgOnAirplaneMode";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTICCIDINCDMA = "CscFeature_RIL_SupportICCIDinCDMA";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTIMSCLIROVERRIDING = "CscFeature_RIL_SupportImsClirOverriding";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTIMSSERVICE = "CscFeature_RIL_SupportImsService";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTINITIALATTACHREQUEST = "CscFeature_RIL_SupportInitialAttachRequest";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTLTEROAMING = "CscFeature_RIL_SupportLteRoaming";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTMODIFYCALLINITDURINGCONFCALL = "CscFeature_RIL_SupportModifyCallInitDuringConfCall";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTMPTCP = "CscFeature_RIL_SupportMptcp";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTORANGECPHS = "CscFeature_RIL_SupportOrangeCPHS";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTPERSISTAPNDB = "CscFeature_RIL_SupportPersistApnDB";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTQCOMCROSSMAPPING = "CscFeature_RIL_SupportQcomCrossMapping";
    /**
     * This line and the next two hold three distinct values. The second value is a prefix of the
     * third, while the first shares only "CscFeature_RIL_Support" with them, a 22-character common
     * start.
     */
    public static final String TAG_CSCFEATURE_RIL_SUPPORTQCOMIMS = "CscFeature_RIL_SupportQcomIms";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTQUALCOMMIMS = "CscFeature_RIL_SupportQualcommIms";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTQUALCOMMIMSOVERIPC = "CscFeature_RIL_SupportQualcommImsOverIpc";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTREMOTESIMUNLOCK = "CscFeature_RIL_SupportRemoteSIMunlock";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTRESETSLBFUNCTIONALITY = "CscFeature_RIL_SupportResetslbFunctionality";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTSMSFALLBACKFORIMS = "CscFeature_RIL_SupportSmsFallbackForIms";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTSRVCC = "CscFeature_RIL_SupportSrvcc";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTUCS2NITZINFO = "CscFeature_RIL_SupportUCS2NitzInfo";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTUPDATEAPNXMLCHANGE = "CscFeature_RIL_SupportUpdateApnXmlChange";
    /**
     * "SupportUsimMobility" is a prefix of the next value, "SupportUsimMobilityEpsOnlySupport".
     * Only whole-string equality separates them.
     */
    public static final String TAG_CSCFEATURE_RIL_SUPPORTUSIMMOBILITY = "CscFeature_RIL_SupportUsimMobility";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTUSIMMOBILITYEPSONLYSUPPORT = "CscFeature_RIL_SupportUsimMobilityEpsOnlySupport";
    /**
     * "SupportVolte" is a prefix of the four values after it: the Ds, E911, TotalCallTime and
     * VtCall variants. A prefix test on this key would report five matches where an equality test
     * reports one.
     */
    public static final String TAG_CSCFEATURE_RIL_SUPPORTVOLTE = "CscFeature_RIL_SupportVolte";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTVOLTEDS = "CscFeature_RIL_SupportVolteDs";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTVOLTEE911 = "CscFeature_RIL_SupportVolteE911";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTVOLTETOTALCALLTIME = "CscFeature_RIL_SupportVolteTotalCallTime";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTVOLTEVTCALL = "CscFeature_RIL_SupportVolteVtCall";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTVTEMERGENCYCALL = "CscFeature_RIL_SupportVtEmergencyCall";
    public static final String TAG_CSCFEATURE_RIL_SUPPORTWIFICALLING = "CscFeature_RIL_SupportWifiCalling";
    public static final String TAG_CSCFEATURE_RIL_SYNCCSPS = "CscFeature_RIL_SyncCsPs";
    public static final String TAG_CSCFEATURE_RIL_TIMOUTSMARTCARDTRANSCHANRESP = "CscFeature_RIL_TimoutSmartCardTransChanResp";
    public static final String TAG_CSCFEATURE_RIL_UPDATECALLSTATEDURINGMODIFYCALL = "CscFeature_RIL_UpdateCallstateDuringModifyCall";
    public static final String TAG_CSCFEATURE_RIL_UPDATECSCAPNAFTERSWITCHINGIMSI = "CscFeature_RIL_UpdateCscApnAfterSwitchingImsi";
    public static final String TAG_CSCFEATURE_RIL_UPDATEHPLMNFORDUALSIMEXCEPTION = "CscFeature_RIL_UpdateHplmnForDualSimException";
    /**
     * Deriving a field name from a value with toUpperCase() uses the default locale. Under a
     * Turkish locale, a lower-case i becomes a dotted capital İ, so "UpdateOTASPusingMIN" would
     * not map to the ASCII name UPDATEOTASPUSINGMIN. toUpperCase(Locale.ROOT) keeps the mapping
     * ASCII.
     */
    public static final String TAG_CSCFEATURE_RIL_UPDATEOTASPUSINGMIN = "CscFeature_RIL_UpdateOTASPusingMIN";
    public static final String TAG_CSCFEATURE_RIL_UPDATESPNFROMEF = "CscFeature_RIL_UpdateSpnFromEf";
    public static final String TAG_CSCFEATURE_RIL_USACDMAIDEXTENDED = "CscFeature_RIL_UsaCdmaIdExtended";
    public static final String TAG_CSCFEATURE_RIL_USEICCIDTOGETCOUNTRYCODE = "CscFeature_RIL_UseIccidToGetCountryCode";
    public static final String TAG_CSCFEATURE_RIL_USELTEFIRST4LTESPECIFICWIDGET = "CscFeature_RIL_UseLteFirst4LteSpecificWidget";
    public static final String TAG_CSCFEATURE_RIL_USEMPSFORIMSSETTING = "CscFeature_RIL_UseMpsForImsSetting";
    public static final String TAG_CSCFEATURE_RIL_USERATINFODURINGPLMNSELECTION = "CscFeature_RIL_UseRatInfoDuringPlmnSelection";
    public static final String TAG_CSCFEATURE_RIL_USIMPERSONALIZATIONEXCLUSIVE = "CscFeature_RIL_USIMPersonalizationExclusive";
    public static final String TAG_CSCFEATURE_RIL_USIMPERSONALIZATIONKOR = "CscFeature_RIL_USIMPersonalizationKOR";
    public static final String TAG_CSCFEATURE_RIL_USSDCONNECTTOCALL = "CscFeature_RIL_UssdConnectToCall";
    public static final String TAG_CSCFEATURE_RIL_USSDERRORDONOTDISPLAY = "CscFeature_RIL_UssdErrorDoNotDisplay";
    public static final String TAG_CSCFEATURE_RIL_USSDROUTINGPOLICY = "CscFeature_RIL_UssdRoutingPolicy";
    public static final String TAG_CSCFEATURE_RIL_VOICENUMBERINITBY = "CscFeature_RIL_VoiceNumberInitBy";
    public static final String TAG_CSCFEATURE_RIL_VOLTEINVITEFLUSHREQUEST = "CscFeature_RIL_VolteInviteFlushRequest";
    public static final String TAG_CSCFEATURE_RIL_VZWGLOBALDIALING = "CscFeature_RIL_VzwGlobalDialing";
    public static final String TAG_CSCFEATURE_RIL_WAPPUSHFORMAT4 = "CscFeature_RIL_WapPushFormat4";
    public static final String TAG_CSCFEATURE_RIL_WBAMRDEFAULTON = "CscFeature_RIL_WbamrDefaultOn";
    /**
     * WIFIONLY closes the list. Its value "CscFeature_RIL_WifiOnly" is 23 characters: the
     * 15-character shared prefix plus the 8 of "WifiOnly". A new tag can go anywhere in the class
     * body, since field order has no effect on constant values. The compiler rejects a duplicate
     * field name but accepts a duplicate value.
     */
    public static final String TAG_CSCFEATURE_RIL_WIFIONLY = "CscFeature_RIL_WifiOnly";
}
