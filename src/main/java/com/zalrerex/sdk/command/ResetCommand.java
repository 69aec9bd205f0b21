/*
 * Like the other no-data commands, answers the callback with null under key.
 */
package com.zalrerex.sdk.command;

public final class ResetCommand extends Command {
    public ResetCommand(String key, String url) {
        super(key, url);
    }

    @Override
    public final void execute(Callback2 callback) {
        callback.onResult(this.key, null);
    }
}
