package com.nordelio.games.framework;

public final class R
{
	public static final class drawable {
		public static final int app_icon = 0x7f020000;
		public static final int asset_btn_bg = 0x7f020001;
		public static final int blue = 0x7f02001e;
		public static final int buymore_btn_bg = 0x7f020002;
		public static final int facebook_icon = 0x7f020003;
		public static final int finger_btn_bg = 0x7f020004;
		public static final int getmore_btn_bg = 0x7f020005;
		public static final int gold_btn_bg = 0x7f020006;
		public static final int green = 0x7f02001f;
		public static final int horizontal_down_bg = 0x7f020007;
		public static final int icon_f = 0x7f020008;
		public static final int icon_p = 0x7f020009;
		public static final int item_bg = 0x7f02000a;
		public static final int mybag_btn_bg = 0x7f02000b;
		public static final int red = 0x7f02001d;
		public static final int shopping_cart = 0x7f02000c;
		public static final int sr_buy_tab_icon = 0x7f02000d;
		public static final int sr_creditcard_directpay_logo = 0x7f02000e;
		public static final int sr_earn_tab_icon = 0x7f02000f;
		public static final int sr_free_offer_image = 0x7f020010;
		public static final int sr_googlecheckout_directpay_logo = 0x7f020011;
		public static final int sr_install_tab_icon = 0x7f020012;
		public static final int sr_list_item_background = 0x7f020013;
		public static final int sr_logo = 0x7f020014;
		public static final int sr_next_button = 0x7f020015;
		public static final int sr_paypal_directpay_logo = 0x7f020016;
		public static final int sr_points_green_button = 0x7f020017;
		public static final int sr_purchase_offer_image = 0x7f020018;
		public static final int sr_support_tab_icon = 0x7f020019;
		public static final int sr_zong_directpay_logo = 0x7f02001a;
		public static final int vertical_bg = 0x7f02001b;
		public static final int vertical_top_bg = 0x7f02001c;
		public static final int yellow = 0x7f020020;
	}
	public static final class layout {
		public static final int facebook = 0x7f030000;
		public static final int list_layout_with_empty = 0x7f030001;
		public static final int my_item = 0x7f030002;
		public static final int my_list = 0x7f030003;
		public static final int product_details = 0x7f030004;
		public static final int rankinglist_header = 0x7f030005;
		public static final int rankinglist_item = 0x7f030006;
		public static final int rankinglist_save = 0x7f030007;
		public static final int sr_custom_title = 0x7f030008;
		public static final int sr_direct_payment_activity_layout = 0x7f030009;
		public static final int sr_list_direct_item_template = 0x7f03000a;
		public static final int sr_list_offer_item_template = 0x7f03000b;
		public static final int sr_offer_payment_activity_layout = 0x7f03000c;
		public static final int sr_payment_methods_activity_layout = 0x7f03000d;
		public static final int sr_support_layout = 0x7f03000e;
		public static final int sr_webview_layout = 0x7f03000f;
	}
	public static final class string {
		//Framework
		public static final int framework_version = 0x7f050000;
		
		//Menu
		public static final int str_button_ok = 0x7f050001;
		public static final int str_button_yes = 0x7f050002;
		public static final int str_button_no = 0x7f050003;
		public static final int str_button_cancel = 0x7f050004;
		public static final int str_button_goshop = 0x7f050005;
		public static final int str_button_use = 0x7f050006;
		
		public static final int game_title_rules = 0x7f050007;
		public static final int game_title_result = 0x7f050008;
		public static final int tip_install_content = 0x7f05000a;
		public static final int str_eixt_content = 0x7f050009;
		public static final int str_tips = 0x7f05000b;
		public static final int game_over_content_try_again = 0x7f05000c;
		public static final int str_score = 0x7f05000d;
		public static final int str_score_formart = 0x7f05000e;
		
		//Dialog
		public static final int str_dilaog_highscore = 0x7f05000f;
		public static final int str_dilaog_passlevel = 0x7f050010;
		public static final int str_dilaog_score = 0x7f050011;
		public static final int str_dilaog_fail = 0x7f050012;
		
		//Store Title 
		public static final int store_mode_gold = 0x7f050013;
		public static final int store_mode_finger = 0x7f050014;
		
		//Store 
		public static final int store_product_name = 0x7f050015;
		public static final int store_product_price_gold = 0x7f050016;
		public static final int store_product_price_finger = 0x7f050017;
		public static final int store_purchase_getmore_gold = 0x7f050018;
		public static final int store_asset = 0x7f050019;
		public static final int store_label_units = 0x7f05001b;
		public static final int store_label_price = 0x7f05001a;
		public static final int store_label_store_items = 0x7f05001c;
		public static final int store_label_mybag_items = 0x7f05001d;
		public static final int store_button_store = 0x7f05001e;
		public static final int store_button_mybag = 0x7f05001f;
		public static final int store_label_or = 0x7f050020;
		
