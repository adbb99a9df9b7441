/*
 * Runs a background load for the scroll view's folder page. Once it finishes, it hides the loading
 * indicator and resets the scroll, which AsyncTask does on the main thread.
 */
package com.minodex.launcher.integratefoler;

import android.os.AsyncTask;

/**
 * 加载Item
 */
class LoadItemsTask extends AsyncTask
{
    final IntegrateFolderPageScrollView owner;

    LoadItemsTask( IntegrateFolderPageScrollView owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    protected Object doInBackground( final Object[] params )
    {
        // execute() passes no parameters (an Object[], which the Integer[] cast would reject).
        return loadInBackground();
    }

    @Override
    protected void onPostExecute( final Object result )
    {
        onLoaded( (String)result );
    }

    /**
     * 只是通知一下.
     */
    protected String loadInBackground( final Integer... prms )
    {
        // Any parameters are ignored. The empty string returned is what onPostExecute casts back
        // to String and hands to onLoaded.
        this.owner.content.showPromo();

        return "";
    }

    protected void onLoaded( final String result )
    {
        this.owner.hideLoading();
        this.owner.resetScroll();
        super.onPostExecute( result );
    }
}
