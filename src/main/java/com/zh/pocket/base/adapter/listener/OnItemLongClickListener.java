package com.zh.pocket.base.adapter.listener;

import android.view.View;

import com.zh.pocket.base.adapter.BaseAdapter;

/**
 * 列表项长按监听，返回是否消费该事件
 */
public interface OnItemLongClickListener {
    /**
     * @param position 数据索引（已去掉头部视图）
     */
    boolean onItemLongClick(BaseAdapter adapter, View view, int position);
}
