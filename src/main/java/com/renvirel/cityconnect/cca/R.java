package com.renvirel.cityconnect.cca;

public final class R {
	public static final class array {
		public static final int entries = 0x7f040000;
		public static final int entries_bup = 0x7f040001;
		public static final int names = 0x7f040002;
		public static final int spinner_array_optional = 0x7f040003;
		public static final int spinner_array_required = 0x7f040004;
		public static final int spinner_array_select = 0x7f040005;
	}
	public static final class attr {
		public static final int Items = 0x7f010001;
		public static final int Names = 0x7f010006;
		public static final int SelectedItem = 0x7f010002;
		public static final int UseReflection = 0x7f010000;
		public static final int enabled = 0x7f01000a;
		public static final int hint = 0x7f010007;
		public static final int imeOptions = 0x7f010009;
		public static final int inputType = 0x7f010008;
		public static final int line1Text = 0x7f01000d;
		public static final int line1TextNCD = 0x7f01000f;
		public static final int line2Text = 0x7f01000e;
		public static final int maxQuantity = 0x7f010005;
		public static final int maxTheta = 0x7f010003;
		public static final int minQuantity = 0x7f010004;
		public static final int selectedItemTextColor = 0x7f01000b;
		public static final int unSelectedItemTextColor = 0x7f01000c;
	}
	public static final class color {
        public static final int black                                                   = 0x7f060038;

        public static final int crime_reports_menu_panel_background_color               = 0x7f060018;

        public static final int date_range_date_selected_background_color               = 0x7f060017;

        public static final int edit_text_background_color                              = 0x7f06001c;

        public static final int edit_text_background_color_multiline                    = 0x7f06001d;

        public static final int edit_text_border_color                                  = 0x7f06000c;

        public static final int edit_text_color                                         = 0x7f06001a;

        public static final int edit_text_color_multiline                               = 0x7f06001b;

        public static final int editable_text_background_color                          = 0x7f06000f;

        public static final int editable_text_background_color_multiline                = 0x7f060010;

        public static final int editable_text_color                                     = 0x7f06000d;

        public static final int editable_text_color_multiline                           = 0x7f06000e;

        public static final int field_label_text_color_blue                             = 0x7f06000b;

        public static final int field_label_text_color_gray                             = 0x7f06000a;

        public static final int find_place_background_color                             = 0x7f060032;

        public static final int find_place_border_color                                 = 0x7f060033;

        public static final int find_place_text_background_color                        = 0x7f060031;

        public static final int find_place_text_color                                   = 0x7f060030;

        public static final int gridview_background_color                               = 0x7f060027;

        public static final int home_screen_background_color                            = 0x7f060036;

        public static final int home_screen_toolbar_background_color                    = 0x7f060037;

        public static final int horizontal_radio_button_background_color                = 0x7f06002c;

        public static final int horizontal_radio_button_selected_item_indicator_color   = 0x7f06002f;

        public static final int horizontal_radio_button_selected_item_text_color        = 0x7f06002d;

        public static final int horizontal_radio_button_unselected_item_text_color      = 0x7f06002e;

        public static final int listview_background                                     = 0x7f060012;

        public static final int menu_button_background_color                            = 0x7f060023;

        public static final int menu_button_text_color                                  = 0x7f060024;

        public static final int navigation_bar_button_color                             = 0x7f060002;

        public static final int navigation_bar_button_text_color                        = 0x7f060003;

        public static final int navigation_bar_color                                    = 0x7f060000;

        public static final int navigation_bar_title_text_color                         = 0x7f060001;

        public static final int window_background_color                                 = 0x7f060005;

        public static final int window_background_color_old                             = 0x7f060004;

        public static final int window_primary_button_color                             = 0x7f060006;

        public static final int window_primary_button_text_color                        = 0x7f060007;

        public static final int window_secondary_button_color                           = 0x7f060008;

        public static final int window_secondary_button_text_color                      = 0x7f060009;

        public static final int no_crimereports_data_button_background_color            = 0x7f060025;

        public static final int no_crimereports_data_button_text_color                  = 0x7f060026;

        public static final int view_summary_info_primary_message_text_color            = 0x7f060028;

        public static final int view_summary_info_primary_message_background_color      = 0x7f060029;

        public static final int view_summary_info_secondary_message_text_color          = 0x7f06002a;

        public static final int view_summary_info_secondary_message_background_color    = 0x7f06002b;

        //*******************************************************************************************
        // Spinner Colors
        //
        public static final int spinner_selected_item_text_color                        = 0x7f06001e;

        public static final int spinner_unselected_item_text_color                      = 0x7f06001f;

        public static final int spinner_background_color_primary                        = 0x7f060020;

        public static final int spinner_popup_background_color                          = 0x7f060021;

        public static final int spinner_popup_text_color                                = 0x7f060022;

        public static final int switch_off_section_background_color                     = 0x7f060013;

        public static final int switch_on_section_background_color                      = 0x7f060014;

        public static final int switch_inactive_section_background                      = 0x7f060015;

        public static final int switch_text_color                                       = 0x7f060016;

        public static final int search_options_unselected_incident_types_filter_color   = 0x7f060019;

        public static final int transparent                                             = 0x7f060011;

        public static final int splash_screen_background_color                          = 0x7f060034;

        public static final int splash_screen_version_text_color                        = 0x7f060035;

