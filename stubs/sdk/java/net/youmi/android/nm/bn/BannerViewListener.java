package net.youmi.android.nm.bn;

/**
 * Stand-in for the Youmi ad SDK's banner callback interface (not served from Maven); no caller
 * uses its methods, so it declares none.
 */
public interface BannerViewListener {
}
