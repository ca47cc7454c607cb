/*
 * Shows a fixed grid of twelve cells, each with an image, a header and a date text taken from
 * three parallel arrays at the same position. getView fills each cell by position, reusing a
 * recycled cell when the grid passes one in and inflating a new cell otherwise.
 */
package com.pack.zodisclove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pack.zodisclove.R;

public class CustomGrid extends BaseAdapter {
	/**
	 * The context is needed only to get the layout inflater for new cells.
	 */
	private Context mContext;
    private final String[] gridItemHeaders;
    private final int[] zodiacSignImageId;
    private final String[] dateTexts;

    public CustomGrid(Context c,String[] gridItemHeaders,  String[] dateTexts, int[] zodiacSignImageId ) {
        mContext = c;
        this.zodiacSignImageId = zodiacSignImageId;
        this.gridItemHeaders = gridItemHeaders;
        this.dateTexts = dateTexts;

    }

    @Override
    public int getCount() {
        // The count is fixed instead of read from the arrays, so each of the three arrays must
        // have at least twelve entries, or getView fails on the first position past its end.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or stable ids are exposed, so callers work only with the click position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A cell is inflated only when no recycled view is offered. A recycled cell still holds
        // another position's content, which is why all three views are set below on every call.
        if (convertView == null) {
        final LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.zodiac_single_grid_layout, null);

        }

        ImageView imageView = (ImageView)convertView.findViewById(R.id.grid_Image);
        TextView grid_HeaderText = (TextView)convertView.findViewById(R.id.grid_HeaderText);
        TextView grid_DateText = (TextView)convertView.findViewById(R.id.grid_DateText);

        grid_HeaderText.setText(gridItemHeaders[position]);
        grid_DateText.setText(dateTexts[position]);

        imageView.setImageResource(zodiacSignImageId[position]);

        return convertView;
    }

}
