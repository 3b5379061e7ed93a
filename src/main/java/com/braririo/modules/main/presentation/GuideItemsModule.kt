/*
 * Dagger module with no provider methods, so it adds no bindings.
 */
package com.braririo.modules.main.presentation

import dagger.Module

@Module
class GuideItemsModule
