// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview), not served by the registry.
// Holds one banner page; the app only sets texts on it.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setText(int viewId, String text) {
        TextView textView = itemView.findViewById(viewId);
        textView.setText(text);
    }
}
