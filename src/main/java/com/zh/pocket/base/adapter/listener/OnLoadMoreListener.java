package com.zh.pocket.base.adapter.listener;

/**
 * 加载更多监听，由应用请求下一页数据
 */
public interface OnLoadMoreListener {
    /**
     * 请求下一页；结束时调用BaseLoadMoreModule的loadMoreComplete/loadMoreEnd/loadMoreFail
     */
    void onLoadMore();
}
