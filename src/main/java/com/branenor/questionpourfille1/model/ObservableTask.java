/*
 * Keeps a set of listeners for subclasses to notify, backed by a ConcurrentHashMap so registration
 * on one thread can overlap iteration on a worker thread; registering the same listener twice
 * keeps one entry.
 */
package com.branenor.questionpourfille1.model;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ObservableTask<ListenerType> {
    private Set<ListenerType> mListeners =
            Collections.newSetFromMap(new ConcurrentHashMap<ListenerType, Boolean>(1));

    public void registerListener(final ListenerType listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(final ListenerType listener) {
        mListeners.remove(listener);
    }

    /**
     * Returns a read-only view of the live set, not a snapshot, so a listener added during
     * iteration may or may not be seen.
     */
    public Set<ListenerType> getListeners() {
        return Collections.unmodifiableSet(mListeners);
    }

}
