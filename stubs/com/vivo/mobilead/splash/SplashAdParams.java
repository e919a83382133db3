package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.AdParams;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: built with SplashAdParams.Builder(posId).
 */
public class SplashAdParams extends AdParams {
}
