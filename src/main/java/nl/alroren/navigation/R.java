package nl.alroren.navigation;

public final class R {

		private R() {
		}

		public static final class drawable {
				private drawable() {
				}

				public static int forced_update = 2131230980;
				public static int onboarding_account = 2131231119;
				public static int onboarding_account_dark = 2131231120;
				public static int onboarding_notifications = 2131231121;
				public static int onboarding_notifications_dark = 2131231122;
				public static int onboarding_targetting = 2131231123;
				public static int onboarding_targetting_dark = 2131231124;
		}

		public static final class string {
				private string() {
				}

				public static int bottom_nav_favorites = 2131820657;
				public static int bottom_nav_home = 2131820658;
				public static int bottom_nav_lists = 2131820659;
				public static int bottom_nav_search = 2131820660;
				public static int cancel = 2131820686;
				public static int categories = 2131820689;
				public static int folders = 2131820865;
				public static int forced_update_button = 2131820868;
				public static int forced_update_description = 2131820869;
				public static int forced_update_title = 2131820870;
				public static int menu_item_auth_test = 2131821122;
				public static int menu_item_basket_overview = 2131821123;
				public static int menu_item_beta_options = 2131821124;
				public static int menu_item_categories = 2131821125;
				public static int menu_item_conditions = 2131821126;
				public static int menu_item_dark_mode_toggle = 2131821127;
				public static int menu_item_debug_settings = 2131821128;
				public static int menu_item_feedback = 2131821129;
				public static int menu_item_login = 2131821130;
				public static int menu_item_logout = 2131821131;
				public static int menu_item_loyalty_cards = 2131821132;
				public static int menu_item_my_details = 2131821133;
				public static int menu_item_my_location = 2131821134;
				public static int menu_item_notifications = 2131821135;
				public static int menu_item_test_mijnomgeving = 2131821136;
				public static int migration_title = 2131821137;
				public static int no_results = 2131821239;
				public static int offers = 2131821262;
				public static int onboarding_account_accept = 2131821273;
				public static int onboarding_account_decline = 2131821274;
				public static int onboarding_account_description = 2131821275;
				public static int onboarding_account_title = 2131821276;
				public static int onboarding_adtargeting_accept = 2131821277;
				public static int onboarding_adtargeting_decline = 2131821278;
				public static int onboarding_adtargeting_description = 2131821279;
				public static int onboarding_adtargeting_title = 2131821280;
				public static int onboarding_notifications_accept = 2131821281;
				public static int onboarding_notifications_decline = 2131821282;
				public static int onboarding_notifications_description = 2131821283;
				public static int onboarding_notifications_title = 2131821284;
				public static int open_external_url_allow = 2131821288;
				public static int open_external_url_body = 2131821289;
				public static int open_external_url_title = 2131821290;
		}
}
