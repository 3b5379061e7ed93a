/*
 * Declares the shared navigation surface for the core module: an abstract class whose subclasses
 * implement the abstract navigate methods, while the concrete, deprecated helpers build each
 * Intent and start it here. Most helpers get their Intent from the target activity's
 * getCallingIntent factory and pass it to start helpers inherited from NavigatorAnimations. Those
 * helpers take an optional transition and, for screens that return a result, a
 * NavigatorRequestCode. The class keeps no state of its own. Fragment overloads cast their
 * BaseFragment to CoreBaseFragment before use, and the market helpers call Context.startActivity
 * directly instead of the inherited helpers.
 */
package com.braririo.core.app.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.braririo.core.R
import com.braririo.core.app.presentation.activities.CoreDefaultWebViewActivity
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.gallery.BigImageActivity
import com.braririo.core.app.presentation.navigator.NavigatorAnimations
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.app.presentation.web_views.WebActivity
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.core.modules.booking_activity_detail.data.model.VoucherDataModel
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreImageAttachmentUiModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.BookingProcessPassengerTypeActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.BarcodeImageActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.CancellationInformationActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.CoreAdditionalInformationActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.QrImageActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.VoucherQrBarcodeActivity
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreParentBookingCalendarModel
import com.braririo.core.modules.bookings.modify_booking.data.models.CoreBookingScheduleModel
import com.braririo.core.modules.bookings.modify_booking.data.models.OldCoreBookingCalendarModel
import com.braririo.core.modules.bookings.not_modify_booking.NotModifyBookingActivity
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.bookings.provider_messages.presentation.models.CoreBookingNotificationUiModel
import com.braririo.core.modules.cancel_bookings.presentation.CancelBookingActivity
import com.braririo.core.modules.chat.presentation.CoreChatWebViewActivity
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.braririo_activity_details.presentation.ModifyOrCancelBookingWebViewActivity
import com.braririo.core.modules.confirm_booking_changes.presentation.ConfirmBookingChangesActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.map_meeting_point.presentation.MapMeetingPointActivity
import com.braririo.core.modules.modify_booking.presentation.CoreModifyBookingActivity
import com.braririo.core.modules.presentation.CoreBookingCalendarActivity
import com.braririo.core.modules.privacy_policy.presentation.CorePrivacyPolicyWebViewActivity
import com.braririo.kosmo.string

/**
 * Subclasses must supply every abstract destination. Default argument values declared on abstract
 * members here, such as transition = BROTHER, are the ones every override uses, because Kotlin
 * does not let an override restate them.
 */
abstract class CoreNavigator: NavigatorAnimations() {

    /* Splash */

    abstract fun navigateSplash(context: Context)

    /**
     * Note the argument order: callers pass title before url, but getCallingIntent takes url
     * before title, so the two are swapped when forwarded to CoreDefaultWebViewActivity.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToDefaultWebCart(context: Context, title: String, url: String) {
        startActivityWithAnimation(
            context,
            CoreDefaultWebViewActivity.getCallingIntent(
                context,
                url,
                title,
            ),
        )
    }

    /**
     * Fragment variant of the cart web view; it starts the activity through the fragment-based
     * helper instead of from a Context.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToDefaultWebCart(
        fragment: BaseFragment,
        title: String,
        url: String,
    ) {
        // Throws ClassCastException if the BaseFragment is not a CoreBaseFragment; requireContext
        // below also throws IllegalStateException when the fragment is not attached.
        val coreBaseFragment = fragment as CoreBaseFragment
        startActivityWithAnimationFromFragment(
            coreBaseFragment,
            CoreDefaultWebViewActivity.getCallingIntent(
                coreBaseFragment.requireContext(),
                url,
                title,
            ),
        )
    }

    /**
     * The four navigateToCart overloads differ by caller: a plain Context, a Context with a url, a
     * BaseActivity expecting a result under the given request code, and a CoreBaseFragment.
     */
    abstract fun navigateToCart(context: Context)

    abstract fun navigateToCart(context: Context, url: String)

    abstract fun navigateToCart(activity: BaseActivity, url: String, requestCode: NavigatorRequestCode)

    abstract fun navigateToCart(fragment: CoreBaseFragment)

