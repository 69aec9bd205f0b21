/*
 * Checks three foundation pieces through the calls real code makes: an empty view's button posting
 * an event to EventCenterManager listeners, the WebJsSharedPrefs key-value store, and
 * YIMNoticeMsg's JSON parsing with its round trip through toString.
 */
package com.sybelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sybelio.library.im_module.sdk.bean.YIMNoticeMsg;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.ContextProvider;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.webkit.storage.WebJsSharedPrefs;
import com.sybenor.sybenor.widget.CommonEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The foundation classes through the first commit's own callers. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void anEmptyViewClickReachesItsListenerOnTheMainThreadAndNotAfterRemoval() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> received = new ArrayList<>();
        // Collects the delivered event ids in order.
        EventCenterManager.OnHandleEventListener listener = message -> received.add(message.mEvent);
        EventCenterManager.addEventListener(4711, listener);

        CommonEmptyView view = new CommonEmptyView(app);
        view.setOptEvent(4711);
        view.findViewById(R.id.opt_btn).performClick();
        assertTrue("an asynchronous event waits for the main looper", received.isEmpty());
        // Running the main looper delivers the posted event exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(4711), received);

        // After removal the same click must not reach the listener, so the count stays at 1.
        EventCenterManager.deleteEventListener(4711, listener);
        view.findViewById(R.id.opt_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void theH5StoreKeepsAValueAndReadsAMissingOneAsEmpty() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        WebJsSharedPrefs.putValue("grade", "3");
        assertEquals("3", WebJsSharedPrefs.getValue("grade"));
        // A missing key reads as the empty string, not null.
        assertEquals("", WebJsSharedPrefs.getValue("never-stored"));
    }

    @Test
    public void aNoticeParsesFromItsJsonKeys() {
        YIMNoticeMsg notice = YIMNoticeMsg.parse("{\"notice_id\":12,\"content\":\"class starts at 8\"}");
        assertEquals(12, notice.getNotice_id());
        assertEquals("class starts at 8", notice.getContent());
        // toString must give JSON that parse accepts, since the content has to survive the round
        // trip.
        assertEquals(notice.getContent(), YIMNoticeMsg.parse(notice.toString()).getContent());
    }
}
