/*
 * Captures two ints and, on each invoke(), passes them to PhotoRepository.paginationFailureMessage
 * in the order they were given to the constructor.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class PhotoRepositoryIntPairCall implements Function0 {
    /**
     * Order matters: first and second reach paginationFailureMessage as its first and second
     * arguments, so swapping them at construction changes the message.
     */
    public final int first;
    public final int second;

    public PhotoRepositoryIntPairCall(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PhotoRepository.paginationFailureMessage(this.first, this.second);
    }
}
