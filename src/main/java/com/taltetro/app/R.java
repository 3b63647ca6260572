package com.taltetro.app;

/**
 * Resource ids for the app.
 */
public final class R {
    private R() {}

    public static final class style {
        private style() {}

        /** Main app theme */
        public static int Theme_TalteTro = 0x7f0b0011;

        /** Splash screen theme */
        public static int Theme_TalteTro_Splash = 0x7f0b0012;
    }

    public static final class raw {
        private raw() {}

        /** 开发环境 CA 证书 */
        public static int taltetro_dev_ca = 0x7f090000;
    }

    public static final class xml {
        private xml() {}

        /** App 级网络安全配置 */
        public static int network_security_config = 0x7f0d0001;

        /** 文件路径配置 */
        public static int file_paths = 0x7f0d0000;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f0a0001;
        public static int google_app_id = 0x7f0a0023;
        public static int google_api_key = 0x7f0a0022;
        public static int google_crash_reporting_api_key = 0x7f0a0024;
        public static int google_storage_bucket = 0x7f0a0025;
        public static int gcm_defaultSenderId = 0x7f0a0021;
        public static int project_id = 0x7f0a0063;
        public static int comments_loading = 0x7f0a0064;
        public static int comments_empty = 0x7f0a0065;
        public static int official_bot_name = 0x7f0a0040;
        public static int official_bot_desc = 0x7f0a0041;
    }

    public static final class color {
        private color() {}

        /** Brand color */
        public static int brand = 0x7f020002;

        /** Dark variant of the brand color */
        public static int brand_dark = 0x7f020003;

        /** Launcher icon background color */
        public static int ic_launcher_background = 0x7f020011;

        /** Splash background color */
        public static int splash_bg = 0x7f020014;
    }

    public static final class drawable {
        private drawable() {}

        /** Status bar notification icon */
        public static int ic_stat_taltetro = 0x7f040025;

        /** Launcher icon foreground */
        public static int ic_launcher_foreground = 0x7f040022;

        /** Launcher icon foreground (PNG) */
        public static int ic_launcher_foreground_png = 0x7f040023;

        /** Monochrome launcher icon */
        public static int ic_launcher_monochrome = 0x7f040024;

        /** Launcher icon */
        public static int ic_launcher = 0x7f040021;

        /** Splash screen (light mode) */
        public static int splash_light = 0x7f040036;

        /** Splash screen (dark mode) */
        public static int splash_dark = 0x7f040035;

        /** Splash screen brand image */
        public static int splash_brand = 0x7f040034;

        /** Brand logo */
        public static int brand_logo = 0x7f040001;
        /** Chat background tile drawables. */
        public static int chat_tile_light = 0x7f040003;
        public static int chat_tile_dark = 0x7f040002;
    }

    public static final class mipmap {
        private mipmap() {}

        /** Launcher icon */
        public static int ic_launcher = 0x7f080000;

        /** Round launcher icon */
        public static int ic_launcher_round = 0x7f080004;

        /** Launcher icon foreground layer */
        public static int ic_launcher_foreground = 0x7f080002;

        /** Launcher icon background layer */
        public static int ic_launcher_bg = 0x7f080001;

        /** Monochrome launcher icon */
        public static int ic_launcher_monochrome = 0x7f080003;
    }
}
