/*
 * Holds the upload credentials and storage location returned by the token request, filled by Gson
 * from JSON whose keys match the @SerializedName values. Implements Serializable, so an instance
 * can be written out whole; every field is a plain String with a getter and a setter.
 */
package com.sybelio.dub.api.aliupload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DubALiUploadInfo implements Serializable {

    /**
     * Gson can build an instance through this no-argument constructor, leaving each field null
     * until a matching key is read.
     */
    public DubALiUploadInfo(){

    }

    @SerializedName("accesskey_id")
    private String accesskey_id;//	服务器下发的密钥，私有化后台支持

    @SerializedName("accesskey_secret")
    private String accesskey_secret;//	服务器下发的密钥，私有化后台支持

    @SerializedName("security_token")
    private String security_token;//服务器下发的安全令牌

    /**
     * Kept as the raw string from the server; nothing here parses or checks it, so code that cares
     * about expiry must read it itself.
     */
    @SerializedName("expiration")
    private String expiration;//过期时间

    @SerializedName("bucket_name")
    private String bucket_name;//bucket名称，私有化后台将根据请求参数中提供的bucket_config_name下发bucket_name

    @SerializedName("endpoint")
    private String endpoint;//地域节点，私有化后台将根据请求参数中提供的bucket_config_name下发endpoint

    public String getAccesskey_id() {
        return accesskey_id;
    }

    public void setAccesskey_id(String accesskey_id) {
        this.accesskey_id = accesskey_id;
    }

    public String getAccesskey_secret() {
        return accesskey_secret;
    }

    public void setAccesskey_secret(String accesskey_secret) {
        this.accesskey_secret = accesskey_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public void setSecurity_token(String security_token) {
        this.security_token = security_token;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
