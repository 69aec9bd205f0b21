/*
 * Full-screen pager over image urls passed in the intent. onCreate builds one ImageItem and one
 * index bar per url, and each page selection calls prepareDownResource. That method shows the
 * cached thumbnail for the current page, then asks CacheResource for the full image with this
 * activity as the observer. The observer callbacks update the percent text and swap in the
 * downloaded file only when the url matches the current ImageItem's tag. mCurrentPosion,
 * mImageView and mCurrentCacheFile hold the current page's state, which the callbacks and the save
 * button share. The action bar fades in and out, and a runnable posted on the root layout toggles
 * it after a timeout.
 */
package com.sybenor.sybenor.yiqixue.image;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.sybenor.sybenor.takeimage.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图库浏览图片的Activity
 */
public class ImageActivity extends BaseActivity implements GetResourcesObserver {
	/**
	 * Delay in ms (5000) after which a shown action bar is toggled off by
	 * mActionBarVisibilityRunnable.
	 */
	private static final int ACTIONBAR_TIMEOUT = 5 * 1000;

	/**
	 * EXTRA_URLS and EXTRA_THUMB_URLS are read as string lists indexed by the same position, so
	 * when urls are given the thumbnail list must be non-null and at least as long.
	 */
	public static final String EXTRA_URLS = "smblog.extra.url";

	public static final String EXTRA_THUMB_URLS = "smblog.extra.thumb_url";

	/**
	 * Index of the first page to open; defaults to 0 when the extra is absent.
	 */
	public static final String BEGIN_POSITION = "smblog.extra.begin_postion";

	/**
	 * Rect extra handed to every ImageItem for its start animation.
	 */
	public static final String GLOBALVISIBLERECT = "smblog.extra.globalvisiblerect";

	private RelativeLayout mRootLayout;

	/**
	 * One view per url, built once in onCreate and reused by the pager adapter rather than created
	 * per page.
	 */
	private ImageItem[] mImageViews;

	/**
	 * Row holding one thin bar per image; prepareDownResource highlights the bar at the current
	 * index.
	 */
	private ViewGroup mImagePageIndexGroup;

	private ViewPager mViewPager;

	private ViewGroup mActionBar;

	// 加载图片
	private TextView mLoadingProgressText;

	private ImageButton mSaveBtn;

	private TextView mImgNum;

	private ImageItem mImageView;

	/**
	 * File currently shown: the thumbnail first, then the full download. The save button does
	 * nothing while this is null.
	 */
	private File mCurrentCacheFile;

	private Rect mStartRect;

	/**
	 * Fade duration in ms shared by the show and hide animations.
	 */
	private final int SHOW_ACTION_BAR_TIME = 500;

	private ArrayList<String> mUrls;

	private ArrayList<String> mThumbUrls;

	/**
	 * Progress as percent text; it is reset to 0 for each page and set to 100 on completion.
	 */
	private String mLoadImageProgress = "0";

	private static final String FILE_EXTENSION_JPG = ".jpg";

	private static final String FILE_EXTENSION_GIF = ".gif";

	private int mBeginPos = 0;

	private YrLogger mLogger = new YrLogger("ImageActivity");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The display size sizes the content view and is also passed to each ImageItem for its
		// animation.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		View imageRootView = LayoutInflater.from(this).inflate(R.layout.image_activity, null);
		this.setContentView(imageRootView, new ViewGroup.LayoutParams(screenWidth, screenHeight));

		mStartRect = getIntent().getParcelableExtra(GLOBALVISIBLERECT);
		mLoadingProgressText = (TextView) findViewById(R.id.loadingImage);
		mSaveBtn = (ImageButton) findViewById(R.id.imageSaveBtn);
		mImgNum = (TextView) findViewById(R.id.img_num);
		mViewPager = (ViewPager) findViewById(R.id.imageViewPager);

		mUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
		mThumbUrls = getIntent().getStringArrayListExtra(EXTRA_THUMB_URLS);
		mBeginPos = getIntent().getIntExtra(BEGIN_POSITION, 0);
		mRootLayout = (RelativeLayout) findViewById(R.id.imageroot);
		mImagePageIndexGroup = (ViewGroup) findViewById(R.id.imagePageIndex);