        public static final int white                                                   = 0x7f060039;
	}
	public static final class drawable {
		public static final int addalert_notext=0x7f020000;
		public static final int agencyinfo_notext=0x7f020001;
		public static final int back_arrow=0x7f020002;
		public static final int background_splash=0x7f020003;
		public static final int background_tipslist=0x7f020004;
		public static final int blog_notext=0x7f020005;
		public static final int blue_dot=0x7f020006;
		public static final int border_bottom_textview=0x7f020007;
		public static final int border_button_style=0x7f020008;
		public static final int border_find_place_style=0x7f020009;
		public static final int border_spinner_style=0x7f02000a;
		public static final int bottombar_carousel=0x7f02000b;
		public static final int bottombar_carousel_active=0x7f02000c;
		public static final int bottombar_grid=0x7f02000d;
		public static final int bottombar_grid_active=0x7f02000e;
		public static final int bottombar_howitworks=0x7f02000f;
		public static final int bottombar_howitworks_active=0x7f020010;
		public static final int bottombar_newtip=0x7f020011;
		public static final int bottombar_settings=0x7f020012;
		public static final int bottombar_settings_active=0x7f020013;
		public static final int bottombar_signedinactive=0x7f020014;
		public static final int bottombar_signin=0x7f020015;
		public static final int camera=0x7f020016;
		public static final int carouselicons_agencyinfo=0x7f020017;
		public static final int carouselicons_blog=0x7f020018;
		public static final int carouselicons_crimereports=0x7f020019;
		public static final int carouselicons_facebook=0x7f02001a;
		public static final int carouselicons_myalerts=0x7f02001b;
		public static final int carouselicons_reportaproblem=0x7f02001c;
		public static final int carouselicons_submittip=0x7f02001d;
		public static final int carouselicons_twitter=0x7f02001e;
		public static final int carouselicons_website=0x7f02001f;
		public static final int carouselicons_youtube=0x7f020020;
		public static final int checked=0x7f020021;
		public static final int checkmark=0x7f020022;
		public static final int circle_unselected=0x7f020023;
		public static final int crimereportlist_notext=0x7f020024;
		public static final int crimereports_notext=0x7f020025;
		public static final int crosshair_effects=0x7f020026;
		public static final int current_gps_location=0x7f020027;
		public static final int dialog_next_arrow=0x7f020028;
		public static final int document_image_32=0x7f020029;
		public static final int facebook_notext=0x7f02002a;
		public static final int filter_active=0x7f02002b;
		public static final int filter_inactive=0x7f02002c;
		public static final int find_photo=0x7f02002d;
		public static final int folder=0x7f02002e;
		public static final int halfarrow_blue=0x7f02002f;
		public static final int home_notext=0x7f020030;
		public static final int ic_provider=0x7f020031;
		public static final int icon=0x7f020032;
		public static final int incident_notext=0x7f020033;
		public static final int listview_marked=0x7f020034;
		public static final int listview_marked_active=0x7f020035;
		public static final int logo_badge=0x7f020036;
		public static final int logo_cityconnect=0x7f020037;
		public static final int mapbottombar_addalert=0x7f020038;
		public static final int mapbottombar_findplace=0x7f020039;
		public static final int mapbottombar_home=0x7f02003a;
		public static final int mapbottombar_listview=0x7f02003b;
		public static final int mapbottombar_searchoptions=0x7f02003c;
		public static final int menu_button_next_arrow=0x7f02003d;
		public static final int multiple=0x7f02003e;
		public static final int multiple_inverted=0x7f02003f;
		public static final int myalerts_notext=0x7f020040;
		public static final int navigate_backward_button=0x7f020041;
		public static final int navigate_forward_button=0x7f020042;
		public static final int navigate_icon=0x7f020043;
		public static final int navigationbar_carousel=0x7f020044;
		public static final int navigationbar_carouselactive=0x7f020045;
		public static final int navigationbar_grid=0x7f020046;
		public static final int navigationbar_gridactive=0x7f020047;
		public static final int next_grey=0x7f020048;
		public static final int no_cr_data_button_next_arrow=0x7f020049;
		public static final int no_data_button_style=0x7f02004a;
		public static final int null_image=0x7f02004b;
		public static final int off_button=0x7f02004c;
		public static final int on_button=0x7f02004d;
		public static final int other=0x7f02004e;
		public static final int other_inverted=0x7f02004f;
		public static final int panel_button_next_arrow=0x7f020050;
		public static final int pin_active=0x7f020051;
		public static final int pin_inactive=0x7f020052;
		public static final int pull_down_panel=0x7f020053;
		public static final int pull_up_panel=0x7f020054;
		public static final int rectangle_unselected=0x7f020055;
		public static final int red_x=0x7f020056;
		public static final int reportproblem_notext=0x7f020057;
		public static final int search=0x7f020058;
		public static final int search_button=0x7f020059;
		public static final int search_white=0x7f02005a;
		public static final int searchicon=0x7f02005b;
		public static final int searchoptions_notext=0x7f02005c;
		public static final int settings_notext=0x7f02005d;
		public static final int sex_offender=0x7f02005e;
		public static final int sex_offender_inverted=0x7f02005f;
		public static final int sexoffender_notext=0x7f020060;
		public static final int shield_unselected=0x7f020061;
		public static final int signin_notext=0x7f020062;
		public static final int spinner_arrow=0x7f020063;
		public static final int spinner_icon=0x7f020064;
		public static final int square_box=0x7f020065;
		public static final int submittip_notext=0x7f020066;
		public static final int target=0x7f020067;
		public static final int twitter_notext=0x7f020068;
		public static final int website_notext=0x7f020069;
		public static final int youtube_notext=0x7f02006a;
	}
	public static final class id {
		public static final int TextView01=0x7f090283;
		public static final int TextView02=0x7f090284;
		public static final int TextViewSIGNIN01=0x7f0901c6;
		public static final int TextViewSLCTDAGNCY01=0x7f090198;
		public static final int TextViewTIPSFTSETTINGSLabel1=0x7f090217;
		public static final int TextViewTPDLGTipIdField=0x7f090209;
		public static final int TextViewTPDLGTipIdFieldLabel=0x7f090208;
		public static final int btn_TSSA_BackButton=0x7f090232;
		public static final int buttonACRVCMENUBackButton=0x7f09012c;
		public static final int buttonACRVCMENUCreateAlertButton=0x7f09012e;
		public static final int buttonACRVCWarningMsg=0x7f090133;
		public static final int buttonADDPHOTOVWBackButton=0x7f090020;
		public static final int buttonADDPHOTOVWRemovePhotoButton=0x7f090028;
		public static final int buttonADDPHOTOVWSaveButton=0x7f090022;
		public static final int buttonAIBackButton=0x7f09002f;
		public static final int buttonANONTIPDLGENTRYBackButton=0x7f09004f;
		public static final int buttonANONTIPDLGENTRYPhoto=0x7f090056;
		public static final int buttonANONTIPDLGENTRYSaveButton=0x7f090051;
		public static final int buttonANONTIPV2BackButton=0x7f09005b;
		public static final int buttonANONTIPV2Crime=0x7f090069;
		public static final int buttonANONTIPV2OffenseType=0x7f090066;
		public static final int buttonANONTIPV2Photo=0x7f09006d;
		public static final int buttonANONTIPV2SaveButton=0x7f09005d;
		public static final int buttonANONTIPV2Suspect=0x7f09006a;
		public static final int buttonANONTIPV2TargetAgencySelect=0x7f090061;
		public static final int buttonANONTIPV2Vehicle=0x7f09006b;
		public static final int buttonATVCBackButton=0x7f090224;
		public static final int buttonBLOGBackButton=0x7f090073;
		public static final int buttonCRADDALRTBackButton=0x7f090092;
		public static final int buttonCRADDALRTSaveButton=0x7f090094;
		public static final int buttonCRALRTAREABackButton=0x7f090007;
		public static final int buttonCRALRTAREASaveButton=0x7f090009;
		public static final int buttonCRDRSOApplyButton=0x7f0900b1;
		public static final int buttonCRDRSOBackButton=0x7f0900af;
		public static final int buttonCRIMDTLSBackButton=0x7f09007b;
		public static final int buttonCRIMDTLSSaveButton=0x7f09007d;
		public static final int buttonCRINCDTLSBackButton=0x7f0900c5;
		public static final int buttonCRINCDTLSSubmitTipButton=0x7f0900c7;
		public static final int buttonCRITSOApplyButton=0x7f0900df;
		public static final int buttonCRITSOBackButton=0x7f0900dd;
		public static final int buttonCRLVBackButton=0x7f0900e2;
		public static final int buttonCRMAPCNTRAgency=0x7f0900f0;
		public static final int buttonCRMAPCNTRBackButton=0x7f0900ee;
		public static final int buttonCRMAPCNTRLocateMeGPS=0x7f0900f1;
		public static final int buttonCRMAPCNTRSearch=0x7f0900f2;
		public static final int buttonCRSOBackButton=0x7f0900f5;
		public static final int buttonCRSODTLSBackButton=0x7f090101;
		public static final int buttonCRSODTLSSubmitTipButton=0x7f090103;
		public static final int buttonCRSODateRange=0x7f0900f8;
		public static final int buttonCRSOSexOffenders=0x7f0900fa;
		public static final int buttonDRUGDTLSBackButton=0x7f090138;
		public static final int buttonDRUGDTLSSaveButton=0x7f09013a;
		public static final int buttonENTRPSSWRDCancel=0x7f090280;
		public static final int buttonENTRPSSWRDSave=0x7f090281;
		public static final int buttonHOWITWORKSBackButton=0x7f090158;
		public static final int buttonMYALERTSBackButton=0x7f09015f;
		public static final int buttonREPRTPROBBackButton=0x7f090166;
		public static final int buttonREPRTPROBPhoto=0x7f090179;
		public static final int buttonREPRTPROBSendButton=0x7f090168;
		public static final int buttonSCHLDTLSBackButton=0x7f09017e;
		public static final int buttonSCHLDTLSSaveButton=0x7f090180;
		public static final int buttonSELCTPHOTOBackButton=0x7f09018d;
		public static final int buttonSETADDRESSBackButton=0x7f0901a4;
		public static final int buttonSETADDRESSSaveButton=0x7f0901a6;
		public static final int buttonSETTINGSBackButton=0x7f0901b6;
		public static final int buttonSETTINGSSelectedAgency=0x7f0901b9;
		public static final int buttonSETTINGSTipSoft=0x7f0901bb;
		public static final int buttonSIGNINBackButton=0x7f0901be;
		public static final int buttonSIGNINJoinCrimeReports=0x7f0901c7;
		public static final int buttonSIGNINSignInButton=0x7f0901c0;
		public static final int buttonSIJOINBackButton=0x7f09011f;
		public static final int buttonSIJOINJoinButton=0x7f090121;
		public static final int buttonSLCTDAGNCYBackButton=0x7f090192;
		public static final int buttonSLCTDAGNCYRefreshButton=0x7f090194;
		public static final int buttonSLCTDAGNCYScanQRCode=0x7f09019b;
		public static final int buttonSUSPCTDTLSBackButton=0x7f0901cf;
		public static final int buttonSUSPCTDTLSSaveButton=0x7f0901d1;
		public static final int buttonTIPSFTSETTINGSBackButton=0x7f090214;
		public static final int buttonTIPSFTSETTINGSSetPassword=0x7f090216;
		public static final int buttonTIPSMENUBackButton=0x7f09021d;
		public static final int buttonTIPSMENUNewTip=0x7f09021f;
		public static final int buttonTIPSMENUPreviousTips=0x7f090220;
		public static final int buttonTIPSOFTBackButton=0x7f090248;
		public static final int buttonTPDLGBackButton=0x7f090205;
		public static final int buttonVHCLDTLSBackButton=0x7f09024d;
		public static final int buttonVHCLDTLSSaveButton=0x7f09024f;
		public static final int buttonViewTPDLGDeleteTip=0x7f09020c;
		public static final int buttonViewTPDLGNewDialogEntry=0x7f09020d;
		public static final int buttonViewTPDLGUpdateData=0x7f09020a;
		public static final int buttonWEBSITEHomeButton=0x7f090267;
		public static final int buttonWEBSITEUNAVLBackButton=0x7f09025e;
		public static final int buttonYOUTUBEVIDHomeButton=0x7f090002;
		public static final int buttonYOUTUBEVWBackButton=0x7f0902a9;
		public static final int buttonYOUTUBEVWForwardButton=0x7f0902a8;
		public static final int buttonYOUTUBEVWHomeButton=0x7f0902a6;
		public static final int carousel=0x7f09014e;
		public static final int cboxCRITFIncidentTypeItemSelected=0x7f09028d;
		public static final int datePickerCRDRSOStartNEndDate=0x7f0900c2;
		public static final int editTextACRVCAddress=0x7f090286;
		public static final int editTextACRVCNMNAddress=0x7f090275;
		public static final int editTextADDPHOTOVWPhotoDescription=0x7f09002a;
		public static final int editTextANONTIPDLGENTRYCrimeDescription=0x7f090054;
		public static final int editTextCRADDALRTName=0x7f090099;
		public static final int editTextCRALRTAREAAddress=0x7f09000d;
		public static final int editTextCRALRTAREACity=0x7f090010;
		public static final int editTextCRALRTAREAPostalCode=0x7f090017;
		public static final int editTextCRALRTAREAState=0x7f090014;
		public static final int editTextCRIMDTLSAddress=0x7f090083;
		public static final int editTextCRIMDTLSCaseNumber=0x7f09008c;
		public static final int editTextCRIMDTLSCity=0x7f090086;
		public static final int editTextCRIMDTLSCrimeDescription=0x7f090090;
		public static final int editTextCRIMDTLSVictimDescription=0x7f09008e;
		public static final int editTextCRIMDTLSWarrantNumber=0x7f090089;
		public static final int editTextDRUGDTLSDealTimeOfDay=0x7f090144;
		public static final int editTextDRUGDTLSDealerPhoneNbr=0x7f090143;
		public static final int editTextDRUGDTLSDrugUsage=0x7f09013e;
		public static final int editTextDRUGDTLSDrugsDescription=0x7f090146;
		public static final int editTextDRUGDTLSHowMeasured=0x7f09013f;
		public static final int editTextDRUGDTLSHowRecorded=0x7f090140;
		public static final int editTextDRUGDTLSHowSold=0x7f090141;
		public static final int editTextDRUGDTLSWhereSoldFrom=0x7f090142;
		public static final int editTextENTRPSSWRDPassword=0x7f09027f;
		public static final int editTextREPRTPROBMessage=0x7f090175;
		public static final int editTextREPRTPROBSubject=0x7f090170;
		public static final int editTextSCHLDTLSCampusName=0x7f090184;
		public static final int editTextSCHLDTLSCityState=0x7f090185;
		public static final int editTextSCHLDTLSEventType=0x7f090186;
		public static final int editTextSCHLDTLSHowAware=0x7f090188;
		public static final int editTextSCHLDTLSRelationshipWithSchool=0x7f090187;
		public static final int editTextSCHLDTLSVictimDescription=0x7f09018a;
		public static final int editTextSETADDRESSAddress=0x7f0901aa;
		public static final int editTextSETADDRESSCity=0x7f0901ad;
		public static final int editTextSETADDRESSPostalCode=0x7f0901b3;
		public static final int editTextSUSPCTDTLSAddress=0x7f0901e0;
		public static final int editTextSUSPCTDTLSAge=0x7f0901db;
		public static final int editTextSUSPCTDTLSAlias=0x7f0901d6;
		public static final int editTextSUSPCTDTLSAnimals=0x7f0901e5;
		public static final int editTextSUSPCTDTLSCityStateZip=0x7f0901e1;
		public static final int editTextSUSPCTDTLSClothing=0x7f0901e4;
		public static final int editTextSUSPCTDTLSDateOfBirth=0x7f0901dc;
		public static final int editTextSUSPCTDTLSEmployerAddress=0x7f0901eb;
		public static final int editTextSUSPCTDTLSEmployment=0x7f0901ea;
		public static final int editTextSUSPCTDTLSEyes=0x7f0901df;
		public static final int editTextSUSPCTDTLSGangAffiliation=0x7f0901e9;
		public static final int editTextSUSPCTDTLSGender=0x7f0901d8;
		public static final int editTextSUSPCTDTLSHairColor=0x7f0901dd;
		public static final int editTextSUSPCTDTLSHairStyle=0x7f0901de;
		public static final int editTextSUSPCTDTLSHangouts=0x7f0901e7;
		public static final int editTextSUSPCTDTLSHeight=0x7f0901d9;
		public static final int editTextSUSPCTDTLSKnownAssociates=0x7f0901e8;
		public static final int editTextSUSPCTDTLSName=0x7f0901d5;
		public static final int editTextSUSPCTDTLSPhoneNbr=0x7f0901e2;
		public static final int editTextSUSPCTDTLSRace=0x7f0901d7;
		public static final int editTextSUSPCTDTLSScarsTattoos=0x7f0901e3;
		public static final int editTextSUSPCTDTLSSuspectDescription=0x7f0901ef;
		public static final int editTextSUSPCTDTLSWeapons=0x7f0901e6;
		public static final int editTextSUSPCTDTLSWeight=0x7f0901da;
		public static final int editTextSUSPCTDTLSWhenLastSeen=0x7f0901ed;
		public static final int editTextSUSPCTDTLSWhereLastSeen=0x7f0901ec;
		public static final int editTextTIPSFTSETTINGSPassword=0x7f090219;
		public static final int editTextVHCLDTLSCarMake=0x7f090254;
		public static final int editTextVHCLDTLSCarModel=0x7f090255;
		public static final int editTextVHCLDTLSColor=0x7f090256;
		public static final int editTextVHCLDTLSLicense=0x7f090257;
		public static final int editTextVHCLDTLSState=0x7f090258;
		public static final int editTextVHCLDTLSVehicleDescription=0x7f09025a;
		public static final int editTextVHCLDTLSYear=0x7f090253;
		public static final int gridViewCRSOIncidentTypes=0x7f0900fd;
		public static final int gridViewDWNMENUIncidentTypes=0x7f090272;
		public static final int gridViewHAC=0x7f090287;
		public static final int gridViewHAG=0x7f090155;
		public static final int horizontalLineDWNMENULine2=0x7f090270;
		public static final int horizontalRadioButtonACRMPCNTRMNUDefault=0x7f090279;
		public static final int horizontalRadioButtonACRMPCNTRMNUFillerLeft=0x7f090278;
		public static final int horizontalRadioButtonACRMPCNTRMNUFillerRight=0x7f09027c;
		public static final int horizontalRadioButtonACRMPCNTRMNUGPS=0x7f09027b;
		public static final int horizontalRadioButtonACRMPCNTRMNUSearch=0x7f09027a;
		public static final int horizontalRadioButtonCRADDALRTDaily=0x7f09009d;
		public static final int horizontalRadioButtonCRADDALRTMonthly=0x7f09009f;
		public static final int horizontalRadioButtonCRADDALRTWeekly=0x7f09009e;
		public static final int imageATIVCViewDetails=0x7f090210;
		public static final int imageButtonACRVCNMNMapCenter=0x7f090274;
		public static final int imageButtonACRVCNMNSearch=0x7f090277;
		public static final int imageButtonACRVCNMNSearchFilter=0x7f090276;
		public static final int imageButtonACRVCSearchButton=0x7f090285;
		public static final int imageButtonADDPHOTOVWSelectPhoto=0x7f090029;
		public static final int imageButtonADDPHOTOVWTakePhoto=0x7f090027;
		public static final int imageButtonCRListView=0x7f090135;
		public static final int imageButtonDWNMENUIncTypesArrow=0x7f090273;
		public static final int imageCRINCDTLSIncidentTypeImage=0x7f0900c9;
		public static final int imageCRLVIIncidentTypeImage=0x7f0900e4;
		public static final int imageCRLVIViewDetails=0x7f0900eb;
		public static final int imageCRSODTLSSexOffenderImage=0x7f090105;
		public static final int imageFVview=0x7f090282;
		public static final int imageSLCTDAGNCYITMAgencyImage=0x7f09019c;
		public static final int imageSLCTDAGNCYITMCheckmark=0x7f0901a1;
		public static final int imageTPDLGITMDateSection=0x7f0901fe;
		public static final int imageTPDLGITMDialogEntryImage=0x7f090201;
		public static final int imageTPDLGITMHDRLFTDialogEntryImage=0x7f0901fc;
		public static final int imageTPDLGITMHDRRGHTDialogEntryImage=0x7f0901f2;
		public static final int imageViewACRVCMENUBackArrow=0x7f09012b;
		public static final int imageViewADDPHOTOVWBackArrow=0x7f09001f;
		public static final int imageViewADDPHOTOVWPhoto=0x7f09002b;
		public static final int imageViewAI1=0x7f090031;
		public static final int imageViewAIBackArrow=0x7f09002e;
		public static final int imageViewANONTIPDLGENTRYBackArrow=0x7f09004e;
		public static final int imageViewANONTIPV2BackArrow=0x7f09005a;
		public static final int imageViewATVCBackArrow=0x7f090223;
		public static final int imageViewATVCListBackground=0x7f09022a;
		public static final int imageViewBLOGBackArrow=0x7f090072;
		public static final int imageViewCRADDALRTBackArrow=0x7f090091;
		public static final int imageViewCRADDALRTSubscribeAgncyAlerts=0x7f0900ac;
		public static final int imageViewCRADDALRTUseCurrIncdntTypes=0x7f0900a7;
		public static final int imageViewCRADDALRTUseCurrMapView=0x7f0900a4;
		public static final int imageViewCRALRTAREABackArrow=0x7f090006;
		public static final int imageViewCRDRSOBackArrow=0x7f0900ae;
		public static final int imageViewCRIMDTLSBackArrow=0x7f09007a;
		public static final int imageViewCRINCDTLSBackArrow=0x7f0900c4;
		public static final int imageViewCRITSOBackArrow=0x7f0900dc;
		public static final int imageViewCRLVBackArrow=0x7f0900e1;
		public static final int imageViewCRMAPCNTRBackArrow=0x7f0900ed;
		public static final int imageViewCRSOBackArrow=0x7f0900f4;
		public static final int imageViewCRSODTLSBackArrow=0x7f090100;
		public static final int imageViewCRSOLayoutNextArrowImage=0x7f0900fe;
		public static final int imageViewDRUGDTLSBackArrow=0x7f090137;
		public static final int imageViewHOWITWORKSBackArrow=0x7f090157;
		public static final int imageViewITMIIncidentType=0x7f09028b;
		public static final int imageViewMYALERTSBackArrow=0x7f09015e;
		public static final int imageViewREPRTPROBBackArrow=0x7f090165;
		public static final int imageViewSCHLDTLSBackArrow=0x7f09017d;
		public static final int imageViewSDRLIItemSelected=0x7f090296;
		public static final int imageViewSELCTPHOTOBackArrow=0x7f09018c;
		public static final int imageViewSETADDRESSBackArrow=0x7f0901a3;
		public static final int imageViewSETTINGSBackArrow=0x7f0901b5;
		public static final int imageViewSIGNINBackArrow=0x7f0901bd;
		public static final int imageViewSIGNINStaySignedInSwitch=0x7f0901c5;
		public static final int imageViewSIJOINBackArrow=0x7f09011e;
		public static final int imageViewSLCTDAGNCYBackArrow=0x7f090191;
		public static final int imageViewSLCTDAGNCYStaySignedInSwitch=0x7f090199;
		public static final int imageViewSTV2=0x7f090299;
		public static final int imageViewSUSPCTDTLSBackArrow=0x7f0901ce;
		public static final int imageViewTIPSFTSETTINGSBackArrow=0x7f090213;
		public static final int imageViewTIPSMENUBackArrow=0x7f09021c;
		public static final int imageViewTIPSOFTBackArrow=0x7f090247;
		public static final int imageViewTLMBImage=0x7f09029c;
		public static final int imageViewTLMBPhoto=0x7f09029e;
		public static final int imageViewTPDLGBackArrow=0x7f090204;
		public static final int imageViewVHCLDTLSBackArrow=0x7f09024c;
		public static final int imageViewWEBSITEBackArrow=0x7f090266;
		public static final int imageViewWEBSITEUNAVLBackArrow=0x7f09025d;
		public static final int imageViewYOUTUBEVIDBackArrow=0x7f090001;
		public static final int imageViewYOUTUBEVWBackArrow=0x7f0902a5;
		public static final int imgBackground=0x7f0901ca;
		public static final int imgButtonWEBSITEBackButton=0x7f09026a;
		public static final int imgButtonWEBSITEForwardButton=0x7f090269;
		public static final int imgCCLogo=0x7f0901cb;
		public static final int imgSTRTVIEWBackgroundImage=0x7f09002c;
		public static final int imgViewATVCNewTip=0x7f090228;
		public static final int imgViewATVCSettings=0x7f090227;
		public static final int imgViewBLOGBackgroundImage=0x7f090078;
		public static final int imgViewCRITFIncidentTypeImage=0x7f09028e;
		public static final int imgViewHACBackgroundImage=0x7f09014c;
		public static final int imgViewHACCarouselGridToggle=0x7f090148;
		public static final int imgViewHACSettings=0x7f09014a;
		public static final int imgViewHACSignIn=0x7f090149;
		public static final int imgViewHAGBackgroundImage=0x7f090154;
		public static final int imgViewHAGCarouselGridToggle=0x7f090150;
		public static final int imgViewHAGSettings=0x7f090152;
		public static final int imgViewHAGSignIn=0x7f090151;
		public static final int imgViewWEBSITEUNAVLBackgroundImage=0x7f090260;
		public static final int item_image=0x7f090290;
		public static final int item_text=0x7f090291;
		public static final int iv_TSSA_BackArrow=0x7f090231;
		public static final int labelCRADDALRTAgencyAlertLabel=0x7f0900a8;
		public static final int labelCRADDALRTCrimeAlertLabel=0x7f0900a0;
		public static final int layoutACRVCMENUFilters=0x7f090131;
		public static final int layoutACRVCMENUFindPlaceControl=0x7f090132;
		public static final int layoutACRVCMENUMapCenterMenu=0x7f090130;
		public static final int layoutTipsListATVC=0x7f09022c;
		public static final int linLayoutATVCMenu=0x7f090226;
		public static final int linLayoutCRADDALRTSection1=0x7f090096;
		public static final int linLayoutCRADDALRTSection2=0x7f0900a1;
		public static final int linLayoutCRADDALRTSection4=0x7f0900a9;
		public static final int linLayoutCRALRTAREASection1=0x7f09000a;
		public static final int linLayoutCRIMDTLSSection1=0x7f09007f;
		public static final int linLayoutDRUGDTLSSection1=0x7f09013c;
		public static final int linLayoutHACButtons=0x7f090147;
		public static final int linLayoutHAGButtons=0x7f09014f;
		public static final int linLayoutSCHLDTLSSection1=0x7f090182;
		public static final int linLayoutSETADDRESSSection1=0x7f0901a7;
		public static final int linLayoutSIGNINStaySignedInSection=0x7f0901c4;
		public static final int linLayoutSIJOINSection1=0x7f090122;
		public static final int linLayoutSIVCSection1=0x7f0901c1;
		public static final int linLayoutSUSPCTDTLSSection1=0x7f0901d3;
		public static final int linLayoutTLMBTextSection=0x7f09029f;
		public static final int linLayoutVHCLDTLSSection1=0x7f090251;
		public static final int linearLayoutADDPHOTOVWPhotoControlsSection=0x7f090026;
		public static final int linearLayoutCRSOIncidentTypes=0x7f0900fc;
		public static final int linearLayoutDWNMENUPanelVisible=0x7f09026d;
		public static final int linearLayoutSTV2SpinnerSection=0x7f090298;
		public static final int linearLayoutWEBSITELayout=0x7f090264;
		public static final int linearLayoutYOUTUBEVWLayout=0x7f0902a3;
		public static final int linlayoutATVC=0x7f090221;
		public static final int linlayoutBLOGTextSection=0x7f090075;
		public static final int linlayoutHOWITWORKSTextSection=0x7f09015a;
		public static final int linlayoutMYALERTSTextSection=0x7f090161;
		public static final int linlayoutWEBSITEUNAVLTextSection=0x7f090261;
		public static final int linlayout_TSSA_Agency_Type=0x7f090236;
		public static final int linlayout_TSSA_SelectedResults=0x7f09023f;
		public static final int mapviewdebug2=0x7f09012f;
		public static final int mediaController2=0x7f090292;
		public static final int menu_settings=0x7f0902ab;
		public static final int rbtn_TSSA_Agency_Community=0x7f090237;
		public static final int rbtn_TSSA_Agency_Federal=0x7f090239;
		public static final int rbtn_TSSA_Agency_School=0x7f090238;
		public static final int relLayoutANONTIPV2OffenseType=0x7f090065;
		public static final int relLayoutCRPDWNMENUParent=0x7f09026c;
		public static final int relLayoutCRPNLRootID=0x7f090129;
		public static final int relLayoutDWNMENUDateRange=0x7f09026e;
		public static final int relLayoutDWNMENUIncidentTypes=0x7f090271;
		public static final int relLayoutREPRTPROBSection20=0x7f090173;
		public static final int relLayoutSDRLIItem=0x7f090294;
		public static final int relLayoutSDRLIItem2=0x7f090295;
		public static final int relLayoutSLCTDAGNCYLocationSwitchSection=0x7f090197;
		public static final int relLayoutSLCTDAGNCYScanQRCodeSection=0x7f09019a;
		public static final int relLayoutStart=0x7f0901c9;
		public static final int relLayoutTLMBMenuButton=0x7f09029b;
		public static final int relLayoutTPDLGTipButtonSection=0x7f09020b;
		public static final int relLayoutTPDLGTipHeaderSection=0x7f090207;
		public static final int rellayoutACRVCMENUNavSection=0x7f09012a;
		public static final int rellayoutADDPHOTOVWNavSection=0x7f09001e;
		public static final int rellayoutAINavSection=0x7f09002d;
		public static final int rellayoutANONTIPDLGENTRYNavSection=0x7f09004d;
		public static final int rellayoutANONTIPV2TargetAgency=0x7f090060;
		public static final int rellayoutANONTIPV2V2NavSection=0x7f090059;
		public static final int rellayoutATVCContent=0x7f090229;
		public static final int rellayoutATVCNavSection=0x7f090222;
		public static final int rellayoutBLOGHeaderSection=0x7f090070;
		public static final int rellayoutBLOGNavSection=0x7f090071;
		public static final int rellayoutCRALRTAREANavSection=0x7f090005;
		public static final int rellayoutCRDRSONavSection=0x7f0900ad;
		public static final int rellayoutCRIMDTLSNavSection=0x7f090079;
		public static final int rellayoutCRINCDTLSNavSection=0x7f0900c3;
		public static final int rellayoutCRITSONavSection=0x7f0900db;
		public static final int rellayoutCRLVNavSection=0x7f0900e0;
		public static final int rellayoutCRListView=0x7f090134;
		public static final int rellayoutCRMAPCNTRNavSection=0x7f0900ec;
		public static final int rellayoutCRSODTLSNavSection=0x7f0900ff;
		public static final int rellayoutCRSONavSection=0x7f0900f3;
		public static final int rellayoutDRUGDTLSNavSection=0x7f090136;
		public static final int rellayoutHOWITWORKSNavSection=0x7f090156;
		public static final int rellayoutMYALERTSNavSection=0x7f09015d;
		public static final int rellayoutREPRTPROBNavSection=0x7f090164;
		public static final int rellayoutSCHLDTLSNavSection=0x7f09017c;
		public static final int rellayoutSELCTPHOTONavSection=0x7f09018b;
		public static final int rellayoutSETADDRESSNavSection=0x7f0901a2;
		public static final int rellayoutSETTINGSNavSection=0x7f0901b4;
		public static final int rellayoutSIGNINNavSection=0x7f0901bc;
		public static final int rellayoutSIJOINNavSection=0x7f09011d;
		public static final int rellayoutSLCTDAGNCYNavSectionA=0x7f090195;
		public static final int rellayoutSLCTDAGNCYNavSectionB=0x7f090190;
		public static final int rellayoutSUSPCTDTLSNavSection=0x7f0901cd;
		public static final int rellayoutTIPSFTSETTINGSNavSection=0x7f090212;
		public static final int rellayoutTIPSMENUNavSection=0x7f09021b;
		public static final int rellayoutTIPSOFTNavSection=0x7f090246;
		public static final int rellayoutTPDLGNavSection=0x7f090203;
		public static final int rellayoutVHCLDTLSNavSection=0x7f09024b;
		public static final int rellayoutWEBSITENavSection=0x7f090265;
		public static final int rellayoutWEBSITEUNAVLHeaderSection=0x7f09025b;
		public static final int rellayoutWEBSITEUNAVLNavSection=0x7f09025c;
		public static final int rellayoutYOUTUBEVIDNavSection=0x7f090000;
		public static final int rellayoutYOUTUBEVWNavSection=0x7f0902a4;
		public static final int rellayout_TSSA_Agency_Type=0x7f090234;
		public static final int rellayout_TSSA_NavSection=0x7f090230;
		public static final int rellayout_TSSA_SearchResults=0x7f090243;
		public static final int rellayout_TSSA_SelectedResults=0x7f09023d;
		public static final int rellayout_TSSA_UseLocation=0x7f09023a;
		public static final int scrollViewADDPHOTOVWDetails=0x7f090023;
		public static final int scrollViewANONTIPDLGENTRYDetails=0x7f090052;
		public static final int scrollViewANONTIPV2Details=0x7f09005e;
		public static final int scrollViewCRADDALRTDetails=0x7f090095;
		public static final int scrollViewCRIMDTLSDetails=0x7f09007e;
		public static final int scrollViewCRINCDTLS1=0x7f0900c8;
		public static final int scrollViewCRSODTLS1=0x7f090104;
		public static final int scrollViewDRUGDTLSDetails=0x7f09013b;
		public static final int scrollViewREPRTPROBDetails=0x7f090169;
		public static final int scrollViewSCHLDTLSDetails=0x7f090181;
		public static final int scrollViewSUSPCTDTLSDetails=0x7f0901d2;
		public static final int scrollViewVHCLDTLSDetails=0x7f090250;
		public static final int seekBarCRALRTAREAMiles=0x7f09001b;
		public static final int seekBarCRDRSODays=0x7f0900bf;
		public static final int selected_item=0x7f09014d;
		public static final int spinnerCRALRTAREAState=0x7f090013;
		public static final int spinnerSETADDRESSState=0x7f0901b0;
		public static final int spinnerSIJOINState=0x7f090128;
		public static final int sw_TSSA_UseLocation=0x7f09023c;
		public static final int switchANONTIPDLGENTRYShareMyLocation=0x7f090058;
		public static final int switchANONTIPV2ShareMyLocation=0x7f09006f;
		public static final int switchREPRTPROBShareMyLocation=0x7f09017b;
		public static final int tableCRDRSORow1=0x7f0900b3;
		public static final int tableCRINCDTLSRow1=0x7f0900cc;
		public static final int tableCRSODTLSRow1=0x7f0900e5;
		public static final int tableCRSODTLSRow2=0x7f0900e8;
		public static final int tableLayoutCRDRSODateRangeSliderSection=0x7f0900bb;
		public static final int tableLayoutCRDRSODatesSection=0x7f0900b2;
		public static final int tableLayoutCRIMDTLSTable1=0x7f090080;
		public static final int tableLayoutDRUGDTLSTable1=0x7f09013d;
		public static final int tableLayoutSCHLDTLSTable1=0x7f090183;
		public static final int tableLayoutSUSPCTDTLSTable1=0x7f0901d4;
		public static final int tableLayoutVHCLDTLSTable1=0x7f090252;
		public static final int tableRowAIRow1=0x7f090045;
		public static final int tableRowAIRow2=0x7f090039;
		public static final int tableRowAIRow2B=0x7f09003b;
		public static final int tableRowAIRow3=0x7f09003d;
		public static final int tableRowAIRow3B=0x7f09003f;
		public static final int tableRowAIRow4=0x7f090041;
		public static final int tableRowAIRow4B=0x7f090043;
		public static final int tableRowAIRow8=0x7f090049;
		public static final int tableRowAIRow8B=0x7f09004b;
		public static final int tableRowAIRowB=0x7f090047;
		public static final int tableRowCRADDALRTRow1=0x7f090098;
		public static final int tableRowCRADDALRTRow3=0x7f09009a;
		public static final int tableRowCRADDALRTRow5=0x7f09009c;
		public static final int tableRowCRADDALRTRow9=0x7f090097;
		public static final int tableRowCRADDALRTRow9a=0x7f0900a2;
		public static final int tableRowCRADDALRTRow9b=0x7f0900a5;
		public static final int tableRowCRADDALRTRow9c=0x7f0900aa;
		public static final int tableRowCRALRTAREA4=0x7f09001a;
		public static final int tableRowCRALRTAREA5=0x7f09001c;
		public static final int tableRowCRALRTAREAO3=0x7f090018;
		public static final int tableRowCRALRTAREARow1=0x7f09000b;
		public static final int tableRowCRALRTAREARow3=0x7f09000e;
		public static final int tableRowCRALRTAREARow5=0x7f090011;
		public static final int tableRowCRALRTAREARow7=0x7f090015;
		public static final int tableRowCRDRSO2=0x7f0900b7;
		public static final int tableRowCRDRSO3=0x7f0900bc;
		public static final int tableRowCRDRSO4=0x7f0900be;
		public static final int tableRowCRDRSO5=0x7f0900c0;
		public static final int tableRowCRIMDTLSRow1=0x7f090081;
		public static final int tableRowCRIMDTLSRow3=0x7f090084;
		public static final int tableRowCRIMDTLSRow5=0x7f090087;
		public static final int tableRowCRIMDTLSRow7=0x7f09008a;
		public static final int tableRowCRINCDTLSRow3=0x7f0900cf;
		public static final int tableRowCRINCDTLSRow5=0x7f0900d5;
		public static final int tableRowCRINCDTLSRow7=0x7f0900d8;
		public static final int tableRowCRINCDTLSRow8c=0x7f0900d2;
		public static final int tableRowCRSODTLSRow3=0x7f09010a;
		public static final int tableRowCRSODTLSRow4=0x7f09010f;
		public static final int tableRowCRSODTLSRow5=0x7f090114;
		public static final int tableRowCRSODTLSRow6=0x7f090119;
		public static final int tableRowREPRTPROBRow1=0x7f09016a;
		public static final int tableRowREPRTPROBRow2=0x7f09016d;
		public static final int tableRowREPRTPROBRow3=0x7f09016e;
		public static final int tableRowREPRTPROBRow5=0x7f090171;
		public static final int tableRowREPRTPROBRow7=0x7f090172;
		public static final int tableRowREPRTPROBRow8=0x7f090177;
		public static final int tableRowREPRTPROBRow9=0x7f090176;
		public static final int tableRowSETADDRESSRow1=0x7f0901a8;
		public static final int tableRowSETADDRESSRow3=0x7f0901ab;
		public static final int tableRowSETADDRESSRow5=0x7f0901ae;
		public static final int tableRowSETADDRESSRow7=0x7f0901b1;
		public static final int tableRowTIPSFTSETTINGSRow1=0x7f090218;
		public static final int tableRowTIPSFTSETTINGSRow2=0x7f09021a;
		public static final int tableSLCTDAGNCYITMRow1=0x7f09019d;
		public static final int textView100=0x7f09027d;
		public static final int textView200=0x7f09027e;
		public static final int textViewACRVCMENUNavText=0x7f09012d;
		public static final int textViewADDPHOTOVWNavText=0x7f090021;
		public static final int textViewADDPHOTOVWSelectPhotoLabel=0x7f090025;
		public static final int textViewADDPHOTOVWTakePhotoLabel=0x7f090024;
		public static final int textViewAIBlogLabel=0x7f09004a;
		public static final int textViewAIBlogValue=0x7f09004c;
		public static final int textViewAICompanyName=0x7f090032;
		public static final int textViewAIDepartmentAddress1=0x7f090033;
		public static final int textViewAIDepartmentAddress2=0x7f090034;
		public static final int textViewAIDepartmentAddress3=0x7f090035;
		public static final int textViewAIDepartmentPhoneNbr=0x7f090036;
		public static final int textViewAIFacebookLabel=0x7f09003e;
		public static final int textViewAIFacebookValue=0x7f090040;
		public static final int textViewAINavText=0x7f090030;
		public static final int textViewAIQuote=0x7f090037;
		public static final int textViewAIQuoteBy=0x7f090038;
		public static final int textViewAITwitterLabel=0x7f090042;
		public static final int textViewAITwitterValue=0x7f090044;
		public static final int textViewAIWebsiteLabel=0x7f09003a;
		public static final int textViewAIWebsiteValue=0x7f09003c;
		public static final int textViewAIYouTubeLabel=0x7f090046;
		public static final int textViewAIYouTubeValue=0x7f090048;
		public static final int textViewANONTIPDLGENTRYAdditionalInfoLabel=0x7f090055;
		public static final int textViewANONTIPDLGENTRYCrimeLabel=0x7f090053;
		public static final int textViewANONTIPDLGENTRYNavText=0x7f090050;
		public static final int textViewANONTIPDLGENTRYShareMyLocationLabel=0x7f090057;
		public static final int textViewANONTIPV2AdditionalInfoLabel=0x7f09006c;
		public static final int textViewANONTIPV2AgencyLabel=0x7f090062;
		public static final int textViewANONTIPV2AgencyLocation=0x7f090063;
		public static final int textViewANONTIPV2NavText=0x7f09005c;
		public static final int textViewANONTIPV2OffenseType=0x7f090067;
		public static final int textViewANONTIPV2OffenseTypeLabel=0x7f090064;
		public static final int textViewANONTIPV2ShareMyLocationLabel=0x7f09006e;
		public static final int textViewANONTIPV2TargetAgencyLabel=0x7f09005f;
		public static final int textViewANONTIPV2TipDetailsLabel=0x7f090068;
		public static final int textViewATIVCSubmittedDate=0x7f09020f;
		public static final int textViewATIVCSubmittedLabel=0x7f090211;
		public static final int textViewATIVCTipID=0x7f09020e;
		public static final int textViewATVCNavText=0x7f090225;
		public static final int textViewATVCNoTipsAvailable=0x7f09022b;
		public static final int textViewBLOGNavText=0x7f090074;
		public static final int textViewBLOGNavText1=0x7f090076;
		public static final int textViewBLOGNavText2=0x7f090077;
		public static final int textViewCRADDALRT1b=0x7f0900a3;
		public static final int textViewCRADDALRT1c=0x7f0900a6;
		public static final int textViewCRADDALRTFrequencyLabel=0x7f09009b;
		public static final int textViewCRADDALRTNavText=0x7f090093;
		public static final int textViewCRADDALRTSubscribeLabel=0x7f0900ab;
		public static final int textViewCRALRTAREAAddressLabel=0x7f09000c;
		public static final int textViewCRALRTAREACityLabel=0x7f09000f;
		public static final int textViewCRALRTAREANavText=0x7f090008;
		public static final int textViewCRALRTAREAPostalCodeLabel=0x7f090016;
		public static final int textViewCRALRTAREASlideBarInstruction=0x7f090019;
		public static final int textViewCRALRTAREASlideBarValue=0x7f09001d;
		public static final int textViewCRALRTAREAStateLabel=0x7f090012;
		public static final int textViewCRDRSOEndDateLabel=0x7f0900b8;
		public static final int textViewCRDRSOEndDateValue=0x7f0900b9;
		public static final int textViewCRDRSOEndDateValueBlank=0x7f0900ba;
		public static final int textViewCRDRSONavText=0x7f0900b0;
		public static final int textViewCRDRSOSlideBarInstruction=0x7f0900bd;
		public static final int textViewCRDRSOSlideBarValue=0x7f0900c1;
		public static final int textViewCRDRSOStartDateLabel=0x7f0900b4;
		public static final int textViewCRDRSOStartDateValue=0x7f0900b5;
		public static final int textViewCRDRSOStartDateValueBlank=0x7f0900b6;
		public static final int textViewCRIMDTLSAddressLabel=0x7f090082;
		public static final int textViewCRIMDTLSCaseNumberLabel=0x7f09008b;
		public static final int textViewCRIMDTLSCityStateZipLabel=0x7f090085;
		public static final int textViewCRIMDTLSCrimeDescriptionLabel=0x7f09008f;
		public static final int textViewCRIMDTLSNavText=0x7f09007c;
		public static final int textViewCRIMDTLSVictimDescriptionLabel=0x7f09008d;
		public static final int textViewCRIMDTLSWarrantNumberLabel=0x7f090088;
		public static final int textViewCRINCDTLSAgencyLabel=0x7f0900d6;
		public static final int textViewCRINCDTLSAgencyValue=0x7f0900d7;
		public static final int textViewCRINCDTLSDescriptionLabel=0x7f0900d9;
		public static final int textViewCRINCDTLSDescriptionValue=0x7f0900da;
		public static final int textViewCRINCDTLSDistanceLabel=0x7f0900d0;
		public static final int textViewCRINCDTLSDistanceValue=0x7f0900d1;
		public static final int textViewCRINCDTLSIdentifierLabel=0x7f0900d3;
		public static final int textViewCRINCDTLSIdentifierValue=0x7f0900d4;
		public static final int textViewCRINCDTLSIncidentDate=0x7f0900cb;
		public static final int textViewCRINCDTLSIncidentDescription=0x7f0900ca;
		public static final int textViewCRINCDTLSLocationLabel=0x7f0900cd;
		public static final int textViewCRINCDTLSLocationValue=0x7f0900ce;
		public static final int textViewCRINCDTLSNavText=0x7f0900c6;
		public static final int textViewCRITFLHlabel=0x7f09028c;
		public static final int textViewCRITSONavText=0x7f0900de;
		public static final int textViewCRLVIItemAddress=0x7f0900e9;
		public static final int textViewCRLVIItemDate=0x7f0900e7;
		public static final int textViewCRLVIItemDescription=0x7f0900e6;
		public static final int textViewCRLVIItemMiles=0x7f0900ea;
		public static final int textViewCRLVNavText=0x7f0900e3;
		public static final int textViewCRMAPCNTRNavText=0x7f0900ef;
		public static final int textViewCRSODTLSAgeLabel=0x7f09010b;
		public static final int textViewCRSODTLSAgeValue=0x7f09010c;
		public static final int textViewCRSODTLSEyesLabel=0x7f090115;
		public static final int textViewCRSODTLSEyesValue=0x7f090116;
		public static final int textViewCRSODTLSHairLabel=0x7f090117;
		public static final int textViewCRSODTLSHairValue=0x7f090118;
		public static final int textViewCRSODTLSHeightLabel=0x7f090110;
		public static final int textViewCRSODTLSHeightValue=0x7f090111;
		public static final int textViewCRSODTLSLocationLabel=0x7f090107;
		public static final int textViewCRSODTLSLocationValue=0x7f090108;
		public static final int textViewCRSODTLSMilesValue=0x7f090109;
		public static final int textViewCRSODTLSNavText=0x7f090102;
		public static final int textViewCRSODTLSRaceLabel=0x7f09011a;
		public static final int textViewCRSODTLSRaceValue=0x7f09011b;
		public static final int textViewCRSODTLSSexLabel=0x7f09010d;
		public static final int textViewCRSODTLSSexOffenderName=0x7f090106;
		public static final int textViewCRSODTLSSexValue=0x7f09010e;
		public static final int textViewCRSODTLSWeightLabel=0x7f090112;
		public static final int textViewCRSODTLSWeightValue=0x7f090113;
		public static final int textViewCRSODTLViewRegistry=0x7f09011c;
		public static final int textViewCRSODateRangeLabel=0x7f0900f7;
		public static final int textViewCRSOIncidentTypesLabel=0x7f0900fb;
		public static final int textViewCRSONavText=0x7f0900f6;
		public static final int textViewCRSOSexOffendersLabel=0x7f0900f9;
		public static final int textViewDRUGDTLSDrugsDescriptionLabel=0x7f090145;
		public static final int textViewDRUGDTLSNavText=0x7f090139;
		public static final int textViewDWNMENUDateRangeLabel=0x7f09026f;
		public static final int textViewHACAgencyName=0x7f09014b;
		public static final int textViewHAGAgencyName=0x7f090153;
		public static final int textViewHORZNTLBTTNBottomBorder=0x7f09028a;
		public static final int textViewHORZNTLBTTNDescription=0x7f090288;
		public static final int textViewHORZNTLBTTNSelectedItemIndicator=0x7f090289;
		public static final int textViewHOWITWORKSNavText=0x7f090159;
		public static final int textViewHOWITWORKSNavText1=0x7f09015b;
		public static final int textViewHOWITWORKSNavText2=0x7f09015c;
		public static final int textViewMYALERTSNavText=0x7f090160;
		public static final int textViewMYALERTSNavText1=0x7f090162;
		public static final int textViewMYALERTSNavText2=0x7f090163;
		public static final int textViewREPRTPROBAdditionalInfoLabel=0x7f090178;
		public static final int textViewREPRTPROBMessageLabel=0x7f090174;
		public static final int textViewREPRTPROBNavText=0x7f090167;
		public static final int textViewREPRTPROBShareMyLocationLabel=0x7f09017a;
		public static final int textViewREPRTPROBSubjectSectionLabel=0x7f09016f;
		public static final int textViewREPRTPROBToCompanyName=0x7f09016c;
		public static final int textViewREPRTPROBToSectionLabel=0x7f09016b;
		public static final int textViewSCHLDTLSNavText=0x7f09017f;
		public static final int textViewSCHLDTLSVictimDescriptionLabel=0x7f090189;
		public static final int textViewSDRLIItem=0x7f090297;
		public static final int textViewSELCTPHOTOCurrentDir=0x7f09018f;
		public static final int textViewSELCTPHOTONavText=0x7f09018e;
		public static final int textViewSETADDRESSAddressLabel=0x7f0901a9;
		public static final int textViewSETADDRESSCityLabel=0x7f0901ac;
		public static final int textViewSETADDRESSNavText=0x7f0901a5;
		public static final int textViewSETADDRESSPostalCodeLabel=0x7f0901b2;
		public static final int textViewSETADDRESSStateLabel=0x7f0901af;
		public static final int textViewSETTINGSNavText=0x7f0901b7;
		public static final int textViewSETTINGSSelectedAgencyLabel=0x7f0901b8;
		public static final int textViewSETTINGSTipSoftLabel=0x7f0901ba;
		public static final int textViewSIGNINEmailAddress=0x7f0901c2;
		public static final int textViewSIGNINNavText=0x7f0901bf;
		public static final int textViewSIGNINNotAMemberYetLabel=0x7f0901c8;
		public static final int textViewSIGNINPassword=0x7f0901c3;
		public static final int textViewSIJOINCity=0x7f090127;
		public static final int textViewSIJOINEmail=0x7f090125;
		public static final int textViewSIJOINFirstName=0x7f090123;
		public static final int textViewSIJOINLastName=0x7f090124;
		public static final int textViewSIJOINNavText=0x7f090120;
		public static final int textViewSIJOINPassword=0x7f090126;
		public static final int textViewSLCTDAGNCYITMAgencyName=0x7f09019e;
		public static final int textViewSLCTDAGNCYITMAgencyShortAddress=0x7f09019f;
		public static final int textViewSLCTDAGNCYITMMiles=0x7f0901a0;
		public static final int textViewSLCTDAGNCYNavText=0x7f090193;
		public static final int textViewSLCTDDFLTAGNCYNavText=0x7f090196;
		public static final int textViewSTV2Line=0x7f09029a;
		public static final int textViewSUSPCTDTLSNavText=0x7f0901d0;
		public static final int textViewSUSPCTDTLSSuspectDescriptionLabel=0x7f0901ee;
		public static final int textViewTIPSFTSETTINGSNavText=0x7f090215;
		public static final int textViewTIPSMENUNavText=0x7f09021e;
		public static final int textViewTIPSOFTNavText=0x7f090249;
		public static final int textViewTLMBCounter=0x7f09029d;
		public static final int textViewTLMBLine1Text=0x7f0902a0;
		public static final int textViewTLMBLine2Text=0x7f0902a1;
		public static final int textViewTPDLGITMHDRLFTHeaderSection=0x7f0901f8;
		public static final int textViewTPDLGITMHDRLFTMessageSection=0x7f0901f9;
		public static final int textViewTPDLGITMHDRLFTSourceField=0x7f0901fb;
		public static final int textViewTPDLGITMHDRLFTSubmittedField=0x7f0901fa;
		public static final int textViewTPDLGITMHDRLFTTopBorder=0x7f0901f7;
		public static final int textViewTPDLGITMHDRRGHTHeaderSection=0x7f0901f1;
		public static final int textViewTPDLGITMHDRRGHTMessageSection=0x7f0901f3;
		public static final int textViewTPDLGITMHDRRGHTSourceField=0x7f0901f5;
		public static final int textViewTPDLGITMHDRRGHTSubmittedField=0x7f0901f4;
		public static final int textViewTPDLGITMHDRRGHTTopBorder=0x7f0901f0;
		public static final int textViewTPDLGITMMemo=0x7f090202;
		public static final int textViewTPDLGITMSubmittedField=0x7f090200;
		public static final int textViewTPDLGITMSubmittedFieldLabel=0x7f0901ff;
		public static final int textViewTPDLGNavText=0x7f090206;
		public static final int textViewVHCLDTLSNavText=0x7f09024e;
		public static final int textViewVHCLDTLSVehicleDescriptionLabel=0x7f090259;
		public static final int textViewWEBSITENavText=0x7f090268;
		public static final int textViewWEBSITEUNAVLNavText=0x7f09025f;
		public static final int textViewWEBSITEUNAVLNavText1=0x7f090262;
		public static final int textViewWEBSITEUNAVLNavText2=0x7f090263;
		public static final int textViewYOUTUBEVIDNavText=0x7f090003;
		public static final int textViewYOUTUBEVWNavText=0x7f0902a7;
		public static final int tv_TSOT_item=0x7f090245;
		public static final int tv_TSSAI_Distance=0x7f09022f;
		public static final int tv_TSSAI_Location=0x7f09022e;
		public static final int tv_TSSAI_Name=0x7f09022d;
		public static final int tv_TSSA_AgencyType=0x7f090235;
		public static final int tv_TSSA_NavText=0x7f090233;
		public static final int tv_TSSA_SearchResults=0x7f090244;
		public static final int tv_TSSA_SelectedResults=0x7f09023e;
		public static final int tv_TSSA_SelectedResults_City=0x7f090242;
		public static final int tv_TSSA_SelectedResults_Country=0x7f090240;
		public static final int tv_TSSA_SelectedResults_State=0x7f090241;
		public static final int tv_TSSA_UseLocation=0x7f09023b;
		public static final int txtCRITFIncidentTypeName=0x7f09028f;
		public static final int txtVersion=0x7f0901cc;
		public static final int videoView1=0x7f090293;
		public static final int videoViewYOUTUBEVIDVideo=0x7f090004;
		public static final int webViewTIPSOFTWeb=0x7f09024a;
		public static final int webViewTPDLGITMHDRLFTWeb=0x7f0901fd;
		public static final int webViewTPDLGITMHDRRGHTWeb=0x7f0901f6;
		public static final int webViewWEBSITEGeneric=0x7f09026b;
		public static final int youtube_fragment=0x7f0902aa;
		public static final int youtube_player_fragment=0x7f0902a2;
	}
	public static final class layout {
		public static final int active_video_view_demo=0x7f030000;
		public static final int activity_add_alert_area_view_controller=0x7f030001;
		public static final int activity_add_photo_view_controller=0x7f030002;
		public static final int activity_agency_info_view_controller=0x7f030003;
		public static final int activity_anonymous_tip_dialog_entry_view_controller=0x7f030004;
		public static final int activity_anonymous_tip_v2_view_controller=0x7f030005;
		public static final int activity_blog_view_controller=0x7f030006;
		public static final int activity_crime_details_view_controller=0x7f030007;
		public static final int activity_crime_report_add_alert_view_controller=0x7f030008;
		public static final int activity_crime_report_date_range_filter_view_controller=0x7f030009;
		public static final int activity_crime_report_date_range_filter_view_controller_ls=0x7f03000a;
		public static final int activity_crime_report_incident_details_view_controller=0x7f03000b;
		public static final int activity_crime_report_incident_types_filter_view_controller=0x7f03000c;
		public static final int activity_crime_report_list_view_controller=0x7f03000d;
		public static final int activity_crime_report_list_view_item_controller=0x7f03000e;
		public static final int activity_crime_report_map_center_view_controller=0x7f03000f;
		public static final int activity_crime_report_search_options_view_controller=0x7f030010;
		public static final int activity_crime_report_search_options_view_controller_ls=0x7f030011;
		public static final int activity_crime_report_sexoffenders_details_controller=0x7f030012;
		public static final int activity_crime_reports_join_view_controller=0x7f030013;
		public static final int activity_crime_reports_view_controller_with_menu=0x7f030014;
		public static final int activity_drug_details_view_controller=0x7f030015;
		public static final int activity_home_carousel_view_controller=0x7f030016;
		public static final int activity_home_grid_view_controller=0x7f030017;
		public static final int activity_how_it_works_view_controller=0x7f030018;
		public static final int activity_my_alerts_view_controller=0x7f030019;
		public static final int activity_report_a_problem_view_controller=0x7f03001a;
		public static final int activity_school_details_view_controller=0x7f03001b;
		public static final int activity_select_photo_view_controller=0x7f03001c;
		public static final int activity_selected_agency_view_controller=0x7f03001d;
		public static final int activity_selected_agency_view_controller_item=0x7f03001e;
		public static final int activity_set_address_view_controller=0x7f03001f;
		public static final int activity_settings_view_controller=0x7f030020;
		public static final int activity_sign_in_view_controller=0x7f030021;
		public static final int activity_start_view_controller=0x7f030022;
		public static final int activity_submit_atip_view_controller=0x7f030023;
		public static final int activity_suspect_details_view_controller=0x7f030024;
		public static final int activity_tip_dialog_header_entry_right_view_controller=0x7f030025;
		public static final int activity_tip_dialog_header_entry_view_controller=0x7f030026;
		public static final int activity_tip_dialog_item_entry_view_controller=0x7f030027;
		public static final int activity_tip_dialog_view_controller=0x7f030028;
		public static final int activity_tip_item_view_controller=0x7f030029;
		public static final int activity_tip_soft_settings_view_controller=0x7f03002a;
		public static final int activity_tips_menu_view_controller=0x7f03002b;
		public static final int activity_tips_view_controller=0x7f03002c;
		public static final int activity_tipsoft_agency_select_item_view_controller=0x7f03002d;
		public static final int activity_tipsoft_agency_select_view_controller=0x7f03002e;
		public static final int activity_tipsoft_offensetypes_list_view_controller=0x7f03002f;
		public static final int activity_tipsoft_offensetypes_list_view_item_controller=0x7f030030;
		public static final int activity_tipsoft_view_controller=0x7f030031;
		public static final int activity_vehicle_details_view_controller=0x7f030032;
		public static final int activity_website_unavailable_view_controller=0x7f030033;
		public static final int activity_website_view_controller=0x7f030034;
		public static final int crime_reports_filter_section=0x7f030035;
		public static final int crime_reports_find_place_section=0x7f030036;
		public static final int crime_reports_map_center_section=0x7f030037;
		public static final int edit_text_box=0x7f030038;
		public static final int enter_password_form=0x7f030039;
		public static final int file_view=0x7f03003a;
		public static final int find_place_view=0x7f03003b;
		public static final int fragment_home_carousel_contoller=0x7f03003c;
		public static final int fragment_home_gridview_controller=0x7f03003d;
		public static final int horizontal_radio_button=0x7f03003e;
		public static final int incident_type_menu_item=0x7f03003f;
		public static final int incident_types_filter_list_header=0x7f030040;
		public static final int incident_types_filter_list_item=0x7f030041;
		public static final int item=0x7f030042;
		public static final int media_player_controller=0x7f030043;
		public static final int spinner_drop_down_list=0x7f030044;
		public static final int spinner_drop_down_list_item=0x7f030045;
		public static final int spinner_text_view_2=0x7f030046;
		public static final int two_line_menu_button=0x7f030047;
		public static final int video_view_controller=0x7f030048;
		public static final int youtube_fragment=0x7f030049;
		public static final int youtube_view_controller=0x7f03004a;
	}
	public static final class menu {
		public static final int activity_agency_info_view_controller=0x7f080000;
		public static final int activity_blog_view_controller=0x7f080001;
		public static final int activity_crime_reports_view_controller=0x7f080002;
		public static final int activity_home_activity_controller=0x7f080003;
		public static final int activity_how_it_works_view_controller=0x7f080004;
		public static final int activity_my_alerts_view_controller=0x7f080005;
		public static final int activity_report_aproblem_view_controller=0x7f080006;
		public static final int activity_settings_view_controller=0x7f080007;
		public static final int activity_sign_in_view_controller=0x7f080008;
		public static final int activity_start_view_controller=0x7f080009;
		public static final int activity_submit_atip_view_controller=0x7f08000a;
	}
	public static final class string {
		public static final int Brand_AgencyCode=0x7f050000;
		public static final int Brand_AgencyID=0x7f050002;
		public static final int Brand_AgencyName=0x7f050001;
		public static final int Brand_FacebookAccount=0x7f050003;
		public static final int Brand_FullAddress=0x7f050004;
		public static final int Brand_LocAddress1=0x7f050005;
		public static final int Brand_LocAddress2=0x7f050006;
		public static final int Brand_LocAddress3=0x7f050007;
		public static final int Brand_LocCity=0x7f050008;
		public static final int Brand_LocState=0x7f050009;
		public static final int Brand_LocZipCode=0x7f05000a;
		public static final int Brand_MapCenterLat=0x7f05000c;
		public static final int Brand_MapCenterLng=0x7f05000b;
		public static final int Brand_PhoneNumber=0x7f05000d;
		public static final int Brand_Quote=0x7f050010;
		public static final int Brand_QuoteBy=0x7f05000f;
		public static final int Brand_ReportProblemCompany=0x7f050011;
		public static final int Brand_ReportProblemEmail=0x7f050012;
		public static final int Brand_TipsoftId=0x7f05000e;
		public static final int Brand_TwitterHandle=0x7f05001a;
		public static final int Brand_UrlBlog=0x7f05001c;
		public static final int Brand_UrlFacebook=0x7f050016;
		public static final int Brand_UrlTwitter=0x7f050017;
		public static final int Brand_UrlWebsite=0x7f050013;
		public static final int Brand_UrlWebsiteTestOnly1=0x7f050014;
		public static final int Brand_UrlWebsiteTestOnly2=0x7f050015;
		public static final int Brand_UrlYouTube=0x7f050018;
		public static final int Brand_UrlYouTubeTestOnly=0x7f050019;
		public static final int Brand_YouTubeAccount=0x7f05001b;
		public static final int PEEDITTEXT_INPUTTYPE_date=0x7f05003c;
		public static final int PEEDITTEXT_INPUTTYPE_datetime=0x7f05003b;
		public static final int PEEDITTEXT_INPUTTYPE_none=0x7f05001e;
		public static final int PEEDITTEXT_INPUTTYPE_number=0x7f050036;
		public static final int PEEDITTEXT_INPUTTYPE_numberDecimal=0x7f050038;
		public static final int PEEDITTEXT_INPUTTYPE_numberPassword=0x7f050039;
		public static final int PEEDITTEXT_INPUTTYPE_numberSigned=0x7f050037;
		public static final int PEEDITTEXT_INPUTTYPE_phone=0x7f05003a;
		public static final int PEEDITTEXT_INPUTTYPE_text=0x7f05001f;
		public static final int PEEDITTEXT_INPUTTYPE_textAutoComplete=0x7f050024;
		public static final int PEEDITTEXT_INPUTTYPE_textAutoCorrect=0x7f050023;
		public static final int PEEDITTEXT_INPUTTYPE_textCapCharacters=0x7f050020;
		public static final int PEEDITTEXT_INPUTTYPE_textCapSentences=0x7f050022;
		public static final int PEEDITTEXT_INPUTTYPE_textCapWords=0x7f050021;
		public static final int PEEDITTEXT_INPUTTYPE_textEmailAddress=0x7f050029;
		public static final int PEEDITTEXT_INPUTTYPE_textEmailSubject=0x7f05002a;
		public static final int PEEDITTEXT_INPUTTYPE_textFilter=0x7f050032;
		public static final int PEEDITTEXT_INPUTTYPE_textImeMultiLine=0x7f050026;
		public static final int PEEDITTEXT_INPUTTYPE_textLongMessage=0x7f05002c;
		public static final int PEEDITTEXT_INPUTTYPE_textMultiLine=0x7f050025;
		public static final int PEEDITTEXT_INPUTTYPE_textNoSuggestions=0x7f050027;
		public static final int PEEDITTEXT_INPUTTYPE_textPassword=0x7f05002f;
		public static final int PEEDITTEXT_INPUTTYPE_textPersonName=0x7f05002d;
		public static final int PEEDITTEXT_INPUTTYPE_textPhonetic=0x7f050033;
		public static final int PEEDITTEXT_INPUTTYPE_textPostalAddress=0x7f05002e;
		public static final int PEEDITTEXT_INPUTTYPE_textShortMessage=0x7f05002b;
		public static final int PEEDITTEXT_INPUTTYPE_textUri=0x7f050028;
		public static final int PEEDITTEXT_INPUTTYPE_textVisiblePassword=0x7f050030;
		public static final int PEEDITTEXT_INPUTTYPE_textWebEditText=0x7f050031;
		public static final int PEEDITTEXT_INPUTTYPE_textWebEmailAddress=0x7f050034;
		public static final int PEEDITTEXT_INPUTTYPE_textWebPassword=0x7f050035;
		public static final int PEEDITTEXT_INPUTTYPE_time=0x7f05003d;
		public static final int accept=0x7f05004b;
		public static final int add_a_photo=0x7f0500dc;
		public static final int add_alert=0x7f050051;
		public static final int add_alert_login_requirement_msg=0x7f05010a;
		public static final int add_alert_success_msg=0x7f05010c;
		public static final int add_photo=0x7f0500dd;
		public static final int additional_info=0x7f0500bb;
		public static final int additional_info2=0x7f0500bc;
		public static final int address=0x7f05009a;
		public static final int age=0x7f050085;
		public static final int agencies=0x7f05011a;
		public static final int agency=0x7f050083;
		public static final int agency_alert=0x7f0500aa;
		public static final int agency_alert_caps=0x7f0500ab;
		public static final int agency_info=0x7f05005e;
		public static final int agency_logo=0x7f05011c;
		public static final int alert_area=0x7f0500ad;
		public static final int alias=0x7f050128;
		public static final int animals=0x7f05012b;
		public static final int anontip_crime=0x7f0500bf;
		public static final int anontip_photo_description=0x7f0500d2;
		public static final int anontip_suspect=0x7f0500bd;
		public static final int anontip_type_of_offense=0x7f0500b9;
		public static final int anontip_vehicle=0x7f0500be;
		public static final int anonymous_tip=0x7f0500b5;
		public static final int anonymous_tip_photo=0x7f0500d5;
		public static final int app_name=0x7f05003e;
		public static final int apply=0x7f05004a;
		public static final int back=0x7f050049;
		public static final int backward=0x7f0500d7;
		public static final int blog=0x7f050048;
		public static final int campus_name=0x7f050149;
		public static final int cancel=0x7f050073;
		public static final int case_number=0x7f050124;
		public static final int check_back_soon=0x7f0500e4;
		public static final int check_back_soon_2=0x7f0500e5;
		public static final int check_on_previous_tip=0x7f0500b2;
		public static final int chooser_title=0x7f050174;
		public static final int city=0x7f05009b;
		public static final int city_and_state=0x7f05014a;
		public static final int city_connect=0x7f050067;
		public static final int city_state_zip_label=0x7f050122;
		public static final int click_submit_new_tip_msg=0x7f05015b;
		public static final int clothing=0x7f05012a;
		public static final int color=0x7f05013e;
		public static final int com_crashlytics_android_build_id=0x7f05001d;
		public static final int crash_message=0x7f050175;
		public static final int create_alert=0x7f050160;
		public static final int create_new_tip=0x7f0500b3;
		public static final int crime=0x7f0500c0;
		public static final int crime_alert=0x7f0500a6;
		public static final int crime_alert_caps=0x7f0500a7;
		public static final int crime_description=0x7f050125;
		public static final int crime_details=0x7f0500c1;
		public static final int crime_details_title=0x7f0500c2;
		public static final int crime_report_list=0x7f050077;
		public static final int crimereports=0x7f050161;
		public static final int current_directory=0x7f050157;
		public static final int current_location=0x7f050074;
		public static final int custom_action_start_images_indexer_service_local=0x7f050115;
		public static final int custom_action_start_images_indexer_service_remote=0x7f050113;
		public static final int custom_action_stop_images_indexer_service_local=0x7f050116;
		public static final int custom_action_stop_images_indexer_service_remote=0x7f050114;
		public static final int daily=0x7f0500a0;
		public static final int daily_capitalized=0x7f0500a3;
		public static final int date_of_birth=0x7f050136;
		public static final int date_of_birth_date_format=0x7f050137;
		public static final int date_place_holder=0x7f05006e;
		public static final int date_range=0x7f05006a;
		public static final int date_time_place_holder=0x7f05006f;
		public static final int deal_time_of_day=0x7f050147;
		public static final int dealer_phone_number=0x7f050146;
		public static final int delete_tip=0x7f050159;
		public static final int description=0x7f050084;
		public static final int dialog=0x7f050155;
		public static final int dialog_entry=0x7f050153;
		public static final int distance=0x7f050082;
		public static final int drug=0x7f0500cc;
		public static final int drug_details=0x7f0500cd;
		public static final int drug_details_title=0x7f0500ce;
		public static final int drug_usage=0x7f050141;
		public static final int drugs_description=0x7f050148;
		public static final int email=0x7f05008c;
		public static final int email_with_required=0x7f050093;
		public static final int employer_address=0x7f050131;
		public static final int employment=0x7f050130;
		public static final int empty_string=0x7f050064;
		public static final int end_date_field_label=0x7f05006d;
		public static final int enter_password=0x7f0500ea;
		public static final int error=0x7f0500ec;
		public static final int error_player=0x7f050117;
		public static final int event_type=0x7f05014b;
		public static final int eyes=0x7f050089;
		public static final int facebook=0x7f050060;
		public static final int feature_not_available=0x7f05011f;
		public static final int find_photo=0x7f050118;
		public static final int find_place=0x7f05004d;
		public static final int first_name_with_required=0x7f050091;
		public static final int forward=0x7f0500d6;
		public static final int frequency=0x7f050096;
		public static final int frequency_capitalized=0x7f050097;
		public static final int gang_affiliation=0x7f05012f;
		public static final int gender=0x7f050127;
		public static final int hair=0x7f05008a;
		public static final int hair_color=0x7f050138;
		public static final int hair_style=0x7f050139;
		public static final int hangouts=0x7f05012d;
		public static final int height=0x7f050087;
		public static final int hint_place_holder=0x7f05003f;
		public static final int home=0x7f05004c;
		public static final int how_aware=0x7f05014d;
		public static final int how_it_works=0x7f050046;
		public static final int how_measured=0x7f050142;
		public static final int how_recorded=0x7f050143;
		public static final int how_sold=0x7f050144;
		public static final int identifier=0x7f050080;
		public static final int image_file=0x7f05010d;
		public static final int incident_details=0x7f050078;
		public static final int incident_type_description_place_holder=0x7f050070;
		public static final int incident_types=0x7f050069;
		public static final int incident_types_capitalized=0x7f050106;
		public static final int internal_storage=0x7f050173;
		public static final int join=0x7f050098;
		public static final int join_crime_reports=0x7f05008f;
		public static final int known_associates=0x7f05012e;
		public static final int last_name=0x7f050092;
		public static final int leaving_application_warning=0x7f05011d;
		public static final int license=0x7f05013f;
		public static final int list_view=0x7f05004e;
		public static final int location=0x7f050081;
		public static final int make=0x7f05013c;
		public static final int map=0x7f050068;
		public static final int map_center_agency=0x7f05010e;
		public static final int map_center_locate_me_gps=0x7f05010f;
		public static final int map_center_search=0x7f050110;
		public static final int menu_settings=0x7f050040;
		public static final int message=0x7f0500e0;
		public static final int minimum_of_6_chars=0x7f0500eb;
		public static final int model=0x7f05013d;
		public static final int monthly=0x7f0500a2;
		public static final int monthly_capitalized=0x7f0500a5;
		public static final int my_alerts=0x7f0500b6;
		public static final int name=0x7f050095;
		public static final int network_not_available_error_mgs=0x7f050111;
		public static final int not_a_member_yet=0x7f05008e;
		public static final int one_mile=0x7f0500b1;
		public static final int password=0x7f05008d;
		public static final int password_protect_your_tips=0x7f0500e8;
		public static final int password_validation_error_message=0x7f0500ee;
		public static final int password_with_required=0x7f050094;
		public static final int phone_nbr=0x7f05013a;
		public static final int photo=0x7f0500de;
		public static final int photo_button=0x7f0500cf;
		public static final int photo_details=0x7f0500d0;
		public static final int photo_details_title=0x7f0500d1;
		public static final int photos=0x7f0500d4;
		public static final int postal_code=0x7f05009d;
		public static final int race=0x7f05008b;
		public static final int radius=0x7f0500b0;
		public static final int refresh_list=0x7f05015a;
		public static final int relationship_with_school=0x7f05014c;
		public static final int remove_photo=0x7f050158;
		public static final int report_a_problem_photo=0x7f0500e2;
		public static final int report_a_problem_photo_description=0x7f0500df;
		public static final int report_problem=0x7f0500e3;
		public static final int report_problem_login_requirement_msg=0x7f050109;
		public static final int report_problem_success_msg=0x7f05010b;
		public static final int required=0x7f0500ae;
		public static final int sample_agency_field_text=0x7f0500f9;
		public static final int sample_city_and_state_text=0x7f05011b;
		public static final int sample_date=0x7f050100;
		public static final int sample_description_text=0x7f0500fc;
		public static final int sample_distance_field_text=0x7f0500fa;
		public static final int sample_distance_field_text_simple=0x7f0500fb;
		public static final int sample_identifier_field_text=0x7f0500f8;
		public static final int sample_location_field_text=0x7f0500ef;
		public static final int sample_multiline_menu_button_line1_text=0x7f050101;
		public static final int sample_multiline_menu_button_line2_text=0x7f050102;
		public static final int sample_sex_offender_age=0x7f0500f2;
		public static final int sample_sex_offender_distance=0x7f0500f1;
		public static final int sample_sex_offender_eyecolor=0x7f0500f5;
		public static final int sample_sex_offender_gender=0x7f0500f3;
		public static final int sample_sex_offender_haircolor=0x7f0500f6;
		public static final int sample_sex_offender_height=0x7f0500fd;
		public static final int sample_sex_offender_name=0x7f0500f0;
		public static final int sample_sex_offender_race=0x7f0500f7;
		public static final int sample_sex_offender_weight=0x7f0500f4;
		public static final int sample_tip_id=0x7f0500ff;
		public static final int sample_tip_item_tip_description=0x7f0500fe;
		public static final int save=0x7f050099;
		public static final int scan_qr_code=0x7f05011e;
		public static final int scars_tattoos=0x7f050129;
		public static final int school=0x7f0500c9;
		public static final int school_details=0x7f0500ca;
		public static final int school_details_title=0x7f0500cb;
		public static final int search=0x7f050075;
		public static final int search_address=0x7f050162;
		public static final int search_options=0x7f050050;
		public static final int search_options2=0x7f05006b;
		public static final int select_state=0x7f05009c;
		public static final int selected_agency=0x7f050119;
		public static final int send=0x7f0500e1;
		public static final int set=0x7f0500e9;
		public static final int settings=0x7f050047;
		public static final int sex=0x7f050086;
		public static final int sex_offender=0x7f05007a;
		public static final int sex_offender_details=0x7f050079;
		public static final int sex_offender_registry_link=0x7f050163;
		public static final int sex_offenders=0x7f05007b;
		public static final int sex_offenders_capitalized=0x7f050105;
		public static final int share_my_location=0x7f050121;
		public static final int sign_in=0x7f050043;
		public static final int sign_out=0x7f050044;
		public static final int sign_out_successful_msg=0x7f050045;
		public static final int slide_to_exit_custom_date_mode=0x7f050072;
		public static final int slide_to_set_start_date_text=0x7f050071;
		public static final int sort_by_proximity=0x7f0500db;
		public static final int source=0x7f050156;
		public static final int start_date_field_label=0x7f05006c;
		public static final int state=0x7f0500af;
		public static final int stay_signed_in=0x7f050090;
		public static final int subject=0x7f0500d9;
		public static final int subject_required=0x7f050104;
		public static final int submit=0x7f05007c;
		public static final int submit_new_tip=0x7f05007f;
		public static final int submit_tip=0x7f05007e;
		public static final int submitted=0x7f05007d;
		public static final int subscribe_to_agency_alert=0x7f0500ac;
		public static final int suspect=0x7f0500c3;
		public static final int suspect_description=0x7f050135;
		public static final int suspect_details=0x7f0500c4;
		public static final int suspect_details_title=0x7f0500c5;
		public static final int synchonize_all=0x7f050152;
		public static final int take_photo=0x7f0500d3;
		public static final int target_agency=0x7f0500b8;
		public static final int text=0x7f050065;
		public static final int theft_from_vehicle=0x7f050103;
		public static final int tip=0x7f05014f;
		public static final int tip_attach=0x7f05014e;
		public static final int tip_details=0x7f0500ba;
		public static final int tip_dialog=0x7f050154;
		public static final int tip_id_field_label=0x7f050150;
		public static final int tip_settings_password_advisory=0x7f050108;
		public static final int tip_submitted_successfully=0x7f050107;
		public static final int tips=0x7f0500b4;
		public static final int tipsoft=0x7f0500b7;
		public static final int tipsoft_agency_location_header=0x7f050167;
		public static final int tipsoft_agency_nav_header=0x7f05016b;
		public static final int tipsoft_agency_search_results=0x7f050165;
		public static final int tipsoft_agency_select_community=0x7f05016c;
		public static final int tipsoft_agency_select_federal=0x7f05016e;
		public static final int tipsoft_agency_select_school=0x7f05016d;
		public static final int tipsoft_agency_selected_results=0x7f050166;
		public static final int tipsoft_agency_type=0x7f050164;
		public static final int tipsoft_agency_type_community=0x7f050168;
		public static final int tipsoft_agency_type_federal=0x7f05016a;
		public static final int tipsoft_agency_type_school=0x7f050169;
		public static final int tipsoft_offense_type_hint=0x7f05016f;
		public static final int tipsoft_settings=0x7f0500e7;
		public static final int tipsoft_submit_selected_agency=0x7f050170;
		public static final int tipsoft_submit_selected_agency_location=0x7f050171;
		public static final int tipsoft_web_site=0x7f0500e6;
		public static final int title_activity_agency_info_controller=0x7f050055;
		public static final int title_activity_agency_info_view_controller=0x7f050057;
		public static final int title_activity_blog_view_controller=0x7f050056;
		public static final int title_activity_crime_report_date_range_filter_view_controller=0x7f05005b;
		public static final int title_activity_crime_report_incident_types_filter_view_controller=0x7f05005c;
		public static final int title_activity_crime_reports_view_controller=0x7f050058;
		public static final int title_activity_home_activity_controller=0x7f050042;
		public static final int title_activity_how_it_works_view_controller=0x7f050053;
		public static final int title_activity_my_alerts_view_controller=0x7f050059;
		public static final int title_activity_report_aproblem_view_controller=0x7f05005a;
		public static final int title_activity_settings_view_controller=0x7f050052;
		public static final int title_activity_sign_in_view_controller=0x7f050054;
		public static final int title_activity_start_view_controller=0x7f050041;
		public static final int title_activity_submit_atip_view_controller=0x7f05005d;
		public static final int to=0x7f0500d8;
		public static final int twitter=0x7f050061;
		public static final int update=0x7f050151;
		public static final int updated=0x7f05004f;
		public static final int use_current_incident_types=0x7f0500a9;
		public static final int use_current_location=0x7f0500da;
		public static final int use_current_map_view=0x7f0500a8;
		public static final int validation_failed=0x7f0500ed;
		public static final int vehicle=0x7f0500c6;
		public static final int vehicle_description=0x7f050140;
		public static final int vehicle_details=0x7f0500c7;
		public static final int vehicle_details_title=0x7f0500c8;
		public static final int version_place_holder=0x7f050066;
		public static final int victim_description=0x7f050126;
		public static final int view_details=0x7f050076;
		public static final int warning=0x7f050172;
		public static final int warrant_number=0x7f050123;
		public static final int weapons=0x7f05012c;
		public static final int website=0x7f05005f;
		public static final int weekly=0x7f0500a1;
		public static final int weekly_capitalized=0x7f0500a4;
		public static final int weight=0x7f050088;
		public static final int when_last_seen=0x7f050133;
		public static final int when_last_seen_date_format=0x7f050134;
		public static final int where_is_my_crime_data=0x7f05015e;
		public static final int where_is_my_crime_data_msg=0x7f05015f;
		public static final int where_last_seen=0x7f050132;
		public static final int where_sold_from=0x7f050145;
		public static final int xzing_installation_request_msg=0x7f050120;
		public static final int year=0x7f05013b;
		public static final int youtube=0x7f050062;
		public static final int youtube_text=0x7f050063;
		public static final int youtube_video_viewer=0x7f050112;
		public static final int zoom_in=0x7f05009e;
		public static final int zoom_max_exceeded=0x7f05015c;
		public static final int zoom_min_exceeded=0x7f05015d;
		public static final int zoom_out=0x7f05009f;
	}
	public static final class style {
		public static final int AppTheme=0x7f070000;

