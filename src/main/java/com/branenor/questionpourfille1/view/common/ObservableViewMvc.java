/*
 * A `ViewMvc` whose listeners of one chosen type can register and unregister.
 */
package com.branenor.questionpourfille1.view.common;

public interface ObservableViewMvc<ListenerType> extends ViewMvc
{

    void registerListener(ListenerType listener);

    void unregisterListener(ListenerType listener);
}
