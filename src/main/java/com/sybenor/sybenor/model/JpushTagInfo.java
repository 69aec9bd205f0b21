/*
 * A platform id plus a Set of push tags, so duplicate tags collapse into one.
 */
package com.sybenor.sybenor.model;

import java.io.Serializable;
import java.util.Set;

public class JpushTagInfo extends BaseObject implements Serializable {
    public String platformPid;
    public Set<String> jpush_tags;
}
