/*
 * Registers the app's Glide module so GlideApp is generated, with manifest module scanning turned
 * off.
 */
package com.alnera.borrower.tools;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 由glide compiler生成GlideApp
 */
@GlideModule
public final class BorrowerGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
