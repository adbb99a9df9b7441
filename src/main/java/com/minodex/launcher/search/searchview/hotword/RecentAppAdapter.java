/*
 * Supplies recent-app cells using the life-service cell layout. getView takes each AppItem's
 * package name and looks up its ApplicationInfo through the PackageManager captured at
 * construction. It shows that app's icon as the image view's background and its label as the text.
 * setItems copies the given list and notifies observers; the position doubles as the id.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.launcher.R;
import com.minodex.launcher.item.AppItem;

import java.util.ArrayList;
import java.util.List;

public class RecentAppAdapter extends BaseAdapter {
    private List items = new ArrayList();
    private Context context;
    private PackageManager packageManager;

    public RecentAppAdapter(Context context) {
        this.context = context;
        // The PackageManager is fetched once here and reused on every getView call.
        this.packageManager = context.getPackageManager();
    }

    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        RecentAppHolder holder;
        if (view == null) {
            holder = new RecentAppHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // This is the same layout LifeServiceAdapter uses, but the tag here holds a
            // RecentAppHolder, so the two adapters' recycled views cannot be swapped.
            view = inflater.inflate(R.layout.item_life_services, null);
            holder.icon = (ImageView) view.findViewById(R.id.iv_life_service);
            holder.label = (TextView) view.findViewById(R.id.tv_life_service);
            view.setTag(holder);
        } else {
            holder = (RecentAppHolder) view.getTag();
        }
        AppItem app = (AppItem) this.items.get(index);
        try {
            PackageManager manager = this.packageManager;
            // Only the package name is used, so the component's class name has no effect on what
            // is shown.
            ApplicationInfo info = manager.getApplicationInfo(app.component.getPackageName(), 0);
            Drawable icon = info.loadIcon(this.packageManager);
            // Drawn as the background, the icon is stretched to the view's bounds.
            holder.icon.setBackground(icon);
            holder.label.setText(info.loadLabel(this.packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }
}
