package com.zalrerex.sdk.module;

import java.io.Serializable;

/**
 * 小组资源：passed to IDispatchPrivateChat.newGroup when a group is created.
 */
public class GroupResource implements Serializable {
}
