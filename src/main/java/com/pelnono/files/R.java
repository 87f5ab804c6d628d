package com.pelnono.files;

/**
 * Resource ids for this package.
 */
public final class R {

    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_fg = 0x7F040010;
        public static int ic_bg = 0x7F040009;
        public static int ic_logo_fg = 0x7F040011;
        public static int splash_icon = 0x7F04001F;
        public static int start_screen = 0x7F040020;

        public static int ic_art = 0x7F040008;
        public static int files_computer = 0x7F040003;
        public static int files_copy = 0x7F040004;
        public static int files_download = 0x7F040005;
        public static int files_search = 0x7F040006;
        public static int files_update = 0x7F040007;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7F080000;
    }

    public static final class style {
        private style() {}

        public static int EmberStart = 0x7F0A0003;
    }

    public static final class color {
        private color() {}

        public static int start_background = 0x7F020006;
    }

    public static final class xml {
        private xml() {}

        public static int open_paths = 0x7F0C0001;
        public static int network_security_config = 0x7F0C0000;
    }
}
