/*
 * Holds the list of ad slots an ad request asks for; each slot wraps one long id.
 */
package com.sybenor.sybenor.splashad.body;

import java.util.List;

/**
 * Body of an ad request: the ad slots asked for, sent as JSON (CourseListHelper.buildAdRequestJson).
 */
public class AdParams {

    /**
     * One entry per slot wanted.
     */
    public List<ADInfo> ads;

    /**
     * One ad slot, by its id (4 course banner, 7 course top image, 8 course dialog, 13 splash).
     */
    public static class ADInfo {

        public long id;

        public ADInfo(long id) {
            this.id = id;
        }
    }
}
