/*
 * Plain holder with public fields and no logic; the raw extras are kept beside the parsed info, so
 * the original text is still there when info is null.
 */
package com.sybenor.sybenor.push.body;

import com.sybenor.sybenor.model.PushInfo;

/**
 * One received push as PushManager handles it: the JPush message text, its raw extras JSON and
 * the PushInfo parsed from those extras (null when they do not parse).
 */
public class PushManageBody {

    public String message;

    public String extras;

    public PushInfo info;
}
