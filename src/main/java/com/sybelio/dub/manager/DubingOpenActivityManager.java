/*
 * Static launch helpers for the dubbing screens: each method builds an explicit Intent for one
 * activity, copies its arguments into string-keyed extras and calls startActivity on the given
 * context. The extra key strings are the only link between a caller and its screen, so a key
 * changed here must also change wherever the activity looks it up. None of the helpers adds intent
 * flags, so callers pass an Activity context; on Android a non-Activity context needs
 * FLAG_ACTIVITY_NEW_TASK. The single-argument album launcher is the only method that reads shared
 * state, taking the album id and name from DubingInfoManager.
 */
package com.sybelio.dub.manager;

import android.content.Context;
import android.content.Intent;

import com.sybelio.dub.activity.DubingAlbumDetailActivity;
import com.sybelio.dub.activity.DubingAlbumListActivity;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingDetailCompleteActivity;
import com.sybelio.dub.activity.DubingHomeworkAlbumDetailActivity;
import com.sybelio.dub.activity.DubingHomeworkDetailCompleteActivity;
import com.sybelio.dub.activity.DubingMyHistoryDetialActivity;
import com.sybelio.dub.activity.DubingPublishDialogActivity;
import com.sybelio.dub.activity.DubingVoiceListActivity;

public class DubingOpenActivityManager {

    /**
     * Values for the logResource or dublogResource arguments, forwarded unchanged in the
     * log-resource extra; the single-argument album launcher always sends SELF.
     */
    public static final String DUB_LOG_RESOURCE_SELF = "自己";
    public static final String DUB_LOG_RESOURCE_H5 = "H5";
    public static final String DUB_LOG_RESOURCE_OTHER = "别人";


    /**
     * 打开频道页
     * @param context
     */
    public static void openDubingChannelActivity(Context context, String
            dublogResource) {
        Intent intent = new Intent(context, DubingChannelListActivity.class);
        // Sent under key_channel_log_resource, a different key from the key_album_log_resource
        // used by the album launchers.
        intent.putExtra("key_channel_log_resource", dublogResource);
        context.startActivity(intent);
    }

