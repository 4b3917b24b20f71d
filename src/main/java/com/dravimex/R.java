package com.dravimex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int ActionBar=0x7f060000;
        public static final int ActionBarCheckBoxTint_off=0x7f060001;
        public static final int ActionBarCheckBoxTint_on=0x7f060002;
        public static final int ActionBarHomeAsUpIndicator=0x7f060003;
        public static final int ActionBarMenu=0x7f060004;
        public static final int ButtonBarButton=0x7f060005;
        public static final int Nomal=0x7f060006;
        public static final int PermissionIcon=0x7f060007;
        public static final int Primary_Dark=0x7f060008;
        public static final int Secondary=0x7f060009;
        public static final int SelectAll=0x7f06000a;
        public static final int Selected=0x7f06000b;
        public static final int SplitListBackground=0x7f06000c;
        public static final int SplitListItemBackground=0x7f06000d;
        public static final int StatusBar=0x7f06000e;
    }
    public static final class drawable {
        public static final int actionbar_background=0x7f020000;
        public static final int cp_home_as_up_indicator=0x7f020001;
        public static final int ic_menu_more=0x7f020002;
        public static final int messages_sim_ic_01_20=0x7f020003;
        public static final int messages_sim_ic_02_20=0x7f020004;
        public static final int messages_sim_ic_call_20=0x7f020005;
        public static final int messages_sim_ic_heart_20=0x7f020006;
        public static final int messages_sim_ic_home_20=0x7f020007;
        public static final int messages_sim_ic_internet_20=0x7f020008;
        public static final int messages_sim_ic_mms_20=0x7f020009;
        public static final int messages_sim_ic_office_20=0x7f02000a;
        public static final int messages_sim_ic_sms_20=0x7f02000b;
        public static final int perm_group_phone_calls=0x7f02000c;
        public static final int perm_group_sms=0x7f02000d;
        public static final int stat_notify_configuration_messages=0x7f02000e;
        public static final int tw_preference_contents_list_left_mtrl=0x7f02000f;
    }
    public static final class id {
        public static final int activity_split_pane_divider=0x7f090025;
        public static final int btn_cancel=0x7f090019;
        public static final int btn_install=0x7f09001a;
        public static final int cpApp=0x7f09000a;
        public static final int cpAppId=0x7f09000b;
        public static final int date=0x7f09001f;
        public static final int delete=0x7f090028;
        public static final int detail1=0x7f09000d;
        public static final int detail2=0x7f09000f;
        public static final int detail3=0x7f090011;
        public static final int detail4=0x7f090013;
        public static final int detail5=0x7f090015;
        public static final int detail6=0x7f090017;
        public static final int image_click_line=0x7f090026;
        public static final int inboxlist=0x7f090023;
        public static final int layoutBtn=0x7f090018;
        public static final int list=0x7f09001b;
        public static final int messagedetail=0x7f090027;
        public static final int multi_select_layout=0x7f090000;
        public static final int node1=0x7f09000c;
        public static final int node2=0x7f09000e;
        public static final int node3=0x7f090010;
        public static final int node4=0x7f090012;
        public static final int node5=0x7f090014;
        public static final int node6=0x7f090016;
        public static final int permission_message=0x7f090005;
        public static final int permission_phone=0x7f090006;
        public static final int permission_sms=0x7f090008;
        public static final int phone_image=0x7f090007;
        public static final int selectall_checkbox=0x7f090002;
        public static final int selectall_wrapper=0x7f090001;
        public static final int selectitem=0x7f09001c;
        public static final int sim_type_image=0x7f09001d;
        public static final int sms_image=0x7f090009;
        public static final int subject=0x7f090020;
        public static final int title=0x7f09001e;
        public static final int title_checkbox=0x7f090021;
        public static final int tv_All=0x7f090003;
        public static final int tv_Count=0x7f090004;
        public static final int wssCpInput_edit=0x7f090022;
        public static final int xcpuitablelayout=0x7f090024;
    }
    public static final class layout {
        public static final int message_select=0x7f040000;
        public static final int multiple_select=0x7f040001;
        public static final int permission_dialog=0x7f040002;
        public static final int xcpuiconfiguration=0x7f040003;
        public static final int xcpuideletelist=0x7f040004;
        public static final int xcpuiemptyview=0x7f040005;
        public static final int xcpuimessagelistitem=0x7f040006;
        public static final int xcpuimessagelistitemdelete=0x7f040007;
        public static final int xcpuipassword=0x7f040008;
        public static final int xcpuitabletlayout=0x7f040009;
    }
    public static final class menu {
        public static final int cancel_done_menu=0x7f080000;
        public static final int optionmenu=0x7f080001;
    }
    public static final class mipmap {
        public static final int icon=0x7f030000;
    }
    public static final class string {
        public static final int ACTION_DELETE=0x7f050000;
        public static final int ACTION_DONE=0x7f050001;
        public static final int ADDRESS=0x7f050002;
        public static final int ALL=0x7f050003;
        public static final int APN=0x7f050004;
        public static final int APPID=0x7f050005;
        public static final int BOOKMARK=0x7f050006;
        public static final int BROWSER=0x7f050007;
        public static final int CHECK_CPDATA=0x7f050008;
        public static final int CONFIGURATION_MESSAGE=0x7f050009;
        public static final int CONFIGURATION_MESSAGE_LIST=0x7f05000a;
        public static final int CP_MESSAGE=0x7f05000b;
        public static final int CP_STR_PHONE=0x7f05000c;
        public static final int CP_STR_SETTINGS=0x7f05000d;
        public static final int CP_STR_SMS=0x7f05000e;
        public static final int DATE=0x7f05000f;
        public static final int DEFAULTCANCEL=0x7f050010;
        public static final int DELETE_MESSAGE_CONFIRM=0x7f050011;
        public static final int DELETE_MULTIMESSAGE_CONFIRM=0x7f050012;
        public static final int DSCANCEL=0x7f050013;
        public static final int EMAIL=0x7f050014;
        public static final int IMAP4=0x7f050015;
        public static final int INPUT_4DIGIT=0x7f050016;
        public static final int INPUT_PINCODE=0x7f050017;
        public static final int INSTALLED=0x7f050018;
        public static final int INSTALL_FAIL=0x7f050019;
        public static final int INSTALL_NEW_ACCOUNT=0x7f05001a;
        public static final int INSTALL_NOT_SUPPORT=0x7f05001b;
        public static final int INSTALL_SUCCESS=0x7f05001c;
        public static final int IN_SERVER=0x7f05001d;
        public static final int MENU_OPTION_CANCEL=0x7f05001e;
        public static final int MENU_OPTION_DELETE=0x7f05001f;
        public static final int MENU_OPTION_INSTALL=0x7f050020;
        public static final int MENU_OPTION_MORE_OPTIONS=0x7f050021;
        public static final int MESSAGE_ERROR=0x7f050022;
        public static final int MMS=0x7f050023;
        public static final int MMSCENTER=0x7f050024;
        public static final int MMS_PORT=0x7f050025;
        public static final int MMS_PROXY=0x7f050026;
        public static final int NAME=0x7f050027;
        public static final int NEXT=0x7f050028;
        public static final int NODATA=0x7f050029;
        public static final int OK=0x7f05002a;
        public static final int OUT_SERVER=0x7f05002b;
        public static final int PERMISSION_LIST_DESC=0x7f050049;
        public static final int PERMISSION_LIST_LAB=0x7f05004a;
        public static final int PERMISSION_REQUEST_MESSAGE=0x7f05002c;
        public static final int PINCODE=0x7f05002d;
        public static final int PINCODE_AGAIN=0x7f05002e;
        public static final int PINCODE_FAIL=0x7f05002f;
        public static final int POP3=0x7f050030;
        public static final int PORT=0x7f050031;
        public static final int PROFILE_NAME=0x7f050032;
        public static final int PROXY=0x7f050033;
        public static final int RESULT=0x7f050034;
        public static final int ROAMING=0x7f050035;
        public static final int SELECTED=0x7f050036;
        public static final int SELECT_ALL=0x7f050037;
        public static final int SELECT_MESSAGE=0x7f050038;
        public static final int SELECT_MESSAGES=0x7f050039;
        public static final int SEND_AUTH=0x7f05003a;
        public static final int SERVER_ADDR=0x7f05003b;
        public static final int SERVER_PORT=0x7f05003c;
        public static final int SMTP=0x7f05003d;
        public static final int SSL=0x7f05003e;
        public static final int STREAMING=0x7f05003f;
        public static final int SYNCML_DM=0x7f050040;
        public static final int SYNCML_DS=0x7f050041;
        public static final int URL=0x7f050042;
        public static final int USER_ID=0x7f050043;
        public static final int cancel_action=0x7f050044;
        public static final int no=0x7f050045;
        public static final int off=0x7f050046;
        public static final int on=0x7f050047;
        public static final int stms_appgroup=0x7f05004d;
        public static final int WSS_CP=0x7f05004b;
        public static final int XCAP=0x7f05004c;
        public static final int yes=0x7f050048;
    }
    public static final class style {
        public static final int CpTheme=0x7f070000;
        public static final int CpTheme_ActionBar_ActionOverflowButtonStyle=0x7f070001;
        public static final int CpTheme_ActionBar_TitleSecondaryTextStyle=0x7f070002;
        public static final int CpTheme_ActionBar_TitleTextStyle=0x7f070003;
        public static final int CpTheme_ActionbarTheme=0x7f070004;
        public static final int CpTheme_Dialog=0x7f070005;
        public static final int CpTheme_Dialog_AlertDialogTheme=0x7f070006;
    }
}
