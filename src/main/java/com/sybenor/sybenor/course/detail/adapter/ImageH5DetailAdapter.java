/*
 * Displays image URLs in a RecyclerView, one SubsamplingScaleImageView row per URL, loaded through
 * ImageLoadHelper. addImages fills the list once, createImageHolder stores the parent's context,
 * and bindImageHolder uses that stored context when it loads each URL.
 */
package com.sybenor.sybenor.course.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.widget.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageH5DetailAdapter extends RecyclerView.Adapter {

  private List<String> imageUrls = new ArrayList<>();
  private Context context;

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindImageHolder((ImageViewHolder) holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createImageHolder(parent, viewType);
  }

  /**
   * Images are accepted only while the list is still empty, so every call after the first
   * successful one is ignored; null or empty input also changes nothing.
   */
  public void addImages(List<String> images) {
    if (imageUrls.size() > 0) {
      return;
    }
    if (images == null || images.size() == 0) {
      return;
    }
    imageUrls.addAll(images);
    notifyDataSetChanged();
  }

  class ImageViewHolder extends RecyclerView.ViewHolder {
    SubsamplingScaleImageView imageView;
    ImageViewHolder(View itemView) {
      super(itemView);
      imageView = (SubsamplingScaleImageView) itemView.findViewById(R.id.iv_h5_image);
    }
  }

  @NonNull
  public ImageViewHolder createImageHolder(@NonNull ViewGroup parent, int viewType) {
    // The context is kept here because bindImageHolder needs it, and RecyclerView always creates a
    // holder before binding it.
    context = parent.getContext();
    return new ImageViewHolder(
      LayoutInflater.from(context).inflate(R.layout.item_h5_image_holder, parent, false));
  }

  public void bindImageHolder(@NonNull ImageViewHolder holder, int position) {
    // Position indexes straight into imageUrls, which is valid because getItemCount reports that
    // list's size.
    String url = imageUrls.get(position);
    ImageLoadHelper.loadImageSafe(context, url, holder.imageView, 0);
  }

  @Override
  public int getItemCount() {
    return imageUrls.size();
  }
}
