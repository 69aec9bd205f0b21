/*
 * Static, writable server settings for the dubbing module. YR_HOST is built once, when the class
 * loads, from the scheme and the authority it had then. A later change to YR_SMBLOG_AUTHORITY
 * therefore does not reach YR_HOST, which must be set on its own.
 */
package com.sybelio;

import com.sybelio.config.BaseConfig;

/**
 * Server of the dubbing module: its API requests go to YR_SMBLOG_SCHEME://YR_SMBLOG_AUTHORITY and
 * its uploads and cookies to YR_HOST. The scheme is BaseConfig's; a run pointed at another server
 * sets these fields before the first request.
 */
public class DubConfig extends BaseConfig {

    public static String YR_SMBLOG_AUTHORITY = "www.platform.example";

    public static String YR_HOST = YR_SMBLOG_SCHEME + "://" + YR_SMBLOG_AUTHORITY;
}