		//Store tips
		public static final int store_tip_number_error = 0x7f050021;
		public static final int store_tip_purchase_count_error = 0x7f050022; 
		public static final int store_tip_gold_notenough_error = 0x7f050023;
		public static final int store_tip_finger_notenough_error = 0x7f050024;
		public static final int store_tip_purchase_limit_error = 0x7f050025;
		public static final int store_tip_purchase_successful = 0x7f050026;
		public static final int store_product_storage_count = 0x7f050027;
		public static final int store_tip_use_delayer = 0x7f050028;
		public static final int store_tip_use_extraLife = 0x7f050029;
		public static final int store_tip_network_inavailable = 0x7f05002a;
		public static final int store_tip_goshop_getdelayer = 0x7f05002b;
		public static final int store_tip_goshop_getextraLifes = 0x7f05002c;
		public static final int store_tip_expire = 0x7f05002d;
		
		//Product 
		public static final int product0001_name = 0x7f05002e;
		public static final int product0001_comment = 0x7f05002f;
		public static final int product0002_name = 0x7f050030;
		public static final int product0002_comment = 0x7f050031;
		public static final int product0003_name = 0x7f050032;
		public static final int product0003_comment = 0x7f050033;
		public static final int product0004_name = 0x7f050034;
		public static final int product0004_comment = 0x7f050035;
		
		//RankingList tips
		public static final int rankinglist_lable = 0x7f050038;
		public static final int rankinglist_index = 0x7f050039;
		public static final int rankinglist_name = 0x7f05003a;
		public static final int rankinglist_score = 0x7f05003b;
		public static final int rankinglist_unknown = 0x7f05003c;
		public static final int facebook_grade = 0x7f05003d;
		
		public static final int str_acceleration_hint = 0x7f050070;	
		public static final int Enough_to_invite = 0x7f05003e;
		public static final int F2FAlertDialog_Btn_Back = 0x7f05003f;
		public static final int F2FAlertDialog_Btn_MoreGame = 0x7f050040;
		public static final int F2FAlertDialog_Btn_Share = 0x7f050041;
		public static final int F2FAlertDialog_Btn_MARKET = 0x7f050042;
		public static final int F2FAlertDialog_FIRST_PLAY_MSG = 0x7f050043;
		public static final int F2FAlertDialog_FIRST_PLAY_MSG_F2F_MONNEY = 0x7f050044;
		public static final int F2FAlertDialog_FIRST_PLAY_MSG_F2F_GOLD = 0x7f050045;
		public static final int F2FAlertDialog_FIRST_PLAY_MSG_F2F_DELAYER = 0x7f050046;
		public static final int F2FAlertDialog_FIRST_PLAY_MSG_F2F_EXTRALIFE = 0x7f050047;
		public static final int F2FAlertDialog_EVERYDAY_START_MSG = 0x7f050048;
		public static final int F2FAlertDialog_PASSLEVEL_MSG = 0x7f050049;
		public static final int F2FAlertDialog_INVITE_IN_GAME_MSG = 0x7f05004a;
		public static final int F2FAlertDialog_INVITE_CALLBACK_MSG = 0x7f05004b;
		public static final int F2FAlertDialog_SMS_CONFIRM = 0x7f05004c;
		public static final int F2FAlertDialog_SMS_OK = 0x7f05004d;
		public static final int F2FAlertDialog_SMS_FAIL = 0x7f05004e;
		public static final int F2FAlertDialog_SMS_WAITING = 0x7f05004f;
		public static final int F2FAlertDialog_WIRELESS_SET = 0x7f050050;
		public static final int F2F_All_Game_Install = 0x7f050051;
		public static final int F2F_Score_Our_Game = 0x7f050052;
		public static final int F2FMail_Disalbe = 0x7f050053;
		public static final int F2FMail_Title = 0x7f050054;
		public static final int F2FMail_Content01 = 0x7f050055;
		public static final int F2FMail_Content02 = 0x7f050056;
		public static final int F2FMail_Content03 = 0x7f050057;
		public static final int F2FMail_Content04 = 0x7f050058;
		public static final int F2FMail_Content05 = 0x7f050059;
		public static final int F2FMail_Content06 = 0x7f05005a;
		public static final int F2FMail_Content07 = 0x7f05005b;
		public static final int F2FMail_Content08 = 0x7f05005c;
		public static final int Barrier_shielding = 0x7f05005d;
		public static final int F2F_recommendation_content = 0x7f05005e;
		public static final int F2F_recommendation_sina = 0x7f05005f;
		
		public static final int app_name = 0x7f050060;
		public static final int version_label = 0x7f050061;
		public static final int language = 0x7f050062;
		public static final int title_1 = 0x7f050063;		
		public static final int title_2 = 0x7f050064;
		public static final int game_title_tips = 0x7f050065;
				
		public static final int str_startGame = 0x7f050066;
		public static final int str_caption_start = 0x7f050067;
		public static final int str_caption_start_unlimited = 0x7f050068;
		public static final int str_caption_start_bomb = 0x7f050069;
		
