/*
 * Base for message elements: holds an identifier string and an element type that starts as
 * Invalid.
 */
package com.sybelio.library.im_module.sdk;

public abstract class YIMElem {
	
	//消息元素
	protected String identifier = "";
	protected YIMElemType elemType = YIMElemType.Invalid;
	
	public YIMElemType getElemType(){
		return this.elemType;
	}
	
	public void setIdentifier(String identifer){
		this.identifier = identifer;
	}
}
