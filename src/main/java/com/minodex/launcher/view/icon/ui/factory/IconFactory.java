/*
 * Picks an icon renderer for an item tag. Application entries (itemType 0) get a hint-text
 * renderer when the lookup has a non-empty label. Shortcuts (itemType 1) get a hint-icon renderer
 * only when IconModelUtils can resolve their intent. AppLookup is asked on each call, so the
 * choice follows its current state.
 */
package com.minodex.launcher.view.icon.ui.factory;

import com.minodex.apps.lookup.AppLookup;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.render.app.AppHintIconRenderer;
import com.minodex.launcher.view.icon.render.app.AppHintTextRenderer;
import com.minodex.launcher.view.icon.render.app.AppIconRenderer;
import com.minodex.launcher.view.icon.render.app.DefaultIconRenderer;

/**
 * Creates the IconRenderer for a given item.
 */
public class IconFactory {

    public IconRenderer createIcon(Object tag) {
        if (tag != null && tag instanceof AppItem) {
            AppItem info = (AppItem) tag;
            if (info.itemType == 0) {
                String label = AppLookup.getInstance().getLabel(info.intent);
                return StringUtils.isEmpty(label)
                        ? new AppIconRenderer()
                        : new AppHintTextRenderer(label);
            } else if (1 == info.itemType) {
                if (IconModelUtils.isShortcutResolvable(info)) {
                    String label = AppLookup.getInstance().getLabel(info.intent);
                    return new AppHintIconRenderer(label);
                }
                return new DefaultIconRenderer();
            }
        }
        // Null tags, tags that are not AppItem and other item types all end up here, so callers
        // must handle a null renderer.
        return null;
    }
}
