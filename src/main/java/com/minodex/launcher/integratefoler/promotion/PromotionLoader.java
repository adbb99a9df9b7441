package com.minodex.launcher.integratefoler.promotion;

/**
 * Loader slot of a PromotionLayout. The layout keeps the field but loads on its own thread
 * (PromotionLayout.loadMore through LoadItemsTask), so no loader is ever set.
 */
public class PromotionLoader {
}
