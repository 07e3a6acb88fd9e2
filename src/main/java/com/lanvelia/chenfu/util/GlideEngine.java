/*
 * Three of the four loaders delegate to GlideUtils.loadImage, which skips a destroyed activity.
 * The preview loader calls Glide directly to get a bitmap. When the bitmap arrives, it is sent to
 * the long-image view or the plain view, and the selector's callback is told to hide its loading
 * state.
 */
package com.lanvelia.chenfu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picture selector's image loader (the selector needs one set on every call): images load
 * through GlideUtils, a picture for the long-image view as a bitmap.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideUtils.loadImage(context, url, imageView);
    }

    /**
     * Used for the preview, where a picture may show in either of two views.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // a long picture shows in longImageView when the selector made that one visible
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Visibility is checked when the bitmap arrives, not when the load starts, so the
                // view chosen matches the one the selector shows at that moment.
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.cachedBitmap(bitmap));
                } else {
                    imageView.setImageBitmap(bitmap);
                }
                // onHideLoading is called only from here, when a bitmap is delivered.
                if (callback != null) callback.onHideLoading();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        GlideUtils.loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        GlideUtils.loadImage(context, url, imageView);
    }
}
