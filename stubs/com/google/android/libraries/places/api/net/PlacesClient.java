// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK, not served by Maven
// Central). Autocomplete predictions come from the Google Places service, which this stand-in cannot reach:
// every request fails with a network error, as the real client does when the service is unreachable.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlacesClient {

    public PlacesClient() {
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "The Google Places service is not reachable.")));
    }
}