    /**
     * Builds a generic ACTION_VIEW intent from the url, so an installed app that handles the
     * scheme opens it rather than an in-app web view; Uri.parse does not validate the string.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToExternalWeb(context: Context, url: String) {
        startActivityWithAnimation(
            context,
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        )
    }

    /**
     * fromWhatToSee defaults to false and swipeEnabled to true for every implementation.
     */
    abstract fun navigateToGuidePageFromSearch(
        context: Context,
        slug: String,
        fromWhatToSee: Boolean = false,
        swipeEnabled: Boolean = true,
    )

    /**
     * title may be null and is forwarded as is; navigateHelpWeb reaches the web view through this
     * overload.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToDefaultWeb(
        context: Context,
        url: String,
        title: String? = null,
    ) {
        startActivityWithAnimation(
            context,
            CoreDefaultWebViewActivity.getCallingIntent(
                context,
                url,
                title,
            ),
        )
    }

    /* sign up */

    abstract fun navigateSignUp(activity: Activity)

    /* home */

    abstract fun navigateToTransferDetailFromSearch(
        context: Context,
        slug: String,
    )

    abstract fun navigateToTransferDetailsWithResult(
        context: BaseActivity,
        activity: LocalActivityModel,
    )

    abstract fun navigateToHome(context: Context)

    /**
     * positionTab is passed through without any range check here, so validating the tab index is
     * up to the implementation.
     */
    abstract fun navigateToHome(
        context: Context,
        positionTab: Int,
    )

    abstract fun navigateToHomeCart(context: Context)

    abstract fun navigateToBraririoActivityDetails(
        context: Context,
        activity: LocalActivityModel,
    )

    /**
     * The WithResult variants take a BaseActivity, while their plain counterparts take a Context.
     */
    abstract fun navigateToBraririoActivityDetailsWithResult(
        context: BaseActivity,
        activity: LocalActivityModel,
    )

    abstract fun navigateToBraririoActivityDetailsFromSearch(
        context: Context,
        slug: String,
    )

    /* User*/

    abstract fun navigatorTutorial(
        activity: Activity,
        showAgain: Boolean,
    )

    /* Profile */

    abstract fun navigateEditCards(
        context: Context,
        focusOn: Boolean,
    )

    abstract fun navigateEditUser(
        context: Context,
        focusOn: Boolean,
    )

    abstract fun navigateEditBilling(
        context: Context,
        focusOn: Boolean,
    )

    /**
     * transition defaults to CoreActivityTransitions.BROTHER for every override; transferId, pin
     * and randomPin are all plain Ints.
     */
    abstract fun navigateTransferBookingDetails(
        context: Context,
        transferId: Int,
        pin: Int,
        randomPin: Int,
        transition: CoreActivityTransitions = CoreActivityTransitions.BROTHER,
    )

    abstract fun navigateBalance(context: Context)

    abstract fun navigateBalanceCode(context: Context)

    /**
     * Here the cart is identified by String token and pin, while the booking-detail methods take
     * numeric ids and pins.
     */
    abstract fun navigateDetailsBookingCompleted(
        activity: BaseActivity,
        cartToken: String,
        cartPin: String,
        requestCode: NavigatorRequestCode,
    )

    /**
     * email defaults to null and transition to BROTHER, and both defaults hold for every override.
     */
    abstract fun navigateActivityBookingDetails(
        context: Context,
        bookingId: Int,
        bookingPin: Int,
        email: String? = null,
        transition: CoreActivityTransitions = CoreActivityTransitions.BROTHER,
    )

    abstract fun navigateQrScan(context: Context)

    /**
     * Starts the passenger-type step for a result under the caller's requestCode, with the
     * helper's default transition because none is passed. The intent is built from
     * baseActivity.baseContext, the wrapped base context, instead of the activity itself as the
     * other for-result helpers do.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateBookingPrices(
        baseActivity: BaseActivity,
        braririoActivity: CoreBraririoActivityModel,
        bookingSchedule: CoreBookingScheduleModel,
        requestCode: NavigatorRequestCode,
    ) {
        startActivityForResultWithAnimationFromActivity(
            activity = baseActivity,
            callingIntent =
            BookingProcessPassengerTypeActivity.getCallingIntent(
                baseActivity.baseContext,
                braririoActivity,
                bookingSchedule,
            ),
            requestCode = requestCode,
        )
    }

    /**
     * Only the context goes to CorePrivacyPolicyWebViewActivity's factory; no url or title is
     * supplied from here.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToPrivacyPolicy(context: Context) {
        startActivityWithAnimation(
            context,
            CorePrivacyPolicyWebViewActivity.getCallingIntent(
                context = context,
            ),
        )
    }

    abstract fun navigateAuth(activity: BaseActivity)

    /**
     * Plain integer request code kept inside an interface's companion object, separate from the
     * NavigatorRequestCode values the helpers take; nothing in this class reads it.
     */
    interface RequestCode {
        companion object {
            const val NAVIGATE_TO_BOOKINGS = 7000
        }
    }

