/*
 * Turns navigation requests into screen launches. Most methods ask the target activity's
 * getCallingIntent factory for an Intent built from the caller's arguments, then pass it to one of
 * the startActivity...WithAnimation helpers. The helper chosen decides how the launch behaves: a
 * plain start from a Context, a start from a BaseActivity or CoreBaseFragment that reports back
 * under a NavigatorRequestCode, or a start with an explicit CoreActivityTransitions. Several
 * overloads only delegate to another method here. shareUrl and the four-argument
 * navigateToRouteExternalApp build platform intents directly. The class holds no fields, so its
 * methods can be called in any order.
 */
package com.braririo.app.presentation.navigators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.braririo.R
import com.braririo.app.commons.urlUtils
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.app.presentation.CoreActivityTransitions
import com.braririo.core.app.presentation.CoreNavigator
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreImageAttachmentUiModel
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.bookings.provider_messages.presentation.models.CoreBookingNotificationUiModel
import com.braririo.core.modules.cart.presentation.activity.CoreCartActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.modules.balance.presentation.BalanceActivity
import com.braririo.modules.balance_code.presentation.RedeemCodeActivity
import com.braririo.modules.booking_transfer_detail.presentation.BookingTransferDetailsActivity
import com.braririo.modules.bookings.booking_chat.presentation.BookingChatActivity
import com.braririo.modules.bookings.presentation.BookingsActivity
import com.braririo.modules.bookings.provider_messages.presentation.ShowAllNotificationsChatsActivity
import com.braririo.modules.bookings_details_completed.presentation.BookingActivityDetailActivity
import com.braririo.modules.bookings_details_completed.presentation.DetailsBookingCompletedActivity
import com.braririo.modules.cart.presentation.CartActivity
import com.braririo.modules.braririo_activity_details.presentation.BraririoActivityDetailsActivity
import com.braririo.modules.edit_billing.presentation.EditBillingActivity
import com.braririo.modules.edit_cards.presentation.EditCardsActivity
import com.braririo.modules.edit_profile.presentation.EditProfileActivity
import com.braririo.modules.favourites.presentation.FavouritesActivity
import com.braririo.modules.final_page.presentation.FinalPageActivity
import com.braririo.modules.forgot_password.presentation.ForgotPasswordActivity
import com.braririo.modules.full_search_query.presentation.FullSearchQueryActivity
import com.braririo.modules.gallery.presentation.GalleryActivity
import com.braririo.modules.gallery.presentation.NewGalleryActivity
import com.braririo.modules.gift_webview.presentation.GiftWebViewActivity
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.guide_pages.presentation.GuidePageActivity
import com.braririo.modules.guide_pages.presentation.GuidePageFromSearchActivity
import com.braririo.modules.log_in.presentation.LogInActivity
import com.braririo.modules.main.domain.SearchResponse
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.map_activities.data.models.LocationModel
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.braririo.modules.map_activities.presentation.MapItem
import com.braririo.modules.map_filter_pages.presentation.MapFilterPagesActivity
import com.braririo.modules.map_page_point.MapInteractiveActivity
import com.braririo.modules.nearby.presentation.NearbyActivity
import com.braririo.modules.route.presentation.RouteMapActivity
import com.braririo.modules.search_braririo_activity.presentation.BraririoActivityDetailsFromSearchActivity
import com.braririo.modules.sing_up.presentation.SignUpActivity
import com.braririo.modules.splash.presentation.SplashActivity
import com.braririo.modules.transfers.presentation.BookTransferFlowActivity
import com.braririo.modules.transfers.presentation.TransfersActivity
import com.braririo.modules.tutorial.presentation.TutorialActivity
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.braririo.modules.what_to_see.presentation.WhatToSeeActivity

/**
 * No method reads or writes shared state, so each call is an independent one-shot launch and one
 * instance can serve every screen.
 */
class Navigator : CoreNavigator() {

