/*
 * Feeds a grid of the chosen pictures for a new diary, with "-1" as the marker of the add cell.
 * setData copies the given paths and appends the marker while fewer than 9 are chosen. getView
 * draws the marker as a text cell and any other entry as a centre-cropped image loaded with Glide.
 */
package com.dalrafen.kitchendiary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrafen.kitchendiary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发日记的图片格子：每张已选图片一格，"-1" 是添加图片的格子（不足 9 张时排在最后）
 */
public class PictureGridAdapter extends BaseAdapter {
    private static final int MAX = 9;
    private final Context context;
    private List<String> data;

    public PictureGridAdapter(Context context, List<String> data) {
        this.context = context;
        // The list is kept as given, so it gets no add cell until setData is called.
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    /** The chosen pictures, followed by the add cell while there are fewer than 9. */
    public void setData(List<String> images) {
        // Copies the paths, so later changes to the caller's list do not show in the grid.
        data = new ArrayList<>(images);
        // Three pictures give four cells, the last being the add cell; nine give nine cells and no
        // add cell.
        if (data.size() < MAX) data.add("-1");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every cell is as high as the old_picture_cell dimension and as wide as its column.
        int size = context.getResources().getDimensionPixelSize(R.dimen.old_picture_cell);
        View view;
        // A new view is made on every call and convertView is not reused.
        if ("-1".equals(data.get(position))) {
            TextView add = new TextView(context);
            add.setText(R.string.old_add_picture);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundResource(R.drawable.old_picture_add);
            view = add;
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(data.get(position)).into(image);
            view = image;
        }
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return view;
    }
}
