package com.lanvelia.chenfu.widget;

/**
 * A Glide target that hands the loaded resource to onResourceReady (e.g. to set a background).
 */
public abstract class CustomTarget<T> extends com.bumptech.glide.request.target.CustomTarget<T> {
}
