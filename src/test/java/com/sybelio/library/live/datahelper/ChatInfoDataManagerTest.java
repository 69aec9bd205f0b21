/*
 * Checks both chat stores behind ChatInfoDataManager. Once an app context is in place, initHelper
 * gives a GreenDaoDataHelper, which is tested for counting, lookup by id and windowed queries by
 * offset. A MemoryDataHelper is built directly and tested for its id numbering and for keeping
 * nothing during open-class playback. setUp must provide the context before any store is made.
 * tearDown resets the manager and the static video type so that no test sees another's state.
 */
package com.sybelio.library.live.datahelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.utils.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The chat store: greenDAO when the app context is there, and the in-memory store.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoDataManagerTest {

    @Before
    public void setUp() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The memory test sets the static courseVideoType to OPEN_CLASS_PLAYBACK, so it is put
        // back to NONE here along with the manager's store.
        ChatInfoDataManager.onDestory();
        LiveCourseGlobalConfig.courseVideoType = CourseVideoType.NONE;
    }

    /**
     * Every chat shares one live id and one user id, so only content and offset tell them apart.
     */
    private static ChatInfo chat(String content, int offsetTime) {
        ChatInfo info = new ChatInfo();
        info.setLiveId("live-1");
        info.setUserId("9");
        info.setContent(content);
        info.setOffsetTime(offsetTime);
        return info;
    }

    @Test
    public void theDatabaseStoreKeepsChatsAndReturnsAPlaybackWindow() {
        ChatInfoDataManager.initHelper();
        ChatInfoDataHelper store = ChatInfoDataManager.getDataHelper();
        assertTrue(store instanceof GreenDaoDataHelper);
        // The database can already hold rows, so counts are compared against this baseline and not
        // against zero.
        long before = store.count();

        Long first = store.save(chat("first", 10));
        // These are offsets 11 to 114, making 105 chats with "first" at 10, which is more than one
        // window of 100 can hold.
        for (int i = 1; i <= 104; i++) {
            store.save(chat("line " + i, 10 + i));
        }

        assertEquals(before + 105, store.count());
        assertEquals("first", store.findById(first).getContent());
        // The window (10, 12] leaves out "first" at 10 and returns 12 and then 11, newest first.
        List<ChatInfo> window = store.findInfo(10, 12);
        assertEquals("after the start, up to and with the end, newest first", 2, window.size());
        assertEquals(12, window.get(0).getOffsetTime());
        assertEquals(11, window.get(1).getOffsetTime());
        // All 105 chats fall inside 0 to 1000, but the result stops at 100, newest first, so
        // offset 114 leads.
        List<ChatInfo> all = store.findInfo(0, 1000);
        assertEquals("a window holds at most 100 chats", 100, all.size());
        assertEquals(114, all.get(0).getOffsetTime());
    }

    @Test
    public void theMemoryStoreNumbersChatsAndKeepsNoneDuringOpenClassPlayback() {
        MemoryDataHelper store = new MemoryDataHelper();
        store.initHelper();

        // Ids start at 1 and rise by one for each saved chat.
        assertEquals(Long.valueOf(1), store.save(chat("a", 1)));
        assertEquals(Long.valueOf(2), store.save(chat("b", 2)));
        assertEquals("b", store.findById(2L).getContent());

        LiveCourseGlobalConfig.courseVideoType = CourseVideoType.OPEN_CLASS_PLAYBACK;
        // In open-class playback nothing is stored: save gives back the last id, 2, and id 3 stays
        // empty.
        assertEquals(Long.valueOf(2), store.save(chat("c", 3)));
        assertNull(store.findById(3L));
    }
}
