/*
 * Shows a swipeable full-screen viewer for a list of ImagePagerItem records passed in the
 * launching intent, with one prebuilt ImageItem view per record. The first record's mBigUrl
 * decides the mode: a non-http path is loaded straight from disk, otherwise each selected page
 * first shows the cached small image and then asks CacheResource for the big one. The download
 * callbacks are matched against the current view's tag and record the finished file in
 * mCurrentCacheFile, which the save actions copy into the pictures directory. In delete mode the
 * same button instead removes the current record and view at the same index and reports the
 * removed URL to a listener.
 */
package com.sybenor.sybenor.takeimage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.activity.BaseActivity;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.logger.YrLogger;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.StorageManager;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.dialog.YQZYDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生端多图片浏览页面<br/>
 * 负责显示图片，图片的保存到相册，以及单张图片的删除等操作。
 */
public class ImageActivity extends BaseActivity implements GetResourcesObserver {

    /**
     * Fallback extensions, used only when the big URL yields no extension; FileUtils.isGif on the
     * cached file chooses between them.
     */
    private static final String FILE_EXTENSION_GIF = ".gif";
    private static final String FILE_EXTENSION_JPG = ".jpg";

    /**
     * Intent extra keys: KEY_DATA holds the parcelable item list, GLOBALVISIBLERECT a Rect handed
     * to every ImageItem's animation settings, BEGIN_POSITION the first page shown and
     * EXTRA_BUTTON_FUNCTION an int mapped through ButtonFunction.from.
     */
    public static final String KEY_DATA = "key_intent_data";
    public static final String GLOBALVISIBLERECT = "smblog.extra.globalvisiblerect";
    public static final String BEGIN_POSITION = "smblog.extra.begin_postion";
    public static final String EXTRA_BUTTON_FUNCTION = "smblog.extra.button_func";


    // Title bar will hide after this time
    private static final int ACTIONBAR_TIMEOUT = 5 * 1000;

    private static final int PROGRESSBAR_TIMEOUT = 300;

    // 图片浏览模式
    enum ImageSource {
        /**
         * In FromUrl mode downloads start from prepareDownResource; in FromLocalStorage mode
         * instantiateItem treats mBigUrl as a file path and no download or progress callback is
         * involved.
         */
        FromUrl, // 从网络获取图片，并缓存
        FromLocalStorage // 直接获取所有图片
    }

