/*
 * Shared consumer that casts its input to a List and reads its size. The size is then discarded.
 */
package app.main.viewmodel.rx;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListSizeConsumer<T> implements Consumer {

    public static final ListSizeConsumer instance = new ListSizeConsumer<>();

    @Override
    public final void accept(Object oList) {
        List list = (List) oList;
        list.size();
    }
}
