/*
 * Names the six screens that count as usage-guide sources.
 */
package com.zaldavo.goglowai.ui.components

enum class StudioUsageGuideSource {
    MovieMakerScreen,
    HairstyleStudioScreen,
    DressingRoomScreen,
    ImageCreatorScreen,
    PhotoDanceScreen,
    AiMakeupScreen,
}
