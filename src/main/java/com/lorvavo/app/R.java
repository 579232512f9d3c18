package com.lorvavo.app;

/** Resource identifiers. */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int app_name = 2131623964;
        public static int title_activity_main = 2131624013;
        public static int offline_title = 2131624008;
        public static int offline_body = 2131624005;
        public static int unreachable_title = 2131624015;
        public static int unreachable_body = 2131624014;
        public static int offline_back = 2131624004;
        public static int downloading = 2131623995;
        public static int download_saved = 2131623993;
        public static int download_saved_named = 2131623994;
        public static int custom_url_scheme = 2131623990;
        public static int package_name = 2131624009;
        public static int download_channel_name = 2131623991;
        public static int download_failed = 2131623992;
        public static int gcm_defaultSenderId = 2131623997;
        public static int google_api_key = 2131623998;
        public static int google_app_id = 2131623999;
        public static int google_crash_reporting_api_key = 2131624000;
        public static int google_storage_bucket = 2131624001;
        public static int offline_retry = 2131624006;
        public static int offline_retrying = 2131624007;
        public static int project_id = 2131624010;
        public static int server_url = 2131624016;
    }

    public static final class color {
        private color() {}

        public static int ic_launcher_background = 2131034184;
        public static int barkat_indigo = 2131034145;
        public static int barkat_ink = 2131034146;
        public static int barkat_ink_muted = 2131034147;
        public static int barkat_paper = 2131034148;
        public static int barkat_saffron = 2131034149;
    }

    public static final class drawable {
        private drawable() {}

        public static int splash = 2131165318;
        public static int ic_launcher_background = 2131165301;
        public static int ic_launcher_foreground = 2131165302;
        public static int offline_button = 2131165317;
    }

    public static final class id {
        private id() {}

        public static int offline_back = 2131230852;
        public static int offline_body = 2131230853;
        public static int offline_retry = 2131230854;
        public static int offline_title = 2131230855;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356;
        public static int offline_screen = 2131427369;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492864;
        public static int ic_launcher_background = 2131492865;
        public static int ic_launcher_foreground = 2131492866;
        public static int ic_launcher_round = 2131492867;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131689477;
        public static int AppTheme_NoActionBar = 2131689478;
        public static int AppTheme_NoActionBarLaunch = 2131689479;
    }

    public static final class xml {
        private xml() {}

        public static int config = 2131820544;
        public static int file_paths = 2131820545;
    }
}
