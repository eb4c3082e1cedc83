package com.quarolor.tvbuy;

public final class R {
    public static final class anim {
        public static final int down_up=0x7f040000;
        public static final int umeng_share_popup_enter=0x7f040001;
        public static final int umeng_share_popup_exit=0x7f040002;
        public static final int up_down=0x7f040003;
    }
    public static final class array {
        public static final int UMageList=0x7f050001;
        public static final int UMgenderList=0x7f050002;
        public static final int zipmode=0x7f050000;
    }
    public static final class attr {
    	   public static final int default_screen = 0x7f010000;
    	  public static final int count = 0x7f010001;
    public static final int space = 0x7f010002;
    public static final int point_size = 0x7f010003;
    public static final int point_seleted_color = 0x7f010004;
    public static final int point_normal_color = 0x7f010005;
    public static final int point_radius = 0x7f010006;
    public static final int sidebuffer = 0x7f010007;
    public static final int activeColor = 0x7f010008;
    public static final int inactiveColor = 0x7f010009;
    public static final int radius = 0x7f01000a;
    public static final int centered = 0x7f01000b;
    public static final int fadeOut = 0x7f01000c;
    public static final int inactiveType = 0x7f01000d;
    public static final int activeType = 0x7f01000e;
    }
    public static final class color {
        public static final int allbackgroud=0x7f070000;
        public static final int balck_color=0x7f070003;
        public static final int black=0x7f07000a;
        public static final int blue_color=0x7f070006;
        public static final int dark_slate_gray=0x7f070007;
        public static final int gold=0x7f070010;
        public static final int gray1_color=0x7f070005;
        public static final int gray_1=0x7f070009;
        public static final int gray_2=0x7f070008;
        public static final int gray_3=0x7f07000b;
        public static final int gray_color=0x7f070004;
        public static final int green_clor=0x7f07000c;
        public static final int listview_hintcolor=0x7f070001;
        public static final int load_color=0x7f07000d;
        public static final int orange=0x7f070012;
        public static final int tab_yellow=0x7f070011;
        public static final int transparent=0x7f07000f;
        public static final int white=0x7f07000e;
        public static final int white_color=0x7f070002;
    }
    public static final class dimen {
        public static final int padding_large=0x7f080002;
        public static final int padding_medium=0x7f080001;
        public static final int padding_small=0x7f080000;
    }
    public static final class drawable {
        public static final int annunciation=0x7f020000;
        public static final int annunciation_ui_button=0x7f020001;
        public static final int ap_background_list=0x7f020002;
        public static final int back_button=0x7f020003;
        public static final int bargai_list_button=0x7f020004;
        public static final int bargai_list_button_on=0x7f020005;
        public static final int bargai_ui_button=0x7f020006;
        public static final int bargain_detail_bg=0x7f020007;
        public static final int btn_search_dialog=0x7f020008;
        public static final int btn_search_dialog_default=0x7f020009;
        public static final int btn_search_dialog_pressed=0x7f02000a;
        public static final int btn_search_dialog_selected=0x7f02000b;
        public static final int buy_detailed_button=0x7f02000c;
        public static final int cate_more=0x7f02000d;
        public static final int category_bg=0x7f02000e;
        public static final int category_bottom=0x7f02000f;
        public static final int category_line=0x7f020010;
        public static final int category_listview_bg=0x7f020011;
        public static final int category_more=0x7f020012;
        public static final int corner_bottom_round=0x7f020013;
        public static final int corner_normal=0x7f020014;
        public static final int corner_round_textview=0x7f020015;
        public static final int corner_top_round=0x7f020016;
        public static final int da_marker_green=0x7f020017;
        public static final int gotoset=0x7f020018;
        public static final int guide1=0x7f020019;
        public static final int guide2=0x7f02001a;
        public static final int guide3=0x7f02001b;
        public static final int guide4=0x7f02001c;
        public static final int ic_action_search=0x7f02001d;
        public static final int ic_btn_search=0x7f02001e;
        public static final int ic_launcher=0x7f02001f;
        public static final int ic_pulltorefresh_arrow=0x7f020020;
        public static final int icon=0x7f020021;
        public static final int info=0x7f020022;
        public static final int info_bubble=0x7f020023;
        public static final int infoicon=0x7f020024;
        public static final int list_item=0x7f020025;
        public static final int list_separator=0x7f020026;
        public static final int listview_bg=0x7f020027;
        public static final int listview_bg_on=0x7f020028;
        public static final int look_button=0x7f020029;
        public static final int look_end_button=0x7f02002a;
        public static final int  mm_submenu_normal=0x7f02002b;
        public static final int pop_close=0x7f02002c;
        public static final int popwindow_bg=0x7f02002d;
        public static final int progressbar=0x7f02002e;
        public static final int pull_to_refresh_arrow=0x7f02002f;
        public static final int pull_to_refresh_top_line=0x7f020030;
        public static final int qianggou=0x7f020031;
        public static final int qianggou_on=0x7f020032;
        public static final int qianggou_ui_button=0x7f020033;
        public static final int road_bt_back_location=0x7f020034;
        public static final int shop_ditail_tel=0x7f020035;
        public static final int shop_image_bg=0x7f020036;
        public static final int shop_middle_line=0x7f020037;
        public static final int shop_tel=0x7f020038;
        public static final int shop_void=0x7f020039;
        public static final int shopinf_button=0x7f02003a;
        public static final int shopinf_button_on=0x7f02003b;
        public static final int special_bg=0x7f02003c;
        public static final int special_bottom=0x7f02003d;
        public static final int spinner_black_48=0x7f02003e;
        public static final int start=0x7f02003f;
        public static final int tab_botton_bar=0x7f020040;
        public static final int tab_button=0x7f020041;
        public static final int tab_select_button=0x7f020042;
        public static final int textfield_search=0x7f020043;
        public static final int textfield_search_default=0x7f020044;
        public static final int textfield_search_pressed=0x7f020045;
        public static final int textfield_search_selected=0x7f020046;
        public static final int tick_code_edit=0x7f020047;
        public static final int ticke_button=0x7f020048;
        public static final int ticke_button_on=0x7f020049;
        public static final int ticke_code_button=0x7f02004a;
        public static final int ticke_code_button_on=0x7f02004b;
        public static final int ticke_num_bg=0x7f02004c;
        public static final int title_bar=0x7f02004d;
        public static final int tuangou_bg=0x7f02004e;
        public static final int tuangou_dianhua_button=0x7f02004f;
        public static final int ui_tab_button=0x7f020050;
        public static final int umeng_fb_bar_bg=0x7f020051;
        public static final int umeng_fb_blank_selector=0x7f020052;
        public static final int umeng_fb_bottom_banner=0x7f020053;
        public static final int umeng_fb_dev_bubble=0x7f020054;
        public static final int umeng_fb_gradient_green=0x7f020055;
        public static final int umeng_fb_gradient_orange=0x7f020056;
        public static final int umeng_fb_gray_frame=0x7f020057;
        public static final int umeng_fb_list_item=0x7f020058;
        public static final int umeng_fb_list_item_pressed=0x7f020059;
        public static final int umeng_fb_list_item_selector=0x7f02005a;
        public static final int umeng_fb_point_new=0x7f02005b;
        public static final int umeng_fb_point_normal=0x7f02005c;
        public static final int umeng_fb_see_list_normal=0x7f02005d;
        public static final int umeng_fb_see_list_pressed=0x7f02005e;
        public static final int umeng_fb_see_list_selector=0x7f02005f;
        public static final int umeng_fb_statusbar_icon=0x7f020060;
        public static final int umeng_fb_submit_selector=0x7f020061;
        public static final int umeng_fb_top_banner=0x7f020062;
        public static final int umeng_fb_user_bubble=0x7f020063;
        public static final int umeng_fb_write_normal=0x7f020064;
        public static final int umeng_fb_write_pressed=0x7f020065;
        public static final int umeng_fb_write_selector=0x7f020066;
        public static final int umeng_share_bg_gridview=0x7f020067;
        public static final int umeng_share_bg_shareitem_nor=0x7f020068;
        public static final int umeng_share_bg_shareitem_sel=0x7f020069;
        public static final int umeng_share_face_01=0x7f02006a;
        public static final int umeng_share_face_02=0x7f02006b;
        public static final int umeng_share_face_03=0x7f02006c;
        public static final int umeng_share_face_04=0x7f02006d;
        public static final int umeng_share_face_05=0x7f02006e;
        public static final int umeng_share_face_06=0x7f02006f;
        public static final int umeng_share_face_07=0x7f020070;
        public static final int umeng_share_face_08=0x7f020071;
        public static final int umeng_share_face_09=0x7f020072;
        public static final int umeng_share_face_10=0x7f020073;
        public static final int umeng_share_face_11=0x7f020074;
        public static final int umeng_share_face_12=0x7f020075;
        public static final int umeng_share_gridview_item=0x7f020076;
        public static final int umeng_share_gridview_item_sel=0x7f020077;
        public static final int umeng_share_logo_doub=0x7f020078;
        public static final int umeng_share_logo_renren=0x7f020079;
        public static final int umeng_share_logo_sina=0x7f02007a;
        public static final int umeng_share_logo_tenc=0x7f02007b;
        public static final int umeng_share_send=0x7f02007c;
        public static final int umeng_share_send_button_nor=0x7f02007d;
        public static final int umeng_share_send_button_sel=0x7f02007e;
        public static final int umeng_share_shareitem=0x7f02007f;
        public static final int umeng_share_shareto=0x7f020080;
        public static final int umeng_share_shareto_stroke=0x7f020081;
        public static final int umeng_share_shareto_title=0x7f020082;
        public static final int umeng_share_update_bottom=0x7f020083;
        public static final int umeng_share_update_button=0x7f020084;
        public static final int umeng_share_update_button_nor=0x7f020085;
        public static final int umeng_share_update_button_sel=0x7f020086;
        public static final int umeng_share_update_main=0x7f020087;
        public static final int vote_default=0x7f020088;
        public static final int graydrawable=0x7f020089;
        public static final int whitedrawable=0x7f02008a;
        public static final int  offwhite=0x7f02008b;
    }
    public static final class id {
    	
