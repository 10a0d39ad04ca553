package com.zaldavo.goglowai.data

// Base config
data class BaseConfig(val model: String = "", val prompts: String = "")
