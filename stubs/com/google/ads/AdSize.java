package com.google.ads;

/**
 * Stand-in for the ad network's ad sizes: only the banner that the app asks for.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