		public static final int area_special = 0x7f0600a3;
		public static final int sort_special = 0x7f0600a5;
		public static final int specialbuy_other_button = 0x7f0600a4;
		public static final int specialbuy_category_button = 0x7f0600a2;
		public static final int shop_special = 0x7f0600a1;
		public static final int specialbuy_district_button = 0x7f0600a0;
		public static final int specialbuy_detailed_content_relative = 0x7f06009a;
		public static final int special_detailed_content_linear = 0x7f060098;
		public static final int special_title_name = 0x7f060099;
		public static final int special_detailed_content_textview = 0x7f06009c;
		public static final int special_detailed_tel_button = 0x7f06009d;
		public static final int special_detailed_void_button = 0x7f06009e;
		public static final int special_detailed_getticket_button = 0x7f06009f;
		public static final int shop_buton = 0x7f06009b;
		public static final int special_detailed_number = 0x7f060097;
		public static final int special_detailed_time_name = 0x7f060095;
		public static final int special_detailed_rema_time = 0x7f060096;
		public static final int special_detailed_rema_name = 0x7f060091;
		public static final int special_detailed_rema = 0x7f060092;
		public static final int special_detailed_save_name = 0x7f060094;
		public static final int special_detailed_save = 0x7f060093;
		public static final int special_detailed_name_oldprice = 0x7f06008f;
		public static final int special_detailed_oldprice = 0x7f060090;
		public static final int special_detailed_newprice = 0x7f06008d;
		public static final int special_detailed_buy = 0x7f06008e;
		public static final int special_detailed_linear = 0x7f06008c;
		public static final int special_detailed_scorllview = 0x7f06008b;
		public static final int special_viewflow = 0x7f060088;
		public static final int special_circlfow = 0x7f060089;
		public static final int ui_show_local_bt = 0x7f060087;
		public static final int main_mapView = 0x7f060086;
		public static final int sepecial_gridview = 0x7f06008a;
		public static final int shop_inf_imageview = 0x7f06007b;
		public static final int shop_inf_name = 0x7f06007c;
		public static final int shop_inf_credit = 0x7f06007d;
		public static final int shop_inf_time = 0x7f06007e;
		public static final int shop_inf_adder = 0x7f06007f;
		public static final int shop_inf_tel = 0x7f060080;
		public static final int shop_inf_content = 0x7f060081;
		public static final int map_title = 0x7f060082;
		public static final int map_title_left = 0x7f060083;
		public static final int map_title_middle = 0x7f060084;
		public static final int map_title_right = 0x7f060085;
		public static final int imageview1 = 0x7f060072;
		public static final int pop_colse_button = 0x7f0600b8;
		public static final int textView1 = 0x7f0600b7;
		public static final int text_name = 0x7f0600b6;
		public static final int survery_webview = 0x7f0600b5;
		public static final int start_linearlayout = 0x7f0600b4;
		public static final int buy_number_edit = 0x7f06003b;
		public static final int taix_title = 0x7f0600be;
		public static final int tuangou_linear_district = 0x7f0600c2;
		public static final int tuangou_linear_category = 0x7f0600c4;
		public static final int sort_buy = 0x7f0600c5;
		public static final int buy_viewflow = 0x7f0600c6;
		public static final int buycircle = 0x7f0600c7;
		public static final int buy_listview = 0x7f0600c8;
		public static final int title_left = 0x7f0600bf;
		public static final int title_middle = 0x7f0600c0;
		public static final int title_right = 0x7f0600c1;
		public static final int setting_help = 0x7f060070;
		public static final int setting_down = 0x7f060073;
		public static final int setting_about = 0x7f06006e;
		public static final int setting_disclaimer = 0x7f06006f;
		public static final int setting_share = 0x7f060071;
		public static final int setting_image = 0x7f060078;
		public static final int setting_viewflow = 0x7f060076;
		public static final int settingcircle = 0x7f060077;
		public static final int about_text = 0x7f060079;
		public static final int setting_webView3 = 0x7f06007a;
		public static final int setting_webView1 = 0x7f060075;
		public static final int setting_webView2 = 0x7f060074;
		public static final int load_id = 0x7f060067;
		public static final int more_id = 0x7f060066;
		public static final int map_add = 0x7f060068;
		public static final int no_mial = 0x7f060044;
		public static final int image_detail_item = 0x7f060045;
		public static final int add_edit = 0x7f060041;
		public static final int name_edit = 0x7f06003e;
		public static final int phonecode = 0x7f06003f;
		public static final int zip_code = 0x7f060043;
		public static final int total_money = 0x7f06003d;
		public static final int background = 0x7f0600f3;
		public static final int total_spinner = 0x7f06003c;
		public static final int shop_name = 0x7f06003a;
		public static final int add_linear = 0x7f060040;
		public static final int zip_linear = 0x7f060042;
		public static final int bottom_textview = 0x7f060038;
		public static final int special_shop_scorllview = 0x7f060039;
		public static final int special_buy_button = 0x7f060006;
		public static final int special_for_button = 0x7f060005;
		public static final int direct_market_button = 0x7f060007;
		public static final int activity_button = 0x7f060008;
		public static final int bargai_item_imageview = 0x7f060009;
		public static final int bargai_item_name_textview = 0x7f06000a;
		public static final int bargai_item_newprice_name_textview = 0x7f06000b;
		public static final int bargai_item_newprice_textview = 0x7f06000c;
		public static final int bargai_item_discount_name_textview = 0x7f06000d;
		public static final int bargai_item_discount_textview = 0x7f06000e;
		public static final int bargai_item_rule_name_textview = 0x7f060010;
		public static final int bargai_item_rule_textview = 0x7f060011;
		public static final int bargai_item_price_textview = 0x7f06000f;
		public static final int buy_commodity_detailed_button = 0x7f060012;
		public static final int title = 0x7f060013;
		public static final int bargain_detailed_scorllview = 0x7f060015;
		public static final int bargain_detailed_linear = 0x7f060016;
		public static final int bargain_listview = 0x7f060014;
		public static final int buycircle_detailed = 0x7f060018;
		public static final int bargain__detailed_buy = 0x7f06001a;
		public static final int bargain__detailed_newprice = 0x7f060019;
		public static final int bargain__detailed_oldprice = 0x7f06001b;
		public static final int bargain__detailed_price = 0x7f06001c;
		public static final int bargain__detailed_discount_num = 0x7f06001d;
		public static final int bargain__detailed_discount = 0x7f06001e;
		public static final int bargain__detailed_rule = 0x7f06001f;
		public static final int bargain__detailed_content_textview = 0x7f060020;
		public static final int bargain__detailed_getticket_button = 0x7f060021;
		public static final int buy_choose_name_textview = 0x7f060023;
		public static final int buy_choose_item_name = 0x7f060022;
		public static final int buy_choose_listview = 0x7f060024;
		public static final int buy_detailed_scorllview = 0x7f060025;
		public static final int buy_detailed_linear = 0x7f060026;
		public static final int buy_detailed_time_name = 0x7f060027;
		public static final int buy_detialed_rema_time = 0x7f060028;
		public static final int buy_detialed_ticket = 0x7f060029;
		public static final int buy_detialed_shop_button = 0x7f06002a;
		public static final int buy_detialed_ticket_button = 0x7f06002b;
		public static final int buy_detialed_rebate_button = 0x7f06002e;
		public static final int buy_detialed_tel_button = 0x7f06002d;
		public static final int buy_detialed_getticket_button = 0x7f06002f;
		public static final int buy_detailed_content_textview = 0x7f06002c;
		public static final int buy_gallery_img = 0x7f060058;
		public static final int gridview_item_image = 0x7f060059;
		public static final int girdview_item_name = 0x7f06005a;
		public static final int girdview_item_newprice = 0x7f06005b;
		public static final int girdview_item_price = 0x7f06005c;
		public static final int girdview_item_num_name = 0x7f06005d;
		public static final int girdview_item_num = 0x7f06005e;
		public static final int girdview_item_discount = 0x7f06005f;
		public static final int girdview_item_discount_name = 0x7f060060;
		public static final int head_contentLayout = 0x7f060061;
		public static final int head_arrowImageView = 0x7f060062;
		public static final int head_progressBar = 0x7f060063;
		public static final int head_tipsTextView = 0x7f060064;
		public static final int head_lastUpdatedTextView = 0x7f060065;
		public static final int doing_item_button = 0x7f060053;
		public static final int doing_item_imageview = 0x7f060054;
		public static final int doing_item_titel = 0x7f060055;
		public static final int doing_item_content = 0x7f060056;
		public static final int doing_item_time = 0x7f060057;
		public static final int doing_webview = 0x7f060052;
		public static final int direct_item_imageview = 0x7f060047;
		public static final int direct_item_name_textview = 0x7f060048;
		public static final int direct_item_newprice_textview_name = 0x7f060049;
		public static final int direct_item_newprice_textview = 0x7f06004a;
		public static final int direct_item_time_textview_name = 0x7f06004b;
		public static final int direct_item_time_textview = 0x7f06004c;
		public static final int direct_item_price_textview_name = 0x7f06004d;
		public static final int direct_item_price_textview = 0x7f06004e;
		public static final int direct_item_preson_textview_name = 0x7f06004f;
		public static final int direct_item_preson_textview = 0x7f060050;
		public static final int direct_item_preson_detailed_button = 0x7f060051;
		public static final int buy_detailed_viewflow = 0x7f060017;
		public static final int direct_listview = 0x7f060046;
		public static final int fill = 0x7f060001;
		public static final int stroke = 0x7f060000;
		public static final int tv_buy_tabhost = 0x7f060002;
		public static final int tv_buy_radio = 0x7f060003;
		public static final int buy_button = 0x7f060004;
		public static final int buy_commodity_list_mageview = 0x7f060030;
		public static final int buy_commodity_name_textview = 0x7f060031;
		public static final int buy_commodity_time_image = 0x7f060032;
		public static final int buy_commodity_tiem_textview = 0x7f060033;
		public static final int buy_commodity_preson_imageview = 0x7f060034;
		public static final int buy_commodity_preson_textview = 0x7f060035;
		public static final int buy_commodity_surplus_imageview = 0x7f060036;
		public static final int buy_commodity_surplus_textview = 0x7f060037;
  
