/*
 * Empty class with no fields or methods.
 */
package com.sybelio.dub.view.customview;

public class DubDefineLayoutDialog {
}
