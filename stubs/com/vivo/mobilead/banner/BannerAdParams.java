package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.AdParams;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: built with BannerAdParams.Builder(posId).
 */
public class BannerAdParams extends AdParams {
}
