/*
 * Response model with a single URL field, made Serializable on top of BaseModel.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.login.model.BaseModel;

import java.io.Serializable;

public class CustomerServerInfo extends BaseModel implements Serializable{
    //在线客服
    public String onlineCustomServiceUrl;
}
