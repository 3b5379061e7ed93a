// Stand-in for the component registrar of firebase-perf (not served by Maven Central): makes the stand-in
// FirebasePerformance available through FirebaseApp.get(FirebasePerformance.class). It must be listed as
// meta-data of com.google.firebase.components.ComponentDiscoveryService in the manifest.
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebasePerfRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebasePerformance.class).factory(container -> new FirebasePerformance()).build());
    }
}
