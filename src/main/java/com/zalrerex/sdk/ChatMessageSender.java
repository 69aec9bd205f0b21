/*
 * Keeps the current chat listener and player controller in volatile fields that setters may change
 * from any thread. send and getCurrentTime each read a field once into a local, so a concurrent
 * setter never splits a null check from its use.
 */
package com.zalrerex.sdk;

import android.os.Handler;
import android.os.Looper;

import com.zalrerex.sdk.event.listener.ChatListener;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.player.PlayerController;

/**
 * Hands chat messages to the chat listener on the main thread, live ones as they arrive and
 * playback ones as the play time reaches them; knows that play time from the player controller.
 */
public final class ChatMessageSender {
    private static ChatMessageSender instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so that a setter on one thread is seen by callers on another.
     */
    private volatile PlayerController playerController;
    private volatile ChatListener chatListener;

    private ChatMessageSender() {
    }

    public static synchronized ChatMessageSender getInstance() {
        if (instance == null) {
            instance = new ChatMessageSender();
        }
        return instance;
    }

    public void setPlayerController(PlayerController playerController) {
        this.playerController = playerController;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Play position in ms, 0 without a player.
     */
    public long getCurrentTime() {
        // Read into a local once so that the null check and the call use the same controller.
        PlayerController controller = playerController;
        return controller == null ? 0 : controller.getCurrentPosition();
    }

    public void send(final ChatEntity chatEntity) {
        final ChatListener listener = chatListener;
        // Messages are dropped, not queued, while no listener is set.
        if (listener == null || chatEntity == null) {
            return;
        }
        // On the main thread the listener runs at once; otherwise the call is posted and runs
        // later, still with the listener captured above, even if it is replaced in the meantime.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.receiveChatMessage(chatEntity);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.receiveChatMessage(chatEntity);
                }
            });
        }
    }
}
