package unnamed;

import android.graphics.drawable.Drawable;

public final class ImageWrapper {
    public final Drawable drawable;

    public ImageWrapper(Drawable drawable) {
        this.drawable = drawable;
    }
}
