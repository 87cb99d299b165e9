/*
 * Stand-in for Google's Mobile Ads SDK (see MobileAds): the state handed to the listener.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
