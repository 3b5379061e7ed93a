// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK, not served by Maven
// Central; the Google Places service cannot be reached here). Autocomplete predictions come from the small
// table of New York places and addresses below: every place whose full text holds the typed text, case and
// accents aside, in the table's order; a text that matches nothing (or no text) gives no predictions.
package com.google.android.libraries.places.api.net;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has no fetchPlace, unlike the real client.
 */
public class PlacesClient {

    /** Place id and full text (name and address) of each place. */
    private static final String[][] PLACES = {
        {"nyc-statue-of-liberty", "Statue of Liberty, Liberty Island, New York, NY 10004, USA"},
        {"nyc-empire-state-building", "Empire State Building, 20 W 34th St, New York, NY 10001, USA"},
        {"nyc-central-park", "Central Park, New York, NY, USA"},
        {"nyc-central-park-zoo", "Central Park Zoo, East 64th Street, New York, NY 10021, USA"},
        {"nyc-grand-central-terminal", "Grand Central Terminal, 89 E 42nd St, New York, NY 10017, USA"},
        {"nyc-times-square", "Times Square, Manhattan, NY 10036, USA"},
        {"nyc-brooklyn-bridge", "Brooklyn Bridge, New York, NY 10038, USA"},
        {"nyc-rockefeller-center", "Rockefeller Center, 45 Rockefeller Plaza, New York, NY 10111, USA"},
        {"nyc-one-world-trade-center", "One World Trade Center, 285 Fulton St, New York, NY 10007, USA"},
        {"nyc-metropolitan-museum-of-art", "The Metropolitan Museum of Art, 1000 5th Ave, New York, NY 10028, USA"},
        {"nyc-guggenheim", "Solomon R. Guggenheim Museum, 1071 5th Ave, New York, NY 10128, USA"},
        {"nyc-natural-history", "American Museum of Natural History, 200 Central Park West, New York, NY 10024, USA"},
        {"nyc-moma", "The Museum of Modern Art, 11 W 53rd St, New York, NY 10019, USA"},
        {"nyc-high-line", "The High Line, New York, NY 10011, USA"},
        {"nyc-cafe-sabarsky", "Café Sabarsky, 1048 5th Ave, New York, NY 10028, USA"},
    };

    public PlacesClient() {
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = plain(request.getQuery());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (String[] place : PLACES) {
            int at = plain(place[1]).indexOf(query);
            if (!query.isEmpty() && at >= 0) predictions.add(prediction(place[0], place[1], at, at + query.length()));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse() {
            @Override
            public List<AutocompletePrediction> getAutocompletePredictions() {
                return predictions;
            }
        });
    }

    /** Lower case without accents; the table's texts keep their length (one letter per accented letter). */
    private static String plain(String text) {
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static AutocompletePrediction prediction(String placeId, String fullText, int start, int end) {
        return new AutocompletePrediction() {
            @Override
            public String getPlaceId() {
                return placeId;
            }

            @Override
            public SpannableString getFullText(CharacterStyle matchStyle) {
                SpannableString text = new SpannableString(fullText);
                if (matchStyle != null) text.setSpan(CharacterStyle.wrap(matchStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return text;
            }
        };
    }
}
