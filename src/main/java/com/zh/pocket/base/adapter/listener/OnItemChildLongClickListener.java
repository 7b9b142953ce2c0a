package com.zh.pocket.base.adapter.listener;

import android.view.View;

import com.zh.pocket.base.adapter.BaseAdapter;

/**
 * 子项长按监听，返回是否消费该事件
 */
public interface OnItemChildLongClickListener {
    /**
     * @param position 数据索引（已去掉头部视图）
     */
    boolean onItemChildLongClick(BaseAdapter adapter, View view, int position);
}