        public static final int HorizontalRadioButtonStyle                              = 0x7f070001;

        public static final int NavigationBarBackArrowStyle                            = 0x7f070002;

        public static final int NavigationBarBackIconStyle                             = 0x7f070003;

        public static final int NavigationBarTitleTextStyle                            = 0x7f070004;

        public static final int NavigationBarSquareBoxStyle                            = 0x7f070005;

        public static final int ViewSummaryInfoPrimaryStyle                            = 0x7f070006;

        public static final int ViewSummaryInfoSecondaryStyle                          = 0x7f070007;

        public static final int SeekBarStyle                                           = 0x7f070008;

        public static final int MapViewPanelStyle                                      = 0x7f070009;

        public static final int HorizontalLineStyle                                    = 0x7f07000a;

        public static final int HorizontalLineStyle_Blue                               = 0x7f07000b;

        public static final int HorizontalLineStyle_Gray                               = 0x7f07000c;

        public static final int SpinnerStylePrimary                                    = 0x7f07000d;

        public static final int EditTextStyle                                          = 0x7f07000e;

        public static final int EditTextStyleMultiLine                                 = 0x7f07000f;

        public static final int EditTextBoxStyle                                       = 0x7f070010;

        public static final int EditTextBoxStyleMultiLine                              = 0x7f070011;

