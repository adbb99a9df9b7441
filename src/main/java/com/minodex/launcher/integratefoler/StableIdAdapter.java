/*
 * Base for item sources that keeps a stable numeric id for each registered item, along with a set
 * of data set observers. Subclasses register items as they add them and call notifyChanged() after
 * edits.
 */
package com.minodex.launcher.integratefoler;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.HashMap;
import java.util.List;

/**
 * 为每个Item分配稳定ID的Adapter基类.
 */
public abstract class StableIdAdapter implements ItemSource
{
    private int nextId = 0;

    private HashMap idMap = new HashMap();
    private DataSetObservable observable = new DataSetObservable();

    protected void registerItem( final Object obj )
    {
        // Ids count up from 0 and are never reused. Registering an equal object again replaces its
        // id with a new one.
        idMap.put( obj , nextId++ );
    }

    protected void addItems( final List items )
    {
        for ( final Object obj : items )
        {
            registerItem( obj );
        }
    }

    @Override
    public final long getItemId( final int position )
    {
        long id = -1;

        // The position is checked against the number of registered items. A position out of range,
        // or an item that was never registered, gives -1.
        if ( position >= 0 && position < idMap.size() )
        {
            final Object obj = this.getItem( position );
            if ( idMap.containsKey( obj ) )
            {
                id = (Integer)idMap.get( obj );
            }
        }

        return id;
    }

    protected void unregisterItem( final Object obj )
    {
        idMap.remove( obj );
    }

    public void notifyChanged()
    {
        observable.notifyChanged();
    }

    void registerObserver( final DataSetObserver observer )
    {
        observable.registerObserver( observer );
    }

    void unregisterObserver( final DataSetObserver observer )
    {
        observable.unregisterObserver( observer );
    }

}