		public static final int area_buy = 0x7f0600c3;
		public static final int shareto_top = 0x7f0600eb;
		public static final int shareto = 0x7f0600ea;
		public static final int image = 0x7f0600fa;
		public static final int nickName = 0x7f0600fb;
		public static final int gridView = 0x7f0600fc;
		public static final int edit = 0x7f0600f9;
		public static final int bottom = 0x7f0600f8;
		public static final int btnToRenR = 0x7f0600f1;
		public static final int tvrenr = 0x7f0600f2;
		public static final int btnToSina = 0x7f0600ef;
		public static final int tvsina = 0x7f0600f0;
		public static final int btnToTenc = 0x7f0600ec;
		public static final int tvtenc = 0x7f0600ee;
		public static final int btn = 0x7f0600ed;
		public static final int wordCount = 0x7f0600f6;
		public static final int title_bar = 0x7f0600f4;
		public static final int topic_listview = 0x7f0600f5;
		public static final int main = 0x7f0600f7;
		public static final int btnFaces = 0x7f0600fd;
		public static final int btnTopic = 0x7f0600fe;
		public static final int btnFrom = 0x7f0600ff;
		public static final int btnSend = 0x7f060100;
		public static final int web_webview = 0x7f060101;
		public static final int listview_item = 0x7f060102;
		public static final int pull_to_refresh_text = 0x7f060069;
		public static final int refresh_date = 0x7f06006a;
		public static final int pull_to_refresh_progress = 0x7f06006b;
		public static final int pull_to_refresh_image = 0x7f06006c;
		public static final int setting_feedback = 0x7f06006d;
		public static final int specialbuy_SearchText = 0x7f0600a6;
		public static final int specialbuy_search_go_button = 0x7f0600a7;
		public static final int specialbuy_listview = 0x7f0600a8;
		public static final int specialbuy_item_image = 0x7f0600a9;
		public static final int specialbuy_item_name = 0x7f0600aa;
		public static final int specialbuy_item_newprice_name = 0x7f0600ab;
		public static final int specialbuy_item_newprice = 0x7f0600ac;
		public static final int specialbuy_item_time_name = 0x7f0600ad;
		public static final int specialbuy_item_time = 0x7f0600ae;
		public static final int specialbuy_item_price_name = 0x7f0600af;
		public static final int specialbuy_item_price = 0x7f0600b0;
		public static final int specialbuy_item_count_name = 0x7f0600b1;
		public static final int specialbuy_count_text = 0x7f0600b2;
		public static final int specialbuy_detailed_button = 0x7f0600b3;
		public static final int ticket_tel_name = 0x7f0600b9;
		public static final int ticket_tel_num = 0x7f0600ba;
		public static final int ticket_tel_code = 0x7f0600bb;
		public static final int ticke_getcode_button = 0x7f0600bc;
		public static final int ticke_gettick_button = 0x7f0600bd;
		public static final int umeng_common_app = 0x7f0600c9;
		public static final int umeng_common_appIcon = 0x7f0600ca;
		public static final int umeng_common_progress_text = 0x7f0600cb;
		public static final int umeng_common_notification = 0x7f0600cc;
		public static final int umeng_common_title = 0x7f0600cd;
		public static final int umeng_common_description = 0x7f0600ce;
		public static final int umeng_common_progress_bar = 0x7f0600cf;
		public static final int umeng_fb_atomLinearLayout = 0x7f0600d0;
		public static final int umeng_fb_atom_left_margin = 0x7f0600d1;
		public static final int umeng_fb_bubble = 0x7f0600d2;
		public static final int umeng_fb_atomtxt = 0x7f0600d3;
		public static final int umeng_fb_stateOrTime = 0x7f0600d4;
		public static final int umeng_fb_atom_right_margin = 0x7f0600d5;
		public static final int umeng_fb_conversation_title = 0x7f0600d6;
		public static final int umeng_fb_bottom_sub = 0x7f0600d7;
		public static final int umeng_fb_editTxtFb = 0x7f0600d8;
		public static final int umeng_fb_btnSendFb = 0x7f0600d9;
		public static final int umeng_fb_imgBtn_submitFb = 0x7f0600da;
		public static final int umeng_fb_new_reply_notifier = 0x7f0600db;
		public static final int umeng_fb_feedbackpreview = 0x7f0600dc;
		public static final int umeng_fb_dev_reply = 0x7f0600dd;
		public static final int umeng_fb_state_or_date = 0x7f0600de;
		public static final int umeng_fb_new_reply_alert_title = 0x7f0600df;
		public static final int umeng_fb_new_dev_reply_box = 0x7f0600e0;
		public static final int umeng_fb_exitBtn = 0x7f0600e1;
		public static final int umeng_fb_see_detail_btn = 0x7f0600e2;
		public static final int umeng_fb_rootId = 0x7f0600e3;
		public static final int umeng_fb_goback_btn = 0x7f0600e4;
		public static final int umeng_fb_see_list_btn = 0x7f0600e5;
		public static final int umeng_fb_content = 0x7f0600e6;
		public static final int umeng_fb_age_spinner = 0x7f0600e7;
		public static final int umeng_fb_gender_spinner = 0x7f0600e8;
		public static final int umeng_fb_submit = 0x7f0600e9;
    }
    public static final class layout {
        public static final int activity_tv_buy=0x7f030000;
        public static final int gallery_item=0x7f03000f;
        public static final int  bargain=0x7f030003;
        public static final int  annuncaiton=0x7f030001;
        public static final int  direct=0x7f03000b;       //直购
        public static final int  start=0x7f030022;
        public static final int  bargaindetail=0x7f030004;
        public static final int  bargai_item=0x7f030002;
        
