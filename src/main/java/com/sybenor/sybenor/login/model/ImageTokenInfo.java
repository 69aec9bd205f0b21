/*
 * Bean on BaseObject pairing an image token string with a captcha string, both null until their
 * setters run.
 */
package com.sybenor.sybenor.login.model;

import com.sybenor.sybenor.model.BaseObject;

public class ImageTokenInfo extends BaseObject {
    private String imgToken;
    private String captcha;

    public String getImgToken() {
        return imgToken;
    }

    public void setImgToken(String imgToken) {
        this.imgToken = imgToken;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
