/*
 * Pairs a CardType, set at construction and changeable by setCardType, with a BaseObject payload
 * that stays null until setData is called.
 */
package com.sybenor.sybenor.model;

public class StudyCard extends BaseObject {
    private CardType mCardType;

    private BaseObject mData;

    public StudyCard(CardType cardType) {
        mCardType = cardType;
    }

    public CardType getCardType() {
        return mCardType;
    }

    public void setCardType(CardType cardType) {
        mCardType = cardType;
    }

    public BaseObject getData() {
        return mData;
    }

    public void setData(BaseObject data) {
        mData = data;
    }

    /**
     * Nine constants; ordinal() follows declaration order, so inserting one shifts the ordinals of
     * those after it.
     */
    public enum CardType {
        /** user */
        STUDY_USER_CARD,
        /** task */
        STUDY_CUR_TASK_CARD,
        STUDY_TASK_ENTRY_CARD,
        /** course head */
        STUDY_COURSE_HEAD_CARD,
        /** course */
        STUDY_COURSE_CARD,
        /** detail */
        STUDY_DETAIL_HEAD_CARD,
        STUDY_DETAIL_TITLE_CARD,
        STUDY_DETAIL_FEATURE_CARD,
        STUDY_DETAIL_ITEM_CARD

    }
}
