/*
 * Declares an empty callback interface that has no methods to implement.
 */
package com.sybelio.library.im_module.socket;

public interface IIMCallBack {
}
