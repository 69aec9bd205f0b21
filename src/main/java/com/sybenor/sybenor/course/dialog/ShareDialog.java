/*
 * Bottom-anchored share sheet that shows a grid of share channels and reports the tapped one as a
 * number. The constructor's columnMode drives it: initChannelNames picks which labels appear,
 * initWindow sets the grid's column count to match, and the inner ShareGridAdapter pairs each
 * label with an icon. A tap dismisses the dialog and maps the label back to channel code 1, 2 or 3
 * for the OnShareChannelListener.
 */
package com.sybenor.sybenor.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.views.FixGridView;
import com.sybenor.sybenor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Package Name: com.sybenor.sybenor.course.dialog
 * Description: 分享组件
 */
@NBSInstrumented
public class ShareDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View cancelView;
    private FixGridView gridView;
    private ShareGridAdapter adapter;
    private List<String> channelNames;
    private OnShareChannelListener listener;

    /**
     * Handled values are 0, 1 and 2; any other value leaves the label list empty and the column
     * count at whatever the layout sets.
     */
    private int columnMode = 0;

    /**
     * Icon order matches the label order of mode 0, which the adapter relies on when it indexes
     * icons by position.
     */
    private int[] icons = {R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_wechat,
            R.drawable.umeng_socialize_qq
    };

    public ShareDialog(Context context, int columnMode, OnShareChannelListener listener) {
        super(context, R.style.dialog);

        this.listener = listener;
        this.columnMode = columnMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_share_dialog_layout);
        setCanceledOnTouchOutside(true);

        // Labels must be built first, because initWindow passes channelNames to the adapter it
        // creates.
        initChannelNames();
        initWindow();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width so the sheet spans the screen; the gravity below then pins it to the
        // bottom.
        params.width = manager.getDefaultDisplay().getWidth();
        window.setAttributes(params);

        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        adapter = new ShareGridAdapter(icons, channelNames, R.layout.common_share_dialog_grid_item_view);
        gridView = (FixGridView) findViewById(R.id.share_gridView);
        // Columns equal the label count per mode: mode 0 puts three labels in three columns, mode
        // 1 two in two, mode 2 one in one.
        if (columnMode == 0) {
            gridView.setNumColumns(3);
        } else if (columnMode == 1) {
            gridView.setNumColumns(2);
        } else if (columnMode == 2) {
            gridView.setNumColumns(1);
        }

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        cancelView = findViewById(R.id.share_cancel);
        // The cancel row only dismisses; the listener is not told about a cancel.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initChannelNames() {
        channelNames = new ArrayList<>();

        switch (columnMode) {
            case 0:
                channelNames.add("微信朋友圈");
                channelNames.add("微信");
                channelNames.add("QQ");
                break;

            case 1:
                channelNames.add("微信朋友圈");
                channelNames.add("微信");
                break;

            case 2:
                channelNames.add("QQ");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Dismisses before notifying, so the listener runs while the sheet is already closing.
        dismiss();

        // Channels are matched by label text rather than position, which keeps the codes right in
        // mode 2: there position 0 holds the third label, so code 3 is sent.
        if ("微信朋友圈".equals(adapter.getChannelName(position))) { //分享到微信朋友圈
            listener.onChannelSelected(1);
        } else if ("微信".equals(adapter.getChannelName(position))) { //分享到微信好友
            listener.onChannelSelected(2);
        } else if ("QQ".equals(adapter.getChannelName(position))) { //分享到QQ朋友
            listener.onChannelSelected(3);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Serves the grid from the label list plus the shared icon array; the count comes from the
     * labels alone.
     */
    public class ShareGridAdapter extends BaseAdapter {
        private int[] iconRes;
        private List<String> names = new ArrayList<>();
        private int itemLayoutId;

        public ShareGridAdapter(int[] icons, List<String> names, int itemId) {
            this.iconRes = icons;
            this.names = names;
            itemLayoutId = itemId;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return getChannelName(position);
        }

        public String getChannelName(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and keep their views in a ViewHolder tag, so recycled rows
            // skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(itemLayoutId, null, false);

                ViewHolder holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.share_grid_item_name);
                holder.iconView = (ImageView) convertView.findViewById(R.id.share_grid_item_icon);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            // With two or three labels the order matches the icon array, so position indexes both;
            // a single label can only be the mode 2 one, so it takes the third icon. Example: mode
            // 2, position 0 shows iconRes[2]. Any other count leaves the row unfilled.
            if (names.size() == 2 || names.size() == 3) {
                holder.nameView.setText(names.get(position));
                holder.iconView.setImageResource(iconRes[position]);
            } else if (names.size() == 1) {
                holder.nameView.setText(names.get(position));
                holder.iconView.setImageResource(iconRes[2]);
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView nameView;
            public ImageView iconView;
        }
    }

    public interface OnShareChannelListener {
        void onChannelSelected(int channel);
    }
}
