/*
 * Decodes launcher icon bitmaps on demand and keeps them behind soft or weak references, so the
 * garbage collector may reclaim them and the next request rebuilds them. One shared instance holds
 * all the references. Some getters decode a fixed drawable through the application context from
 * AppContextHolder, one uses the Resources passed in, and the folder getters build a themed
 * drawable from ThemeResources and convert it with BitmapUtils. Bitmaps loaded by resource id are
 * kept per id in a SparseArray.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

import com.minodex.kitset.util.BitmapUtils;
import com.minodex.theme.res.ThemeResources;
import com.minodex.launcher.core.R;
import com.minodex.launcher.layout.AppContextHolder;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class IconBitmapCache {

    /**
     * Created by the first getInstance call and then reused.
     */
    private static IconBitmapCache instance;

    /**
     * Held weakly, so it can be cleared at any collection once no caller keeps the bitmap; used by
     * getResourcePlaceholder.
     */
    private WeakReference placeholderRef;
    private SoftReference softPlaceholderRef;
    private SoftReference defaultBitmapRef;
    /**
     * Maps a drawable resource id to a SoftReference of its bitmap; only getDrawableBitmap fills
     * it.
     */
    private SparseArray drawableCache = new SparseArray();
    /**
     * Weak references for getFolderBackground and getFolderBackgroundAlt; each keeps its own copy
     * of the same themed bitmap.
     */
    private WeakReference folderBackgroundRef;
    private WeakReference folderBackgroundAltRef;
    private SoftReference softPlaceholderAltRef;

    private IconBitmapCache(){

    }

    public static IconBitmapCache getInstance(){
        if(instance == null){
            instance = new IconBitmapCache();
        }
        return instance;
    }

    /**
     * Takes the bitmap into a local strong reference right after decoding, so it cannot be
     * reclaimed before it is returned; a cleared reference is replaced by decoding the resource
     * again.
     */
    public Bitmap getDefaultBitmap(){
        if(defaultBitmapRef == null){
            Resources res = AppContextHolder.getContext().getResources();
            defaultBitmapRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.bingo_null));
            return (Bitmap)defaultBitmapRef.get();
        }
        else{
            Bitmap def = (Bitmap) defaultBitmapRef.get();
            if(def == null){
                defaultBitmapRef.clear();
                defaultBitmapRef = null;
                Resources res = AppContextHolder.getContext().getResources();
                defaultBitmapRef = new SoftReference(BitmapFactory.decodeResource(res, R.drawable.bingo_null));
                def = (Bitmap)defaultBitmapRef.get();
            }
            return def;
        }
    }
    /**
     * Same pattern as getDefaultBitmap but with its own reference, so it can hold a second decoded
     * copy of the same resource.
     */
    public Bitmap getPlaceholder() {
        if(softPlaceholderRef == null){
            Context context = AppContextHolder.getContext();
            softPlaceholderRef = new SoftReference(BitmapFactory.decodeResource(context.getResources(), R.drawable.bingo_null));
            return (Bitmap)softPlaceholderRef.get();
        }else{
            Bitmap softPlaceHolder = (Bitmap)softPlaceholderRef.get();
            if(softPlaceHolder == null){

                softPlaceholderRef.clear();
                softPlaceholderRef = null;
                Context context = AppContextHolder.getContext();
                softPlaceholderRef = new SoftReference(BitmapFactory.decodeResource(context.getResources(), R.drawable.bingo_null));
                softPlaceHolder = (Bitmap)softPlaceholderRef.get();
            }
            return softPlaceHolder;
        }
    }

    /**
     * A miss is either no entry or an entry the collector cleared. The drawable must be a
     * BitmapDrawable or the cast throws ClassCastException, and the new bitmap is stored softly
     * under resId.
     */
    public Bitmap getDrawableBitmap(int resId) {
        SoftReference reference = (SoftReference)drawableCache.get(resId);
        if(reference == null || reference.get() == null){
            Bitmap ret = ((BitmapDrawable) AppContextHolder.getContext().getResources().getDrawable(resId)).getBitmap();
            drawableCache.put(resId, new SoftReference(ret));
            return ret;
        }else{
            Bitmap ret = (Bitmap)reference.get();
            return ret;
        }
    }

    /**
     * Same pattern again with a separate soft reference, decoding the same resource.
     */
    public Bitmap getAltPlaceholder() {
        if(softPlaceholderAltRef == null){
            Context context = AppContextHolder.getContext();
            softPlaceholderAltRef = new SoftReference(BitmapFactory.decodeResource(context.getResources(), R.drawable.bingo_null));
            return (Bitmap)softPlaceholderAltRef.get();
        }else{
            Bitmap softPlaceHolderAlt = (Bitmap)softPlaceholderAltRef.get();
            if(softPlaceHolderAlt == null){
                softPlaceholderAltRef.clear();
                softPlaceholderAltRef = null;
                Context context = AppContextHolder.getContext();
                softPlaceholderAltRef = new SoftReference(BitmapFactory.decodeResource(context.getResources(), R.drawable.bingo_null));
                softPlaceHolderAlt = (Bitmap)softPlaceholderAltRef.get();
            }
            return softPlaceHolderAlt;
        }
    }


    /**
     * After creation, the second check rebuilds the bitmap if the reference is already empty, for
     * example when the conversion gave null; the value returned can still be null.
     */
    public Bitmap getFolderBackground(Resources res){
        if(folderBackgroundRef == null){
            folderBackgroundRef = new WeakReference(BitmapUtils.toBitmap(ThemeResources.getDrawable("panda_folder_background")));
        }

        if(folderBackgroundRef.get() == null){
            folderBackgroundRef.clear();
            folderBackgroundRef = null;
            folderBackgroundRef = new WeakReference(BitmapUtils.toBitmap(ThemeResources.getDrawable("panda_folder_background")));
        }
        return (Bitmap)folderBackgroundRef.get();
    }


    /**
     * Decodes with the caller's Resources rather than the application context, and holds the
     * result weakly.
     */
    public Bitmap getResourcePlaceholder(Resources res) {
        if(placeholderRef == null){
            placeholderRef = new WeakReference(BitmapFactory.decodeResource(res, R.drawable.bingo_null));
        }
        if(placeholderRef.get() == null){
            placeholderRef.clear();
            placeholderRef = null;
            placeholderRef = new WeakReference(BitmapFactory.decodeResource(res, R.drawable.bingo_null));
        }
        return (Bitmap)placeholderRef.get();
    }

    public Bitmap getFolderBackgroundAlt(Resources res){
        if(folderBackgroundAltRef == null){
            folderBackgroundAltRef = new WeakReference(BitmapUtils.toBitmap(ThemeResources.getDrawable("panda_folder_background")));
        }

        if(folderBackgroundAltRef.get() == null){
            folderBackgroundAltRef.clear();
            folderBackgroundAltRef = null;
            folderBackgroundAltRef = new WeakReference(BitmapUtils.toBitmap(ThemeResources.getDrawable("panda_folder_background")));
        }
        return (Bitmap)folderBackgroundAltRef.get();
    }


}
