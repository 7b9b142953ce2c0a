package com.zh.pocket.base.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 在{@link GridLayoutManager}中为数据列表项指定所占的列数
 */
public interface GridSpanSizeLookup {

    /**
     * @param gridLayoutManager 所在的布局管理器
     * @param viewType 列表项的viewType
     * @param position 数据索引（已去掉头部视图）
     * @return 所占的列数
     */
    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