        public static final int FormCCLogo                                             = 0x7f070012;

        public static final int Forms                                                  = 0x7f070013;

        public static final int ListViews                                              = 0x7f070014;

        public static final int ListViewSecondaryTextViews                             = 0x7f070015;

        public static final int SplashScreenVersionStyle                               = 0x7f070016;

        public static final int NavigationBarStyle                                     = 0x7f070017;

        public static final int NavigationBarButtonStyle                               = 0x7f070018;

        public static final int NavigationBarButtonStyle_Blue                          = 0x7f070019;

        public static final int WindowMenuButtonStyle                                  = 0x7f07001a;

        public static final int WindowMultilineMenuButtonStyle                         = 0x7f07001b;

        public static final int WindowMultilineMenuButtonLine1TextStyle                = 0x7f07001c;

        public static final int WindowMultilineMenuButtonLine2TextStyle                = 0x7f07001d;

        public static final int WindowNoCRDataMenuButtonStyle                          = 0x7f07001e;

        public static final int WindowNoCRDataMenuButtonLine1TextStyle                 = 0x7f07001f;

        public static final int WindowPrimaryButtonStyle                               = 0x7f070020;

        public static final int WindowSecondaryButtonStyle                             = 0x7f070021;

        public static final int FieldLabelStyle                                        = 0x7f070022;