        public static final int doing_item=0x7f03000e;
        public static final int buy_choose_item=0x7f030005;
        public static final int paly=0x7f030014;
        public static final int detail_image_item=0x7f03000a;
        public static final int setting_show_about=0x7f03001b;
        
        public static final int  setting=0x7f030016;
        public static final int survery=0x7f030023; 
        public static final int setting_item=0x7f03001a;
        public static final int special_detailed=0x7f03001f;
        public static final int buy_choose_sort=0x7f030006;
        public static final int buy_detailed=0x7f030007;
        public static final int doing=0x7f03000d;    
        public static final int  specialbuy=0x7f030020;
        public static final int buy_listview=0x7f030008;
        public static final int tuangou=0x7f030027;
       
        public static final int map_pop=0x7f030013;
        public static final int gridview_item=0x7f030010;
        public static final int web=0x7f030034;
        public static final int ticket=0x7f030025;
        public static final int ticke_pop=0x7f030024;
        public static final int head=0x7f030011;
        public static final int  special=0x7f03001e;
        public static final int titlebar=0x7f030026;
        public static final int buynumber=0x7f030009;
        public static final int  shop_inf=0x7f03001c;
        public static final int  shop_map=0x7f03001d;
        public static final int setting_help=0x7f030018;
        public static final int setting_disclaimer_content=0x7f030017;  //免责声明布局
        
