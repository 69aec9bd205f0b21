/*
 * The outer class declares no fields; PreADInfo pairs one ad's string id with its image URL for
 * preloading.
 */
package com.sybenor.sybenor.splashad.body;

/**
 * Reply of the splash ad preload request: a map from ad id to image URL, which SplashAdManager
 * turns into PreADInfo items and downloads ahead of time.
 */
public class SplashAdPreRespBody {

    public static class PreADInfo {

        public String id;

        public String url;

        public PreADInfo(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }
}