        public static final int FieldLabelStyle_ExtraSmall                             = 0x7f070023;
        public static final int FieldLabelStyle_Small                                  = 0x7f070024;
        public static final int FieldLabelStyle_Medium                                 = 0x7f070025;
        public static final int FieldLabelStyle_MediumLarge                            = 0x7f070026;
        public static final int FieldLabelStyle_Large                                  = 0x7f070027;

        public static final int FieldLabelStyle_ExtraSmall_Black                       = 0x7f070028;
        public static final int FieldLabelStyle_ExtraSmall_White                       = 0x7f070029;
        public static final int FieldLabelStyle_ExtraSmall_Gray                        = 0x7f07002a;
        public static final int FieldLabelStyle_ExtraSmall_Blue                        = 0x7f07002b;

        public static final int FieldLabelStyle_Small_Black                            = 0x7f07002c;
        public static final int FieldLabelStyle_Small_White                            = 0x7f07002d;
        public static final int FieldLabelStyle_Small_Gray                             = 0x7f07002e;
        public static final int FieldLabelStyle_Small_Blue                             = 0x7f07002f;

        public static final int FieldLabelStyle_Medium_Black                           = 0x7f070030;
        public static final int FieldLabelStyle_Medium_White                           = 0x7f070031;
        public static final int FieldLabelStyle_Medium_Gray                            = 0x7f070032;
        public static final int FieldLabelStyle_Medium_Blue                            = 0x7f070033;

