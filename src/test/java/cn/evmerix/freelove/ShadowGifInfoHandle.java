package cn.evmerix.freelove;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: android-gif-drawable decodes in a native library that doesn't exist on the JVM. Without it the
 * library isn't loaded, the decoder's native calls do nothing, and a GIF is one pixel, so a gift's animation
 * can be shown.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int getWidth(long gifInfoPtr) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long gifInfoPtr) {
        return 1;
    }
}
