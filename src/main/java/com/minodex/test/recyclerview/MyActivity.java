/*
 * Shows a vertical list of titled image cards in a RecyclerView. It starts the shared list with
 * one entry, then appends up to three more from the parallel titles and imageNames arrays. After
 * each append it scrolls to the new entry and tells the adapter to refresh.
 */
package com.minodex.test.recyclerview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends Activity {

    private RecyclerView recyclerView;
    private PageAdapter adapter;
    /**
     * The adapter keeps this same list object, so adding to it here changes what the adapter shows
     * once it is notified.
     */
    private List pages = new ArrayList();
    /**
     * titles and imageNames are indexed together; each image name is later looked up as a drawable
     * resource name by PageItem.
     */
    private String[] titles = {"朱茵","张柏芝","张敏","巩俐","黄圣依","赵薇","莫文蔚","如花"};
    private String[] imageNames = {"p1","p2","p3","p4","p5","p6","p7","p8"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        // The seed entry makes the count 1, so the first block below reads index 1 of both arrays.
        pages.add(new PageItem("朱茵","p1"));
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that changes to the adapter's contents do not change the RecyclerView's own
        // size.
        recyclerView.setHasFixedSize(true);
        adapter = new PageAdapter(this,pages);
        recyclerView.setAdapter(adapter);

        // adapter.getItemCount() returns the current list size, so it is also the next index into titles and
        // imageNames. Both arrays must stay the same length. After the three blocks the list holds
        // four entries.
        if(adapter.getItemCount()!=titles.length){
            pages.add(new PageItem(titles[adapter.getItemCount()],imageNames[adapter.getItemCount()]));
            // adapter.getItemCount() - 1 is the index of the entry just added.
            recyclerView.scrollToPosition(adapter.getItemCount()-1);
            // The list was changed directly rather than through the adapter, so the adapter must
            // be notified or the new row is not drawn.
            adapter.notifyDataSetChanged();
        }

        if(adapter.getItemCount()!=titles.length){
            pages.add(new PageItem(titles[adapter.getItemCount()],imageNames[adapter.getItemCount()]));
            recyclerView.scrollToPosition(adapter.getItemCount()-1);
            adapter.notifyDataSetChanged();
        }

        if(adapter.getItemCount()!=titles.length){
            pages.add(new PageItem(titles[adapter.getItemCount()],imageNames[adapter.getItemCount()]));
            recyclerView.scrollToPosition(adapter.getItemCount()-1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only delegates to Activity; no menu item is handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
