/*
 * Holds one card of the purchased-course list: a CardType, whose only value is
 * PURCHASE_COURSE_ITEM, plus a BaseModel payload. It mirrors CourseCard but has its own enum. The
 * payload stays null until setData is called.
 */
package com.sybenor.sybenor.course;

import com.sybenor.sybenor.login.model.BaseModel;

/**
 * 已购课程卡片
 */

public class PurchaseCourseCard {
    private CardType cardType;
    private BaseModel cardData;

    public PurchaseCourseCard(CardType cardType) {
        this.cardType = cardType;
    }

    public enum CardType {
        //已购课程item
        PURCHASE_COURSE_ITEM,
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public BaseModel getData() {
        return cardData;
    }

    public void setData(BaseModel cardData) {
        this.cardData = cardData;
    }
}
