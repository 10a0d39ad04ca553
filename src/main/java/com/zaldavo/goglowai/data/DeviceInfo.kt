/*
 * Describes a device model, its system version and the app version.
 */
package com.zaldavo.goglowai.data

data class DeviceInfo(
    val model: String = "",
    val systemVersion: String = "",
    val appVersion: String = ""
)
