/*
 * Empty root marker type by which OpenClassSubject registers and removes observers.
 */
package com.sybelio.library.live.vo.base;

public interface OpenClassObserver {
}
