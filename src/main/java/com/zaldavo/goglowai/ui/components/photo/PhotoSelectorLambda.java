package com.zaldavo.goglowai.ui.components.photo;

import app.compose.runtime.MessageFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectorLambda implements Function0 {

    public PhotoSelectorLambda(Object obj, Serializable serializable, int kind) {
        this.kind = kind;
        this.firstArg = obj;
        this.secondArg = serializable;
    }

    @Override
    public final Object invoke() {
        // kind 0 reads firstArg as the added List and secondArg as the whole ArrayList. Other
        // kinds cast both to String and join them into a log message.
        switch (kind) {
            case 0:
                return "追加相册照片: +" + ((List) this.firstArg).size() + ", 当前数量: " + ((ArrayList) this.secondArg).size();
            default:
                final String str = (String) this.firstArg;
                final String str2 = (String) this.secondArg;
                return MessageFormatter.concat("[State][用户切换] 检测到用户切换 | from=", str, " | to=", str2);
        }
    }

    public final int kind;

    public final Object firstArg;

    public final Serializable secondArg;
}
