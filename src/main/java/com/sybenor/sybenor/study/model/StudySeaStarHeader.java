/*
 * Public-field holder for a sea star count and a total element count.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

public class StudySeaStarHeader extends BaseObject {
    public long mSeaStarCount;
    public int totalElements;

}
