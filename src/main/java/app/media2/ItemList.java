/*
 * Wraps a list of values as a ReadOnlyList in items. A static EMPTY instance is built once on
 * ArrayReadOnlyList.EMPTY.
 */
package app.media2;

import app.player.Util;

import collect.ArrayReadOnlyList;
import collect.ReadOnlyList;
import collect.ReadOnlyListIterator;

import java.util.List;

public final class ItemList
 {

    public static final ItemList EMPTY;

    public final ReadOnlyList items;

    static {
        ReadOnlyListIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
        ItemList list = new ItemList(ArrayReadOnlyList.EMPTY);
        EMPTY = list;

        Util.checkIndex(0);

        Util.checkIndex(1);
    }

    public ItemList(List values) {
        // items holds the ReadOnlyList.copyOf result, so it is a ReadOnlyList whatever List type
        // is passed.
        this.items = ReadOnlyList.copyOf(values);
    }

} // class
