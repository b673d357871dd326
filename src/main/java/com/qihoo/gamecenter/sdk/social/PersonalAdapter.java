/*
 * List adapter whose rows are TextViews showing String.valueOf of each item; setData swaps in a
 * new list and refreshes the view. The packageName and from arguments are accepted but not kept.
 */
package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.support.planning.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the personal page's list: one line of text per item.
 */
public class PersonalAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so getCount is 0 before setData. setData keeps the caller's list object itself,
     * so later changes to that list show after the next refresh.
     */
    private List<?> items = new ArrayList<Object>();

    public PersonalAdapter(Context context, String packageName, String from) {
        this.context = context;
    }

    public void setData(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are: only new rows get the colour and padding, and both
        // kinds get their text set.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            row.setTextColor(Color.WHITE);
            // 12 dp converted to pixels for the device's density.
            int pad = DisplayUtil.dipToPx(context, 12.0f);
            row.setPadding(pad, pad, pad, pad);
        }
        // String.valueOf shows a null item as "null" instead of failing.
        row.setText(String.valueOf(items.get(position)));
        return row;
    }
}
