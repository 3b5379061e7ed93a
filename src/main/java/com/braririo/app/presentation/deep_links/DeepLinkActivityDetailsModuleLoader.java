/*
 * Maps incoming web URLs to deep link entries for the app. A fixed, unmodifiable registry holds
 * thirty URL patterns, and parseUri scans it in order and returns the first entry that matches, or
 * null. Every entry targets DeepLinkManager as a class-type route with no method, so the choice of
 * entry only decides which path placeholders are captured. DeepLinkDelegate wraps an instance of
 * this class as its route source.
 */
package com.braririo.app.presentation.deep_links;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final public class DeepLinkActivityDetailsModuleLoader implements Parser {
   
   /**
    * Five hosts (en, fr, pt, es, it) each appear in six forms: two segments with and without a
    * trailing slash, one segment with and without it, and the bare root with and without it.
    * {paramA} and {paramB} are placeholders filled from the matching path segments. The list is
    * fixed when the class loads and cannot be modified, so adding a route means editing this
    * literal.
    */
   public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
         new DeepLinkEntry("https://www.cityguide-en.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-fr.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-pt.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-es.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-it.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-en.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-fr.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-pt.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-es.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-it.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-en.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-fr.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-pt.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-es.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-it.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-en.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-en.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-fr.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-fr.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-pt.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-pt.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-es.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-es.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-it.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-it.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-en.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-fr.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-pt.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-es.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
         new DeepLinkEntry("https://www.cityguide-it.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null)
   ));
   
   @Override
   public DeepLinkEntry parseUri(String uri) {
      for (DeepLinkEntry entry: REGISTRY) {
         if (entry.matches(uri)) {
            return entry;
         }
      }
      // Null means no registered pattern fits, for example a URL on any other host.
      return null;
   }
}
