// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): the served map is a handle on
// the Google Play services renderer, which a device without Play services (or a JVM test) does not have.
// This one keeps the map itself: markers, polylines, camera (moved and animated), zoom limits, map type,
// UI settings, the my-location flag, the info window and the listeners. The stand-in MapView draws it
// (markers and lines, no tiles) and turns taps and drags into the listener calls.
package com.google.android.gms.maps;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_ANIMATION_MS = 500;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Marker.Host markerHost = new MarkerHost();
    private int nextMarkerId = 0;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean indoorEnabled = true;
    private boolean myLocationEnabled = false;

    private ValueAnimator cameraAnimation;
    private CancelableCallback cameraCallback;
    private boolean idlePending;

    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnInfoWindowLongClickListener onInfoWindowLongClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    // region camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition target = clamp(update.target(this));
        stopCameraAnimation();
        setCamera(target);
        cameraIdle();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        CameraPosition target = clamp(update.target(this));
        stopCameraAnimation();
        CameraPosition start = camera;
        ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f);
        animation.setDuration(durationMs);
        animation.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            // The target and zoom move in a straight line from start to end, while tilt and
            // bearing jump to the target at once; the Maps SDK animates those as well.
            setCamera(new CameraPosition(
                    new LatLng(start.target.latitude + (target.target.latitude - start.target.latitude) * f,
                            start.target.longitude + (target.target.longitude - start.target.longitude) * f),
                    start.zoom + (target.zoom - start.zoom) * f, target.tilt, target.bearing));
        });
        animation.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled || cameraAnimation != a) return;
                cameraAnimation = null;
                cameraCallback = null;
                setCamera(target);
                if (callback != null) callback.onFinish();
                cameraIdle();
            }
        });
        cameraAnimation = animation;
        cameraCallback = callback;
        animation.start();
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        if (maxZoom < minZoom) maxZoom = minZoom;
        setCamera(clamp(camera));
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
        if (minZoom > maxZoom) minZoom = maxZoom;
        setCamera(clamp(camera));
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    private CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        double lat = Math.max(-85.05112878, Math.min(85.05112878, position.target.latitude));
        return new CameraPosition(new LatLng(lat, position.target.longitude), zoom, position.tilt, position.bearing);
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        view.mapChanged();
    }

    private void stopCameraAnimation() {
        ValueAnimator running = cameraAnimation;
        CancelableCallback callback = cameraCallback;
        cameraAnimation = null;
        cameraCallback = null;
        if (running != null) {
            running.cancel();
            if (callback != null) callback.onCancel();
        }
    }

    /** Tells the idle listener, once the current burst of camera changes is over. */
    void cameraIdle() {
        if (idlePending) return;
        idlePending = true;
        mainHandler.post(() -> {
            idlePending = false;
            if (cameraAnimation == null && onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    /** Moves the camera by a drag of dx, dy pixels on the map view. */
    void panBy(float dx, float dy) {
        stopCameraAnimation();
        LatLng target = getProjection().fromScreen(view.getWidth() / 2f + dx, view.getHeight() / 2f + dy);
        setCamera(clamp(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing)));
    }

    // endregion

    // region content

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, "m" + nextMarkerId++, options);
        markers.add(marker);
        view.mapChanged();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.mapChanged();
        return polyline;
    }

    List<Marker> markers() {
        return markers;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    /**
     * The type only picks the flat background MapView paints; no type shows tiles in this stub,
     * unlike the Maps SDK.
     */
    public void setMapType(int type) {
        mapType = type;
        view.mapChanged();
    }

    public int getMapType() {
        return mapType;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    /** Needs a location permission, as the real my-location layer does. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            Context context = view.getContext();
            boolean fine = context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            boolean coarse = context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            if (!fine && !coarse) throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        // Only the flag is stored; nothing in this stub draws the location dot or the my-location
        // button that the Maps SDK shows when it is on.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    // endregion

    // region listeners

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        onInfoWindowLongClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** A tap on the map view: on a marker it goes to the marker listener, else to the map listener. */
    void tap(float x, float y) {
        Marker marker = view.markerAt(x, y);
        if (marker != null) {
            boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
            if (!consumed) {
                // Default behaviour: centre on the marker and open its info window.
                animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
                marker.showInfoWindow();
            }
            return;
        }
        if (infoWindowMarker != null) markerHost.onHideInfoWindow(infoWindowMarker);
        if (onMapClickListener != null) onMapClickListener.onMapClick(getProjection().fromScreen(x, y));
    }

    void infoWindowClicked(boolean longClick) {
        Marker marker = infoWindowMarker;
        if (marker == null) return;
        if (longClick) {
            if (onInfoWindowLongClickListener != null) onInfoWindowLongClickListener.onInfoWindowLongClick(marker);
        } else if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    void dragStart(Marker marker) {
        if (onMarkerDragListener != null) onMarkerDragListener.onMarkerDragStart(marker);
    }

    void drag(Marker marker, float x, float y) {
        marker.setPosition(getProjection().fromScreen(x, y));
        if (onMarkerDragListener != null) onMarkerDragListener.onMarkerDrag(marker);
    }

    void dragEnd(Marker marker) {
        if (onMarkerDragListener != null) onMarkerDragListener.onMarkerDragEnd(marker);
    }

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    // endregion

    private final class MarkerHost implements Marker.Host {

        @Override
        public void onMarkerChanged(Marker marker) {
            view.mapChanged();
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            if (marker == infoWindowMarker) onHideInfoWindow(marker);
            markers.remove(marker);
            view.mapChanged();
        }

        @Override
        public void onShowInfoWindow(Marker marker) {
            if (!marker.isVisible() || !markers.contains(marker)) return;
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                // getInfoContents is used here as the whole window, whereas the Maps SDK places
                // those contents inside its default frame and background.
                if (window == null) window = infoWindowAdapter.getInfoContents(marker);
            }
            if (window == null) {
                // The default window shows the title and snippet, and there is none without a title.
                if (marker.getTitle() == null) return;
                window = view.defaultInfoWindow(marker.getTitle(), marker.getSnippet());
            }
            infoWindowMarker = marker;
            view.showInfoWindow(window);
        }

        @Override
        public void onHideInfoWindow(Marker marker) {
            if (marker != infoWindowMarker) return;
            infoWindowMarker = null;
            view.showInfoWindow(null);
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == infoWindowMarker;
        }
    }
}