        public static final int FieldLabelStyle_MediumLarge_Black                      = 0x7f070034;
        public static final int FieldLabelStyle_MediumLarge_White                      = 0x7f070035;
        public static final int FieldLabelStyle_MediumLarge_Gray                       = 0x7f070036;
        public static final int FieldLabelStyle_MediumLarge_Blue                       = 0x7f070037;

        public static final int FieldLabelStyle_Large_Black                            = 0x7f070038;
        public static final int FieldLabelStyle_Large_White                            = 0x7f070039;
        public static final int FieldLabelStyle_Large_Gray                             = 0x7f07003a;
        public static final int FieldLabelStyle_Large_Blue                             = 0x7f07003b;

        public static final int FieldLabelStyleWithWordWrap                            = 0x7f07003c;

        public static final int FieldLabelStyleWithWordWrap_ExtraSmall                 = 0x7f07003d;
        public static final int FieldLabelStyleWithWordWrap_Small                      = 0x7f07003e;
        public static final int FieldLabelStyleWithWordWrap_Medium                     = 0x7f07003f;
        public static final int FieldLabelStyleWithWordWrap_MediumLarge                = 0x7f070040;
        public static final int FieldLabelStyleWithWordWrap_Large                      = 0x7f070041;

        public static final int FieldLabelStyleWithWordWrap_ExtraSmall_Black           = 0x7f070042;
        public static final int FieldLabelStyleWithWordWrap_ExtraSmall_White           = 0x7f070043;
        public static final int FieldLabelStyleWithWordWrap_ExtraSmall_Gray            = 0x7f070044;
        public static final int FieldLabelStyleWithWordWrap_ExtraSmall_Blue            = 0x7f070045;

