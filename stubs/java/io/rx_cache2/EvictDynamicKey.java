/*
 * Stand-in for RxCache 2 (io.rx_cache2, not served): asks that the entry of the call's key be
 * loaded again from its source instead of the cache.
 */
package io.rx_cache2;

public class EvictDynamicKey {
    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
