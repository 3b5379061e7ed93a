// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Places SDK, not served
// by Maven Central): one autocomplete suggestion.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {

    public abstract String getPlaceId();

    /** The full suggestion text, with the matched parts styled by matchStyle when it is not null. */
    public abstract SpannableString getFullText(CharacterStyle matchStyle);
}
