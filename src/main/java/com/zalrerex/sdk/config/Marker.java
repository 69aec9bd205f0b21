/*
 * An empty final class that is visible only inside the config package.
 */
package com.zalrerex.sdk.config;

final class Marker {

}
