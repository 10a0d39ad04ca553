package app.subscription;

import app.compose.runtime.MessageFormatter;


import kotlin.jvm.functions.Function0;

/**
 * Both branches use the same captured string. Variant 0 passes it to MessageFormatter.concat between two literal
 * pieces, and any other value uses the missing-video-file message.
 */
public final /* synthetic */ class AppCheckTokenLogger implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ String captured;

    public /* synthetic */ AppCheckTokenLogger(String str, int i) {
        this.variant = i;
        this.captured = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageFormatter.concat("[RC][", this.captured, "] App Check Token 获取失败，跳过云函数调用以避免服务端拒绝");
            default:
                return MessageFormatter.format("❌ 本地视频文件不存在或无法读取: ", this.captured);
        }
    }
}
