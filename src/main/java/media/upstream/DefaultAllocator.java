/*
 * Pools 64 KiB byte buffers behind the Allocator contract. allocatedCount counts buffers currently
 * handed out, and availableAllocations is a stack of returned buffers, availableCount deep.
 * allocate pops from that stack or creates a new buffer, release and releaseAll push buffers back
 * and call notifyAll, and trim drops pooled buffers beyond what targetBufferSize needs. Every
 * method except getIndividualAllocationLength is synchronized on the instance.
 */
package media.upstream;

import I2.U_2;

import java.util.Arrays;

import androidx.media3.exoplayer.upstream.Allocation;

import androidx.media3.common.util.Util;

public final class DefaultAllocator implements Allocator {
    public final boolean trimEnabled;
    public final int individualAllocationLength;
    public int allocatedCount = 0;
    public int targetBufferSize = 0;
    public int availableCount = 0;
    public Allocation[] availableAllocations;

    public DefaultAllocator() {
        trimEnabled = true;
        // Each buffer is 65536 bytes (64 KiB); the free stack starts with 100 slots.
        individualAllocationLength = 65536;
        availableAllocations = new Allocation[100];
    }

    @Override
    public synchronized Allocation allocate() {
        Allocation allocation;
        allocatedCount++;
        if (availableCount <= 0) {
            allocation = new Allocation(new byte[individualAllocationLength], 0);
            int newAllocatedCount = allocatedCount;
            // The stack doubles whenever outstanding buffers outnumber its slots, so every buffer
            // handed out has room to come back; e.g. the 101st outstanding allocation grows it
            // from 100 to 200.
            if (newAllocatedCount > availableAllocations.length) {
                availableAllocations = (Allocation[]) Arrays.copyOf(availableAllocations, availableAllocations.length * 2);
            }
        } else {
            Allocation[] allocationArr = availableAllocations;
            // Reuses the most recently returned buffer and nulls its slot so the stack keeps no
            // reference to a buffer in use.
            int i = availableCount - 1;
            availableCount = i;
            allocation = allocationArr[i];
            allocation.getClass();
            availableAllocations[availableCount] = null;
        }
        return allocation;
    }

    @Override // media.upstream.Allocator
    public synchronized void release(Allocation allocation) {
        Allocation[] allocationArr = availableAllocations;
        int i = availableCount;
        availableCount = i + 1;
        allocationArr[i] = allocation;
        allocatedCount--;
        // Wakes any thread waiting on this allocator's monitor.
        notifyAll();
    }

    @Override // media.upstream.Allocator
    public synchronized void releaseAll(AllocationNode allocationHead) {
        while (allocationHead != null) {
            Allocation[] allocationArr = availableAllocations;
            int i = availableCount;
            availableCount = i + 1;
            Allocation allocation = ((U_2.a_2) allocationHead).c;
            allocation.getClass();
            allocationArr[i] = allocation;
            allocatedCount--;
            U_2.a_2 node = (U_2.a_2) allocationHead;
            U_2.a_2 nextNode = node.d;
            // The walk stops at the end of the chain or at a node whose allocation is null.
            allocationHead = (nextNode == null || nextNode.c == null) ? null : nextNode;
        }
        notifyAll();
    }

    @Override // media.upstream.Allocator
    public synchronized void trim() {
        // Keeps at most Util.ceilDivide(targetBufferSize, individualAllocationLength) minus outstanding
        // buffers pooled, never below zero. The cleared slots let surplus buffers be collected.
        int availableAllocationCount = Math.max(0, Util.ceilDivide(targetBufferSize, individualAllocationLength) - allocatedCount);
        // Example: target 200000 bytes with 65536-byte buffers gives 4; with 1 buffer outstanding
        // at most 3 stay pooled, so 5 pooled shrinks to 3.
        if (availableAllocationCount >= availableCount) {
            return;
        }
        Arrays.fill(availableAllocations, availableAllocationCount, availableCount, null);
        availableCount = availableAllocationCount;
    }

    @Override // media.upstream.Allocator
    public int getIndividualAllocationLength() {
        return individualAllocationLength;
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        // Only a shrinking target trims at once; raising it leaves the pool as it is.
        boolean trimOnReset = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (trimOnReset) {
            trim();
        }
    }
}
