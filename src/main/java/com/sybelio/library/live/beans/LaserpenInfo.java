/*
 * Deprecated integer point whose x and y are set by the constructor.
 */
package com.sybelio.library.live.beans;

@Deprecated
public class LaserpenInfo {

	public LaserpenInfo(int x1, int y1) {
		this.x = x1;
		this.y = y1;
	}

	public int x;
	public int y;
}
