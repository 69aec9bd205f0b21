/*
 * Holds one row of the environment list: its type, shown name and selected flag.
 */
package com.sybenor.sybenor.env;

/**
 * 环境切换列表的一项
 */
public class EnvBody {

    /**
     * 环境类型：1 test，2 staging，3 prod
     */
    public int type;

    public String name;

    public boolean selected;

    public EnvBody(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
