package com.zh.pocket.base.adapter.loadmore;

/**
 * 加载更多的状态
 */
public enum LoadMoreStatus {
    /** 本页加载完成，可以加载下一页（初始状态） */
    Complete,
    /** 正在加载 */
    Loading,
    /** 没有更多数据 */
    End,
    /** 加载失败，点击失败视图重试 */
    Fail
}
