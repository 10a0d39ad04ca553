package com.zaldavo.goglowai.ui.components;


import kotlin.jvm.functions.Function0;

public final class TemplateCarouselCallback implements Function0 {
    public final int callbackKind;

    public TemplateCarouselCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return the banner-finished and upgrade-click texts. Any other kind returns a fixed
        // string and does nothing else.
        switch (this.callbackKind) {
            case 0:
                return "Banner视频播放完成，自动切换到下一页";
            case 1:
                return "Upgrade clicked";
            default:
                return "AppsFlyer SDK \u542f\u52a8\u6210\u529f";
        }
    }
}
