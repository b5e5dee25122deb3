package com.obmerix.lftjzhwlkjyxgs.entity

// 发现页轮播图
data class BannerData(val title: String, val imageUrl: String, val linkUrl: String)