        public static final int specialbuy_item=0x7f030021;
        public static final int setting_help_actvity=0x7f030019; //帮助界面
    
        public static final int pull_to_refresh_header_view=0x7f030015; 
        public static final int  list_page_load=0x7f030012;    //list加载中显示
        public static final int direct_item=0x7f03000c;
        
        //友盟反馈
        public static final int umeng_fb_conversations_item=0x7f03002d;
        public static final int umeng_fb_conversations=0x7f03002c;
        public static final int umeng_fb_conversation_item=0x7f03002b;
        public static final int umeng_fb_conversation=0x7f03002a;
        public static final int umeng_fb_atom=0x7f030029;
        public static final int umeng_fb_list_item=0x7f03002e;
        public static final int umeng_fb_send_feedback=0x7f030030;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f03002f;
        public static final int umeng_share_shareto=0x7f030031;
        public static final int umeng_share_update=0x7f030033;
        public static final int umeng_share_topics=0x7f030032;
        public static final int umeng_common_download_notification=0x7f030028;
    }
    
    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int hello_world=0x7f090001;
        public static final int menu_settings=0x7f090002;
        public static final int title_activity_tv_buy=0x7f090003;
        public static final int net_message=0x7f090004;
        public static final int net_yes=0x7f090005;
        public static final int net_no=0x7f090006;
        public static final int buy_button=0x7f090007;
        public static final int special_buy=0x7f090009;
        