		// The animation fields are declared further down, but field initializers run before
		// onCreate, so they are already set here.
		mActionBarShowAnimation.setDuration(SHOW_ACTION_BAR_TIME);
		mActionBarHideAnimation.setDuration(SHOW_ACTION_BAR_TIME);

		mActionBar = (ViewGroup) findViewById(R.id.opbar);
		Button closeBtn = (Button) findViewById(R.id.imageCloseBtn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);// 统计click事件被触发，请勿改动
				onBackPressed();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// 如果图片不存在
		if (mUrls == null) {
			return;
		}

		final int imageSize = mUrls.size();
		mImagePageIndexGroup.removeAllViews();
		// Each bar is 2sp tall with width 0 and weight 1, so the bars split the row evenly; with 4
		// images each bar takes a quarter.
		final int h = Utils.sp2px(2);
		for (int i = 0; i < imageSize; ++i) {
			View indexView = new View(this);
			LinearLayout.LayoutParams imagePageIndexParam = new LinearLayout.LayoutParams(0, h, 1);
			indexView.setLayoutParams(imagePageIndexParam);
			mImagePageIndexGroup.addView(indexView, imagePageIndexParam);
		}
		// A single image needs no index row.
		if (imageSize == 1) {
			mImagePageIndexGroup.setVisibility(View.GONE);
		}

		mImageViews = new ImageItem[imageSize];

		for (int i = 0; i < imageSize; ++i) {
			mImageViews[i] = new ImageItem(this);
			mImageViews[i].setAnimationSettings(mStartRect, screenWidth, screenHeight);
			// The tag holds the full-size url; the download callbacks compare against it to drop
			// results for pages no longer shown.
			mImageViews[i].setTag(mUrls.get(i));
			mImageViews[i].setOnClickListener(mOnImageClickListener);
		}

		updateImgNum();
		mSaveBtn.setOnClickListener(mOnSaveClickListener);

