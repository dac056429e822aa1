// Robolectric shadow for GPUImage (it needs OpenGL ES, which no machine here has): claims GL ES 2 support and hands back an unfiltered copy.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GPUImage.class, isInAndroidSdk = false)
public class ShadowGPUImage {
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Returns a new mutable bitmap, never the input.
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
