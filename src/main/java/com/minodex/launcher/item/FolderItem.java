/*
 * Folder entry that holds a list of AppItems plus a title, sort data and an optional icon view.
 * The copy constructor shares the contents list and the icon view with the source, while duplicate
 * gives the copy its own list of duplicated AppItems.
 */
package com.minodex.launcher.item;

import android.content.ContentValues;

import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FolderItem extends LauncherItem implements SlidingItem {

    public CharSequence title = "";
    public long sortTime = 0;
    public List contents = new ArrayList();
    public boolean isExpanded,opened;
    public FolderIconTextView iconView = null;

    public int sortOrder;

    public FolderItem() {
        itemType=2;
        opened=false;
    }

    /**
     * Shallow copy: contents and iconView are the same objects as in the source, so adding to one
     * folder's contents also changes the other's.
     */
    public FolderItem(FolderItem folder) {
        super(folder);
        isExpanded=folder.isExpanded;
        title=folder.title;
        iconView=folder.iconView;
        sortOrder=folder.sortOrder;
        sortTime=folder.sortTime;
        contents=folder.contents;
        opened=folder.opened;
    }

    /**
     * Duplicates each AppItem into a fresh list; the icon view is still shared. Anything in
     * contents that is not an AppItem makes the cast throw ClassCastException.
     */
    public FolderItem duplicate() {
        FolderItem c = new FolderItem(this);
        c.contents = new ArrayList();
        Iterator iter=this.contents.iterator();
        while(iter.hasNext()){
            AppItem appItem=(AppItem)iter.next();
            c.addContent(appItem.duplicate());
        }
        return c;
    }

    public void addContent(AppItem item) {
        this.contents.add(item);
    }

    public void clearContents() {
        this.contents.clear();
    }

    public int contentCount() {
        return this.contents.size();
    }

    public LauncherItem copy() {
        return duplicate();
    }

    /**
     * Removal uses AppItem.equals, so it drops the first item with the same component (or the same
     * id and type), not only the same object.
     */
    public void removeContent(AppItem item) {
        this.contents.remove(item);
    }

    public void removeContents(ArrayList appItems) {
        this.contents.removeAll(appItems);
    }


    public void writeToValues(ContentValues values) {
        super.writeToValues(values);
        // title must not be null here because toString is called on it; it starts as an empty
        // string.
        values.put("title", this.title.toString());
    }

    /**
     * The sliding-list position is stored as sortOrder.
     */
    @Override
    public void setPosition(int item) {
        this.sortOrder = item;
    }


    public void setIconView(FolderIconTextView iconTextView) {
        this.iconView=iconTextView;
    }

    /**
     * Does nothing until setIconView has given the folder a view.
     */
    public void refreshIcon() {
        if(this.iconView!=null) {
            this.iconView.replaceWithSingleItem();
        }
    }
}