        public static final int FieldLabelStyleWithWordWrap_Small_Black                = 0x7f070046;
        public static final int FieldLabelStyleWithWordWrap_Small_White                = 0x7f070047;
        public static final int FieldLabelStyleWithWordWrap_Small_Gray                 = 0x7f070048;
        public static final int FieldLabelStyleWithWordWrap_Small_Blue                 = 0x7f070049;

        public static final int FieldLabelStyleWithWordWrap_Medium_Black               = 0x7f07004a;
        public static final int FieldLabelStyleWithWordWrap_Medium_White               = 0x7f07004b;
        public static final int FieldLabelStyleWithWordWrap_Medium_Gray                = 0x7f07004c;
        public static final int FieldLabelStyleWithWordWrap_Medium_Blue                = 0x7f07004d;

        public static final int FieldLabelStyleWithWordWrap_MediumLarge_Black          = 0x7f07004e;
        public static final int FieldLabelStyleWithWordWrap_MediumLarge_White          = 0x7f07004f;
        public static final int FieldLabelStyleWithWordWrap_MediumLarge_Gray           = 0x7f070050;
        public static final int FieldLabelStyleWithWordWrap_MediumLarge_Blue           = 0x7f070051;

        public static final int FieldLabelStyleWithWordWrap_Large_Black                = 0x7f070052;
        public static final int FieldLabelStyleWithWordWrap_Large_White                = 0x7f070053;
        public static final int FieldLabelStyleWithWordWrap_Large_Gray                 = 0x7f070054;
        public static final int FieldLabelStyleWithWordWrap_Large_Blue                 = 0x7f070055;
	}
	public static final class styleable {
		/** 
             Attributes that can be used with a Carousel.
             <p>Includes the following attributes:</p>
             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Attribute</th><th>Description</th></tr>
             <tr><td><code>{@link #Carousel_Names com.renvirel.cityconnect.cca:Names}</code></td><td></td></tr>
             <tr><td><code>{@link #Carousel_Items com.renvirel.cityconnect.cca:Items}</code></td><td></td></tr>
             <tr><td><code>{@link #Carousel_maxQuantity com.renvirel.cityconnect.cca:maxQuantity}</code></td><td></td></tr>
             <tr><td><code>{@link #Carousel_maxTheta com.renvirel.cityconnect.cca:maxTheta}</code></td><td></td></tr>
             <tr><td><code>{@link #Carousel_minQuantity com.renvirel.cityconnect.cca:minQuantity}</code></td><td></td></tr>
             <tr><td><code>{@link #Carousel_SelectedItem com.renvirel.cityconnect.cca:SelectedItem}</code></td><td></td></tr>
             <tr><td><code>{@link #Carousel_UseReflection com.renvirel.cityconnect.cca:UseReflection}</code></td><td></td></tr>
             <tr><td><code>{@link #Carousel_android_animationDuration android:animationDuration}</code></td><td></td></tr>
             <tr><td><code>{@link #Carousel_android_gravity android:gravity}</code></td><td></td></tr>
             </table>
             @see #Carousel_Items
             @see #Carousel_Names
             @see #Carousel_SelectedItem
             @see #Carousel_UseReflection
             @see #Carousel_android_animationDuration
             @see #Carousel_android_gravity
             @see #Carousel_maxQuantity
             @see #Carousel_maxTheta
             @see #Carousel_minQuantity
          */
        public static final int[] Carousel={
                0x010100af, 0x01010112, 0x7f010000, 0x7f010001,
                0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
                0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#Items}
          attribute's value can be found in the {@link #Carousel} array.
          @attr name com.renvirel.cityconnect.cca:Items
        */
        public static final int Carousel_Items=3;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#Names}
          attribute's value can be found in the {@link #Carousel} array.
          @attr name com.renvirel.cityconnect.cca:Names
        */
        public static final int Carousel_Names=8;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#SelectedItem}
          attribute's value can be found in the {@link #Carousel} array.
          @attr name com.renvirel.cityconnect.cca:SelectedItem
        */
        public static final int Carousel_SelectedItem=4;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#maxTheta}
          attribute's value can be found in the {@link #Carousel} array.
          @attr name com.renvirel.cityconnect.cca:maxTheta
        */
        public static final int Carousel_maxTheta=5;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#maxQuantity}
          attribute's value can be found in the {@link #Carousel} array.
          @attr name com.renvirel.cityconnect.cca:maxQuantity
        */
        public static final int Carousel_maxQuantity=7;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#minQuantity}
          attribute's value can be found in the {@link #Carousel} array.
          @attr name com.renvirel.cityconnect.cca:minQuantity
        */
        public static final int Carousel_minQuantity=6;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#UseReflection}
          attribute's value can be found in the {@link #Carousel} array.
          @attr name com.renvirel.cityconnect.cca:UseReflection
        */
        public static final int Carousel_UseReflection=2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#animationDuration}
          attribute's value can be found in the {@link #Carousel} array.

          <p>May be an integer value, such as "<code>100</code>".

          <p>Must be a 32 bit integer value.
          @attr name android:animationDuration
        */
        public static final int Carousel_android_animationDuration=1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#gravity}
          attribute's value can be found in the {@link #Carousel} array.

          <p>May be a combination of generic keywords that make sense for the tag.

          <p>Must be a combination of one or more of the following values.
    	<table>
    	<colgroup align="left" />
    	<colgroup align="left" />
    	<tr><th>Value</th><th>Description</th><th>Constant</th></tr>
    	<tr><td>top</td><td>Push object to the top of its container, not
                    changing its size.</td><td><code><strong>0x30</strong></code></td></tr>
    	<tr><td>bottom</td><td>Push object to the bottom of its container,
                    not changing its size.</td><td><code><strong>0x50</strong></code></td></tr>
    	<tr><td>left</td><td>Push object to the left of its container, not
                    changing its size.</td><td><code><strong>0x03</strong></code></td></tr>
    	<tr><td>right</td><td>Push object to the right of its container, not
                    changing its size.</td><td><code><strong>0x05</strong></code></td></tr>
    	<tr><td>center_vertical</td><td>Place object in the vertical center of its
                    container, not changing its size.</td><td><code><strong>0x10</strong></code></td></tr>
    	<tr><td>fill_vertical</td><td>Grow the vertical size of the object if needed
                    so it completely fills its container.</td><td><code><strong>0x70</strong></code></td></tr>
    	<tr><td>center_horizontal</td><td>Place object in the horizontal center of its
                    container, not changing its size.</td><td><code><strong>0x01</strong></code></td></tr>
    	<tr><td>fill_horizontal</td><td>Grow the horizontal size of the object if needed
                    so it completely fills its container.</td><td><code><strong>0x07</strong></code></td></tr>
    	<tr><td>center</td><td>Place the object in the center of its container in both the vertical and horizontal axis, not
                    changing its size.</td><td><code><strong>0x11</strong></code></td></tr>
    	<tr><td>fill</td><td>Grow the horizontal and vertical size of the object if needed so it
                    completely fills its container.</td><td><code><strong>0x77</strong></code></td></tr>
    	<tr><td>clip_vertical</td><td>Additional option that can be set to have the top
                    and/or bottom edges of the child clipped to its container's
                    bounds.  The clip will be based on the vertical gravity: a
                    top gravity will clip the bottom edge, a bottom gravity will clip
                    the top edge, and neither will clip both edges.</td><td><code><strong>0x80</strong></code></td></tr>
    	<tr><td>clip_horizontal</td><td>Additional option that can be set to have the
                    left and/or right edges of the child clipped to its container's
                    bounds.  The clip will be based on the horizontal gravity: a
                    left gravity will clip the right edge, a right gravity will clip
                    the left edge, and neither will clip both edges.</td><td><code><strong>0x08</strong></code></td></tr>
    	</table>

          @attr name android:gravity
        */
        public static final int Carousel_android_gravity=0;
        /**
           Attributes that can be used with a PEEditText.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PEEditText_enabled com.renvirel.cityconnect.cca:enabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PEEditText_hint com.renvirel.cityconnect.cca:hint}</code></td><td></td></tr>
           <tr><td><code>{@link #PEEditText_imeOptions com.renvirel.cityconnect.cca:imeOptions}</code></td><td></td></tr>
           <tr><td><code>{@link #PEEditText_inputType com.renvirel.cityconnect.cca:inputType}</code></td><td></td></tr>
           </table>
           @see #PEEditText_enabled
           @see #PEEditText_hint
           @see #PEEditText_imeOptions
           @see #PEEditText_inputType
        */
        public static final int[] PEEditText={
                0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#enabled}
          attribute's value can be found in the {@link #PEEditText} array.
          @attr name com.renvirel.cityconnect.cca:enabled
        */
        public static final int PEEditText_enabled=3;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#hint}
          attribute's value can be found in the {@link #PEEditText} array.
          @attr name com.renvirel.cityconnect.cca:hint
        */
        public static final int PEEditText_hint=0;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#imeOptions}
          attribute's value can be found in the {@link #PEEditText} array.
          @attr name com.renvirel.cityconnect.cca:imeOptions
        */
        public static final int PEEditText_imeOptions=2;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#inputType}
          attribute's value can be found in the {@link #PEEditText} array.
          @attr name com.renvirel.cityconnect.cca:inputType
        */
        public static final int PEEditText_inputType=1;
        /**
         Attributes that can be used with a PEMultiLineMenuButton.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #PEMultiLineMenuButton_line1Text com.renvirel.cityconnect.cca:line1Text}</code></td><td></td></tr>
         <tr><td><code>{@link #PEMultiLineMenuButton_line2Text com.renvirel.cityconnect.cca:line2Text}</code></td><td></td></tr>
         </table>
         @see #PEMultiLineMenuButton_line1Text
         @see #PEMultiLineMenuButton_line2Text
      */
        public static final int[] PEMultiLineMenuButton={
                0x7f01000d, 0x7f01000e
        };
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#line1Text}
          attribute's value can be found in the {@link #PEMultiLineMenuButton} array.
          @attr name com.renvirel.cityconnect.cca:line1Text
        */
        public static final int PEMultiLineMenuButton_line1Text=0;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#line2Text}
          attribute's value can be found in the {@link #PEMultiLineMenuButton} array.
          @attr name com.renvirel.cityconnect.cca:line2Text
        */
        public static final int PEMultiLineMenuButton_line2Text=1;
        /**
           Attributes that can be used with a PENoCRDataMenuButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PENoCRDataMenuButton_line1TextNCD com.renvirel.cityconnect.cca:line1TextNCD}</code></td><td></td></tr>
           </table>
           @see #PENoCRDataMenuButton_line1TextNCD
        */
        public static final int[] PENoCRDataMenuButton={
            0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#line1TextNCD}
          attribute's value can be found in the {@link #PENoCRDataMenuButton} array.
          @attr name com.renvirel.cityconnect.cca:line1TextNCD
        */
        public static final int PENoCRDataMenuButton_line1TextNCD=0;
        /**
           Attributes that can be used with a PESpinner.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PESpinner_selectedItemTextColor com.renvirel.cityconnect.cca:selectedItemTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PESpinner_unSelectedItemTextColor com.renvirel.cityconnect.cca:unSelectedItemTextColor}</code></td><td></td></tr>
           </table>
           @see #PESpinner_selectedItemTextColor
           @see #PESpinner_unSelectedItemTextColor
        */
        public static final int[] PESpinner={
                0x7f01000b, 0x7f01000c
        };
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#selectedItemTextColor}
          attribute's value can be found in the {@link #PESpinner} array.
          @attr name com.renvirel.cityconnect.cca:selectedItemTextColor
        */
        public static final int PESpinner_selectedItemTextColor=0;
        /**
          <p>This symbol is the offset where the {@link com.renvirel.cityconnect.cca.R.attr#unSelectedItemTextColor}
          attribute's value can be found in the {@link #PESpinner} array.
          @attr name com.renvirel.cityconnect.cca:unSelectedItemTextColor
        */
        public static final int PESpinner_unSelectedItemTextColor=1;
    }
}
