package com.zaldavo.goglowai.data

import android.net.Uri

/**
 * 相册数据类
 * 表示一个图片相册的基本信息
 *
 * @property id 相册ID
 * @property name 相册名称
 * @property count 相册中的图片数量
 * @property firstImageUri 相册中第一张图片的URI
 * @property lastModified 最后修改时间
 */
data class Album(
    val id: Long,
    val name: String,
    val count: Int,
    val firstImageUri: Uri?,
    val lastModified: Long
)
