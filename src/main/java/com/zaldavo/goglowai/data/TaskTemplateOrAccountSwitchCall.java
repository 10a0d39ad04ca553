/*
 * Captures a String, a Serializable and an extra object; id 0 passes them, cast to Template and
 * List, to TaskCreationManager.describeTemplateTask, and any other id formats an account-switch
 * success line from three Strings.
 */
package com.zaldavo.goglowai.data;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TaskTemplateOrAccountSwitchCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    public final String text;
    /**
     * Must be a Template for id 0 and a String for any other id; the cast happens only inside
     * invoke().
     */
    public final Serializable detail;
    public final Object extra;

    public TaskTemplateOrAccountSwitchCall(String text, Serializable detail, Object extra, int id) {
        this.id = id;
        this.text = text;
        this.detail = detail;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TaskCreationManager.describeTemplateTask(this.text, (Template) this.detail, (List) this.extra);
            default:
                // With text "u1", detail "a@b" and extra "p" this gives "... uid=u1 | email=a@b |
                // provider=p"; extra must be a String here.
                return "[Auth][账户冲突解决] 账户切换登录成功 | uid=" + this.text + " | email=" + ((String) this.detail) + " | provider=" + ((String) this.extra);
        }
    }
}