        public static final int special_button=0x7f090008;
        public static final int direct_sell_button=0x7f09000a;
        public static final int activity_button=0x7f09000b;
        public static final int ok=0x7f09000c;
        public static final int pull_to_refresh_pull_label=0x7f09000d;
        public static final int pull_to_refresh_release_label=0x7f09000e;
        public static final int pull_to_refresh_refreshing_label=0x7f09000f;
        public static final int pull_to_refresh_refreshing_date=0x7f090010;
        public static final int about_text=0x7f090020;
        public static final int check_sign_failed=0x7f09001f;
        public static final int Ensure=0x7f09001d;
        public static final int  Cancel=0x7f09001e; 
        
        public static final int remote_call_failed=0x7f090011;

		public static final int partnerHint = 0x7f090012;
		public static final int sellerHint = 0x7f090013;
		public static final int out_trade_noHint = 0x7f090014;
		public static final int subjectHint = 0x7f090015;
		public static final int bodyHint = 0x7f090016;
		public static final int total_feeHint = 0x7f090017;
		public static final int notify_urlHint = 0x7f090018;
				
		public static final int signTypeHint = 0x7f090019;
		public static final int charsetHint = 0x7f09001a;
		public static final int confirm_install_hint = 0x7f09001b;

		public static final int confirm_install = 0x7f09001c;

