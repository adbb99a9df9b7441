/*
 * Shows app promotions for one folder in a four-column grid under a clickable header. loadMore()
 * fetches pages for the folder set through setFolderInfo(), filters them against removedItems,
 * appends them to items and caches them per folder position. loadMore() does not notify the
 * adapter itself, so notifyItemsChanged() has to follow a load. removeItem() and clearItems() edit
 * the list and notify the adapter. openPromotion() opens an item's store page by its id.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.kitset.util.MarketLauncher;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.integratefoler.promotion.PromotionCache;
import com.minodex.launcher.integratefoler.promotion.PromotionFetcher;
import com.minodex.launcher.integratefoler.promotion.PromotionIds;
import com.minodex.launcher.integratefoler.promotion.PromotionItem;
import com.minodex.launcher.integratefoler.promotion.PromotionLoader;
import com.minodex.network.PagedResult;
import com.minodex.storage.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that displays promotion items in a folder.
 *
 */
public class PromotionLayout extends LinearLayout
{
    Context context;

    private final String TAG = PromotionLayout.class.getSimpleName();

    private PromotionAdapter adapter;

    private PromotionGridView gridView;

    private LinearLayout headerView;

    // 要以Folder为单位来显示.
    private FolderItemInfo folderInfo;

    /**
     * Items shown in the grid, in fetch order. loadMore() appends to it, and removeItem() and
     * clearItems() shrink it.
     */
    List items = new ArrayList();

    // 请求下个页面的页码
    private int pageIndex;

    /**
     * Items filtered out of each fetched page by removeExcluded(); matching uses the items'
     * equals().
     */
    private List removedItems = new ArrayList();

    PromotionLoader loader = null;

    private Launcher launcher;

    public PromotionLayout( final Context context )
    {
        super( context , null );
        this.init( context );
    }

    public PromotionLayout( final Context context , final AttributeSet attrs )
    {
        super( context , attrs );
        this.init( context );
    }

    private void init( final Context context )
    {
        this.context = context;
        // The launcher is read here, in the constructor, because onFinishInflate() needs it for
        // the header click listener.
        this.launcher = StorageUtils.getLauncher();
    }

    public int getHeaderHeight()
    {
        int headerHeight = 0;
        if ( headerView != null )
        {
            // The measured height is zero until the header has been measured, so the result is
            // only meaningful after layout.
            headerHeight = headerView.getMeasuredHeight();
        }

        return headerHeight;
    }

    public int getTotalHeight()
    {
        // The title dimension is truncated to whole pixels before it is added to the header
        // height.
        final int titleHeight = (int)context.getResources().getDimension( R.dimen.mini_title_width );

        final int totalHeight = getHeaderHeight() + titleHeight;

        return totalHeight;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // GridView , 一行显示4个.
        gridView = (PromotionGridView)findViewById( R.id.promotion_grid );
        // Four columns per row. Item clicks go to a listener that holds this layout.
        gridView.setNumColumns( 4 );
        gridView.setOnItemClickListener( new PromotionItemClickListener( this ) );

        headerView = (LinearLayout)findViewById( R.id.promotion_header );

        final TextView titleLabel = (TextView)findViewById( R.id.promotion_title ); // 设置标题的
        final String productName = getContext().getString( R.string.promotion_product_name );

        titleLabel.setText( getContext().getString( R.string.promotion_folder_title_format , productName ) );

        headerView.setOnClickListener( launcher.initSingleScreen().getClickListener() );

        adapter = new PromotionAdapter( this );

        gridView.setAdapter( adapter );
    }

    /**
     * The folder whose promotions this layout fetches.
     */
    public void setFolderInfo( final FolderItemInfo folderInfo )
    {
        this.folderInfo = folderInfo;
    }

    /**
     * Opens the promoted app's page in the app store.
     */
    void openPromotion( final PromotionItem item )
    {
        MarketLauncher.openMarket( context , item.id );
    }

    public boolean hasItems()
    {
        // A null list counts as having no items.
        if ( items == null )
        {
            return false;
        }

        return items.size() > 0;
    }

    /**
     * 更新Item..
     */
    private void onItemUpdated( final PromotionItem item )
    {
    }

    private final Handler handler = new PromotionToastHandler( this );

    public void loadMore()
    {
        if ( folderInfo == null )
        {
            return;
        }

        if ( folderInfo.getPosition() == -1 )
        {
            return;
        }

        try
        {
            // Pauses the calling thread for one second before each fetch; together with the
            // network fetch, this makes loadMore() a blocking call.
            Thread.sleep( 1000 );
        }
        catch ( final InterruptedException e )
        {
            e.printStackTrace();
        }

        // 根据folderInfo来请求数据.
        final int folderIndex = PromotionIds.indexOf( folderInfo.getPosition() );
        // Requests page pageIndex with eight items, using the index PromotionIds gives for the
        // folder's position.
        final PagedResult pagedResult = PromotionFetcher.fetchPage( getContext() , folderIndex ,
                                                                    pageIndex , 8 );
        // 已经获取了..
        if ( pagedResult.getResponse().isSuccess() )
        {
            // The page counter moves on only when the request succeeds and the page is non-empty.
            // A failed request leaves pageIndex unchanged, so the next call asks for the same page
            // again.
            if ( pagedResult.items.size() > 0 )
            {
                pageIndex++; // 如果有数据,才添加...
            }

            // 移除被排挤出的集合...
            removeExcluded( pagedResult.items );

            final List pageItems = pagedResult.items;

            // Example: a page of three items that all appear in removedItems still advances
            // pageIndex from 0 to 1. After filtering it is empty, so nothing is added or cached
            // and the loaded message is sent.
            if ( pageItems != null && pageItems.size() > 0 )
            {
                items.addAll( pageItems );

                // 加入缓存.
                PromotionCache.getInstance().put( folderInfo.getPosition() , pagedResult );
            }
            else
            {
                // 提示 , 已经加载完..

                final Message message = handler.obtainMessage();
                // The handler receives the string resource id in arg1.
                message.arg1 = R.string.promotion_loaded_success;
                handler.sendMessage( message );
            }
        }
    }

    private void removeExcluded( final List items )
    {
        if ( items != null )
        {
            items.removeAll( removedItems );
        }
    }

    public void notifyItemsChanged()
    {
        adapter.notifyDataSetChanged();
    }

    public void clearItems()
    {
        items.clear();
        // Uses invalidated rather than changed, signalling that the previous data is no longer
        // valid.
        adapter.notifyDataSetInvalidated();
    }

    public void removeItem( final String appMd5 )
    {
        // A null or empty id removes nothing.
        if ( TextUtils.isEmpty( appMd5 ) )
        {
            return;
        }

        // 移除第一个匹配的元素..
        PromotionItem removedItem = null;
        for ( final Object item : items )
        {
            final PromotionItem currItem = (PromotionItem)item;

            // Items are compared by id and only the first match is removed; any later items with
            // the same id stay in the list.
            if ( currItem.id.equals( appMd5 ) )
            {
                removedItem = currItem;
                break;
            }
        }

        if ( removedItem != null )
        {
            items.remove( removedItem );
            adapter.notifyDataSetChanged();
        }
    }

}
