// Stand-in for com.google.android.gms.maps.MapView (play-services-maps): the served view loads the map
// renderer from Google Play services and shows nothing without it. This one owns a stand-in GoogleMap,
// hands it to getMapAsync callbacks once onCreate has run, draws its markers and polylines on a plain
// background (there are no map tiles), shows the info window, and turns taps, drags and long-press drags
// into the map's listener calls. The camera is kept across onSaveInstanceState / onCreate.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {

    private static final String KEY_LAT = "com.google.android.gms.maps.MapView.latitude";
    private static final String KEY_LNG = "com.google.android.gms.maps.MapView.longitude";
    private static final String KEY_ZOOM = "com.google.android.gms.maps.MapView.zoom";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private GoogleMap map;
    private View infoWindow;
    private Marker draggedMarker;
    private boolean panned;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Only single taps, one-finger scrolls and long presses are handled; pinch, double-tap,
        // rotate and tilt gestures do nothing in this stub, unlike the Maps SDK.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (map != null) map.tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
                if (map == null) return false;
                if (draggedMarker != null) {
                    map.drag(draggedMarker, e.getX(), e.getY());
                } else if (map.getUiSettings().isScrollGesturesEnabled()) {
                    map.panBy(dx, dy);
                    panned = true;
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map == null) return;
                Marker marker = markerAt(e.getX(), e.getY());
                if (marker != null && marker.isDraggable()) {
                    draggedMarker = marker;
                    map.dragStart(marker);
                }
            }
        });
    }

    public final void onCreate(Bundle savedInstanceState) {
        if (map == null) map = new GoogleMap(this);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
        List<OnMapReadyCallback> waiting = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : waiting) deliver(callback);
    }

    /**
     * This and the other empty lifecycle methods do nothing in this stub, where the Maps SDK
     * passes them on to its renderer.
     */
    public final void onStart() {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onStop() {
    }

    public final void onDestroy() {
        // The map and its markers are kept; only waiting callbacks and the info window are
        // dropped, whereas the Maps SDK tears the map down.
        pendingCallbacks.clear();
        showInfoWindow(null);
    }

    public final void onLowMemory() {
    }

    public final void onSaveInstanceState(Bundle outState) {
        if (map == null) return;
        // Only target and zoom are saved, so tilt and bearing are lost across a restore, unlike
        // the Maps SDK, which keeps the whole camera.
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(KEY_LAT, camera.target.latitude);
        outState.putDouble(KEY_LNG, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    /** Calls back on the main thread once the map exists, i.e. after onCreate. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("getMapAsync() must be called on the main thread");
        if (map == null) pendingCallbacks.add(callback);
        else deliver(callback);
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        mainHandler.post(() -> callback.onMapReady(ready));
    }

    // region drawing

    void mapChanged() {
        invalidate();
        if (infoWindow != null) requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) return;
        // With no tiles, the map type only selects a flat colour: none keeps the view's
        // background, satellite and hybrid get a dark fill, and every other value a light one.
        switch (map.getMapType()) {
            case GoogleMap.MAP_TYPE_NONE:
                break;
            case GoogleMap.MAP_TYPE_SATELLITE:
            case GoogleMap.MAP_TYPE_HYBRID:
                canvas.drawColor(Color.rgb(46, 59, 47));
                break;
            default:
                canvas.drawColor(Color.rgb(242, 239, 233));
        }
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : map.polylines()) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) continue;
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = projection.toScreen(points.get(i));
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        float density = map.density();
        for (Marker marker : drawOrder()) {
            PointF p = projection.toScreen(marker.getPosition());
            Bitmap icon = marker.getIconBitmap(density);
            paint.setAlpha(Math.round(marker.getAlpha() * 255));
            canvas.save();
            canvas.rotate(marker.getRotation(), p.x, p.y);
            canvas.drawBitmap(icon, p.x - icon.getWidth() * marker.getAnchorU(), p.y - icon.getHeight() * marker.getAnchorV(), paint);
            canvas.restore();
        }
        paint.setAlpha(255);
    }

    private List<Marker> drawOrder() {
        List<Marker> visible = new ArrayList<>();
        for (Marker marker : map.markers()) if (marker.isVisible()) visible.add(marker);
        Collections.sort(visible, Comparator.comparingDouble(Marker::getZIndex));
        return visible;
    }

    /** The topmost visible marker whose icon covers the point, or null. */
    Marker markerAt(float x, float y) {
        if (map == null) return null;
        Projection projection = map.getProjection();
        float density = map.density();
        List<Marker> order = drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker marker = order.get(i);
            PointF p = projection.toScreen(marker.getPosition());
            Bitmap icon = marker.getIconBitmap(density);
            float left = p.x - icon.getWidth() * marker.getAnchorU();
            float top = p.y - icon.getHeight() * marker.getAnchorV();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight()) return marker;
        }
        return null;
    }

    // endregion

    // region info window

    View defaultInfoWindow(String title, String snippet) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(8 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        box.setBackground(background);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        box.addView(titleView);
        if (snippet != null) {
            TextView snippetView = new TextView(context);
            snippetView.setText(snippet);
            snippetView.setTextColor(Color.DKGRAY);
            box.addView(snippetView);
        }
        return box;
    }

    void showInfoWindow(View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = window;
        if (window == null) return;
        if (window.getParent() instanceof ViewGroup) ((ViewGroup) window.getParent()).removeView(window);
        // The view itself goes into the layout, and these listeners replace any it had; the Maps
        // SDK instead draws the info window as a static image, so its child views get no clicks.
        window.setOnClickListener(v -> map.infoWindowClicked(false));
        window.setOnLongClickListener(v -> {
            map.infoWindowClicked(true);
            return true;
        });
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map == null ? null : map.infoWindowMarker();
        if (infoWindow == null || marker == null) return;
        // The window sits above the marker's icon, centred on it.
        PointF p = map.getProjection().toScreen(marker.getPosition());
        Bitmap icon = marker.getIconBitmap(map.density());
        int w = infoWindow.getMeasuredWidth();
        int h = infoWindow.getMeasuredHeight();
        // Centred on the marker position, with no info-window anchor, which the Maps SDK lets a
        // marker set.
        int x = Math.round(p.x - w / 2f);
        int y = Math.round(p.y - icon.getHeight() * marker.getAnchorV() - h);
        infoWindow.layout(x, y, x + w, y + h);
    }

    // endregion

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (draggedMarker != null && map != null) map.dragEnd(draggedMarker);
            draggedMarker = null;
            if (panned && map != null) map.cameraIdle();
            panned = false;
        }
        return handled || super.onTouchEvent(event);
    }
}
