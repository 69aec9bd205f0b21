/*
 * Title row that shows one image. The constructor keeps the item's context and image view. bind
 * loads the model's pictureUrl into that view through ImageLoadHelper, and does nothing when the
 * model is null, so the previous image stays.
 */
package com.sybenor.sybenor.course.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.model.MainEmpty;

public class LowPriceCourseTitleHolder extends BaseRecyclerViewHolder<MainEmpty> {

    private ImageView imageView;

    private Context context;

    public LowPriceCourseTitleHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = (ImageView) itemView.findViewById(R.id.common_holder_image_title);
    }

    @Override
    public void bind(MainEmpty model) {
        if (null == model) {
            return;
        }

        ImageLoadHelper.loadUrlImage(context, model.pictureUrl, imageView);

    }
}
