package com.zh.pocket.base.adapter.listener;

import android.view.View;

import com.zh.pocket.base.adapter.BaseAdapter;

/**
 * 子项点击监听
 */
public interface OnItemChildClickListener {
    /**
     * @param position 数据索引（已去掉头部视图）
     */
    void onItemChildClick(BaseAdapter adapter, View view, int position);
}
