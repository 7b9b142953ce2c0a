package com.zh.pocket.base.http.impl;

/**
 * 没有 data 的应答的数据类型
 */
public class NullType {
}