		public static final int str_gameabout_tilte = 0x7f05006a;
		public static final int str_gameabout_content = 0x7f05006b;
		public static final int str_eixt_title = 0x7f05006c;
		
		public static final int error_message = 0x7f050036;
		public static final int error_sd_cards_message = 0x7f050037;
		public static final int game_mode_01 = 0x7f05006d;
		public static final int game_mode_02 = 0x7f05006e;
		public static final int game_mode_03 = 0x7f05006f;
	}
	public static final class attr {
	}
	public static final class id {		
		public static final int username_view = 0x7f070027;
		public static final int username_edit = 0x7f070028;
		public static final int SRCustomTitleLayout = 0x7f070029;
		public static final int SRCustomTitleLeft = 0x7f07002a;
		public static final int SRlogo = 0x7f07002b;
		public static final int SRTitleProgressBar = 0x7f07002c;
		public static final int PayHeader = 0x7f07002d;
		public static final int SRUpperContainer = 0x7f07002e;
		public static final int SRDirectPaymentLargeIcon = 0x7f07002f;
		public static final int SRDirectPaymentName = 0x7f070030;
		public static final int SRDirectPaymentDescription = 0x7f070031;
		public static final int SRDirectPaymentPricePoints = 0x7f070032;
		public static final int SRDirectPaymentBuyButton = 0x7f070033;
		public static final int SRDirectListItemImageView = 0x7f070034;
		public static final int SRDirectListItemTextView = 0x7f070035;
		public static final int SRDirectListItemNext = 0x7f070036;
		public static final int SROfferList = 0x7f070037;
		public static final int SROfferListItemImageView = 0x7f070038;
		public static final int SROfferListItemTextViewPoints = 0x7f070039;
		public static final int SROfferListItemTextViewCurrency = 0x7f07003a;
		public static final int SROfferListItemTextView = 0x7f07003b;
		public static final int SROfferPaymentDescription = 0x7f07003c;
		public static final int SROfferName = 0x7f07003d;
		public static final int SROfferPaymentRequirements = 0x7f07003e;
		public static final int SROfferPaymentBuyButton = 0x7f07003f;
		public static final int SRSupport = 0x7f070040;
		public static final int SRSupportTextView = 0x7f070041;
		public static final int SRWebView = 0x7f070042;	
		public static final int SRPaymentMethodsActivityDirectListView = 0x1010000;
		public static final int SRPaymentMethodsActivityInstallListView = 0x1010002;
		public static final int SRPaymentMethodsActivityOfferListView = 0x1010001;
		public static final int empty = 0x7f070005;
		public static final int fb_title = 0x7f070000;
		public static final int image_icon = 0x7f070006;
		public static final int listFooter = 0x7f070012;
		public static final int listHeader = 0x7f07000d;
		public static final int purchase_button_getitem_finger = 0x7f07001b;
		public static final int purchase_button_getitem_gold = 0x7f07001c;
		public static final int purchase_image = 0x7f07001e;
		public static final int purchase_txt_name = 0x7f07001d;
		public static final int shop_button_getmore = 0x7f070019;
		public static final int shop_button_type = 0x7f070010;
		public static final int shop_finger_point = 0x7f070015;
		public static final int shop_gold_point = 0x7f070017;
		public static final int shop_image_down_left_bg = 0x7f070013;
		public static final int shop_image_finger = 0x7f070016;
		public static final int shop_image_gold = 0x7f070018;
		public static final int ll_finger = 0x7f07001a;
		public static final int shop_image_shoppingtrolley = 0x7f07000e;
		public static final int product_comment_title = 0x7f07001f;
		public static final int product_comment = 0x7f070020;		
		public static final int shop_item_button_buymore = 0x7f07000b;
		public static final int shop_item_explanation = 0x7f07000c;
		public static final int shop_item_finger_point = 0x7f070008;
		public static final int shop_item_gold_point = 0x7f07000a;
		public static final int shop_item_image_finger = 0x7f070007;
		public static final int shop_item_image_gold = 0x7f070009;
		public static final int shop_label_asset = 0x7f070014;
		public static final int shop_label_price = 0x7f070011;
		public static final int shop_label_type = 0x7f07000f;
		public static final int TableLayout01 = 0x7f070001;
		public static final int TableRow01 = 0x7f070002;
		public static final int fb_icon = 0x7f070003;
		public static final int fb_message = 0x7f070004;
		public static final int TextView_lable_top10index = 0x7f070021;
		public static final int TextView_lable_top10name = 0x7f070022;
		public static final int TextView_lable_top10score = 0x7f070023;
		public static final int TextView_top10_index = 0x7f070024;
		public static final int TextView_top10_name = 0x7f070025;
		public static final int TextView_top10_score = 0x7f070026;		

	}
	public static final class style {
		public static final int Theme_NoBackground = 0x7f060000;
	}
	public static final class color {
		public static final int black = 0x7f040001;
		public static final int blue = 0x7f040005;
		public static final int gray = 0x7f040003;
		public static final int green = 0x7f040002;
		public static final int header = 0x7f040004;
		public static final int white = 0x7f040000;
	}
}
