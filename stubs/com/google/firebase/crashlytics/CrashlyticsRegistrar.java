// Stand-in for the component registrar of firebase-crashlytics (not served by Maven Central): makes the
// stand-in FirebaseCrashlytics available through FirebaseApp.get(FirebaseCrashlytics.class). It must be
// listed as meta-data of com.google.firebase.components.ComponentDiscoveryService in the manifest.
package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class CrashlyticsRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseCrashlytics.class).factory(container -> new FirebaseCrashlytics()).build());
    }
}
