package com.sybelio.mix.library;

public final class R {

    public static final class color {

        public static final int colorAccent = 0x7f060061;

        public static final int colorAccent_bg = 0x7f060062;

        public static final int colorPrimary = 0x7f060063;

        public static final int colorPrimaryDark = 0x7f060064;
    }

    public static final class drawable {

        public static final int ic_launcher_background = 0x7f08023e;
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f0c0031;

        public static final int ic_launcher_foreground = 0x7f0c0032;

        public static final int ic_launcher_round = 0x7f0c0033;
    }

    public static final class string {

        public static final int app_name = 0x7f0e0098;
    }
}
