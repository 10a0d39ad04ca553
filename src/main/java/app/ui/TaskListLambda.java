/*
 * Runs one of two bodies chosen by kind: 0 forwards a composer and an Integer to e3_2.b, and any
 * other value calls TaskFailureScreenKt.appendEntry.
 */
package app.ui;

import D.e3_2;

import com.zaldavo.goglowai.ui.screens.TaskFailureScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Two merged lambdas; {@code kind} selects which one runs.
 */
public final class TaskListLambda implements Function2 {
    public final int kind;

    public TaskListLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                return e3_2.b((androidx.compose.runtime.Composer) first, (Integer) second);
            default: {
                // Here the first argument must be a List and the second a String; appendEntry
                // receives them in reversed order, string first.
                List list = (List) first;
                return TaskFailureScreenKt.appendEntry((String) second, list);
            }
        }
    }
}