    /**
     * 打开列表页
     * @param context
     */
    public static void openDubingVoiceListActivity(Context context) {
        // No extras are added, so this screen opens without any category or album context.
        Intent intent = new Intent(context, DubingVoiceListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开列表页
     * @param context
     * @param mCategoryId 分类id
     */
    public static void openDubingAlbumListActivity(Context context,String mCategoryId,String mCategoryName) {
        Intent intent = new Intent(context, DubingAlbumListActivity.class);
        // Category id and name travel under the same keys that the six-argument album launcher
        // uses.
        intent.putExtra("key_category_id", mCategoryId);
        intent.putExtra("key_category_name", mCategoryName);
        context.startActivity(intent);
    }

    /**
     * 打开配音专辑页(从DubingInfoManager中获取专辑id以及专辑名称)
     * @param context
     */
    public static void openDubingAlbumActivity(Context context) {
        // Both values come from the singleton's memory-only fields, so setAlbumId and setAlbumName
        // must run earlier in the same process; otherwise both extras are the empty-string
        // defaults.
        openDubingAlbumActivity(context, DubingInfoManager.getInstance().getAlbumId(), DubingInfoManager.getInstance().getAlbumName(), DUB_LOG_RESOURCE_SELF);
    }

    /**
     * 打开配音专辑页
     * @param context
     * @param mAlbumId 专辑id
     * @param mAlbumName 专辑name
     */
    public static void openDubingAlbumActivity(Context context, String mAlbumId, String mAlbumName, String logResource) {
        // Unlike the six-argument overload, this one sets no key_category_id or key_category_name
        // extras.
        Intent intent = new Intent(context, DubingAlbumDetailActivity.class);
        intent.putExtra("key_album_id", mAlbumId);
        intent.putExtra("key_album_name", mAlbumName);
        intent.putExtra("key_album_log_resource", logResource);
        context.startActivity(intent);
    }

    /**
     * 打开配音专辑页
     * @param context
     * @param mAlbumId 专辑id
     * @param mAlbumName 专辑name
     * @param mCategoryName 分类name
     */
    public static void openDubingAlbumActivity(Context context, String mAlbumId, String mAlbumName, String mCategoryId, String mCategoryName, String logResource) {
        // Superset of the four-argument overload: the same album and log-source keys, plus the
        // category id and name.
        Intent intent = new Intent(context, DubingAlbumDetailActivity.class);
        intent.putExtra("key_album_id", mAlbumId);
        intent.putExtra("key_album_name", mAlbumName);
        intent.putExtra("key_category_name", mCategoryName);
        intent.putExtra("key_category_id", mCategoryId);
        intent.putExtra("key_album_log_resource", logResource);
        context.startActivity(intent);
    }


    /**
     * 打开作业专辑页
     * @param context
     */
    public static void openHomeworkDubingAlbumActivity(Context context, String logResource) {
        // Only the log source is passed; no album id or name extras are set here.
        Intent intent = new Intent(context, DubingHomeworkAlbumDetailActivity.class);
        intent.putExtra("key_album_log_resource", logResource);
        context.startActivity(intent);
    }

    /**
     * 打开配音播放也
     * @param context
     * @param mDubId 配音id
     */
    public static void openDubingDetailActivity(Context context,
                                                String mDubId){
        Intent intent = new Intent(context, DubingDetailAcitivity.class);
        // The dub id is the sole extra, under key_dub_id, the same key used by the complete and
        // publish launchers.
        intent.putExtra("key_dub_id", mDubId);
        context.startActivity(intent);
    }

    /**
     * 打开作业上传页
     * @param context
     * @param mDubId 配音id
     * @param mUserDubVideoPath 配音视频路径
     * @param mCreateDubInfo 作业的slog
     */
    public static void openDetailCompleteActivity(Context context, String
            mDubId, String mUserDubVideoPath, String mCreateDubInfo) {
        // key_dub_id, key_video_path and key_video_info are shared with
        // openHomeworkDetailCompleteActivity, which adds homework-only extras on top of them.
        Intent intent = new Intent(context, DubingDetailCompleteActivity.class);
        intent.putExtra("key_dub_id", mDubId);
        intent.putExtra("key_video_path", mUserDubVideoPath);
        intent.putExtra("key_video_info", mCreateDubInfo);
        context.startActivity(intent);
    }

    /**
     * 打开发布完成弹出框
     * @param context
     * @param dubingId 配音id
     * @param dubingShareTitle 分享标题
     * @param dubingShareContent 分享内容
     * @param dubingShareUrl 分享url
     * @param dubingShareImg 分享图片
     */
    public static void openPublishDialogActivity(Context context, String dubingId,
                                                 String dubingShareTitle, String dubingShareContent,
                                                 String dubingShareUrl, String dubingShareImg){
        // Share fields use the dubing_publish_share_* keys, and the url parameter comes before
        // img, so swapping those two arguments at a call site swaps the extras.
        Intent intent = new Intent(context, DubingPublishDialogActivity.class);
        intent.putExtra("key_dub_id", dubingId);
        intent.putExtra("dubing_publish_share_title", dubingShareTitle);
        intent.putExtra("dubing_publish_share_content", dubingShareContent);
        intent.putExtra("dubing_publish_share_url", dubingShareUrl);
        intent.putExtra("dubing_publish_share_img", dubingShareImg);
        context.startActivity(intent);

    }

    /**
     * 我的配音数据详情页面
     * @param context
     */
    public static void openDubingMyHistoryDetailActivity(Context
                                                                 context, String dubId, String sidId, boolean isClick){
        // Delegates with isHomeworkReport set to false, so the homework-report extra is always
        // present on the intent.
        openDubingMyHistoryDetailActivity(context, dubId, sidId, isClick,
                false);
    }

    /**
     * 我的配音数据详情页面
     * @param context
     */
    public static void openDubingMyHistoryDetailActivity(Context
                                                                 context, String dubId, String sidId, boolean isClick,
                                                         boolean isHomeworkReport){
        Intent intent = new Intent(context, DubingMyHistoryDetialActivity
                .class);
        // Uses key_history_* names rather than the key_dub_id key of the other launchers.
        intent.putExtra("key_history_dub_id", dubId);
        intent.putExtra("key_history_sid_id", sidId);
        intent.putExtra("key_history_is_click", isClick);
        intent.putExtra("key_history_is_homework_report",
                isHomeworkReport);
        context.startActivity(intent);
    }


    /**
     * 打开作业上传页
     * @param context
     * @param dubId 配音id
     * @param dubVideoPath 配音视频路径
     * @param createDubInfo 作业的slog
     */
    public static void openHomeworkDetailCompleteActivity(Context context, String
            dubId, String dubVideoPath, String createDubInfo, String
                                                                  homeworkSaveInfo, String mPalVoicePath, boolean isAsynSyn, String originVideoUrl) {
        // isAsynSyn is the only boolean extra, under key_homework_asyn_syn; the other six values
        // are strings, and mPalVoicePath is sent under key_homework_pcm_path.
        Intent intent = new Intent(context, DubingHomeworkDetailCompleteActivity.class);
        intent.putExtra("key_dub_id", dubId);
        intent.putExtra("key_video_path", dubVideoPath);
        intent.putExtra("key_video_info", createDubInfo);
        intent.putExtra("key_homework_save_info", homeworkSaveInfo);
        intent.putExtra("key_homework_pcm_path", mPalVoicePath);
        intent.putExtra("key_homework_asyn_syn", isAsynSyn);
        intent.putExtra("key_homework_origin_video_url", originVideoUrl);
        context.startActivity(intent);
    }

}
