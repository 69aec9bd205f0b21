package com.sybelio.library.live.widget.whiteboard;

/**
 * 白板
 */
public class WhiteBoardView {
}
