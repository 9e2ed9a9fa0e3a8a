package cn.evmerix.view;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: from it Glide's annotation processor generates GlideApp (with
 * GlideRequests and GlideRequest) in this package.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * No module is registered through the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
