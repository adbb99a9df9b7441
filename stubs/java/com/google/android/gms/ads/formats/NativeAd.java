/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): the
 * common type of the native ad formats. No ad is ever loaded, so no instance is ever handed out. */
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
