/*
 * Empty public class; declares no fields, methods or constructors.
 */
package com.braririo.core.app.data.models;

public class CustomLatLng_$$ExternalSynthetic0 {}
