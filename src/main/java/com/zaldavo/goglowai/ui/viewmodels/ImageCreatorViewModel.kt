package com.zaldavo.goglowai.ui.viewmodels

/**
 * File-private, so no other file can read or reuse this default.
 */
private const val DEFAULT_IMAGE_PROMPT_LLM_MODEL = "apimart-gpt-5"
