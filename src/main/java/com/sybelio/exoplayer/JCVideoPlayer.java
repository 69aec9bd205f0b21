/*
 * A view drives the shared player through a fixed cycle. A start click calls prepareMediaPlayer,
 * which queues a prepare in JCMediaManager, enters PREPARING and starts a 300 ms timer. Each tick
 * runs on the main thread; in PREPARING it attaches the player as soon as it appears, seeks to the
 * saved position and plays. The player's READY event then moves the view to PLAYING, and ticks
 * from then on update the bar and time labels. ENDED moves it to AUTO_COMPLETE, which drops the
 * saved position. JC_USER_EVENT, the WiFi flag and the saved-position preferences are static or
 * app-wide and are shared by every view.
 */
package com.sybelio.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sybelio.library.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A video view on the player JCMediaManager shares. States: 0 normal, 1 preparing, 2 playing,
 * 3 buffering, 5 pause, 6 complete, 7 error; screens: 0 normal, 1 list, 2 fullscreen. init binds the
 * exoplayer_* controls of the subclass's layout (a subclass with other ids binds its own instead) and a
 * subclass draws each state in setUiWitStateAndScreen. The player's events
 * arrive on the media thread and are handled on the main thread. The position of a paused video is
 * kept per url and played on from there.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener, Player.EventListener {

    public static final String TAG = "JCVideoPlayer";

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * Preference file that maps each url, used as the key, to a saved position in milliseconds.
     */
    private static final String PROGRESS_PREFERENCES = "JCVD_PROGRESS";
    /**
     * Progress tick period in milliseconds.
     */
    private static final int PROGRESS_PERIOD_MS = 300;

    /** Set once the user agreed to play over a mobile network. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    /** Receives the player's events (JCUserActionStandard codes and the view's own codes). */
    public static JCUserAction JC_USER_EVENT;

    /**
     * Changed through setUiWitStateAndScreen in this class, so the timer and saved-position side
     * effects run with every change.
     */
    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    /**
     * An empty or null url means no media. Start clicks and onEvent are then ignored.
     */
    public String url = "";
    /**
     * Passed unchanged to JC_USER_EVENT with every event.
     */
    public Object[] objects = null;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup bottomContainer;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;

    protected int mScreenWidth;
    protected int mScreenHeight;
    protected AudioManager mAudioManager;
    protected Handler mHandler;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    /**
     * True while the user drags the seek bar. updateProgress skips its ticks then, so the thumb is
     * not pulled back under the finger.
     */
    protected boolean mTouchingProgressBar;

    private Timer mProgressTimer;
    /**
     * The player this view listens to. When it differs from the manager's current player, a newly
     * created player has appeared.
     */
    private SimpleExoPlayer mListenedPlayer;
    /**
     * Player callbacks and timer ticks come from other threads. They are posted here so state and
     * views are changed on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        // The inflated layout must contain every exoplayer_* id bound below, because the listener
        // calls that follow use the results without a null check.
        View.inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(R.id.exoplayer_start);
        fullscreenButton = (ImageView) findViewById(R.id.exoplayer_fullscreen);
        progressBar = (SeekBar) findViewById(R.id.exoplayer_progress);
        currentTimeTextView = (TextView) findViewById(R.id.exoplayer_current);
        totalTimeTextView = (TextView) findViewById(R.id.exoplayer_total);
        bottomContainer = (ViewGroup) findViewById(R.id.exoplayer_layout_bottom);
        textureViewContainer = (ViewGroup) findViewById(R.id.exoplayer_surface_container);
        topContainer = (ViewGroup) findViewById(R.id.exoplayer_layout_top);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        textureViewContainer.setOnTouchListener(this);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mHandler = new Handler();
    }

    public void setUp(String url, int screen, Object... objects) {
        // Calling setUp again with the same url while the view is not NORMAL is ignored, so an
        // active playback is not reset. Otherwise the new values are stored and the view returns
        // to NORMAL, which also stops the timer.
        if (this.url != null && this.url.equals(url) && currentState != CURRENT_STATE_NORMAL) {
            return;
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    /**
     * Records the state; playing starts the progress timer, the end states stop it.
     */
    public void setUiWitStateAndScreen(int state) {
        // PREPARING only clears the bar, because prepareMediaPlayer starts the timer itself. PAUSE
        // leaves the timer running, but its ticks do nothing in that state.
        currentState = state;
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                break;
            case CURRENT_STATE_PREPARING:
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                startProgressTimer();
                break;
            case CURRENT_STATE_PAUSE:
                // The saved position is used by the next prepare through attachPlayer. Resuming
                // from pause continues from the player's in-memory position instead.
                saveProgress();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                // Completion stops the timer and drops the saved position, so a replay starts at
                // 0. It also fills the bar and copies the total time into the current time label.
                cancelProgressTimer();
                clearSavedProgress(getContext(), url);
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                if (currentTimeTextView != null && totalTimeTextView != null) {
                    currentTimeTextView.setText(totalTimeTextView.getText());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Prepares the url on the shared player; playback starts when it is ready.
     */
    public void prepareMediaPlayer() {
        Log.d(TAG, "prepareMediaPlayer [" + this.hashCode() + "] ");
        // The view stops listening to the player that is about to be replaced, so its events no
        // longer change this view.
        detachPlayer();
        JCMediaManager.getInstance().prepare(url);
        // The state is set to PREPARING before the timer starts, so the first tick already looks
        // for the new player.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        startProgressTimer();
    }

    /**
     * Prepares again in the fullscreen window, keeping the screen mode.
     */
    public void prepareMediaPlayerSec() {
        prepareMediaPlayer();
    }

    public void startWindowFullscreen() {
        // Only an Activity context has its orientation changed. The view is not moved; the current
        // state is redrawn with the fullscreen screen mode so a subclass can lay out for it.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        setUiWitStateAndScreen(currentState);
    }

    /**
     * Leaves the fullscreen window; false when the view was not fullscreen.
     */
    public boolean backPress() {
        // Returns false when not fullscreen, so the caller can handle back itself.
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            return false;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        currentScreen = SCREEN_LAYOUT_NORMAL;
        setUiWitStateAndScreen(currentState);
        return true;
    }

    /**
     * Releases the shared player and returns the view to its normal state.
     */
    public void release() {
        // A completed video's position was already cleared, so it is not saved again. Otherwise
        // the current position is kept for the next prepare.
        if (currentState != CURRENT_STATE_AUTO_COMPLETE) {
            saveProgress();
        }
        // Must come after saveProgress, which saves only while this view is still attached to the
        // player.
        detachPlayer();
        // The release is queued on the media thread, so simpleExoPlayer may briefly stay non-null
        // after this returns.
        JCMediaManager.getInstance().releaseMediaPlayer();
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void onEvent(int type) {
        // Sent only while a url is loaded; onEventAction sends its events either way.
        if (JC_USER_EVENT != null && isCurrentMedia()) {
            JC_USER_EVENT.onEvent(type, url, currentScreen, objects);
        }
    }

    /**
     * A control of the view itself was used (close, share); sent whether or not media is loaded.
     */
    public void onEventAction(int type) {
        if (JC_USER_EVENT != null) {
            JC_USER_EVENT.onEvent(type, url, currentScreen, objects);
        }
    }

    /**
     * The start button plays, pauses, resumes or replays by state; the fullscreen button enters or
     * leaves the fullscreen window. A subclass handles its own controls and passes the rest here.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == startButton) {
            Log.i(TAG, "onClick start [" + this.hashCode() + "] ");
            // Clicks are ignored while no url is loaded.
            if (!isCurrentMedia()) {
                return;
            }
            // NORMAL and ERROR both start a new prepare. A network url, one not starting with
            // "file", is held off mobile data until WIFI_TIP_DIALOG_SHOWED is set.
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                // A network url off WiFi shows the error state until the user agreed to play.
                if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext())
                        && !WIFI_TIP_DIALOG_SHOWED) {
                    setUiWitStateAndScreen(CURRENT_STATE_ERROR);
                    return;
                }
                // Event 0 is a first start and event 1 is a retry after an error.
                int event = currentState != CURRENT_STATE_ERROR ? 0 : 1;
                // In fullscreen the prepareMediaPlayerSec variant is used, so a subclass can
                // prepare differently there.
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    prepareMediaPlayerSec();
                } else {
                    prepareMediaPlayer();
                }
                onEvent(event);
            } else if (currentState == CURRENT_STATE_PLAYING) {
                // Pause sends event 3 before touching the player. With no player the state stays
                // PLAYING.
                onEvent(3);
                SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                }
            } else if (currentState == CURRENT_STATE_PAUSE) {
                // Resume sends event 4 and plays from the player's in-memory position. With no
                // player the state stays PAUSE.
                onEvent(4);
                SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
                if (player != null) {
                    player.setPlayWhenReady(true);
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                }
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                // Replay sends event 2. The saved position was cleared at completion, so playback
                // restarts from 0.
                onEvent(2);
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    prepareMediaPlayerSec();
                } else {
                    prepareMediaPlayer();
                }
            }
        } else if (v == fullscreenButton) {
            Log.i(TAG, "onClick fullscreen [" + this.hashCode() + "] ");
            // Toggles fullscreen. Event 7 is sent only when entering it.
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                onEvent(7);
                startWindowFullscreen();
            }
        }
    }

    /**
     * Hides the support action bar of an AppCompat activity, for playing full size.
     */
    public static void hideSupportActionBar(Context context) {
        if (context instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }
    }

    /**
     * A null or empty url counts as no media.
     */
    private boolean isCurrentMedia() {
        return url != null && url.length() > 0;
    }

    /* ------------------------------ player events ------------------------------ */

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        // Mapping: BUFFERING counts only while PLAYING, and moves to state 3. READY ends PREPARING
        // with a prepare-complete event, or ends buffering. ENDED counts only from playing or
        // buffering. Other pairs, such as READY while paused, leave the state alone. The
        // progressing-status event is sent after every change either way.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playbackState == Player.STATE_BUFFERING) {
                    if (currentState == CURRENT_STATE_PLAYING) {
                        setUiWitStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
                        onEvent(JCUserActionStandard.ON_PLAY_MIDDLE_BUFF);
                    }
                } else if (playbackState == Player.STATE_READY) {
                    if (currentState == CURRENT_STATE_PREPARING) {
                        onEvent(JCUserActionStandard.ON_PLAY_PREPARE_COMPLATE);
                        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                    } else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
                    }
                }
                onEvent(JCUserActionStandard.ON_PLAY_PROGRESSING_STATUS);
            }
        });
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Errors that arrive while the view is NORMAL, for example after release, are
                // dropped.
                if (currentState != CURRENT_STATE_NORMAL) {
                    onEvent(JCUserActionStandard.ON_PLAY_ERROR);
                    setUiWitStateAndScreen(CURRENT_STATE_ERROR);
                }
            }
        });
    }

    /**
     * The shared player is created on the media thread after prepare; the first tick that finds it
     * starts it from the saved position and listens to it.
     */
    private void attachPlayer() {
        SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
        // A null player is not created yet, and the same player is already attached; both cases do
        // nothing. For example, the tick at 0 ms may find null, and the tick at 300 ms finds the
        // new player and attaches it.
        if (player == null || player == mListenedPlayer) {
            return;
        }
        mListenedPlayer = player;
        player.addListener(this);
        long saved = getSavedProgress(getContext(), url);
        // A saved position of 0, or no entry at all, starts from the beginning.
        if (saved > 0) {
            player.seekTo(saved);
        }
        // Playing when ready makes the coming READY event move the view from PREPARING to PLAYING.
        player.setPlayWhenReady(true);
    }

    private void detachPlayer() {
        if (mListenedPlayer != null) {
            mListenedPlayer.removeListener(this);
            mListenedPlayer = null;
        }
    }

    /* ------------------------------ progress ------------------------------ */

    protected void startProgressTimer() {
        // Any earlier timer is cancelled first, so a view runs at most one timer.
        cancelProgressTimer();
        mProgressTimer = new Timer();
        mProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread posts each tick to the main thread. Ticks in states other than
                // preparing, playing or buffering do nothing.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentState == CURRENT_STATE_PREPARING) {
                            attachPlayer();
                        } else if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                            updateProgress();
                        }
                    }
                });
            }
        }, 0, PROGRESS_PERIOD_MS);
    }

    protected void cancelProgressTimer() {
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
    }

    private void updateProgress() {
        SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
        // Nothing is updated with no player or while the user is dragging the bar.
        if (player == null || mTouchingProgressBar) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (progressBar != null) {
            // The bar runs 0 to 100. For example, 30,000 of 120,000 ms gives 25. The long multiply
            // avoids int overflow, and a duration that is not positive shows 0.
            progressBar.setProgress(duration > 0 ? (int) (position * 100 / duration) : 0);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(JCUtils.stringForTime(position));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(JCUtils.stringForTime(duration));
        }
        // A progress event is sent on every tick that reaches this line, about every 300 ms.
        onEvent(JCUserActionStandard.ON_PLAY_PROGRESS);
    }

    private void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(JCUtils.stringForTime(0));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(JCUtils.stringForTime(0));
        }
    }

    /**
     * Stops following the player and shows a zero position.
     */
    public void endProgressAndTime() {
        cancelProgressTimer();
        resetProgressAndTime();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user change the label. For example, progress 40 of a 200,000 ms video
        // shows 80,000 ms as "01:20".
        if (fromUser && currentTimeTextView != null) {
            SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
            if (player != null && player.getDuration() > 0) {
                currentTimeTextView.setText(JCUtils.stringForTime(progress * player.getDuration() / 100));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        // The seek is applied only while playing or paused. A drag in any other state just leaves
        // the thumb where it was dropped.
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
        if (player != null && player.getDuration() > 0) {
            // The same percent conversion as the label: progress 40 of 200,000 ms seeks to 80,000
            // ms.
            player.seekTo(seekBar.getProgress() * player.getDuration() / 100);
        }
    }

    /* ------------------------------ saved positions ------------------------------ */

    private void saveProgress() {
        SimpleExoPlayer player = JCMediaManager.getInstance().simpleExoPlayer;
        // Saves only for the player this view is attached to, so a view that is not attached
        // cannot store another video's position under its own url.
        if (player == null || !isCurrentMedia() || player != mListenedPlayer) {
            return;
        }
        // The full url is the key. apply writes in the background, so the call does not block the
        // main thread.
        getContext().getSharedPreferences(PROGRESS_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong(url, player.getCurrentPosition()).apply();
    }

    private static long getSavedProgress(Context context, String url) {
        // Returns 0 when nothing is saved for this url.
        return context.getSharedPreferences(PROGRESS_PREFERENCES, Context.MODE_PRIVATE).getLong(url, 0);
    }

    /**
     * Forgets the saved position of url, or of every video when url is empty.
     */
    public static void clearSavedProgress(Context context, String url) {
        SharedPreferences preferences = context.getSharedPreferences(PROGRESS_PREFERENCES, Context.MODE_PRIVATE);
        // A null or empty url clears the saved positions of every video, not just one.
        if (url == null || url.length() == 0) {
            preferences.edit().clear().apply();
        } else {
            preferences.edit().remove(url).apply();
        }
    }
}
