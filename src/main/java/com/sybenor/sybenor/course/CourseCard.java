/*
 * Holds one card of a course screen: a CardType that says which kind of card it is, plus an
 * optional BaseModel payload. The type is set when the card is built and can be changed later. The
 * payload stays null until setData is called, and getData returns it as given.
 */
package com.sybenor.sybenor.course;

import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.BaseObject;

public class CourseCard extends BaseObject {
    public enum CardType {
        COURSE_DETAIL,
        COURSE_PRICE,
        COURSE_UNION,
        COURSE_LISTEN_TEST,
        COURSE_LIST_HEAD_FIRST,
        COURSE_INTRODUCE_ITEM,
        COURSE_FIT_PERSON,
        TEACHER_INTRO_ITEM,

        COURSE_GOAL_ITEM,
        COURSE_SYSTEM_ITEM,
        COURSE_ORIGIN_ASSISTANT,
        COURSE_CLAZZ_WAY,
        COURSE_STUDENT_EVALUATE,
        COURSE_FAVOURABLE,
        COURSE_SIGN_UP,
        COURSE_H5_ITEM,

        COURSE_LIST_HEAD,             //课程列表head view
        COURSE_LIST_ITEM,             //课程列表view
        COURSE_FOOTER,
    }

    private CardType mCardType;
    /**
     * Stays null for cards built without setData, so readers must allow a missing payload.
     */
    private BaseModel mData;

    public CourseCard(CardType cardType) {
        mCardType = cardType;
    }

    public CardType getCardType() {
        return mCardType;
    }

    public void setCardType(CardType cardType) {
        this.mCardType = cardType;
    }

    public BaseModel getData() {
        return mData;
    }

    public void setData(BaseModel data) {
        this.mData = data;
    }
}
