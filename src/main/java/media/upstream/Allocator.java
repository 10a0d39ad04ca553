/*
 * Pools fixed-length allocations: allocate, release one or a linked chain, trim surplus, report
 * allocation length.
 */
package media.upstream;

import androidx.media3.exoplayer.upstream.Allocation;

public interface Allocator {
    Allocation allocate();

    void release(Allocation allocation);

    void releaseAll(AllocationNode allocationHead);

    void trim();

    int getIndividualAllocationLength();

    public interface AllocationNode {
    }
}
