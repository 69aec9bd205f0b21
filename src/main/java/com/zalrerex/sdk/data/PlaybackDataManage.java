/*
 * Holds a playback's recorded chat and questions, each list sorted by time, with an index marking
 * the first entry not yet handed on. HtSdk adds the entries as the page sends them and calls seek
 * and clear; updatePlayTime moves the indices forward. The lists and indices are changed only
 * under the object's lock, while delivery runs outside it: chat goes to ChatMessageSender and
 * questions are posted to the main thread.
 */
package com.zalrerex.sdk.data;

import android.os.Handler;
import android.os.Looper;

import com.zalrerex.sdk.ChatMessageSender;
import com.zalrerex.sdk.event.listener.QuestionListener;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 回放聊天与问答: keeps the recorded chat and questions of a playback in time order and, as the
 * play time moves on (PlaybackSyncTimer, once a second), hands on each one whose time has come.
 * A seek starts the hand-out again from the new time.
 */
public final class PlaybackDataManage {
    private static PlaybackDataManage instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both lists stay sorted by time after every add; entries before the matching index have been
     * handed on.
     */
    private final List<ChatEntity> chats = new ArrayList<>();
    private final List<QuestionEntity> questions = new ArrayList<>();
    /**
     * Each index stays between 0 and its list's size; seek and clear set it back to 0.
     */
    private int chatIndex = 0;
    private int questionIndex = 0;
    /**
     * Set through HtSdk.setEventListener; null when the screen does not take questions.
     */
    private QuestionListener questionListener;

    private PlaybackDataManage() {
    }

    public static synchronized PlaybackDataManage getInstance() {
        if (instance == null) {
            instance = new PlaybackDataManage();
        }
        return instance;
    }

    public void setQuestionListener(QuestionListener questionListener) {
        this.questionListener = questionListener;
    }

    public synchronized void addChats(List<ChatEntity> list) {
        chats.addAll(list);
        // The whole list is sorted again after each batch, so batches that arrive out of order
        // still merge by time; Collections.sort is stable, so entries with equal times keep their
        // arrival order.
        Collections.sort(chats, new Comparator<ChatEntity>() {
            @Override
            public int compare(ChatEntity a, ChatEntity b) {
                return a.getTime() - b.getTime();
            }
        });
    }

    public synchronized void addQuestions(List<QuestionEntity> list) {
        questions.addAll(list);
        Collections.sort(questions, new Comparator<QuestionEntity>() {
            @Override
            public int compare(QuestionEntity a, QuestionEntity b) {
                return a.getTime() - b.getTime();
            }
        });
    }

    /**
     * Hands on the chat and questions timed at or before millis that were not handed on yet.
     */
    public void updatePlayTime(int millis) {
        List<ChatEntity> dueChats = new ArrayList<>();
        final List<QuestionEntity> dueQuestions = new ArrayList<>();
        // Due entries are collected under the lock and handed on after it, so listener code never
        // runs while the lock is held. Chats at 1000, 2500 and 4000 with chatIndex 0 and millis
        // 3000 hand on the first two and leave chatIndex at 2.
        synchronized (this) {
            while (chatIndex < chats.size() && chats.get(chatIndex).getTime() <= millis) {
                dueChats.add(chats.get(chatIndex++));
            }
            while (questionIndex < questions.size() && questions.get(questionIndex).getTime() <= millis) {
                dueQuestions.add(questions.get(questionIndex++));
            }
        }
        for (ChatEntity chat : dueChats) {
            // Chat is handed on from the calling thread; questions go to the main thread below.
            ChatMessageSender.getInstance().send(chat);
        }
        // The listener is read once, so a change between the check and the posted run does not
        // matter; an empty batch posts nothing.
        final QuestionListener listener = questionListener;
        if (listener != null && !dueQuestions.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (QuestionEntity question : dueQuestions) {
                        listener.receiveQuestion(question);
                    }
                }
            });
        }
    }

    /**
     * After a seek the hand-out starts again from the first entry, so the next update replays
     * everything up to the new time.
     */
    public synchronized void seek() {
        // Setting both indices to 0 makes the next update hand out everything up to the new time:
        // after a seek to 3000, chats at 1000 and 2500 are handed on again.
        chatIndex = 0;
        questionIndex = 0;
    }

    public synchronized void clear() {
        // Entries and positions are both dropped, so the next playback starts empty.
        chats.clear();
        questions.clear();
        chatIndex = 0;
        questionIndex = 0;
    }
}
