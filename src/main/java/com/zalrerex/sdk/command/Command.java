/*
 * Base for the commands: each holds a key and a url and reports its outcome through
 * Callback2.onResult with that key.
 */
package com.zalrerex.sdk.command;

public abstract class Command {
    protected String key;
    protected String url;

    public Command(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public abstract void execute(Callback2 callback);

    public interface Callback2 {
        void onResult(String id, Object result);
    }
}
