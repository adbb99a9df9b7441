/*
 * Maps each IconLayer to a BaseIconDrawer singleton and caches that mapping in a SparseArray keyed
 * by the layer's ordinal. IconLayerState asks for a drawer for each layer it turns on, so every
 * icon shares the same drawer objects. NewFunction has no branch and yields null.
 */
package com.minodex.launcher.view.icon.ui.layer;

import android.util.SparseArray;

import com.minodex.launcher.view.icon.ui.renderer.BadgeCountRenderer;
import com.minodex.launcher.view.icon.ui.renderer.BottomRightBadgeRenderer;
import com.minodex.launcher.view.icon.ui.renderer.IconFrontgroundDrawer;
import com.minodex.launcher.view.icon.ui.renderer.LayerBitmapRenderer;
import com.minodex.launcher.view.icon.ui.renderer.NoOpRenderer;
import com.minodex.launcher.view.icon.ui.renderer.PlaceholderRenderer;
import com.minodex.launcher.view.icon.ui.renderer.RoundRectBackgroundRenderer;
import com.minodex.launcher.view.icon.ui.renderer.ScaledDrawFilterRenderer;
import com.minodex.launcher.view.icon.ui.renderer.SelectedBitmapRenderer;
import com.minodex.launcher.view.icon.ui.renderer.TitleTextRenderer;
import com.minodex.launcher.view.icon.ui.renderer.TopCenterBadgeRenderer;

public class IconDrawerRegistry {

    /**
     * Filled lazily by getDrawer; it keeps the drawer singletons reachable for as long as the
     * registry exists.
     */
    private SparseArray drawers = new SparseArray();
    private static IconDrawerRegistry instance;


    private IconDrawerRegistry(){

    }

    public static IconDrawerRegistry getInstance(){
        if(instance == null){
            instance = new IconDrawerRegistry();
        }
        return instance;
    }



    /**
     * Finds the branch matching the layer, returns the cached drawer if there is one, and
     * otherwise takes the renderer's singleton and stores it. For example, the first
     * getDrawer(Text) finds nothing under key 7 (Text's ordinal), stores the TitleTextRenderer
     * instance there, and later calls return that object.
     */
    public BaseIconDrawer getDrawer(IconLayer layer){

        BaseIconDrawer ret = null;
        if(layer == IconLayer.Prepare){
            ret = (BaseIconDrawer)drawers.get(IconLayer.Prepare.ordinal());
            if(ret == null){
                ret = ScaledDrawFilterRenderer.getInstance();
                drawers.put(IconLayer.Prepare.ordinal(), ret);
            }
        }else if(layer == IconLayer.LargeIconBackgroud){
            ret = (BaseIconDrawer)drawers.get(IconLayer.LargeIconBackgroud.ordinal());
            if(ret == null){
                ret = PlaceholderRenderer.getInstance();
                drawers.put(IconLayer.LargeIconBackgroud.ordinal(), ret);
            }
        }else if(layer == IconLayer.Icon){
            ret = (BaseIconDrawer)drawers.get(IconLayer.Icon.ordinal());
            if(ret == null){
                ret = SelectedBitmapRenderer.getInstance();
                drawers.put(IconLayer.Icon.ordinal(), ret);
            }
        }else if(layer == IconLayer.IconMask){
            ret = (BaseIconDrawer)drawers.get(IconLayer.IconMask.ordinal());
            if(ret == null){
                ret = NoOpRenderer.getInstance();
                drawers.put(IconLayer.IconMask.ordinal(), ret);
            }
        }else if(layer == IconLayer.IconFrontground){
            ret = (BaseIconDrawer)drawers.get(IconLayer.IconFrontground.ordinal());
            if(ret == null){
                ret = IconFrontgroundDrawer.getInstance();
                drawers.put(IconLayer.IconFrontground.ordinal(), ret);
            }
        }else if(layer == IconLayer.IconBackGround){
            ret = (BaseIconDrawer)drawers.get(IconLayer.IconBackGround.ordinal());
            if(ret == null){
                ret = LayerBitmapRenderer.getInstance();
                drawers.put(IconLayer.IconBackGround.ordinal(), ret);
            }
        }else if(layer == IconLayer.TextBackground){
            ret = (BaseIconDrawer)drawers.get(IconLayer.TextBackground.ordinal());
            if(ret == null){
                ret = RoundRectBackgroundRenderer.getInstance();
                drawers.put(IconLayer.TextBackground.ordinal(), ret);
            }
        }else if(layer == IconLayer.Text){
            ret = (BaseIconDrawer)drawers.get(IconLayer.Text.ordinal());
            if(ret == null){
                ret = TitleTextRenderer.getInstance();
                drawers.put(IconLayer.Text.ordinal(), ret);
            }
        }else if(layer == IconLayer.Hint) {
            ret = (BaseIconDrawer) drawers.get(IconLayer.Hint.ordinal());
            if (ret == null) {
                ret = BadgeCountRenderer.getInstance();
                drawers.put(IconLayer.Hint.ordinal(), ret);
            }
        }else if(layer == IconLayer.NewMask){
            ret = (BaseIconDrawer)drawers.get(IconLayer.NewMask.ordinal());
            if(ret == null){
                ret = TopCenterBadgeRenderer.getInstance();
                drawers.put(IconLayer.NewMask.ordinal(), ret);
            }
        }else if(layer == IconLayer.NewInstall){
            ret = (BaseIconDrawer)drawers.get(IconLayer.NewInstall.ordinal());
            if(ret == null){
                ret = BottomRightBadgeRenderer.getInstance();
                drawers.put(IconLayer.NewInstall.ordinal(), ret);
            }
        }

        // Null when no branch matched, as for NewFunction; a caller that puts this into a layer
        // array stores a null drawer.
        return ret;
    }
}
