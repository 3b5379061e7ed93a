/*
 * Supplies the app's image tools by extending CoreImageToolsImpl with no added or changed
 * behavior.
 */
package com.braririo.app.presentation.image_loading

import com.braririo.core.app.presentation.image.CoreImageToolsImpl

class ImageToolsImpl : CoreImageToolsImpl()
