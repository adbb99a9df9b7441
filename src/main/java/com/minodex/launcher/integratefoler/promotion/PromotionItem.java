/*
 * Public fields with no behaviour; PromotionFetcher fills all three from one List entry, with
 * empty strings for fields the entry lacks.
 */
package com.minodex.launcher.integratefoler.promotion;

/**
 * One promoted app shown in a folder's promotion grid. id is the app's package name: it is what
 * PromotionLayout.removeItem matches when that app lands in the folder, and what openPromotion
 * opens in the app store.
 */
public class PromotionItem {

    public String id;

    public String title;

    public String imageUrl;
}
