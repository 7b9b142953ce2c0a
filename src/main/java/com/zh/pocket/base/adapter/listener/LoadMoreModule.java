package com.zh.pocket.base.adapter.listener;

/**
 * 标记接口：BaseAdapter的子类实现它即开启加载更多
 */
public interface LoadMoreModule {
}
