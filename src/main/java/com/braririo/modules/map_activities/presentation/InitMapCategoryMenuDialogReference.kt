/*
 * Wraps the fragment's menuMapActivitiesDialog property, so every get or set is delegated straight
 * to that fragment's property.
 */
package com.braririo.modules.map_activities.presentation

import com.braririo.modules.map_activities.MenuMapPagesDialog
import kotlin.reflect.KMutableProperty0

internal class InitMapCategoryMenuDialogReference(fragment: MapPagesAndActivitiesFragment) :
    KMutableProperty0<MenuMapPagesDialog> by fragment::menuMapActivitiesDialog
