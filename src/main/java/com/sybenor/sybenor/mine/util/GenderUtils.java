/*
 * Supplies the two gender labels as a fresh mutable list each time, so a caller may change its
 * copy without affecting any other caller.
 */
package com.sybenor.sybenor.mine.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Gender choices in picker order: index 0 is M (男), index 1 is F (女).
 */
public class GenderUtils {

    private GenderUtils() {
    }

    /**
     * A new ArrayList each call; the gender dialog needs an ArrayList.
     */
    public static List<String> getGenderList() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        return list;
    }
}
