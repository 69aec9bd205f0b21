package com.sybelio.audio.transcode;

public final class R {
    public static final class string {
        public static final int app_name = 2131624088;
    }
}
