/*
 * Records which drawing layers one icon needs, as a SparseArray from IconLayer ordinal to the
 * shared drawer from IconDrawerRegistry, plus label, badge and pressed flags. The Context
 * constructor adds Prepare and Icon, and adds TextBackground when the launcher setting enables it.
 * The setters then add or remove Hint, TextBackground, Text and NewInstall. SparseArray keeps its
 * keys sorted, so walking it by index visits layers in IconLayer declaration order.
 */
package com.minodex.launcher.view.icon.ui;

import android.content.Context;
import android.util.SparseArray;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.view.icon.ui.layer.IconDrawerRegistry;
import com.minodex.launcher.view.icon.ui.layer.IconLayer;

public class IconLayerState {

    private boolean badgeEnabled = false;
    private boolean hintEnabled = false;
    protected boolean textBackgroundEnabled = false;
    private boolean shadowEnabled = true;
    protected boolean textEnabled = true;
    private boolean newInstallEnabled = false;
    private boolean frontgroundEnabled = false;

    private Context context;
    private SparseArray layers;
    private boolean labelAllowed = true;
    private boolean labelVisible = true;
    private boolean badgeVisible = false;
    private boolean pressed = false;

    /**
     * Leaves layers null, so the layer setters and getLayers work only on instances built with a
     * Context.
     */
    public IconLayerState(){

    }
    public IconLayerState(Context context){
        this.context = context;
        layers = new SparseArray();
        layers.put(IconLayer.Prepare.ordinal(), IconDrawerRegistry.getInstance().getDrawer(IconLayer.Prepare));
        layers.put(IconLayer.Icon.ordinal(), IconDrawerRegistry.getInstance().getDrawer(IconLayer.Icon));


        // Text itself is not added here; applyText must be called for the label to get a drawer.
        textBackgroundEnabled = LauncherSettings.getInstance().isLabelBackgroundEnabled();
        if(textBackgroundEnabled)
            layers.put(IconLayer.TextBackground.ordinal(), IconDrawerRegistry.getInstance().getDrawer(IconLayer.TextBackground));

        // Hint is added only by a later setHintEnabled(true).
        hintEnabled = false;

    }

    public boolean isHostReady(){
        return AppContextHolder.isReady();
    }

    public void setHintEnabled(boolean enabled) {
        this.hintEnabled = enabled;

        if(hintEnabled)
            layers.put(IconLayer.Hint.ordinal(), IconDrawerRegistry.getInstance().getDrawer(IconLayer.Hint));
        else
            layers.remove(IconLayer.Hint.ordinal());
    }

    /**
     * Reads textEnabled, so call applyText first. For example, applyText(false) followed by
     * applyTextBackground(true) gives false and removes the TextBackground entry.
     */
    public void applyTextBackground(boolean enable){
        this.textBackgroundEnabled = enable && textEnabled && labelAllowed;

        if(textBackgroundEnabled)
            layers.put(IconLayer.TextBackground.ordinal(), IconDrawerRegistry.getInstance().getDrawer(IconLayer.TextBackground));
        else
            layers.delete(IconLayer.TextBackground.ordinal());
    }

    /**
     * Same rule as applyTextBackground: the background needs text and labels to be enabled as
     * well.
     */
    public void refreshTextBackground(boolean enable){
        this.textBackgroundEnabled = enable && textEnabled && labelAllowed;
        if(textBackgroundEnabled) {
            layers.put(IconLayer.TextBackground.ordinal(), IconDrawerRegistry.getInstance().getDrawer(IconLayer.TextBackground));
        }
        else {
            layers.delete(IconLayer.TextBackground.ordinal());
        }
    }

    /**
     * labelAllowed is private, starts true and is never reassigned, so the result here equals
     * enable.
     */
    public void applyText(boolean enable){
        this.textEnabled = enable && labelAllowed;
        if(textEnabled)
            layers.put(IconLayer.Text.ordinal(), IconDrawerRegistry.getInstance().getDrawer(IconLayer.Text));
        else
            layers.delete(IconLayer.Text.ordinal());
    }



    public void setNewInstallEnabled(boolean enabled) {
        this.newInstallEnabled = enabled;

        if(newInstallEnabled)
            layers.put(IconLayer.NewInstall.ordinal(), IconDrawerRegistry.getInstance().getDrawer(IconLayer.NewInstall));
        else
            layers.remove(IconLayer.NewInstall.ordinal());
    }



    /**
     * Returns the live array, so any change a caller makes alters this state.
     */
    public SparseArray getLayers(){
        return layers;
    }

    public boolean getLabelVisible() {
        return labelVisible;
    }
    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public boolean getBadgeVisible() {
        return badgeVisible;
    }
    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
    }
    public boolean getPressed() {
        return pressed;
    }
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
