// Stand-in for io.didomi.sdk.events.EventListener (Didomi SDK, not served by Maven Central): receives the
// consent SDK's events; every method does nothing unless overridden.
package io.didomi.sdk.events;

public interface EventListener {

    default void ready(ReadyEvent event) {
    }

    default void error(ErrorEvent event) {
    }

    default void consentChanged(ConsentChangedEvent event) {
    }

    default void showNotice(ShowNoticeEvent event) {
    }

    default void hideNotice(HideNoticeEvent event) {
    }

    default void noticeClickAgree(NoticeClickAgreeEvent event) {
    }

    default void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
    }

    default void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
    }

    default void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }

    default void preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent event) {
    }

    default void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
    }

    default void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
    }

    default void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }

    default void preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent event) {
    }

    default void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
    }

    default void preferencesClickVendorSaveChoices(PreferencesClickVendorSaveChoicesEvent event) {
    }
}
