/*
 * Backs a list view with grammar entries. Each row is a recycled layout whose single TextView
 * shows a 1-based number, the point's name, a line break and its example. A null list is shown as
 * no rows.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubOriginVideoInfo;

import java.util.List;

/**
 * Grammar points of a video: one row per point, its name above its example.
 */
public class DubOriginGrammarListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DubOriginVideoInfo.DubingGrammarInfo> mGrammarList;

    public DubOriginGrammarListAdapter(Context context, List<DubOriginVideoInfo.DubingGrammarInfo> grammarList) {
        mContext = context;
        mGrammarList = grammarList;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows. getItem and getView read the list without a check, which is
        // fine because they are only reached for positions below this count.
        return mGrammarList == null ? 0 : mGrammarList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGrammarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false, so the parent supplies layout params while the
            // list view adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dubing_origin_grammar_item_view, parent, false);
        }
        DubOriginVideoInfo.DubingGrammarInfo info = mGrammarList.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.dubing_origin_grammar_item_text);
        // For example, position 0 with name "A" and example "B" shows "1. A", then "B" on the next
        // line. A null field prints as "null" through string concatenation.
        textView.setText((position + 1) + ". " + info.dubbing_key_grammar_name + "\n" + info.dubbing_key_grammar_example);
        return convertView;
    }
}
