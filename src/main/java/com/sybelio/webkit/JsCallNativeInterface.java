/*
 * Declares a class with no fields or methods.
 */
package com.sybelio.webkit;

public class JsCallNativeInterface {
}
