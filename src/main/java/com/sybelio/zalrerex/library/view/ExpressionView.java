/*
 * Builds a GridView of every expression from ExpressionUtil plus one final delete cell, and
 * reports taps to a single OnExpressionListener. The adapter and the click handler share one rule:
 * positions below the expression count are expressions and the one after is delete, so with 10
 * expressions position 10 removes. Taps made before a listener is set are ignored.
 */
package com.sybelio.zalrerex.library.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.entity.ExpressionEntity;
import com.sybelio.zalrerex.library.event.OnExpressionListener;
import com.sybelio.zalrerex.library.util.ExpressionUtil;

import java.util.List;

/**
 * 表情面板: a grid of the expressions in the given number of columns, the last cell deletes.
 */
public class ExpressionView extends LinearLayout implements AdapterView.OnItemClickListener {
    /**
     * Fixed at construction; the adapter count and the click mapping both read its size.
     */
    private final List<ExpressionEntity> expressions = ExpressionUtil.getExpressions();
    private OnExpressionListener listener;

    /**
     * numColumns only shapes the grid, which is added at full width and content height.
     */
    public ExpressionView(Context context, int numColumns) {
        super(context);
        GridView gridView = new GridView(context);
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(new ExpressionAdapter());
        gridView.setOnItemClickListener(this);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnEmotionSelectedListener(OnExpressionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        if (listener != null) {
            // Same boundary as the adapter's getItem, so the extra cell always maps to
            // OnExpressionRemove.
            if (position < expressions.size()) {
                listener.OnExpressionSelected(expressions.get(position));
            } else {
                listener.OnExpressionRemove();
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    private class ExpressionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // one more cell for delete
            return expressions.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete cell has no entity and returns null.
            return position < expressions.size() ? expressions.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.ht_item_expression_layout, null);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_expression_view);
            if (position < expressions.size()) {
                // Looked up by name on each bind, always as a mipmap, whereas getExpressionString
                // takes its resource type from the caller.
                int resId = getResources().getIdentifier(expressions.get(position).resName, "mipmap", getContext().getPackageName());
                image.setImageResource(resId);
            } else {
                // The image is set on every bind because a recycled view may have shown an
                // expression before.
                image.setImageResource(R.mipmap.iv_delete_expression);
            }
            return convertView;
        }
    }
}
