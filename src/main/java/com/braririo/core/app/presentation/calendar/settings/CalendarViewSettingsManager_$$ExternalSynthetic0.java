/*
 * Empty public class; declares no fields, methods or constructors.
 */
package com.braririo.core.app.presentation.calendar.settings;

public class CalendarViewSettingsManager_$$ExternalSynthetic0 {}