    /**
     * Resolves the contact URL and the help title through the string helper and delegates to
     * navigateToDefaultWeb, whose url-then-title order matches, so help opens in
     * CoreDefaultWebViewActivity.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateHelpWeb(context: Context) {
        navigateToDefaultWeb(context, string(R.string.url_contact), string(R.string.help))
    }

    /**
     * Same shape as navigateToDefaultWeb, url then optional title, but it targets
     * CoreChatWebViewActivity.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateChatWebView(
        context: Context,
        url: String,
        title: String? = null,
    ) {
        startActivityWithAnimation(
            context,
            CoreChatWebViewActivity.getCallingIntent(
                context,
                url,
                title,
            ),
        )
    }

    abstract fun navigateGalleyActivity(
        context: Context,
        image: CoreImageAttachmentUiModel,
    )

    abstract fun navigateToGiftWebView(context: Context)

    /**
     * Receives the whole list of notification UI models; how an empty list is shown is left to the
     * implementation.
     */
    abstract fun navigateShowAllBookingNotificationChats(
        context: Context,
        bookingNotificationsChats: List<CoreBookingNotificationUiModel>,
    )

    abstract fun navigateBookNativeTransfer(
        context: Context,
        localActivityModel: LocalActivityModel,
    )

    abstract fun navigateBookTransferProcess(
        context: Context,
        transfersActivity: LocalActivityModel,
    )

