package com.sybelio.service;

/**
 * 模块方法调用参数（IService.revokeMethod）。No caller reads any field of it, so it carries
 * none.
 */
public class PostMethodParams {
}
