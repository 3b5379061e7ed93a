/*
 * Deep link delegate whose only source of routes is the given loader, passed to the base class as
 * a one-element list.
 */
package com.braririo.app.presentation.deep_links;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

final public class DeepLinkDelegate extends BaseDeepLinkDelegate {
   public DeepLinkDelegate(DeepLinkActivityDetailsModuleLoader deepLinkActivityDetailsModuleLoader) {
      super(Arrays.asList(deepLinkActivityDetailsModuleLoader));
   }
}
