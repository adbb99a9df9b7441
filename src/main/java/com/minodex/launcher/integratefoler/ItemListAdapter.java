/*
 * Base adapter that holds app items in an ArrayList and keeps each item's stored position equal to
 * its list index. Adding, removing and moving all end in notifyChanged, which renumbers every item
 * before the superclass is notified. Items are also registered with or unregistered from the
 * superclass as they enter or leave the list.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;

import com.minodex.launcher.item.AppItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends StableIdAdapter {

    private Context context;

    private ArrayList items = new ArrayList();
    private int layoutId;

    public ItemListAdapter(Context context, List elements, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        setItems(elements);
    }

    /**
     * Registers the elements, then copies them into the backing list and numbers them.
     */
    private void setItems(List elements) {
        addItems(elements);
        items.addAll(elements);
        notifyChanged();
    }

    public void addItem(AppItem item) {
        registerItem(item);
        items.add(item);
        notifyChanged();
    }

    public void removeItem(Object item) {
        // The item leaves the list before it is unregistered. If the item is not in the list, the
        // list stays the same but unregisterItem and the renumbering still run.
        items.remove(item);
        unregisterItem(item);
        notifyChanged();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * This returns the backing list itself, so changes made through it are not renumbered until
     * the next notifyChanged.
     */
    public List getItems() {
        return items;
    }

    @Override
    public void moveItem(int from, int to) {
        // Only the target index is checked; with 5 items, a move to 5 is ignored and a move to 4
        // is applied.
        if (to < getItemCount()) {
            ListViewUtils.moveElement(items, from, to);
            notifyChanged();
        }
    }

    @Override
    public void notifyChanged() {
        // Keep each item's stored position in sync with its list index.
        for (int i = 0; i < items.size(); i++) {
            ((AppItem) items.get(i)).setPosition(i);
        }

        super.notifyChanged();
    }
}
