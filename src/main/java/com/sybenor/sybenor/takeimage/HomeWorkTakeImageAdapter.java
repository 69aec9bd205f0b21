/*
 * An adapter that shows image URLs as square thumbnails. The adapter itself is the click and
 * download listener for every row, and view tags tell it which item was touched. Delete taps and
 * failed downloads pass the URL to DelImgListener. Tapping a thumbnail opens ImageActivity with
 * the whole list and the tapped position. The adapter never changes its list on its own; the
 * contents change only through refreshImageLists.
 */
package com.sybenor.sybenor.takeimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeWorkTakeImageAdapter extends BaseAdapter implements View.OnClickListener, AutoDownloadImgView.OnDownLoadListener {

    /**
     * Owned by the adapter. refreshImageLists copies entries into it, so later changes to the
     * caller's list do not show until the next refresh.
     */
    private List<String> mImageUrlList = new ArrayList<String>();

    private Context mContext;

    private LayoutInflater inflater;

    private DelImgListener mListener;

    public HomeWorkTakeImageAdapter(Context context) {
        this.mContext = context;
        inflater =  LayoutInflater.from(mContext);
    }

    /**
     * urlList must not be null, because addAll would throw on it.
     */
    public void refreshImageLists(List<String> urlList) {
        mImageUrlList.clear();
        mImageUrlList.addAll(urlList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImageUrlList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageUrlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url = mImageUrlList.get(position);
        ViewHolder holder = null;
        // Rows are inflated and their views looked up only once; recycled rows take their holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.student_item_homework_img, null);
            holder.imageView = (AutoDownloadImgView) convertView.findViewById(R.id.photo_img);
            holder.deleteBtn = (ImageButton) convertView.findViewById(R.id.delete_btn);
            holder.mrlImageLayout = (RelativeLayout) convertView.findViewById(R.id.image_item);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ViewGroup.LayoutParams layoutParams = holder.mrlImageLayout.getLayoutParams();
        // Each cell is a square a quarter of (screen width − 30dp) wide. Example: a 1080px screen
        // at density 3 makes 30dp 90px, so (1080 − 90) / 4 = 247 px after integer division.
        layoutParams.width = (DeviceInfo.getScreenWidth() - Utils.dip2px(30)) / 4;
        layoutParams.height = layoutParams.width;
        holder.mrlImageLayout.setLayoutParams(layoutParams);

        // Listeners and tags are set again on every call because a recycled row may now show a
        // different position.
        holder.imageView.setOnDownLoadListener(this);
        holder.deleteBtn.setOnClickListener(this);
        holder.mrlImageLayout.setOnClickListener(this);

        holder.imageView.setUrl(url);
        holder.deleteBtn.setTag(url);
        // Read back in onClick as an Integer and used as the start page.
        holder.mrlImageLayout.setTag(position);
        return convertView;
    }

    public void setDelImageListener(DelImgListener delImgListener) {
        mListener = delImgListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int resId = v.getId();
        switch (resId) {
            case R.id.delete_btn:
                if (mListener != null) {
                    // This is the URL that getView stored on the button.
                    String url = (String) v.getTag();
                    mListener.deleteImage(url);
                }
                break;

            case R.id.image_item:
                int index = (Integer) v.getTag();
                Intent intent = new Intent(mContext, ImageActivity.class);
                ArrayList<ImageActivity.ImagePagerItem> itemList = new ArrayList<ImageActivity.ImagePagerItem>();

                if (mImageUrlList != null) {
                    for (String url : mImageUrlList) {
                        ImageActivity.ImagePagerItem imagePagerItem = new ImageActivity.ImagePagerItem();
                        // The same URL is used as the big and small image and as the id.
                        imagePagerItem.mBigUrl = url;
                        imagePagerItem.mSmallUrl = url;
                        imagePagerItem.mId = url;
                        itemList.add(imagePagerItem);

                    }
                }

                intent.putExtra("key_intent_data", itemList);
                intent.putExtra("smblog.extra.begin_postion", index);
                mContext.startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDownLoadFinish(String url, Drawable drawable) {
        // A non-empty URL with a null drawable counts as a failed load. The image is removed
        // through the listener and a toast is shown. With no listener set, neither happens.
        if (!TextUtils.isEmpty(url) && drawable == null) {
            if (mListener != null) {
                mListener.deleteImage(url);
                YQZYToast.getCustomToast(R.string.student_pic_parse_fail).show();
            }
        }
    }

    private static class ViewHolder {
        private AutoDownloadImgView imageView;
        private ImageButton deleteBtn;
        private RelativeLayout mrlImageLayout;
    }

    /**
     * Gets the URL to remove. The caller updates the adapter by calling refreshImageLists.
     */
    public interface DelImgListener {
        public void deleteImage(String url);
    }
}
