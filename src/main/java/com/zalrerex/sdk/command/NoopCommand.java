/*
 * Reports a null result under its key right away; url is ignored.
 */
package com.zalrerex.sdk.command;

public final class NoopCommand extends Command {
    public NoopCommand(String key, String url) {
        super(key, url);
    }

    @Override
    public final void execute(Callback2 callback) {
        callback.onResult(this.key, null);
    }
}