		public static final int UMEmptyFbNotAllowed = 0x7f090021;
		public static final int UMContentTooLong = 0x7f090022;
		public static final int UMFbList_ListItem_State_ReSend = 0x7f090023;
		public static final int UMFbList_ListItem_State_Sending = 0x7f090024;
		public static final int UMFbList_ListItem_State_Fail = 0x7f090025;
		public static final int UMFb_Atom_State_Fail = 0x7f090026;
		public static final int UMFb_Atom_State_Sending = 0x7f090027;
		public static final int UMFb_Atom_State_Resend = 0x7f090028;
		public static final int UMFbList_ListItem_State_Resending = 0x7f090029;
		public static final int UMFeedbackUmengTitle = 0x7f09002a;
		public static final int UMFeedbackListTitle = 0x7f09002b;
		public static final int UMFeedbackConversationTitle = 0x7f09002c;
		public static final int UMFeedbackTitle = 0x7f09002d;
		public static final int UMFeedbackContent = 0x7f09002e;
		public static final int UMFeedbackSummit = 0x7f09002f;
		public static final int UMFeedbackGoBack = 0x7f090030;
		public static final int UMFeedbackGotIt = 0x7f090031;
		public static final int UMFeedbackSeeDetail = 0x7f090032;
		public static final int UMViewThread = 0x7f090033;
		public static final int UMNewReplyAlertTitle = 0x7f090034;
		public static final int UMDeleteThread = 0x7f090035;
		public static final int UMViewFeedback = 0x7f090036;
		public static final int UMDeleteFeedback = 0x7f090037;
		public static final int UMResendFeedback = 0x7f090038;
		public static final int UMDeleteMsg = 0x7f090039;
		public static final int UMNewReplyFlick = 0x7f09003a;
		public static final int UMNewReplyTitle = 0x7f09003b;
		public static final int UMNewReplyHint = 0x7f09003c;
		public static final int umeng_share_shareto_top = 0x7f09003d;
		public static final int umeng_share_shareto_renr = 0x7f09003e;
		public static final int umeng_share_shareto_sina = 0x7f09003f;
		public static final int umeng_share_shareto_tenc = 0x7f090040;
		public static final int umeng_share_update_edittext_hint = 0x7f090041;
		public static final int umeng_share_update_send = 0x7f090042;
		public static final int umeng_share_update_imgLoadFailed = 0x7f090043;
		public static final int umeng_share_update_contentEmpty = 0x7f090044;
		public static final int umeng_share_update_uneditTopic = 0x7f090045;
		public static final int umeng_share_update_updated = 0x7f090046;
		public static final int umeng_share_update_repeated = 0x7f090047;
		public static final int umeng_share_update_fileToLarge = 0x7f090048;
		public static final int umeng_share_update_fileNotExist = 0x7f090049;
		public static final int umeng_share_update_msgLengthExtendsLimit = 0x7f09004a;
		public static final int umeng_share_update_networkUnavailable = 0x7f09004b;
		public static final int umeng_share_update_extendsSendLimit = 0x7f09004c;
		public static final int umeng_share_update_uidNotExist = 0x7f09004d;
		public static final int umeng_share_update_appBlocked = 0x7f09004e;
		public static final int umeng_share_oauth_linkserver = 0x7f09004f;
		public static final int umeng_share_snsservice_linkServer = 0x7f090050;
		public static final int umeng_share_snsservice_oauthSuccessed = 0x7f090051;
		public static final int umeng_share_snsservice_oauthFailed = 0x7f090052;
		public static final int umeng_share_snsservice_noNetwork = 0x7f090053;
		public static final int umeng_share_renr = 0x7f090054;
		public static final int umeng_share_sina = 0x7f090055;
		public static final int umeng_share_tenc = 0x7f090056;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0000;
        public static final int main_tab_bottom=0x7f0a0001;
        public static final int annunciaton_tab_bottom=0x7f0a0002;
        public static final int list_item=0x7f0a0003;
        public static final int InfoPopAnimation=0x7f0a0004;
        