    override fun navigateSplash(context: Context) {
        val callingIntent = SplashActivity.getCallingIntent(
            context = context
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * The BaseActivity is used only as a Context. Unlike the navigateToHome overloads that open
     * the same MainActivity, this one calls the helper overload that takes callingIntent and
     * transitions, so it asks for CoreActivityTransitions.FADE explicitly.
     */
    fun navigateMainActivity(activity: BaseActivity){
        val callingIntent = MainActivity.getCallingIntent(
            context = activity
        )
        startActivityWithAnimation(
            context = activity,
            callingIntent = callingIntent,
            transitions = CoreActivityTransitions.FADE
        )
    }



    override fun navigatorTutorial(
        activity: Activity,
        showAgain: Boolean
    ) {
        val callingIntent = TutorialActivity.getCallingIntent(
            context = activity,
        )
        startActivityWithAnimation(
            context = activity,
            intent = callingIntent
        )
    }

    /**
     * The three navigateToHome overloads differ only in what they give
     * MainActivity.getCallingIntent: this one passes the caller's Bundle as extras, one passes
     * nothing, and one passes a tab position.
     */
    fun navigateToHome(context: Context, extras: Bundle){
        val callingIntent = MainActivity.getCallingIntent(
            context = context,
            extras = extras
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    override fun navigateToHome(context: Context){
        val callingIntent = MainActivity.getCallingIntent(
            context = context,
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * positionTab goes to the factory unchanged. No range check happens here, so any Int the
     * caller supplies reaches MainActivity.
     */
    override fun navigateToHome(context: Context, positionTab: Int) {
        val callingIntent = MainActivity.getCallingIntent(
            context = context,
            positionTab = positionTab
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * Despite the home prefix, this opens CartActivity through the one-argument navigateToCart
     * rather than MainActivity.
     */
    override fun navigateToHomeCart(context: Context) {
        navigateToCart(context = context)
    }

    /**
     * An empty url falls back to the local CartActivity screen, and any other url opens
     * CoreCartActivity with that url. For example, url "" goes to navigateToCart(context), while
     * "a/b" goes to CoreCartActivity.getCallingIntent unchanged. Only isEmpty is tested, so a url
     * made of spaces still takes the CoreCartActivity branch.
     */
    override fun navigateToCart(context: Context, url: String) {
        if (url.isEmpty()) {
            navigateToCart(context = context)
        } else {
            val callingIntent = CoreCartActivity.getCallingIntent(
                context = context,
                url = url
            )
            startActivityWithAnimation(
                context = context,
                intent = callingIntent
            )
        }
    }

    override fun navigateToCart(
        activity: BaseActivity,
        url: String,
        requestCode: NavigatorRequestCode
    ) {
        // On the empty-url branch the requestCode is dropped, because navigateToCart(context)
        // starts CartActivity without a result launch. The caller therefore gets nothing back
        // under requestCode in that case. Only the else branch registers it through the activity
        // result helper.
        if (url.isEmpty()) {
            navigateToCart(context = activity)
        } else {
            val callingIntent = CoreCartActivity.getCallingIntent(
                context = activity,
                url = url
            )
            startActivityForResultWithAnimationFromActivity(
                activity = activity,
                callingIntent = callingIntent,
                requestCode = requestCode
            )
        }
    }

    /**
     * This is the shared fallback for both url-taking navigateToCart overloads and for
     * navigateToHomeCart, so changing it changes all of them.
     */
    override fun navigateToCart(context: Context) {
        val callingIntent = CartActivity.getCallingIntent(
            context = context
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * requireContext() throws IllegalStateException when the fragment is not attached, so call
     * this only while it is attached. The launch then goes through the fragment helper instead of
     * the Context one.
     */
    override fun navigateToCart(fragment: CoreBaseFragment) {
        val callingIntent = CartActivity.getCallingIntent(
            context = fragment.requireContext()
        )
        startActivityWithAnimationFromFragment(
            fragment = fragment,
            callingIntent = callingIntent
        )
    }

    override fun navigateToGiftWebView(context: Context) {
        val callingIntent = GiftWebViewActivity.getCallingIntent(
            context = context
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }


    /**
     * Wraps an ACTION_SEND text intent, with title as EXTRA_SUBJECT and url as EXTRA_TEXT, in a
     * chooser titled from R.string.share_url_to. The user therefore picks the receiving app on
     * every share instead of a stored default.
     */
    override fun shareUrl(context: Context, url: String, title: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The flag is set on the inner send intent, not on the chooser, so it applies to the
        // activity the user picks.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(shareIntent, context.resources.getString(R.string.share_url_to)))
    }

    /**
     * This is only an alias: it forwards localActivityModel to navigateBookTransferProcess, which
     * opens BookTransferFlowActivity.
     */
    override fun navigateBookNativeTransfer(
        context: Context,
        localActivityModel: LocalActivityModel
    ) {
        navigateBookTransferProcess(context, localActivityModel)
    }

    /**
     * The caller's from value becomes the request code, so the fragment receives the login result
     * under whatever code it passed. navigateAuth is the activity-side counterpart and always uses
     * LOGIN.
     */
    fun navigateToLogin(fragment: CoreBaseFragment, from : NavigatorRequestCode){
        val callingIntent = LogInActivity.getCallingIntent(
            context = fragment.requireContext()
        )

        startActivityForResultWithAnimationFromFragment(
            fragment = fragment,
            callingIntent = callingIntent,
            requestCode = from
        )
    }

    /**
     * Always registers NavigatorRequestCode.LOGIN. It is the only method here that uses the
     * Brother variant of the activity result helper.
     */
    override fun navigateAuth(activity: BaseActivity) {
        val callingIntent = LogInActivity.getCallingIntent(
            context = activity
        )

        startActivityForResultWithBrotherAnimationFromActivity(
            activity = activity,
            callingIntent = callingIntent,
            requestCode = NavigatorRequestCode.LOGIN
        )
    }


    /**
     * Opens the same EditProfileActivity as navigateEditUser, but from a fragment, with focusOn
     * fixed to false and EDIT_PROFILE as the request code so the fragment gets a result.
     * navigateEditUser launches the screen without asking for one.
     */
    fun navigateToEditProfile(fragment: CoreBaseFragment) {
        val callingIntent = EditProfileActivity.getCallingIntent(
            context = fragment.requireContext(),
            focusOn = false
        )

        startActivityForResultWithAnimationFromFragment(
            fragment = fragment,
            callingIntent = callingIntent,
            requestCode = NavigatorRequestCode.EDIT_PROFILE
        )
    }

    fun navigateToBookings(context: Context) {
        val callingIntent = BookingsActivity.getCallingIntent(
            context = context
        )

        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    fun navigateToInteractiveMap(
        context: Context,
        page: FavouritePageModel
    ) {
        val callingIntent = MapInteractiveActivity.getCallingIntent(
            context = context,
            page = page
        )

        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    fun navigateToNearby(context: Context) {
        val callingIntent = NearbyActivity.getCallingIntent(
            context = context
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * MapItem<*> accepts an item of any type argument, and it is handed to the factory as
     * destination.
     */
    fun navigateToRouteMap(
        context: Context,
        currentItemShowed: MapItem<*>
    ) {
        val callingIntent = RouteMapActivity.getCallingIntent(
            context = context,
            destination = currentItemShowed
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    fun navigateToFilterPagesMap(
        context: Context,
        categoryPage: CategoryPageModel,
        mapType: Int
    ) {
        val callingIntent = MapFilterPagesActivity.getCallingIntent(
            context = context,
            categoryPage = categoryPage,
            mapType = mapType
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }


    /**
     * Behaves the same as the three-argument overload called with slugIndex = "". Both build the
     * WhatToSeeActivity intent from the same factory.
     */
    fun navigateToWhatToSee(context: Context,menuPage: MenuGuidePageModel) {
        val callingIntent = WhatToSeeActivity.getCallingIntent(
            context = context,
            menuPage = menuPage,
            slugIndex = ""
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    fun navigateToWhatToSee(context: Context,menuPage: MenuGuidePageModel, slugIndex: String) {
        val callingIntent = WhatToSeeActivity.getCallingIntent(
            context = context,
            menuPage = menuPage,
            slugIndex = slugIndex
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    fun navigateToGuidePage(context: Context,item: MenuGuidePageModel){
        val callingIntent = GuidePageActivity.getCallingIntent(
            context = context,
            items = item
        )

        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    override fun navigateToGuidePageFromSearch(
        context: Context,
        slug: String,
        fromWhatToSee: Boolean,
        swipeEnabled: Boolean
    ) {
        // The slug first passes through urlUtils.getCompletedUrlFromRelative, and the returned
        // string, not the raw slug, reaches the screen under the slug name.
        // navigateToBraririoActivityDetailsFromSearch, by contrast, forwards its slug unchanged.
        val completedUrl = urlUtils.getCompletedUrlFromRelative(slug)
        val callingIntent = GuidePageFromSearchActivity.getCallingIntent(
            context = context,
            slug = completedUrl,
            fromWhatToSee = fromWhatToSee,
            swipeEnabled = swipeEnabled
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    override fun navigateToTransferDetailFromSearch(context: Context, slug: String) {
    }

    /**
     * Both navigateBookNativeTransfer and direct callers end here. The LocalActivityModel
     * parameter is passed to the factory as model.
     */
    override fun navigateBookTransferProcess(context: Context, transfersActivity: LocalActivityModel) {
        val callingIntent = BookTransferFlowActivity.getCallingIntent(
            context = context,
            model = transfersActivity
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * itemParent and itemSelected share the type MenuGuidePageModel, so swapping them still
     * compiles. The named arguments are what keep parent and selected in their places.
     */
    fun navigateToFinalPage(
        context: Context,
        itemParent: MenuGuidePageModel,
        itemSelected: MenuGuidePageModel
    ){
        val callingIntent = FinalPageActivity.getCallingIntent(
            context = context,
            itemParent = itemParent,
            itemSelected = itemSelected
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * galleryItems and imgPosition go to GalleryActivity as given. No bounds check against the
     * list size happens here.
     */
    fun navigateToGallery(
        context: Activity,
        galleryItems: List<GalleryImageModel>,
        imgPosition: Int
    ) {
        val callingIntent = GalleryActivity.getCallingIntent(
            context = context,
            galleryImg = galleryItems,
            imgPosition = imgPosition
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * FavouritesActivity reports back under NavigatorRequestCode.FAVOURITES, so the BaseActivity
     * must handle that code to receive its result.
     */
    fun navigateToFavourites(activity: BaseActivity) {
        val callingIntent = FavouritesActivity.getCallingIntent(
            context = activity
        )
        startActivityForResultWithAnimationFromActivity(
            activity = activity,
            callingIntent = callingIntent,
            requestCode = NavigatorRequestCode.FAVOURITES
        )
    }

    fun navigateToFullSearchQuery(
        context: Context,
        query: String,
        searchResponse: SearchResponse
    ) {
        val callingIntent = FullSearchQueryActivity.getCallingIntent(
            context = context,
            query = query,
            searchResponse = searchResponse
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * Unpacks latitude and longitude from the LocationModel and delegates to the four-argument
     * overload, which builds the geo URI.
     */
    fun navigateToRouteExternalApp(context: Context, textToShow: String, location: LocationModel) {
        navigateToRouteExternalApp(
            context = context,
            textToShow = textToShow,
            latitude = location.latitude,
            longitude = location.longitude
        )
    }

    fun navigateToRouteExternalApp(
        context: Context,
        textToShow: String,
        latitude: Double,
        longitude: Double
    ) {
        // The coordinates appear twice: once as the geo position and once, Uri-encoded, inside q
        // with textToShow as the label. For latitude 41.5, longitude 2.1 and text "Old Port", the
        // result is geo:41.5,2.1?q=41.5%2C2.1(Old%20Port). Uri.encode escapes the comma and the
        // space but leaves the parentheses intact.
        val selectedUri: Uri = Uri.parse(
            "geo:"
                    + latitude.toString()
                    + "," + longitude.toString()
                    + "?q="
                    + Uri.encode(
                latitude.toString() + "," + longitude.toString() + "(" + textToShow + ")"
            )
        )
        // No target package is set, so any app registered for geo: URIs can handle the intent.
        // When no such app is installed, startActivity throws ActivityNotFoundException, and
        // nothing in this method catches it.
        val intent = Intent(Intent.ACTION_VIEW, selectedUri)
        context.startActivity(intent)
    }

    fun navigateToForgotPassword(context: Context) {
        val callingIntent = ForgotPasswordActivity.getCallingIntent(
            context = context
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    override fun navigateSignUp(activity: Activity) {
        val callingIntent = SignUpActivity.getCallingIntent(
            context = activity
        )

        startActivityWithAnimation(
            context = activity,
            intent = callingIntent
        )
    }

    /**
     * The result returns under the caller's request code.
     */
    override fun navigateDetailsBookingCompleted(
        activity: BaseActivity,
        cartToken: String,
        cartPin: String,
        requestCode: NavigatorRequestCode
    ) {
        val callingIntent = DetailsBookingCompletedActivity.getCallingIntent(
            context = activity,
            cartToken = cartToken,
            cartPin = cartPin
        )
        startActivityForResultWithAnimationFromActivity(
            activity = activity,
            callingIntent = callingIntent,
            requestCode = requestCode
        )
    }

    /**
     * The email argument is not forwarded to the screen.
     */
    override fun navigateActivityBookingDetails(
        context: Context,
        bookingId: Int,
        bookingPin: Int,
        email: String?,
        transition: CoreActivityTransitions
    ) {
        // bookingId is passed as activityId and bookingPin as pin. The caller's transition goes
        // through the transitions overload of the launch helper rather than the default one.
        val callingIntent = BookingActivityDetailActivity.getCallingIntent(
            context = context,
            activityId = bookingId,
            pin = bookingPin
        )
        startActivityWithAnimation(
            context = context,
            callingIntent = callingIntent,
            transitions = transition
        )
    }

    /**
     * The transfer opens with the caller-chosen transition.
     */
    override fun navigateTransferBookingDetails(
        context: Context,
        transferId: Int,
        pin: Int,
        randomPin: Int,
        transition: CoreActivityTransitions
    ) {
        val callingIntent = BookingTransferDetailsActivity.getCallingIntent(
            context = context,
            transferId = transferId,
            pin = pin,
            randomPin = randomPin
        )
        startActivityWithAnimation(
            context = context,
            callingIntent = callingIntent,
            transitions = transition
        )
    }

    override fun navigateToBraririoActivityDetailsFromSearch(context: Context, slug: String) {
        val callingIntent = BraririoActivityDetailsFromSearchActivity.getCallingIntent(
            context = context,
            slug = slug
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent
        )
    }

    /**
     * This is a plain launch with no result. The WithResult variant below builds the same intent
     * from the same factory but starts it for a result.
     */
    override fun navigateToBraririoActivityDetails(
        context: Context,
        activity: LocalActivityModel
    ) {
        val callingIntent = BraririoActivityDetailsActivity.getCallingIntent(
            context = context,
            model = activity
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

    /**
     * The result comes back under NAVIGATE_TO_HOME_CART, the same code
     * navigateToTransferDetailsWithResult uses. A caller that starts both therefore cannot tell
     * their results apart by request code alone. The parameter named context is the BaseActivity
     * that receives the result.
     */
    override fun navigateToBraririoActivityDetailsWithResult(
        context: BaseActivity,
        activity: LocalActivityModel
    ) {
        val callingIntent = BraririoActivityDetailsActivity.getCallingIntent(
            context = context,
            model = activity
        )
        startActivityForResultWithAnimationFromActivity(
            activity = context,
            callingIntent = callingIntent,
            requestCode = NavigatorRequestCode.NAVIGATE_TO_HOME_CART
        )
    }

    /**
     * Despite the details name, this opens TransfersActivity, passing the model under the activity
     * parameter, and registers NAVIGATE_TO_HOME_CART.
     */
    override fun navigateToTransferDetailsWithResult(
        context: BaseActivity,
        activity: LocalActivityModel
    ) {
        val callingIntent = TransfersActivity.getCallingIntent(
            context = context,
            activity = activity
        )
        startActivityForResultWithAnimationFromActivity(
            activity = context,
            callingIntent = callingIntent,
            requestCode = NavigatorRequestCode.NAVIGATE_TO_HOME_CART
        )
    }

    override fun navigateBalanceCode(context: Context) {
        val callingIntent = RedeemCodeActivity.getCallingIntent(
            context = context
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

    /**
     * navigateEditUser, navigateEditBilling and navigateEditCards share one shape. Each forwards
     * focusOn unchanged to its screen's factory and starts it without a result, and they differ
     * only in the target activity.
     */
    override fun navigateEditUser(context: Context, focusOn: Boolean) {
        val callingIntent = EditProfileActivity.getCallingIntent(
            context = context,
            focusOn = focusOn
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

    override fun navigateEditBilling(context: Context, focusOn: Boolean) {
        val callingIntent = EditBillingActivity.getCallingIntent(
            context = context,
            focusOn = focusOn
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

    override fun navigateEditCards(context: Context, focusOn: Boolean) {
        val callingIntent = EditCardsActivity.getCallingIntent(
            context = context,
            focusOn = focusOn
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

    override fun navigateQrScan(context: Context) {
    }

    override fun navigateBalance(context: Context) {
        val callingIntent = BalanceActivity.getCallingIntent(
            context = context
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

    /**
     * bookingId is a Long here, while the booking detail methods above take Int ids. Callers
     * holding an Int must widen it before calling.
     */
    override fun navigateBookingChatActivity(
        context: Context,
        bookingId: Long,
        bookingType: CoreBookingType
    ) {
        val callingIntent = BookingChatActivity.getCallingIntent(
            context = context,
            bookingId = bookingId,
            bookingType = bookingType
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

    override fun navigateShowAllBookingNotificationChats(
        context: Context,
        bookingNotificationsChats: List<CoreBookingNotificationUiModel>
    ) {
        // The list goes to the factory as it is. An empty list is not filtered out here, so the
        // screen opens even with no chats to show.
        val callingIntent = ShowAllNotificationsChatsActivity.getCallingIntent(
            context = context,
            bookingNotificationsChats = bookingNotificationsChats
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

    override fun navigateGalleyActivity(context: Context, image: CoreImageAttachmentUiModel) {
        // Opens NewGalleryActivity with a single attachment, unlike navigateToGallery, which opens
        // GalleryActivity with a list and a starting position.
        val callingIntent = NewGalleryActivity.getCallingIntent(
            context = context,
            image = image
        )
        startActivityWithAnimation(
            context = context,
            intent = callingIntent,
        )
    }

}