		mViewPager.setAdapter(mPagerAdapter);
		// Each page change records the new index first, because updateImgNum and
		// prepareDownResource both read mCurrentPosion.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				NBSActionInstrumentation.onPageSelectedEnter(position, this);// 统计page事件被触发，请勿改动
				mCurrentPosion = position;
				updateImgNum();
				prepareDownResource();
				NBSActionInstrumentation.onPageSelectedExit();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mViewPager.setCurrentItem(mBeginPos);
		// Loads the page at mCurrentPosion. Selecting page 0, which is already current, is no page
		// change, so this call is what loads it.
		prepareDownResource();
	}

	/**
	 * One-based counter; on the third of five images it reads 3/5.
	 */
	private void updateImgNum() {
		mImgNum.setText((mCurrentPosion + 1) + "/" + mImageViews.length);
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource localResource) {
		mLogger.d("onResourcesCompleted" + url);
		// Appending "" turns a null url into the text null, so the comparison does not throw on
		// url. Results for other urls are dropped, so a late download for a page swiped away
		// cannot replace the current image.
		if (!(url + "").equals(mImageView.getTag())) {
			return;
		}
		mSaveBtn.setVisibility(View.VISIBLE);
		// Keeps the full file so that saving copies it rather than the thumbnail.
		this.mCurrentCacheFile = localResource.getCompleteFile();
		if (mImageView != null) {
			mImageView.initView(localResource.getCompleteFile(), false);
		}
		mYrLogger.d("Image load completed: " + url);

		mLoadImageProgress = "100";

		// Cancels the pending 300 ms show posted by showProgressBar before hiding; otherwise the
		// text could reappear after completion.
		mRootLayout.removeCallbacks(mProgressBarVisibilityRunnable);
		mLoadingProgressText.setVisibility(View.GONE);
	}

	@Override
	public void onResourcesError(String url, StatusMessage errorMessage) {
		// Nothing happens once finishing; otherwise a toast shows and the progress text hides,
		// leaving whatever thumbnail was shown.
		if (isFinishing()) {
			return;
		}
		mLogger.w("Image load failed: " + url);
		YQZYToast.getCustomToast("加载失败").show();
		showProgressBar(false);
	}

	@Override
	public void onProgress(int progress, String url) {
		// Progress for other urls is ignored, with the same null-to-text comparison as
		// onResourcesCompleted.
		if ((url + "").equals(mImageView.getTag())) {
			mLoadImageProgress = progress + "";
			mLoadingProgressText.setText(progress + "%");
		}
	}

	private final Animation mActionBarShowAnimation = new AlphaAnimation(0.0f, 1.0f);

	private final Animation mActionBarHideAnimation = new AlphaAnimation(1.0f, 0.0f);

	/**
	 * Index of the selected page, read by the counter, the loader and the save task; only
	 * onPageSelected writes it.
	 */
	private int mCurrentPosion = 0;

	private final View.OnClickListener mOnImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);// 统计click事件被触发，请勿改动
			// A tap on an image calls toggleActionBar and then onBackPressed, which finishes the
			// activity.
			toggleActionBar();
			onBackPressed();
			NBSActionInstrumentation.onClickEventExit();
		}
	};

	/**
	 * Posted on mRootLayout with a delay; when it runs, it toggles the bar, which hides it if it
	 * is still visible.
	 */
	private final Runnable mActionBarVisibilityRunnable = new Runnable() {
		@Override
		public void run() {
			toggleActionBar();
		}

	};

	private void showResource(File theFile, Boolean isNeedAnimation) {
		// A null file, such as an uncached thumbnail, leaves both the view and mCurrentCacheFile
		// unchanged.
		if (theFile != null) {
			this.mCurrentCacheFile = theFile;
			if (mImageView != null) {
				mImageView.initView(theFile, isNeedAnimation);
			}
		}
	}

	private void toggleActionBar() {
		// 如果“消失”这类隐藏的操作正常运行，把它取消，这样action有可能能显示
		mRootLayout.removeCallbacks(mActionBarVisibilityRunnable);

		// Any state other than VISIBLE, including no bar at all, counts as hidden, so the bar is
		// shown.
		boolean ifVisible = getActionBarVisibility() != View.VISIBLE;
		if (ifVisible) {
			showActionBar();
		} else {
			hideActionBar();
		}
	}

	private void showActionBar() {
		if (mActionBar != null) {
			mActionBar.startAnimation(mActionBarShowAnimation);
			// The visibility must be set before the delayed hide, because hideActionBarDelayed
			// posts only while the bar is VISIBLE.
			setActionBarVisibility(View.VISIBLE);
			// 5s后action bar自动消失
			hideActionBarDelayed(ACTIONBAR_TIMEOUT);
		}
	}

	private void hideActionBar() {
		if (mActionBar != null) {
			mActionBar.startAnimation(mActionBarHideAnimation);
			setActionBarVisibility(View.GONE);
		}
	}

	private void hideActionBarDelayed(int delay) {
		// Removing first means repeated shows restart the timer instead of queuing several
		// toggles.
		mRootLayout.removeCallbacks(mActionBarVisibilityRunnable);
		if (mActionBar.getVisibility() == View.VISIBLE) {
			mRootLayout.postDelayed(mActionBarVisibilityRunnable, delay);
		}
	}

	private void setActionBarVisibility(int visibility) {
		if (mActionBar != null) {
			mActionBar.setVisibility(visibility);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the delayed progress show and hides the text before the action-bar runnable is
		// removed.
		showProgressBar(false);
		mActionBar.removeCallbacks(mActionBarVisibilityRunnable);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private int getActionBarVisibility() {
		// Returns GONE when there is no bar, which toggleActionBar treats as hidden.
		if (mActionBar != null) {
			return mActionBar.getVisibility();
		}
		return View.GONE;
	}

	/**
	 * Pages are the prebuilt mImageViews. instantiateItem returns the view itself as the key, so
	 * isViewFromObject is an identity check. destroyItem only detaches the view, which stays in
	 * the array for reuse.
	 */
	PagerAdapter mPagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return mUrls.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mImageViews[position]);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mImageViews[position],
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			return mImageViews[position];
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	};

	private void prepareDownResource() {
		// Every index bar is reset to the dim color and then the current one is highlighted, so
		// only one bar stands out.
		for (int i = 0; i < mImageViews.length; ++i) {
			mImagePageIndexGroup.getChildAt(i).setBackgroundColor(0xa6000000);
		}
		mImagePageIndexGroup.getChildAt(mCurrentPosion).setBackgroundColor(0xff58ced0);

		mImageView = mImageViews[mCurrentPosion];
		mLoadImageProgress = "0";
		mLoadingProgressText.setText(mLoadImageProgress + "%");
		// The percent text shows 0% at once for the new page.
		mLoadingProgressText.setVisibility(View.VISIBLE);

		File f = CacheResource.getInstance().getCacheFile(mThumbUrls.get(mCurrentPosion));
		// Only the first image shown runs the ImageItem start animation; later pages appear
		// without it.
		if (!isAnimationDone) {
			showResource(f, true);
			isAnimationDone = true;
		} else {
			showResource(f, false);
		}

		// Save stays hidden until onResourcesCompleted accepts this page's url.
		mSaveBtn.setVisibility(View.GONE);

		showProgressBar(true);

		// This activity is the observer; the callbacks filter results by the current page's tag.
		CacheResource.getInstance().getCacheResource(this, mUrls.get(mCurrentPosion));
	}

	private Boolean isAnimationDone = false;

	/**
	 * Re-shows the progress text; it is posted 300 ms after a load starts and cancelled on
	 * completion, error or destroy.
	 */
	private final Runnable mProgressBarVisibilityRunnable = new Runnable() {
		@Override
		public void run() {
			mLoadingProgressText.setVisibility(View.VISIBLE);
		}
	};

	private final View.OnClickListener mOnSaveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);// 统计click事件被触发，请勿改动
			// Each early return calls onClickEventExit to pair with the enter call.
			if (mCurrentCacheFile == null) {
				NBSActionInstrumentation.onClickEventExit();
				return;
			}

			if (!StorageManager.isSDCardWritable()) {
				YQZYToast.getCustomToast("请插入SD卡").show();
				NBSActionInstrumentation.onClickEventExit();
				return;
			}

			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					// Creates the pictures directory if it is missing before copying into it.
					File dir = new File(StorageManager.DIRECTORY_PICTURES);
					if (!dir.exists()) {
						dir.mkdir();
					}

					// The value returned for the page url is used as the suffix; when it is empty,
					// FileUtils.isGif on the cached file picks .gif, otherwise .jpg.
					String extension = FileUtils.stripFileExtension(mUrls.get(mCurrentPosion));
					if (Utils.isStringEmpty(extension)) {
						if (FileUtils.isGif(mCurrentCacheFile)) {
							extension = FILE_EXTENSION_GIF;
						} else {
							extension = FILE_EXTENSION_JPG;
						}
					}

					// The name is Utils.now() plus the suffix, appended directly to
					// DIRECTORY_PICTURES.
					File cardFile = new File(StorageManager.DIRECTORY_PICTURES + Utils.now() + extension);
					try {
						FileUtils.copyFile(mCurrentCacheFile, cardFile);
						// A media scan broadcast for the new file lets gallery apps index it.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri contentUri = Uri.parse("file://" + cardFile.getAbsolutePath());
						mediaScanIntent.setData(contentUri);
						sendBroadcast(mediaScanIntent);
						return true;
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					}
				}

				@Override
				protected void onPostExecute(Boolean result) {
					if (result) {
						YQZYToast.getCustomToast("图片已保存至相册").show();
					} else {
						YQZYToast.getCustomToast("图片保存失败").show();
					}
				}

			}.execute();
			NBSActionInstrumentation.onClickEventExit();
		}
	};

	private void showProgressBar(boolean show) {
		// Showing posts a 300 ms delayed runnable; hiding cancels that pending show and hides the
		// text at once.
		if (show) {
			mRootLayout.postDelayed(mProgressBarVisibilityRunnable, 300);
		} else {
			mRootLayout.removeCallbacks(mProgressBarVisibilityRunnable);
			mLoadingProgressText.setVisibility(View.GONE);
		}
	}

}