        public static final int Theme_IOSched=0x7f0a0005;
    }
    
    
 public static final class styleable {
        
     public static final int DragableViewGroup[] = {
        com.quarolor.tvbuy.R.attr.default_screen,
    };
    public static final int  DragableViewGroup_default_screen= 0;
        
     
     public static final int ViewFlow[] = {
    	 
        com.quarolor.tvbuy.R.attr.sidebuffer,
    };
    public static final int  ViewFlow_sidebuffer= 0;
    public static final int  FlowIndicator[] = {
        com.quarolor.tvbuy.R.attr.count,
        com.quarolor.tvbuy.R.attr.space,
        com.quarolor.tvbuy.R.attr.point_size,
        com.quarolor.tvbuy.R.attr.point_seleted_color,
        com.quarolor.tvbuy.R.attr.point_normal_color,
        com.quarolor.tvbuy.R.attr.point_radius,
    };
    public static final int  FlowIndicator_count= 0;
    public static final int  FlowIndicator_space= 1;
    public static final int  FlowIndicator_point_size= 2;
    public static final int  FlowIndicator_point_seleted_color= 3;
    public static final int  FlowIndicator_point_normal_color= 4;
    public static final int  FlowIndicator_point_radius= 5;
    public static final int  CircleFlowIndicator[] = {
        com.quarolor.tvbuy.R.attr.activeColor,
        com.quarolor.tvbuy.R.attr.inactiveColor,
        com.quarolor.tvbuy.R.attr.radius,
        com.quarolor.tvbuy.R.attr.centered,
        com.quarolor.tvbuy.R.attr.fadeOut,
        com.quarolor.tvbuy.R.attr.inactiveType,
        com.quarolor.tvbuy.R.attr.activeType
    };
    public static final int  CircleFlowIndicator_activeColor= 0;
    public static final int  CircleFlowIndicator_inactiveColor= 1;
    public static final int  CircleFlowIndicator_radius= 2;
    public static final int  CircleFlowIndicator_centered= 3;
    public static final int  CircleFlowIndicator_fadeOut= 4;
    public static final int  CircleFlowIndicator_inactiveType= 5;
    public static final int  CircleFlowIndicator_activeType= 6;
}
    
    
    
    
}
