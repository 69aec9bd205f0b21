/*
 * Connects each annotated field of the album tile to its child view. The constructor looks up
 * every id under the source view and assigns the result, and unbind clears the same fields. The
 * tile's ButterKnife.bind call goes through this class, so the ids and field names here must match
 * the annotations on the tile.
 */
package com.sybelio.dub.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;
import com.sybelio.library.views.AutoDownloadImgView;

public class DubingAlbumListItemView_ViewBinding<T extends DubingAlbumListItemView> implements Unbinder {
  protected T target;

  @UiThread
  public DubingAlbumListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view is not of the named
    // class. The quoted field name is used in that error message.
    target.mrlAlbumItemLayout = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_layout, "field 'mrlAlbumItemLayout'", RelativeLayout.class);
    target.mrlAlbumItemProgressLayout = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_progress_layout, "field 'mrlAlbumItemProgressLayout'", RelativeLayout.class);
    target.mivAlbumItemImg = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_img, "field 'mivAlbumItemImg'", AutoDownloadImgView.class);
    target.mtvAlbumItemName = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_name, "field 'mtvAlbumItemName'", TextView.class);
    target.mivAlbumStatusIcon = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_status, "field 'mivAlbumStatusIcon'", ImageView.class);
    target.mivAlbumItemImgBg = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_img_bg, "field 'mivAlbumItemImgBg'", ImageView.class);
    target.mivAlbumItemProgress = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_progress, "field 'mivAlbumItemProgress'", ImageView.class);
    target.mtvAlbumItemProgress = Utils.findRequiredViewAsType(source, R.id.dubing_progress_text, "field 'mtvAlbumItemProgress'", TextView.class);
    target.mivSpace = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_space, "field 'mivSpace'", ImageView.class);
    target.mivBottomSpace = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_bottom_space, "field 'mivBottomSpace'", ImageView.class);
    target.mivNewIcon = Utils.findRequiredViewAsType(source, R.id.dubing_album_item_new_icon, "field 'mivNewIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and setting this.target to null at the end makes a second unbind
    // throw rather than clear the fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the references to the child views, so the tile no longer holds them after unbinding.
    target.mrlAlbumItemLayout = null;
    target.mrlAlbumItemProgressLayout = null;
    target.mivAlbumItemImg = null;
    target.mtvAlbumItemName = null;
    target.mivAlbumStatusIcon = null;
    target.mivAlbumItemImgBg = null;
    target.mivAlbumItemProgress = null;
    target.mtvAlbumItemProgress = null;
    target.mivSpace = null;
    target.mivBottomSpace = null;
    target.mivNewIcon = null;

    this.target = null;
  }
}
