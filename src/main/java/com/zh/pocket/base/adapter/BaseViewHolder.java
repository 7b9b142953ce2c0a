/*
 * RecyclerView holder that remembers findViewById results by view id, so later binds of a recycled
 * row find each child only once.
 */
package com.zh.pocket.base.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础ViewHolder，缓存通过id查找到的控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();//已查找到的控件

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 获取itemView中指定id的控件，找不到时返回null
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // Only views that are found get cached; a missing id returns null and is searched again on
        // the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) mViews.put(viewId, view);
        }
        return (T) view;
    }
}
