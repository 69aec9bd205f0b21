/*
 * Declares a public class that has no fields or methods.
 */
package com.sybenor.sybenor.widget;

public class IndicatorView {}
