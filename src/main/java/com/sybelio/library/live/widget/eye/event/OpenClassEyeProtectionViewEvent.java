/*
 * Connects the open and close eye-protection broadcasts from EventCenterManager to
 * OpenClassEyeProtectionView. It registers for both broadcasts in addEventListener and deletes the
 * same two registrations in removeEventListener, so the calls must be paired. On each message it
 * calls the matching mode method and asks for a log report only when the global course video type
 * is OPEN_CLASS_LIVE.
 */
package com.sybelio.library.live.widget.eye.event;

import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.library.live.widget.eye.OpenClassEyeProtectionView;
import com.sybelio.manager.EventCenterManager;

/**
 * 描述：开放课堂护眼模式Event
 */

public class OpenClassEyeProtectionViewEvent extends BaseMessageEvent<OpenClassEyeProtectionView> {

    /**
     * The base registration runs first, then this object is added for both broadcasts.
     */
    @Override
    public void addEventListener() {
        super.addEventListener();
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_OPEN_EYE_PROTECTION_MODE_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_CLOSE_EYE_PROTECTION_MODE_BROADCAST, this);
    }

    /**
     * Deletes exactly the two registrations added above, after the base removal.
     */
    @Override
    public void removeEventListener() {
        super.removeEventListener();
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_OPEN_EYE_PROTECTION_MODE_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_CLOSE_EYE_PROTECTION_MODE_BROADCAST, this);
    }

    /**
     * Both branches check the view for null, so a message that arrives without a bound view is
     * ignored.
     */
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage, OpenClassEyeProtectionView view) {
        if (eventMessage.mEvent == LiveEventMessageData.EVENT_OPEN_EYE_PROTECTION_MODE_BROADCAST && view != null) {
            // For example, OPEN_CLASS_LIVE gives openEyeProtectionMode(true) and a report, while
            // any other type, or null, gives false and no report.
            view.openEyeProtectionMode(CourseVideoType.OPEN_CLASS_LIVE.equals(LiveCourseGlobalConfig.courseVideoType));
        }
        if (eventMessage.mEvent == LiveEventMessageData.EVENT_CLOSE_EYE_PROTECTION_MODE_BROADCAST && view != null) {
            view.closeEyeProtectionMode(CourseVideoType.OPEN_CLASS_LIVE.equals(LiveCourseGlobalConfig.courseVideoType));
        }
    }
}
