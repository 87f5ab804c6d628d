package com.pelnono.suite;

/**
 * Resource ids for this package.
 */
public final class R {

    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int suite_pc_color = 0x7F040022;
        public static int suite_minipc_color = 0x7F040021;
    }

    public static final class xml {
        private xml() {}

        public static int suite_updates = 0x7F0C0002;
    }
}
