/*
 * Keeps the listeners a view notifies. The set is backed by a ConcurrentHashMap, so a listener can
 * be added or removed while another loop walks getListeners. Registering the same listener twice
 * keeps one entry, and callers get a read-only view.
 */
package com.branenor.questionpourfille1.view.common;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ObservableBaseViewMvc<ListenerType> extends BaseViewMvc implements ObservableViewMvc<ListenerType>
{

    private Set<ListenerType> mListeners =
            Collections.newSetFromMap(new ConcurrentHashMap<ListenerType, Boolean>(1));

    @Override
    public void registerListener(ListenerType listener)
    {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(ListenerType listener)
    {
        mListeners.remove(listener);
    }

    protected Set<ListenerType> getListeners()
    {
        return Collections.unmodifiableSet(mListeners);
    }
}
