/*
 * Holds one constant, the guide JSON version number, as a long.
 */
package com.braririo.app.data.jsonGuide;

public interface JsonGuideVersion {

   long JSON_GUIDE_VERSION = 20190917L;
}
