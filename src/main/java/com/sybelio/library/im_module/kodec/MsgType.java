/*
 * Enumerates the message types of the protocol with their wire numbers and maps a number back to
 * its type. Apart from DEFAULT at 0, the numbers come in blocks of ten, one block per operation.
 * In each block the number ending in 0 is the request, 1 is the response, and 2 or 3 is the
 * broadcast or point-to-point form where one exists. The constant list and the fromValue switch
 * are kept in step by hand, so a number added to one and not the other makes fromValue return null
 * for it.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MsgType implements WireEnum {
    /**
     * Number 0 sits outside the request and response blocks.
     */
    DEFAULT(0),

    /**
     * Block 10 holds the join request and response, and also USER_LIST_CHANGE_BROADCAST at 12.
     */
    JOIN_REQ(10),

    JOIN_RES(11),

    USER_LIST_CHANGE_BROADCAST(12),

    /**
     * No block uses 30; the numbering goes from re-join at 20 straight to leave at 40.
     */
    RE_JOIN_REQ(20),

    RE_JOIN_RES(21),

    LEAVE_REQ(40),

    LEAVE_RES(41),

    GET_GROUP_LIST_REQ(50),

    GET_GROUP_LIST_RES(51),

    GET_GROUP_INFO_REQ(60),

    GET_GROUP_INFO_RES(61),

    GET_CHAT_LIST_REQ(70),

    GET_CHAT_LIST_RES(71),

    SET_USER_REMARK_REQ(80),

    SET_USER_REMARK_RES(81),

    GET_GROUP_USER_LIST_REQ(90),

    GET_GROUP_USER_LIST_RES(91),

    CHAT_REQ(100),

    CHAT_RES(101),

    CHAT_BROADCAST(102),

    FORBID_CHAT_REQ(110),

    FORBID_CHAT_RES(111),

    FORBID_CHAT_BROADCAST(112),

    CHAT_CONTROL_REQ(120),

    CHAT_CONTROL_RES(121),

    CHAT_CONTROL_BROADCAST(122),

    NOTICE_PUBLISH_REQ(130),

    NOTICE_PUBLISH_RES(131),

    REPORT_NOTICE_READ_STATUS_REQ(140),

    REPORT_NOTICE_READ_STATUS_RES(141),

    /**
     * In this block the number ending in 2 is point-to-point rather than broadcast.
     */
    REPORT_NOTICE_READ_STATUS_P2P(142),

    GET_NOTICE_STATUS_REQ(150),

    GET_NOTICE_STATUS_RES(151),

    QUERY_NOTICE_READ_STATUS_LIST_REQ(160),

    QUERY_NOTICE_READ_STATUS_LIST_RES(161),

    GET_NOTICE_LIST_REQ(170),

    GET_NOTICE_LIST_RES(171),

    REVOKE_NOTICE_REQ(180),

    REVOKE_NOTICE_RES(181),

    REVOKE_NOTICE_BROADCAST(182),

    PRIVATE_MSG_REQ(190),

    PRIVATE_MSG_RES(191),

    PRIVATE_MSG_P2P(192),

    GET_PRIVATE_MSG_UIDS_REQ(200),

    GET_PRIVATE_MSG_UIDS_RES(201),

    GET_PRIVATE_MSG_UNREAD_NUMS_REQ(210),

    GET_PRIVATE_MSG_UNREAD_NUMS_RES(211),

    GET_PRIVATE_MSG_BY_UID_REQ(220),

    GET_PRIVATE_MSG_BY_UID_RES(221),

    CHAT_REVOKE_REQ(230),

    CHAT_REVOKE_RES(231),

    CHAT_REVOKE_BROARDCAST(232),

    PRIVATE_MSG_REVOKE_REQ(240),

    PRIVATE_MSG_REVOKE_RES(241),

    PRIVATE_MSG_REVOKE_P2P(242),

    GET_USER_REMARK_REQ(250),

    GET_USER_REMARK_RES(251),

    GET_FORBID_LIST_REQ(260),

    GET_FORBID_LIST_RES(261),

    UPDATE_USER_INFO_REQ(270),

    UPDATE_USER_INFO_RES(271),

    /**
     * The 270 and 280 blocks are the only ones with four members: the number ending in 2 is the
     * broadcast and the one ending in 3 is point-to-point.
     */
    UPDATE_USER_INFO_BROADCAST(272),

    UPDATE_USER_INFO_P2P(273),

    GROUP_USER_LIST_CHANGE_REQ(280),

    GROUP_USER_LIST_CHANGE_RES(281),

    GROUP_USER_LIST_CHANGE_BROADCAST(282),

    GROUP_USER_LIST_CHANGE_P2P(283),

    GET_GROUP_STUDENT_LIST_REQ(290),

    /**
     * 291 is the highest number; any type added after it also needs a case in fromValue.
     */
    GET_GROUP_STUDENT_LIST_RES(291);

    /**
     * Converts between constants and their wire numbers when a MsgType appears as a message field.
     */
    public static final ProtoAdapter<MsgType> ADAPTER = ProtoAdapter.newEnumAdapter(MsgType.class);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static MsgType fromValue(int value) {
        // Each case returns the constant built with that number, so fromValue(101) gives CHAT_RES;
        // unlisted numbers such as 30 or 103 fall to default.
        switch (value) {
            case 0: return DEFAULT;
            case 10: return JOIN_REQ;
            case 11: return JOIN_RES;
            case 12: return USER_LIST_CHANGE_BROADCAST;
            case 20: return RE_JOIN_REQ;
            case 21: return RE_JOIN_RES;
            case 40: return LEAVE_REQ;
            case 41: return LEAVE_RES;
            case 50: return GET_GROUP_LIST_REQ;
            case 51: return GET_GROUP_LIST_RES;
            case 60: return GET_GROUP_INFO_REQ;
            case 61: return GET_GROUP_INFO_RES;
            case 70: return GET_CHAT_LIST_REQ;
            case 71: return GET_CHAT_LIST_RES;
            case 80: return SET_USER_REMARK_REQ;
            case 81: return SET_USER_REMARK_RES;
            case 90: return GET_GROUP_USER_LIST_REQ;
            case 91: return GET_GROUP_USER_LIST_RES;
            case 100: return CHAT_REQ;
            case 101: return CHAT_RES;
            case 102: return CHAT_BROADCAST;
            case 110: return FORBID_CHAT_REQ;
            case 111: return FORBID_CHAT_RES;
            case 112: return FORBID_CHAT_BROADCAST;
            case 120: return CHAT_CONTROL_REQ;
            case 121: return CHAT_CONTROL_RES;
            case 122: return CHAT_CONTROL_BROADCAST;
            case 130: return NOTICE_PUBLISH_REQ;
            case 131: return NOTICE_PUBLISH_RES;
            case 140: return REPORT_NOTICE_READ_STATUS_REQ;
            case 141: return REPORT_NOTICE_READ_STATUS_RES;
            case 142: return REPORT_NOTICE_READ_STATUS_P2P;
            case 150: return GET_NOTICE_STATUS_REQ;
            case 151: return GET_NOTICE_STATUS_RES;
            case 160: return QUERY_NOTICE_READ_STATUS_LIST_REQ;
            case 161: return QUERY_NOTICE_READ_STATUS_LIST_RES;
            case 170: return GET_NOTICE_LIST_REQ;
            case 171: return GET_NOTICE_LIST_RES;
            case 180: return REVOKE_NOTICE_REQ;
            case 181: return REVOKE_NOTICE_RES;
            case 182: return REVOKE_NOTICE_BROADCAST;
            case 190: return PRIVATE_MSG_REQ;
            case 191: return PRIVATE_MSG_RES;
            case 192: return PRIVATE_MSG_P2P;
            case 200: return GET_PRIVATE_MSG_UIDS_REQ;
            case 201: return GET_PRIVATE_MSG_UIDS_RES;
            case 210: return GET_PRIVATE_MSG_UNREAD_NUMS_REQ;
            case 211: return GET_PRIVATE_MSG_UNREAD_NUMS_RES;
            case 220: return GET_PRIVATE_MSG_BY_UID_REQ;
            case 221: return GET_PRIVATE_MSG_BY_UID_RES;
            case 230: return CHAT_REVOKE_REQ;
            case 231: return CHAT_REVOKE_RES;
            case 232: return CHAT_REVOKE_BROARDCAST;
            case 240: return PRIVATE_MSG_REVOKE_REQ;
            case 241: return PRIVATE_MSG_REVOKE_RES;
            case 242: return PRIVATE_MSG_REVOKE_P2P;
            case 250: return GET_USER_REMARK_REQ;
            case 251: return GET_USER_REMARK_RES;
            case 260: return GET_FORBID_LIST_REQ;
            case 261: return GET_FORBID_LIST_RES;
            case 270: return UPDATE_USER_INFO_REQ;
            case 271: return UPDATE_USER_INFO_RES;
            case 272: return UPDATE_USER_INFO_BROADCAST;
            case 273: return UPDATE_USER_INFO_P2P;
            case 280: return GROUP_USER_LIST_CHANGE_REQ;
            case 281: return GROUP_USER_LIST_CHANGE_RES;
            case 282: return GROUP_USER_LIST_CHANGE_BROADCAST;
            case 283: return GROUP_USER_LIST_CHANGE_P2P;
            case 290: return GET_GROUP_STUDENT_LIST_REQ;
            case 291: return GET_GROUP_STUDENT_LIST_RES;
            // Callers receive null for any number that has no constant here.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        // The number this constant is sent as, for example 282 for
        // GROUP_USER_LIST_CHANGE_BROADCAST.
        return value;
    }
}
