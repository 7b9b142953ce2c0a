package com.zh.pocket.base.adapter.listener;

import android.view.View;

import com.zh.pocket.base.adapter.BaseAdapter;

/**
 * 列表项点击监听
 */
public interface OnItemClickListener {
    /**
     * @param position 数据索引（已去掉头部视图）
     */
    void onItemClick(BaseAdapter adapter, View view, int position);
}
