/*
 * Wraps a payload and an int kind, and invoke picks its result by kind. Kind 0 formats a
 * rectangle's position and size, 1 builds a player error message, 2 logs a skipped duplicate
 * document for a user's uid, 3 logs a failed version-code read, and 4 logs a template category
 * with no matching templates. Any other kind returns the largest layout weight among the payload's
 * regions. The payload is cast to the type each kind expects, so a mismatched payload throws
 * ClassCastException.
 */
package app.image.transform;

import app.compose.runtime.MessageFormatter;


import androidx.compose.ui.geometry.Rect;

import com.google.firebase.auth.FirebaseUser;
import com.zaldavo.goglowai.data.TemplateCategory;
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt$PooledVideoItem$4$1$listener$1;

import java.util.ArrayList;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import screens.MainScreens;
import screens.TouchRegion;

public final class DispatchFunction implements Function0 {
    public final int kind;
    public final Object payload;

    /**
     * The payload comes first and the kind second, the reverse of the field order.
     */
    public DispatchFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0: {
                Rect rect0 = (Rect) this.payload;
                float left = rect0.getLeft();
                float top = rect0.getTop();
                // Width and height are truncated to int after subtracting: left 10.5 and right
                // 110.9 give 100.
                int wCrop = (int) (rect0.getRight() - left);
                int hCrop = (int) (rect0.getBottom() - top);
                StringBuilder begin = MessageFormatter.begin(
                        (int) left, "变换后裁剪区域: ", "x", (int) top, " (");
                begin.append(wCrop);
                begin.append("x");
                begin.append(hCrop);
                begin.append(")");
                result = begin.toString();
                return result;
            }
            case 1: {
                String message = (String) this.payload;
                return CachedVideoPlayerKt$PooledVideoItem$4$1$listener$1.buildPlayerErrorMessage(message);
            }
            case 2: {
                FirebaseUser firebaseUser = (FirebaseUser) this.payload;
                return MessageFormatter.format(
                        "[Doc][跳过] 文档已被其他调用创建，跳过重复创建 | uid=",
                        firebaseUser.getUid());
            }
            case 3: {
                Exception exception = (Exception) this.payload;
                return MessageFormatter.format(
                        "Failed to get version code: ",
                        exception.getMessage());
            }
            case 4: {
                TemplateCategory category = (TemplateCategory) this.payload;
                return MessageFormatter.concat(
                        "TemplateCategory[",
                        category.getCategoriesId(),
                        "] 无匹配内容偏好模板，跳过首页展示");
            }
            default: {
                ArrayList<TouchRegion> leaves = ((MainScreens) this.payload).items;
                // 选 weight 最大的元素并返回其 weight（相同时取首个）
                TouchRegion best;
                // With no regions there is no best element, and the result falls back to 0.0f.
                if (leaves.isEmpty()) {
                    best = null;
                } else {
                    best = leaves.get(0);
                    float max = best.node.layout.weight();
                    // Starts at index 1 because element 0 already seeds best and max.
                    for (int k = 1, last = CollectionsKt.getLastIndex(leaves); k <= last; k++) {
                        TouchRegion item = leaves.get(k);
                        float weight = item.node.layout.weight();
                        if (Float.compare(max, weight) < 0) {
                            best = item;
                            max = weight;
                        }
                    }
                }
                TouchRegion approximateGuideLine = best;
                // The float is boxed, so callers get a Float. They get 0.0f when the list is
                // empty.
                result = approximateGuideLine != null ? approximateGuideLine.node.layout.weight() : 0.0f;
            }
        }
        return result;
    }
}
