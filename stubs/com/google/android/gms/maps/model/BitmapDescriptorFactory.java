// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps): the served
// factory needs the Google Play services map renderer to be initialised and throws without it. This one
// wraps the bitmap or the default-marker hue in the served BitmapDescriptor and remembers what each
// descriptor holds, so the stand-in map can draw the marker icons.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Map;
import java.util.WeakHashMap;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;
    public static final float HUE_ORANGE = 30.0f;
    public static final float HUE_YELLOW = 60.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_CYAN = 180.0f;
    public static final float HUE_AZURE = 210.0f;
    public static final float HUE_BLUE = 240.0f;
    public static final float HUE_VIOLET = 270.0f;
    public static final float HUE_MAGENTA = 300.0f;
    public static final float HUE_ROSE = 330.0f;

    /** What each descriptor shows: a Bitmap, or a Float hue for the default pin. */
    private static final Map<BitmapDescriptor, Object> CONTENTS = new WeakHashMap<>();

    private BitmapDescriptorFactory() {
    }

    /**
     * Only fromBitmap and defaultMarker(hue) exist here; the real factory also has
     * defaultMarker(), fromResource, fromAsset, fromFile and fromPath.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) throw new NullPointerException("image must not be null");
        return describe(image);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0f || hue >= 360f) throw new IllegalArgumentException("hue must be in [0, 360)");
        return describe(hue);
    }

    private static BitmapDescriptor describe(Object content) {
        BitmapDescriptor descriptor = new BitmapDescriptor(ObjectWrapper.wrap(content));
        synchronized (CONTENTS) {
            CONTENTS.put(descriptor, content);
        }
        return descriptor;
    }

    /**
     * The picture a descriptor stands for, as drawn by the stand-in map; a missing descriptor is the
     * default red pin. density is the screen density the pin is drawn for.
     */
    static Bitmap render(BitmapDescriptor descriptor, float density) {
        Object content;
        synchronized (CONTENTS) {
            content = descriptor == null ? null : CONTENTS.get(descriptor);
        }
        if (content instanceof Bitmap) return (Bitmap) content;
        float hue = content instanceof Float ? (Float) content : HUE_RED;
        int width = Math.max(1, Math.round(24 * density));
        int height = Math.max(1, Math.round(36 * density));
        Bitmap pin = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pin);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        float radius = width / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        Path tip = new Path();
        tip.moveTo(width * 0.15f, radius * 1.5f);
        tip.lineTo(width * 0.85f, radius * 1.5f);
        tip.lineTo(radius, height);
        tip.close();
        canvas.drawPath(tip, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius / 3f, paint);
        return pin;
    }
}
