/*
 * Forwards adapter changes and invalidations alike to the grid's refresh(), so the grid redraws
 * its items whichever of the two notifications the data source sends.
 */
package com.minodex.launcher.integratefoler;

import android.database.DataSetObserver;

class DataSetChangeObserver extends DataSetObserver
{
    final IntegrateFolderGridView grid;

    DataSetChangeObserver( IntegrateFolderGridView grid )
    {
        super();
        this.grid = grid;
    }

    @Override
    public void onChanged()
    {
        grid.refresh();
    }

    @Override
    public void onInvalidated()
    {
        grid.refresh();
    }
}