    /**
     * Fragment overload taking only a url; it forwards an empty string as the title, not the null
     * that the Context overload defaults to.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToDefaultWeb(
        fragment: BaseFragment,
        url: String,
    ) {
        // Unlike the cart variant, this reads context with !!, so an unattached fragment fails
        // with NullPointerException rather than IllegalStateException; the cast still requires a
        // CoreBaseFragment.
        val coreBaseFragment = fragment as CoreBaseFragment
        startActivityWithAnimationFromFragment(
            coreBaseFragment,
            CoreDefaultWebViewActivity.getCallingIntent(
                coreBaseFragment.context!!,
                url,
                "",
            ),
        )
    }

    /**
     * Targets WebActivity rather than CoreDefaultWebViewActivity; again title is taken before url
     * but forwarded after it.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToWebActivity(
        context: Context,
        title: String,
        url: String,
    ) {
        startActivityWithAnimation(
            context,
            WebActivity.getCallingIntent(
                context,
                url,
                title,
            ),
        )
    }

    /**
     * Told apart from the two-argument fragment overload only by arity. Since url and title are
     * both Strings, the compiler cannot catch swapped arguments; this one takes title first.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToDefaultWeb(
        fragment: BaseFragment,
        title: String,
        url: String,
    ) {
        val coreBaseFragment = fragment as CoreBaseFragment
        startActivityWithAnimationFromFragment(
            coreBaseFragment,
            CoreDefaultWebViewActivity.getCallingIntent(
                coreBaseFragment.context!!,
                url,
                title,
            ),
        )
    }

    /**
     * Passes the raw additional-information string to the activity's factory, with no trimming or
     * empty check here.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateAdditionalInformation(
        context: Context,
        additionalInformation: String,
    ) {
        startActivityWithAnimation(
            context,
            CoreAdditionalInformationActivity.getCallingIntent(
                context,
                additionalInformation,
            ),
        )
    }

    /**
     * navigateBigImg, navigateBarcodeImg and navigateQrImg share one pattern: the same
     * GalleryImageModel goes to BigImageActivity, BarcodeImageActivity or QrImageActivity
     * respectively.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateBigImg(
        context: Context,
        qr: GalleryImageModel,
    ) {
        startActivityWithAnimation(
            context,
            BigImageActivity.getCallingIntent(
                context,
                qr,
            ),
        )
    }

    @Deprecated("Use Navigator.kt")
    fun navigateBarcodeImg(
        context: Context,
        qr: GalleryImageModel,
    ) {
        startActivityWithAnimation(
            context,
            BarcodeImageActivity.getCallingIntent(
                context,
                qr,
            ),
        )
    }

    @Deprecated("Use Navigator.kt")
    fun navigateQrImg(
        context: Context,
        qr: GalleryImageModel,
    ) {
        startActivityWithAnimation(
            context,
            QrImageActivity.getCallingIntent(
                context,
                qr,
            ),
        )
    }

    /**
     * Starts ConfirmBookingChangesActivity for a result through the brother-animation helper with
     * the fixed MODIFY_BOOKING_DETAIL code. The edited booking is passed as bookingCopy next to
     * the unedited bookingOriginal, and the caller's result handler must match on that code.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateConfirmChanges(
        context: Activity,
        bookingOriginal: CoreBookingActivityDetailModel,
        bookingChange: CoreBookingActivityDetailModel,
    ) {
        startActivityForResultWithBrotherAnimationFromActivity(
            activity = context,
            callingIntent = ConfirmBookingChangesActivity.getCallingIntent(
                context = context,
                bookingOriginal = bookingOriginal,
                bookingCopy = bookingChange,
            ),
            requestCode = NavigatorRequestCode.MODIFY_BOOKING_DETAIL
        )
    }

    /**
     * Uses BOOKING_DETAIL as its request code, the same code as the two modify-or-cancel helpers
     * below, so a result cannot tell these screens apart by code alone.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateNotModifyBooking(
        context: Activity,
        booking: CoreBookingActivityDetailModel,
    ) {
        startActivityForResultWithBrotherAnimationFromActivity(
            activity = context,
            callingIntent = NotModifyBookingActivity.getCallingIntent(
                context = context,
                booking = booking,
            ),
            requestCode = NavigatorRequestCode.BOOKING_DETAIL,
        )
    }

    /**
     * Cancellation gets its own CANCEL_BOOKING_DETAIL code, so the caller can handle its result
     * separately from the modification flows.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateCancelBooking(
        context: Activity,
        booking: CoreBookingActivityDetailModel,
    ) {
        startActivityForResultWithBrotherAnimationFromActivity(
            activity = context,
            callingIntent = CancelBookingActivity.getCallingIntent(
                context = context,
                booking = booking,
            ),
            requestCode = NavigatorRequestCode.CANCEL_BOOKING_DETAIL,
        )
    }

    /**
     * Passes BROTHER explicitly to the general for-result helper, instead of using the
     * brother-animation helper that the three methods above call.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateModifyOrCancelBookingWeb(
        activity: BaseActivity,
        title: String,
        url: String,
    ) {
        startActivityForResultWithAnimationFromActivity(
            activity = activity,
            callingIntent = ModifyOrCancelBookingWebViewActivity.getCallingIntent(
                context = activity,
                title = title,
                url = url,
            ),
            transitions = CoreActivityTransitions.BROTHER,
            requestCode = NavigatorRequestCode.BOOKING_DETAIL,
        )
    }

    abstract fun shareUrl(
        context: Context,
        url: String,
        title: String,
    )


    /**
     * Native modify-or-cancel flow: builds CoreModifyBookingActivity from the booking detail and
     * the old-style calendar model, with BROTHER transitions and BOOKING_DETAIL as in the web
     * variant.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateModifyOrCancelBooking(
        activity: BaseActivity,
        bookingActivityDetail: CoreBookingActivityDetailModel,
        calendar: OldCoreBookingCalendarModel,
    ) {
        startActivityForResultWithAnimationFromActivity(
            activity = activity,
            callingIntent = CoreModifyBookingActivity.getCallingIntent(
                context = activity,
                bookingActivityDetail = bookingActivityDetail,
                calendar = calendar,
            ),
            transitions = CoreActivityTransitions.BROTHER,
            requestCode = NavigatorRequestCode.BOOKING_DETAIL,
        )
    }

    /**
     * Mirrors navigateAdditionalInformation, sending the cancellation text to
     * CancellationInformationActivity.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateCancellationInformation(
        context: Context,
        cancellationInformation: String,
    ) {
        startActivityWithAnimation(
            context,
            CancellationInformationActivity.getCallingIntent(
                context,
                cancellationInformation,
            ),
        )
    }

    /**
     * Every value, including the voucher list, is forwarded positionally in this exact order to
     * VoucherQrBarcodeActivity.getCallingIntent. Most of them are Strings, so reordering these
     * parameters without matching the factory would misroute fields with no compile error.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateToVoucherQrBarcode(
        context: Context,
        bookingNumber: String,
        imgUrl: String,
        vouchers: List<VoucherDataModel>,
        title: String,
        originalTitle: String,
        providerCode: String,
        totalPriceText: String,
        email: String,
        phone: String,
        name: String,
    ) {
        // The third positional argument selects the BROTHER transition for this start, which
        // expects no result.
        startActivityWithAnimation(
            context,
            VoucherQrBarcodeActivity.getCallingIntent(
                context,
                bookingNumber,
                imgUrl,
                vouchers,
                title,
                originalTitle,
                providerCode,
                totalPriceText,
                email,
                phone,
                name,
            ),
            CoreActivityTransitions.BROTHER,
        )
    }

    /**
     * Activity-based calendar launch. The braririo activity model goes to the factory's activity
     * parameter while the Android activity is the context, and the result comes back under the
     * caller's requestCode.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateBookingCalendar(
        activity: BaseActivity,
        braririoActivity: CoreBraririoActivityModel,
        bookingCalendar: CoreParentBookingCalendarModel,
        requestCode: NavigatorRequestCode,
    ) {
        startActivityForResultWithAnimationFromActivity(
            activity = activity,
            callingIntent = CoreBookingCalendarActivity.getCallingIntent(
                context = activity,
                activity = braririoActivity,
                bookingCalendar = bookingCalendar,
            ),
            requestCode = requestCode,
        )
    }

    /**
     * Fragment overload of the same calendar launch. It casts to CoreBaseFragment and uses
     * requireContext, so it needs an attached CoreBaseFragment, and it starts through the fragment
     * helper.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateBookingCalendar(
        fragment: BaseFragment,
        activity: CoreBraririoActivityModel,
        bookingCalendar: CoreParentBookingCalendarModel,
        requestCode: NavigatorRequestCode,
    ) {
        val coreBaseFragment = fragment as CoreBaseFragment
        startActivityForResultWithAnimationFromFragment(
            coreBaseFragment,
            CoreBookingCalendarActivity.getCallingIntent(coreBaseFragment.requireContext(), activity, bookingCalendar),
            requestCode
        )
    }

    /**
     * Resolves the resource id to text through string and hands off to the String overload below.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateOpenAppMarket(context: Context, resId: Int) {
        navigateOpenAppMarket(context, string(resId))
    }

    /**
     * Passes query with the open_app_market resource to the string helper and parses the result as
     * the URI. It calls context.startActivity directly, so none of the inherited animation helpers
     * run.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateOpenAppMarket(context: Context, query: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW,
            Uri.parse(string(R.string.open_app_market, query)))
        )
    }

    /**
     * Same direct-start path as navigateOpenAppMarket, but the URI comes from the
     * search_query_market resource.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateSearchQueryMarket(context: Context, query: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW,
                Uri.parse(string(R.string.search_query_market, query)))
        )
    }

    /**
     * bookingId is a Long here, while the booking-detail methods above take Int ids.
     */
    abstract fun navigateBookingChatActivity(
        context: Context,
        bookingId: Long,
        bookingType: CoreBookingType,
    )

    /**
     * This meeting-point entry point hands the whole activity model to MapMeetingPointActivity.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateMeetingPoint(context: Context, activity: CoreBraririoActivityModel){
        startActivityWithAnimation(context, MapMeetingPointActivity.getCallingIntent(context, activity))
    }

    /**
     * Takes explicit coordinates instead; longitude comes before latitude and is forwarded in that
     * same order to the factory.
     */
    @Deprecated("Use Navigator.kt")
    fun navigateMeetingPoint(context: Context, longitude: Double, latitude: Double, name: String, meetingPoint: String){
        startActivityWithAnimation(context, MapMeetingPointActivity.getCallingIntent(context, longitude, latitude, name, meetingPoint))
    }
}
