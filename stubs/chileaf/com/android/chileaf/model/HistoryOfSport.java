// 替身：ChiLeaf SDK 缺失的 HistoryOfSport（历史运动数据）：只作回调列表的元素类型，应用与 WearManager 都不读它的内容。
package com.android.chileaf.model;

public class HistoryOfSport {
}
