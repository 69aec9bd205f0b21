/*
 * Mutable pair of a recommendation text and URL; the fields are public, so the getters and setters
 * are only one of two ways to reach the same values.
 */
package com.sybelio.library.live_module.bean;

public class Recommend {
    public String recommendText;
    public String recommendUrl;

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }
}
