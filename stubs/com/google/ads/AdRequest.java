package com.google.ads;

/**
 * Stand-in for the ad network's ad request, which carries nothing here.
 */
public final class AdRequest {
}
