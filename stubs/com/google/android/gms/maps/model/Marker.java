// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): the served marker is a
// handle on the Google Play services renderer. This one keeps the marker's own state (position, icon,
// texts, visibility, z-index, tag) and tells the stand-in GoogleMap that holds it about changes.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {

    /** The map that holds a marker: the stand-in GoogleMap. */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);

        void onShowInfoWindow(Marker marker);

        void onHideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Host host;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    /**
     * Draggable, alpha and rotation are fixed at creation here, with no setters; the real Marker
     * can change them later.
     */
    private final boolean draggable;
    private final float alpha;
    private final float rotation;
    private float zIndex;
    private boolean visible;
    private Object tag;

    public Marker(Host host, String id, MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position in MarkerOptions");
        this.host = host;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.draggable = options.isDraggable();
        this.alpha = options.getAlpha();
        this.rotation = options.getRotation();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    public void remove() {
        host.onMarkerRemoved(this);
    }

    public String getId() {
        return id;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) throw new NullPointerException("latlng cannot be null - a position is required.");
        position = latLng;
        host.onMarkerChanged(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.onMarkerChanged(this);
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.onMarkerChanged(this);
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        host.onMarkerChanged(this);
    }

    public void setTitle(String title) {
        this.title = title;
        host.onMarkerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        host.onMarkerChanged(this);
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void showInfoWindow() {
        host.onShowInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.onHideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) host.onHideInfoWindow(this);
        host.onMarkerChanged(this);
    }

    public boolean isVisible() {
        return visible;
    }

    public float getRotation() {
        return rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /** The icon as the stand-in map draws it, for a screen of the given density. */
    public Bitmap getIconBitmap(float density) {
        return BitmapDescriptorFactory.render(icon, density);
    }

    /** Horizontal anchor of the icon, 0 (left) to 1 (right). */
    public float getAnchorU() {
        return anchorU;
    }

    /** Vertical anchor of the icon, 0 (top) to 1 (bottom). */
    public float getAnchorV() {
        return anchorV;
    }
}
