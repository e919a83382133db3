package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.AdParams;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: built with InterstitialAdParams.Builder(posId).
 */
public class InterstitialAdParams extends AdParams {
}
