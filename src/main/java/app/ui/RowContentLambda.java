/*
 * Adapts a three-argument row slot into a two-argument Composer callback by pairing it with a
 * fixed RowScope. invoke unboxes the flag and hands the content, scope, composer and flag to
 * Badges.rowContent, returning its result.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

import kotlin.jvm.functions.Function2;

public final class RowContentLambda implements Function2 {
    public final Function3 content;
    public final RowScope rowScope;

    public RowContentLambda(Function3 rowContent, RowScopeInstance rowScope) {
        this.content = rowContent;
        this.rowScope = rowScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        return Badges.rowContent(content, rowScope, composer, intValue);
    }
}
