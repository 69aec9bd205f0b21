/*
 * Empty marker extending OpenClassObserver, extended by observers that accept injected payloads.
 */
package com.sybelio.library.live.vo.base;

public interface OpenClassInjectObserver extends OpenClassObserver {
}
