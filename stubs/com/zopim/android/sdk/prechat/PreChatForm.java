// Stand-in for com.zopim.android.sdk.prechat.PreChatForm (Zopim chat SDK, not served by Maven Central): which
// fields the form before a chat asks for, and how.
package com.zopim.android.sdk.prechat;

public class PreChatForm {

    public enum Field {
        REQUIRED,
        REQUIRED_EDITABLE,
        OPTIONAL_EDITABLE
    }

    private final Field name;
    private final Field email;
    private final Field phoneNumber;
    private final Field message;

    /**
     * This stub stores the four choices in private fields with no getter, so nothing outside this
     * class can read them, whereas the SDK's form sets up its pre-chat screen.
     */
    private PreChatForm(Builder builder) {
        name = builder.name;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
        message = builder.message;
    }

    public static class Builder {
        private Field name;
        private Field email;
        private Field phoneNumber;
        private Field message;

        public Builder() {
        }

        public Builder name(Field field) {
            name = field;
            return this;
        }

        public Builder email(Field field) {
            email = field;
            return this;
        }

        public Builder phoneNumber(Field field) {
            phoneNumber = field;
            return this;
        }

        public Builder message(Field field) {
            message = field;
            return this;
        }

        public PreChatForm build() {
            return new PreChatForm(this);
        }
    }
}