    // 图片背景单击事件
    private final View.OnClickListener mOnImageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A tap anywhere on an image closes the viewer, because onBackPressed here just calls
            // finish.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            onBackPressed();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    // 弹出保存图片dialog
    private final View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            showSaveImageDialog();
            // Returning true consumes the long press so the click listener does not also fire.
            return true;
        }
    };

    // Hide Title bar runnable
    private final Runnable mActionBarVisibilityRunnable = new Runnable() {

        @Override
        public void run() {
            // Toggling from the visible state hides the bar, and showActionBar schedules this same
            // runnable again, so a shown bar hides itself after ACTIONBAR_TIMEOUT.
            toggleActionBar();
        }
    };

    // Show loading progress text runnable
    private final Runnable mProgressBarVisibilityRunnable = new Runnable() {

        @Override
        public void run() {
            // When run, this only reveals the loading text; it is hidden again in
            // onResourcesCompleted.
            mLoadingProgressText.setVisibility(View.VISIBLE);
        }
    };

    // 保存图片
    private final View.OnClickListener mOnSaveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Nothing can be saved until a file has been recorded by showResource or
            // onResourcesCompleted.
            if (mCurrentCacheFile == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // The storage check runs on the UI thread before any dialog is shown, so a missing
            // card only produces a toast.
            if (!StorageManager.isSDCardWritable()) {
                YQZYToast.getCustomToast("请插入SD卡").show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // The progress dialog stays up until onPostExecute dismisses it, whichever result the
            // copy returns.
            final Dialog dialog = YQZYDialog.getCustomProgressDialog(ImageActivity.this,
                    "");
            dialog.show();

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    // mkdir creates only the last directory level.
                    File fileDir = new File(StorageManager.DIRECTORY_PICTURES);
                    if (!fileDir.exists()) {
                        fileDir.mkdir();
                    }

                    // The current position is read when the background work runs, and the
                    // extension comes from that item's big URL.
                    String extension = FileUtils.stripFileExtension(mImagePagerItems
                            .get(mCurrentPosion).mBigUrl);
                    if (Utils.isStringEmpty(extension)) {
                        extension = FileUtils.isGif(mCurrentCacheFile) ? FILE_EXTENSION_GIF
                                : FILE_EXTENSION_JPG;
                    }
                    // The directory string is joined to the name with no separator added, so
                    // DIRECTORY_PICTURES has to end with one; Utils.now() makes each saved name
                    // distinct per call.
                    final File file = new File(StorageManager.DIRECTORY_PICTURES +
                            Utils.now() + extension);
                    try {
                        FileUtils.copyFile(mCurrentCacheFile, file);
                        // The media-scanner broadcast makes the copied file show up in the
                        // gallery.
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                                + file.getAbsolutePath())));
                        return true;
                    } catch (IOException e) {
                        // A failed copy returns false, which selects the failure toast in
                        // onPostExecute.
                        e.printStackTrace();
                        return false;
                    }

                }

                @Override
                protected void onPostExecute(Boolean result) {
                    dialog.dismiss();
                    if (result) {
                        YQZYToast.getCustomToast("\u56fe\u7247\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c")
                                .show();
                    } else {
                        YQZYToast.getCustomToast("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25")
                                .show();
                    }
                }
            }.execute();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    // 显示和隐藏标题栏的动画
    private final int SHOW_ACTION_BAR_TIME = 500;
    /**
     * Fade-in and fade-out for the title bar; both durations are set to SHOW_ACTION_BAR_TIME in
     * onCreate.
     */
    private final Animation mActionBarShowAnimation = new AlphaAnimation(0f, 1f);
    private final Animation mActionBarHideAnimation = new AlphaAnimation(1f, 0f);

    // 当前屏幕上显示的图片控件
    private ImageItem mImageView;

    // 页面上所有图片控件的集合
    private ArrayList<ImageItem> mImageViews;

    private ViewGroup mActionBar;
    private ViewGroup mImagePageIndexGroup;
    private ImageView mSaveBtn;
    private TextView mLoadingProgressText;
    private TextView mImgNum;
    private RelativeLayout mRootLayout;
    /**
     * Source file for saving: the cached small image first, then the downloaded big image once it
     * completes.
     */
    private File mCurrentCacheFile;
    private ViewPager mViewPager;
    private Rect mStartRect;
    private ImageSource mImageLoadingFrom = ImageSource.FromUrl;
    private ButtonFunction mButtonFunction = ButtonFunction.AsSave;
    /**
     * Last reported percentage as text, reset to "0" for each new page and set to "100" on
     * completion.
     */
    private String mLoadImageProgress = "0";
    private int mBeginPos = 0;
    private YrLogger mLogger = new YrLogger("ImageActivity");
    private DeleteButtonClickListener mDeleteListener;
    /**
     * Zero-based index into both lists, updated by onPageSelected and clamped after a delete.
     */
    private int mCurrentPosion = 0;
    private TextView mArrawView;
    private TextView mContentView;
    private View mBottomLayout;
    private TextView mCertenView;
    private ImageView mivBack;

    // 存储图片的集合
    private List<ImagePagerItem> mImagePagerItems = new ArrayList<ImagePagerItem>();

    /**
     * 浏览页面按钮功能<br/>
     * AsSave<br/>
     * : 显示保存图片按钮，用作保存图片到相册<br/>
     * AsDelete<br/>
     * : 显示删除按钮
     */
    public enum ButtonFunction {
        AsSave(0),
        AsDelete(1);

        int mValue;

        ButtonFunction(int val) {
            mValue = val;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Only 1 maps to AsDelete; 0, the -1 default used in onCreate and any other value fall to
         * AsSave.
         */
        public static ButtonFunction from(int value) {
            switch (value) {
                case 1:
                    return AsDelete;
                case 0:
                default:
                    return AsSave;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent drops the root's layout params, so setContentView supplies
        // MATCH_PARENT in both directions.
        View rootView = LayoutInflater.from(ImageActivity.this).inflate(R.layout.student_image_activity, null);
        setContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mBottomLayout = findViewById(R.id.bottom_layout);
        mArrawView = (TextView) findViewById(R.id.arraw_up);
        mContentView = (TextView) findViewById(R.id.comment);
        mCertenView = (TextView) findViewById(R.id.center_text);
        mivBack = (ImageView) findViewById(R.id.back_btn);
        mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mStartRect = getIntent().getParcelableExtra(GLOBALVISIBLERECT);

        mLoadingProgressText = (TextView) findViewById(R.id.student_loadingImage);
        mSaveBtn = (ImageView) findViewById(R.id.student_imageSaveBtn);
        mImgNum = (TextView) findViewById(R.id.student_img_num);
        mViewPager = (ViewPager) findViewById(R.id.student_imageViewPager);
        mImagePagerItems = getIntent().getParcelableArrayListExtra(KEY_DATA);
        // Must run after the item list is read, since the mode is decided from its first entry.
        mImageLoadingFrom = isImageLoadingFrom();
        mButtonFunction = ButtonFunction.from(getIntent().getIntExtra(
                EXTRA_BUTTON_FUNCTION, -1));
        mBeginPos = getIntent().getIntExtra(BEGIN_POSITION, 0);
        mRootLayout = (RelativeLayout) findViewById(R.id.student_imageroot);
        mImagePageIndexGroup = (ViewGroup) findViewById(R.id.student_imagePageIndex);
        mActionBarShowAnimation.setDuration(SHOW_ACTION_BAR_TIME);
        mActionBarHideAnimation.setDuration(SHOW_ACTION_BAR_TIME);
        mActionBar = (ViewGroup) findViewById(R.id.student_opbar);
        ((ImageView) findViewById(R.id.student_imageCloseBtn))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        onBackPressed();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        // Builds one equal-weight indicator strip per image, 2sp high, inside the page-index
        // group.
        int count = mImagePagerItems.size();
        mImagePageIndexGroup.removeAllViews();
        int height = Utils.sp2px(2);
        for (int i = 0; i < count; i++) {
            View view = new View(ImageActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    height, 1);
            view.setLayoutParams(params);
            mImagePageIndexGroup.addView(view, params);
        }
        // Indicators are hidden when there is only one image and in local mode, where
        // prepareDownResource never colours them.
        if (count == 1 || mImageLoadingFrom == ImageSource.FromLocalStorage) {
            mImagePageIndexGroup.setVisibility(View.GONE);
        }
        // Local images need no download, so the button is shown at once; in URL mode
        // prepareDownResource hides it and onResourcesCompleted shows it again.
        if (mImageLoadingFrom == ImageSource.FromLocalStorage) {
            mSaveBtn.setVisibility(View.VISIBLE);
        }

        mImageViews = new ArrayList<ImageItem>();
        for (int i = 0; i < count; i++) {
            // Each view's tag is its big URL, the same key used for the download request, so
            // callbacks can tell which view a result belongs to.
            final ImageItem imageView = new ImageItem(this);
            imageView.setAnimationSettings(mStartRect, 0, 0);
            imageView.setTag(mImagePagerItems.get(i).mBigUrl);
            imageView.setOnClickListener(mOnImageClickListener);
            imageView.setOnLongClickListener(mOnLongClickListener);
            mImageViews.add(imageView);
        }

        // Both header updates read mImageViews and the adapter, so they run only after the view
        // list is built.
        updateImgNum();
        setHeaderText();

        if (mButtonFunction == ButtonFunction.AsSave) {
            mSaveBtn.setOnClickListener(mOnSaveClickListener);
        } else {
            // In delete mode the same button gets the delete icon and a handler that removes the
            // current image.
            mSaveBtn.setImageResource(R.drawable.student_upload_delete);
            mSaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String deleteId = "";
                    // Removing the last remaining image clears the list and closes the viewer; the
                    // listener below is still told which URL was removed.
                    if (mImagePagerItems.size() == 1) {
                        deleteId = mImagePagerItems.get(0).mBigUrl;
                        mImagePagerItems.clear();
                        finish();
                    } else {
                        // The same index is removed from both lists to keep them aligned.
                        int currentItem = mViewPager.getCurrentItem();
                        deleteId = mImagePagerItems.get(
                                currentItem).mBigUrl;

                        mImagePagerItems.remove(currentItem);
                        mImageViews.remove(currentItem);

                        // 删除最后一张后，位置移到新的最后一张
                        if (mCurrentPosion >= mImagePagerItems.size()) {
                            mCurrentPosion = mImagePagerItems.size() - 1;
                        }

                        updateImgNum();
                        setHeaderText();
                        // Because getItemPosition returns POSITION_NONE, this makes the pager
                        // rebuild every page from the shortened lists.
                        mPagerAdapter.notifyDataSetChanged();
                    }

                    // The listener receives the removed item's mBigUrl; it is set through
                    // setmDeleteListener.
                    if (mDeleteListener != null) {
                        mDeleteListener.onDelete(deleteId);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

            });
        }

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The position is stored before the header and counter are refreshed, because both
                // read mCurrentPosion.
                mCurrentPosion = position;
                updateImgNum();
                setHeaderText();
                // Only URL mode starts a per-page load; local pages were already filled in by
                // instantiateItem.
                if (mImageLoadingFrom == ImageSource.FromUrl)
                    prepareDownResource();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mViewPager.setCurrentItem(mBeginPos);

        // 从网络获取图片
        if (mImageLoadingFrom == ImageSource.FromUrl) {
            // Starts loading the image for the starting page in URL mode.
            prepareDownResource();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    private ImageSource isImageLoadingFrom() {

        if (mImagePagerItems != null && mImagePagerItems.size() > 0 &&
                !Utils.isStringEmpty(mImagePagerItems.get(0).mBigUrl) &&
                !mImagePagerItems.get(0).mBigUrl.toLowerCase().startsWith("http")) {
            return ImageSource.FromLocalStorage;
        }

        return ImageSource.FromUrl;
    }

    /**
     * 更新图片的标签
     * 显示图片在当前列表的位置
     */
    private void updateImgNum() {
        // Shows a one-based position, for example index 0 of 3 views as "1/3".
        mImgNum.setText(mCurrentPosion + 1 + "/" + mImageViews.size());
    }

    /**
     * 设置标题内容
     */
    private void setHeaderText() {
        // The adapter count equals the size of mImagePagerItems, so after a delete this reflects
        // the shortened list.
        String result = (mCurrentPosion + 1) + "/" + mPagerAdapter.getCount();
        mCertenView.setText(result);

        ImagePagerItem pagerItem = mImagePagerItems.get(mCurrentPosion);
        // The bottom panel appears only when the current item has a title or a comment; otherwise
        // it is hidden and its click handler cleared.
        if (pagerItem != null && (!Utils.isStringEmpty(pagerItem.mTitle) || !Utils.isStringEmpty(pagerItem.mComment))) {
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.GONE);
            mBottomLayout.setOnClickListener(null);
            return;
        }

        // The title comes first, followed by a line break, then the comment; either part is left
        // out when empty.
        String title = "";
        if (!Utils.isStringEmpty(pagerItem.mTitle)) {
            title += pagerItem.mTitle + "\n";
        }
        if (!Utils.isStringEmpty(pagerItem.mComment)) {
            title += (pagerItem.mComment);
        }
        mContentView.setText(title);
        mArrawView.setText("\u2227");
        mArrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The arrow's own text records whether the content is expanded, and each tap swaps
                // between the two labels and toggles the content.
                if (Utils.isStringEquals("\u2227", mArrawView.getText().toString())) {
                    mArrawView.setText("V");
                    mContentView.setVisibility(View.GONE);
                } else {
                    mArrawView.setText("\u2227");
                    mContentView.setVisibility(View.VISIBLE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 显示图片内容
     *
     * @param file            要显示的图片文件
     * @param animationEnable 是否播放缩放动画
     */
    private void showResource(File file, Boolean animationEnable) {
        // A null file, for example a small image not yet in the cache, leaves the current display
        // and mCurrentCacheFile unchanged.
        if (file == null) {
            return;
        }

        mCurrentCacheFile = file;
        if (mImageView != null) {
            // mImageView is null until prepareDownResource has run, which happens only in URL
            // mode.
            mImageView.initView(file, animationEnable);
        }
    }

    /**
     * 显示dialog
     */
    public void showSaveImageDialog() {
        // Only the first entry does anything; choosing the second just closes the dialog.
        String[] items = {"保存图片",
                "取消"};
        AlertDialog dlg = new AlertDialog.Builder(ImageActivity.this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                saveImage();
                                break;
                        }
                    }
                })
                .create();
        dlg.show();
    }

    private void toggleActionBar() {
        // Remove action bar hide/show runnables
        mRootLayout.removeCallbacks(mActionBarVisibilityRunnable);

        // The bar's current visibility decides the action: visible leads to hide, anything else
        // leads to show.
        boolean visible = (getActionBarVisibility() == View.VISIBLE) ? false
                : true;
        if (visible) {
            showActionBar();
        } else {
            hideActionBar();
        }
    }

    /**
     * @Description 显示标题按钮
     */
    private void showActionBar() {
        if (mActionBar != null) {
            mActionBar.startAnimation(mActionBarShowAnimation);
            setActionBarVisibility(View.VISIBLE);
            hideActionBarDelayed(ACTIONBAR_TIMEOUT);
        }
    }

    /**
     * @Description 隐藏标题按钮
     */
    private void hideActionBar() {
        if (mActionBar != null) {
            mActionBar.startAnimation(mActionBarHideAnimation);
            setActionBarVisibility(View.GONE);
        }
    }

    /**
     * @param delayMillis 延时的毫秒数
     * @Description 延时隐藏标题按钮
     */
    private void hideActionBarDelayed(int delayMillis) {
        // Any pending hide is removed first, so at most one delayed hide is queued; it is posted
        // only while the bar is visible.
        mRootLayout.removeCallbacks(mActionBarVisibilityRunnable);
        if (mActionBar.getVisibility() == View.VISIBLE) {
            mRootLayout.postDelayed(mActionBarVisibilityRunnable,
                    delayMillis);
        }
    }

    /**
     * @param visibility 标题栏的可见性
     * @Description 设置标题栏的可见性
     */
    private void setActionBarVisibility(int visibility) {
        // The null check lets these helpers run safely before the bar is found or if the layout
        // lacks it.
        if (mActionBar != null) {
            mActionBar.setVisibility(visibility);
        }
    }

    private void showProgressBar(boolean show) {
    }

    @Override
    protected void onDestroy() {
        showProgressBar(false);
        super.onDestroy();
    }

    /**
     * Intent payload for one image: small and big URLs, an id, a deletable flag, and an optional
     * title and comment for the bottom panel.
     */
    public static class ImagePagerItem implements Parcelable {
        public ImagePagerItem() {
        }

        public String mId = "";
        public String mSmallUrl = "";
        public String mBigUrl = "";
        public boolean mCanDel = true; // 该图片是否支持可删除。
        public String mComment = "";
        public String mTitle = "";

        /**
         * Fields are read in exactly the order writeToParcel writes them: small URL, big URL,
         * deletable flag as 1 or 0, comment, id, title.
         */
        private ImagePagerItem(Parcel in) {
            this.mSmallUrl = in.readString();
            this.mBigUrl = in.readString();
            mCanDel = in.readInt() == 1;
            this.mComment = in.readString();
            mId = in.readString();
            mTitle = in.readString();
        }

        public static final Parcelable.Creator<ImagePagerItem> CREATOR = new Parcelable.Creator<ImagePagerItem>() {
            public ImagePagerItem createFromParcel(
                    Parcel in) {
                return new ImagePagerItem(in);
            }

            public ImagePagerItem[] newArray(int size) {
                return new ImagePagerItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mSmallUrl);
            dest.writeString(mBigUrl);
            dest.writeInt(mCanDel ? 1 : 0);
            dest.writeString(mComment);
            dest.writeString(mId);
            dest.writeString(mTitle);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private int getActionBarVisibility() {
        // A missing bar counts as GONE, so toggling then attempts to show it.
        return mActionBar != null ? mActionBar.getVisibility() : View.GONE;
    }

    /**
     * Colours every indicator with the inactive colour and then highlights the current one, so one
     * strip stands out per page.
     */
    private void prepareDownResource() {
        for (int i = 0; i < mImageViews.size(); i++) {
            mImagePageIndexGroup.getChildAt(i).setBackgroundColor(0xa6000000);
        }
        mImagePageIndexGroup.getChildAt(mCurrentPosion)
                .setBackgroundColor(0xff58ced0);
        // The current page's view becomes the target for the zoom animation and for the download
        // callbacks.
        mImageView = mImageViews.get(mCurrentPosion);// 当前缩放动画绑定的图片控件

        mLoadImageProgress = "0";

        // In save mode the button stays hidden until the big image finishes, so a save is not
        // offered against a half-loaded page.
        if (mButtonFunction == ButtonFunction.AsSave) {
            mSaveBtn.setVisibility(View.GONE);
        }

        File file = CacheResource.getInstance().getCacheFile(
                mImagePagerItems.get(mCurrentPosion).mSmallUrl);
        // The zoom-in animation plays only for the first image shown; later pages are displayed
        // without it.
        if (!isAnimationDone) {
            // 现获取本地小图显示
            showResource(file, true);
            isAnimationDone = true;
        } else {
            showResource(file, false);
        }
        showProgressBar(true);
        // 获取大图，进行下载
        CacheResource.getInstance().getCacheResource(this,
                mImagePagerItems.get(mCurrentPosion).mBigUrl);
    }


    /**
     * Serves the prebuilt ImageItem views instead of creating new ones, so each position always
     * shows the same view object.
     */
    PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public void destroyItem(View container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);
        }

        @Override
        public int getCount() {
            return mImagePagerItems.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the pager that every page is stale, which the delete
            // handler relies on when it calls notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ImageItem imageView = mImageViews.get(position);
            ((ViewPager) container).addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Local mode loads the file at mBigUrl directly and without animation each time a page
            // is instantiated.
            if (mImageLoadingFrom == ImageSource.FromLocalStorage) {
                // 本地的
                imageView.initView(new File(mImagePagerItems.get(position).mBigUrl),
                        false);
            }
            imageView.setBackgroundColor(getResources().getColor(R.color.student_class_upload_image_item_page_bg_color));
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * Becomes true after the first image is shown, so only that image plays the zoom animation.
     */
    private Boolean isAnimationDone = false;

    @Override
    public void onProgress(int nPercent, String sTaskKey) {
        // Prefixing "" turns a null key into the text "null", so equals never throws; progress for
        // any other page is ignored.
        if (("" + sTaskKey).equals(mImageView.getTag())) {
            mLoadImageProgress = nPercent + "";
            mLoadingProgressText.setText(nPercent + "%");
        }
    }

    @Override
    public void onResourcesCompleted(String sTaskKey, CompletedResource taskItem) {
        mLogger.d("onResourcesCompleted" + sTaskKey);
        // Results for pages the user has already left are ignored, so a late download cannot
        // replace the image on screen.
        if (!("" + sTaskKey).equals(mImageView.getTag())) {
            return;
        }

        if (mButtonFunction == ButtonFunction.AsSave) {
            mSaveBtn.setVisibility(View.VISIBLE);
        }
        // The downloaded big image replaces the small cached one as the file that the save actions
        // copy.
        mCurrentCacheFile = taskItem.getCompleteFile();
        if (mImageView != null) {
            mImageView.initView(taskItem.getCompleteFile(), false);
        }

        mYrLogger.d("Image load completed: " + sTaskKey);
        mLoadImageProgress = "100";
        mLoadingProgressText.setVisibility(View.GONE);

    }

    @Override
    public void onResourcesError(String sTaskKey, StatusMessage message) {
        // Errors that arrive while the activity is finishing are dropped, so no toast appears
        // after the viewer closes.
        if (isFinishing()) {
            return;
        }
        mLogger.w("Image load failed: " + sTaskKey);
        YQZYToast.getCustomToast("\u52a0\u8f7d\u5931\u8d25").show();
        showProgressBar(false);
    }

    /**
     * Used by the long-press dialog; it runs the same copy and media-scan steps as the save
     * button, without the storage check or the progress dialog.
     */
    private void saveImage() {
        // As with the save button, there is nothing to copy until a cached file exists.
        if (mCurrentCacheFile == null) {
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                File fileDir = new File(StorageManager.DIRECTORY_PICTURES);
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }

                String extension = FileUtils.stripFileExtension(mImagePagerItems
                        .get(mCurrentPosion).mBigUrl);
                if (Utils.isStringEmpty(extension)) {
                    extension = FileUtils.isGif(mCurrentCacheFile) ? FILE_EXTENSION_GIF
                            : FILE_EXTENSION_JPG;
                }
                final File file = new File(StorageManager.DIRECTORY_PICTURES +
                        Utils.now() + extension);
                try {
                    FileUtils.copyFile(mCurrentCacheFile, file);
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                            + file.getAbsolutePath())));
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    YQZYToast.getCustomToast("\u56fe\u7247\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c")
                            .show();
                } else {
                    YQZYToast.getCustomToast("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25")
                            .show();
                }
            }
        }.execute();
    }

    /**
     * Registers the callback that the delete handler calls with the removed item's big URL.
     */
    public void setmDeleteListener(DeleteButtonClickListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    public interface DeleteButtonClickListener {
        public void onDelete(String deleteId);
    }
}
