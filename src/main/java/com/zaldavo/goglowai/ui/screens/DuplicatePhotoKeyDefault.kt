/*
 * A function object that ignores its argument and always returns null.
 */
package com.zaldavo.goglowai.ui.screens

/**
 * 重复照片项默认内容类型
 */
private object DuplicatePhotoKeyDefault : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
