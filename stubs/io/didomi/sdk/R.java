// Stand-in for the resource class io.didomi.sdk.R of the Didomi SDK (not served by Maven Central). The app's
// own Didomi TV view holders (io.didomi.sdk.ui.tvviewholders) name the layouts and ids below; they live in
// the app's resources (res/layout/item_tv_additional_*.xml), so this R inherits the app's ids, as the
// library R classes of the build do.
package io.didomi.sdk;

public final class R {

    private R() {
    }

    public static final class id extends com.braririo.R.id {
    }

    public static final class layout extends com.braririo.R.layout {
    }
}
