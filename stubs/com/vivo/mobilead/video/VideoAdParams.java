package com.vivo.mobilead.video;

import com.vivo.mobilead.model.AdParams;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: built with VideoAdParams.Builder(posId).
 */
public class VideoAdParams extends AdParams {
}
