/*
 * Hands out one ReentrantLock per string key, drawn from a static map, and can also create an
 * ApiRepository for that key.
 */
package locking;

import app.util.ApiRepository;
import sync.LockMonitor;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyedLock {
    public static final LockMonitor monitor = new LockMonitor(11);
    // One lock per name, shared by all instances created with that name.
    public static final LinkedHashMap locks = new LinkedHashMap();

    public KeyedLock(String str, boolean withCache) {
        ReentrantLock found;
        // The map is a plain LinkedHashMap, so lookup and insert are done under the monitor;
        // otherwise two threads could create separate locks for one key. Entries are never
        // removed.
        synchronized (monitor) {
            Object existing = locks.get(str);
            if (existing == null) {
                existing = new ReentrantLock();
                locks.put(str, existing);
            }
            found = (ReentrantLock) existing;
        }
        this.lock = found;
        // With withCache false the cache field is null.
        Object cacheObj = withCache ? new ApiRepository(str, 11) : null;
        this.cache = (ApiRepository) cacheObj;
    }

    public final ReentrantLock lock;

    public final ApiRepository cache;
}
