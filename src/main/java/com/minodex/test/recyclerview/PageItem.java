/*
 * Pairs a card title with a drawable resource name and turns that name into a resource id when
 * asked.
 */
package com.minodex.test.recyclerview;

import android.content.Context;

public class PageItem {

    String title;
    String imageName;

    public PageItem(String title,String imageName) {
        this.title = title;
        this.imageName=imageName;
    }

    public int getImageResId(Context context){
        // -1 is returned only if the lookup throws; Resources.getIdentifier itself returns 0 when
        // no drawable has that name.
        int resId=-1;
        try{
            resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return resId;
    }
}
