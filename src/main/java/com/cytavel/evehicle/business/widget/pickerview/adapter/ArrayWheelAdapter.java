/*
 * Wraps a list for WheelView, which reads its size and its items by index. The list is held, not
 * copied.
 */
package com.cytavel.evehicle.business.widget.pickerview.adapter;

import java.util.List;

/**
 * The items of a WheelView, shown with toString().
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
