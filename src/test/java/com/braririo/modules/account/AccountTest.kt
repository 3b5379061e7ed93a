/*
 * Drives the account screens end to end under Robolectric. Each test opens real activities, types
 * into their fields and clicks their views, then checks what the screen shows and what the app's
 * database holds. Before each test the StandInServer data is reset, the app data is persisted and
 * the account tab gets a new fragment. After each test every controller opened through open() is
 * closed. Screens do not pass results to each other by themselves: a test takes the intent a
 * screen started from its shadow, opens it with open() and hands any result back with
 * receiveResult. Checks on work that may finish later go through Wait.until.
 */
package com.braririo.modules.account

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.braririo.R
import com.braririo.Screen
import com.braririo.Wait
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.url.CoreUrls
import com.braririo.core.app.presentation.activities.CoreDefaultWebViewActivity
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.modules.user.data.CoreUserRepository
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.modules.account.presentation.AccountFragment
import com.braririo.modules.app_data.data.models.AppDataModel
import com.braririo.modules.app_data.data.shared_preferences.AppDataSharedPreferences
import com.braririo.modules.balance.presentation.BalanceActivity
import com.braririo.modules.balance_code.presentation.RedeemCodeActivity
import com.braririo.modules.edit_billing.presentation.EditBillingActivity
import com.braririo.modules.edit_profile.presentation.EditProfileActivity
import com.braririo.modules.forgot_password.presentation.ForgotPasswordActivity
import com.braririo.modules.gift_webview.presentation.GiftWebViewActivity
import com.braririo.modules.log_in.presentation.LogInActivity
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.sing_up.presentation.SignUpActivity
import com.braririo.modules.tutorial.presentation.TutorialActivity
import com.braririo.stubs.server.StandInServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInApi
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The account jobs (APP-NOTES E1-E15, not E8) as a person does them, against the stand-in server:
 * the account tab, logging in, signing up, the profile, avatar and billing data, the wallet, the
 * currency, the web pages, the tutorial, sharing and logging out.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Credentials of the account that StandInServer accepts; signIn() uses them as its defaults,
     * and the log-in tests type them into the form.
     */
    companion object {
        const val TRAVELLER = "traveller@example.com"
        const val PASSWORD = "nyc-pass-2024"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    /**
     * The Robolectric application of the running test; each test gets a new one, so string lookups
     * and permissions never carry over between tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by open() is added here, so closeScreens can destroy all of them,
     * including screens a test never closes itself.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs before every test, so a code redeemed, a password changed or a user created in one test
     * is not seen by the next.
     */
    @Before
    fun freshStart() {
        StandInServer.reset()
        // Not the first launch: the tabs, not the tutorial.
        AppDataSharedPreferences().persist(AppDataModel(1))
        // The tabs' fragments live in a static list for the life of the process, while each test
        // runs a new application with a new database: the account tab gets a fresh fragment, as
        // in a new process.
        (GuidesFragmentManager.mainFragments as MutableList<CoreBaseFragment>)[GuidesFragmentManager.VIEW_PAGER_MY_PROFILE_POSITION] =
            AccountFragment()
    }

    /**
     * Controllers are closed newest first, so a screen opened on top of another is torn down
     * before the one beneath it.
     */
    @After
    fun closeScreens() {
        screens.reversed().forEach { it.close() }
    }

    @Test
    fun accountTabSendsToLogInAndShowsTheProfileAfterIt() {
        // The tab is opened logged out: no user is stored after freshStart, so it shows the
        // generic title and hides the profile block.
        val main = openAccountTab()
        assertEquals(app.getString(R.string.my_profile), text(main, R.id.tvProfileName))
        assertFalse(main.findViewById<View>(R.id.containerProfile).isShown)

        // Any account row that needs a user sends to the log-in screen for a result instead of
        // opening its own page.
        main.findViewById<View>(R.id.containerMyBookings).performClick()
        // Taking the started intent also removes it from the shadow's queue, so a later call sees
        // only screens started after this one.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(LogInActivity::class.java.name, request.intent.component!!.className)

        // The log-in screen runs in its own controller, separate from the main screen, which is
        // why its result is passed back by hand below.
        val login = open<LogInActivity>(request.intent)
        type(login, R.id.edtEmail, TRAVELLER)
        type(login, R.id.edtPassword, PASSWORD)
        login.findViewById<View>(R.id.btnSignIn).performClick()
        // The log-in request completes later, so the test waits for the screen to finish rather
        // than checking straight after the click.
        Wait.until("the login screen to close") { login.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // Feeds the log-in screen's result code and intent to the main screen's onActivityResult,
        // as the system would when the log-in screen closes.
        shadowOf(main).receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // Runs the main looper's pending tasks, so the tab redraws with the logged-in user before
        // the checks.
        idle()
        assertEquals("Alex", text(main, R.id.tvProfileName))
        assertTrue(main.findViewById<View>(R.id.containerProfile).isShown)
        // The surname is not on the tab; it is read from the stored user to show the whole profile
        // was saved, not just the name.
        assertEquals("Walker", storedUser()!!.surname)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val login = open<LogInActivity>(LogInActivity.getCallingIntent(app))
        type(login, R.id.edtEmail, TRAVELLER)
        type(login, R.id.edtPassword, "not-the-password")
        login.findViewById<View>(R.id.btnSignIn).performClick()

        // The refusal text must appear on the screen; the two checks after it show the screen
        // stays open and nothing is written to the database.
        Wait.until("the refusal") { "The e-mail or the password is not correct." in Screen.texts(login) }
        assertFalse(login.isFinishing)
        assertNull(storedUser())
    }

    @Test
    fun googleSignInLogsInTheAccountGoogleReturns() {
        val login = open<LogInActivity>(LogInActivity.getCallingIntent(app))
        login.findViewById<View>(R.id.containerGoogle).performClick()
        // The account picker is started only after the click's work is done, so the test peeks,
        // which leaves the intent queued, until one is there.
        Wait.until("Google's account picker") { shadowOf(login).peekNextStartedActivityForResult() != null }
        val request = shadowOf(login).nextStartedActivityForResult
        // Only the end of the class name is checked, because the sign-in activity belongs to the
        // Google Play services library.
        assertTrue(request.intent.component!!.className.endsWith("SignInHubActivity"))

        // What Google returns for the account chosen on the device.
        val account = GoogleSignInAccount.zaa(
            """{"tokenId":"google-maria-id-token","email":"maria@example.com","expirationTime":"4102444800","grantedScopes":[],"obfuscatedIdentifier":"maria"}"""
        )
        // Returns the built account under the extra the Google sign-in library reads, so the app
        // goes on as if one had been chosen on the device.
        shadowOf(login).receiveResult(
            request.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignInApi.EXTRA_SIGN_IN_ACCOUNT, account)
        )

        Wait.until("the login screen to close") { login.isFinishing }
        // The log-in screen hands the logged-in user back as a serializable extra under KEY_USER;
        // its e-mail matches the Google account.
        assertEquals("maria@example.com", (shadowOf(login).resultIntent.getSerializableExtra("KEY_USER") as CoreUserModel).email)
        // The Google account sent above carries no given name, so the name checked here comes from
        // the stored user, which is written after the screen has finished.
        Wait.until("María to be stored") { storedUser()?.name == "María" }
    }

    @Test
    fun resetPasswordSendsTheMailOrSaysTheAccountIsUnknown() {
        val login = open<LogInActivity>(LogInActivity.getCallingIntent(app))
        login.findViewById<View>(R.id.tvForgotPassword).performClick()
        // The forgot-password link opens a reset panel on the log-in screen itself; no new
        // activity is started.
        assertTrue(login.findViewById<View>(R.id.containerResetPassword).isShown)

        type(login, R.id.edtEmailForgot, "nobody@example.com")
        login.findViewById<View>(R.id.btnSendForgotPassword).performClick()
        // An unknown e-mail brings up the error text; the screen stays on the reset panel for
        // another try.
        Wait.until("the refusal") { app.getString(R.string.error_email_unknown) in Screen.texts(login) }
        // The latest dialog is the refusal; it is dismissed so the next attempt begins with
        // nothing over the form.
        ShadowDialog.getLatestDialog().dismiss()

        type(login, R.id.edtEmailForgot, TRAVELLER)
        login.findViewById<View>(R.id.btnSendForgotPassword).performClick()
        // A known e-mail gets the confirmation that the reset mail was requested.
        Wait.until("the confirmation") { app.getString(R.string.my_profile_reset_password_request_sent) in Screen.texts(login) }
    }

    @Test
    fun signUpCreatesTheAccountAndLogsIn() {
        val signUp = open<SignUpActivity>(SignUpActivity.getCallingIntent(app))
        fillSignUp(signUp, "sam@example.com")
        signUp.findViewById<View>(R.id.btnSignUp).performClick()

        // The welcome is part of a longer text, so any on-screen text containing it is accepted.
        Wait.until("the welcome") { Screen.texts(signUp).any { "Welcome, Sam!" in it } }
        // dialogShowing picks the dialog that is still showing and contains the welcome text; its
        // OK button closes the sign-up screen.
        dialogShowing("Welcome, Sam!").findViewById<View>(R.id.btnOk).performClick()
        idle()
        assertTrue(signUp.isFinishing)
        // The new user is stored after the screen closes, so the test waits for it instead of
        // checking at once.
        Wait.until("the new user to be stored") { storedUser()?.email == "sam@example.com" }
        // The form asks nothing about the newsletter, so the account is not subscribed.
        assertFalse(storedUser()!!.wantNewsletter)
    }

    @Test
    fun signUpWithAnEmailAlreadyRegisteredIsRefused() {
        val signUp = open<SignUpActivity>(SignUpActivity.getCallingIntent(app))
        fillSignUp(signUp, "maria@example.com")
        signUp.findViewById<View>(R.id.btnSignUp).performClick()

        // The error text is built from a format string with the rejected e-mail in it, so the
        // expected text is formatted in the same way.
        Wait.until("the refusal") { app.getString(R.string.error_email_registered, "maria@example.com") in Screen.texts(signUp) }
        assertFalse(signUp.isFinishing)
        // A refused sign-up stores no user; storedUser() returns null while the database has none.
        assertNull(storedUser())
    }

    @Test
    fun forgotPasswordScreenSendsTheResetMail() {
        // The standalone screen sends the same request as the reset panel on the log-in screen and
        // shows the same confirmation.
        val forgot = open<ForgotPasswordActivity>(ForgotPasswordActivity.getCallingIntent(app))
        type(forgot, R.id.edtEmail, TRAVELLER)
        forgot.findViewById<View>(R.id.btnSendForgotPassword).performClick()

        Wait.until("the confirmation") { app.getString(R.string.my_profile_reset_password_request_sent) in Screen.texts(forgot) }
    }

    @Test
    fun editProfileSavesTheNewName() {
        signIn()
        val edit = open<EditProfileActivity>(EditProfileActivity.getCallingIntent(app, false))
        // The form is filled from the stored user after the screen opens, so the test waits for
        // the name before reading the other fields.
        Wait.until("the profile in the form") { text(edit, R.id.edtName) == "Alex" }
        assertEquals(TRAVELLER, text(edit, R.id.edtEmail))
        // The phone is shown as its prefix and number joined by a space.
        assertEquals("+44 7700900123", text(edit, R.id.edtPhone))
        // The birth date is shown as day, month and year joined by dashes.
        assertEquals("17-05-1990", text(edit, R.id.edtBirth))

        // OK on the birth date dialog without a change keeps the stored birthday.
        edit.findViewById<View>(R.id.edtBirth).performClick()
        // The latest dialog is the date picker the click on the birth field just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        idle()
        assertEquals("17-05-1990", text(edit, R.id.edtBirth))

        // Text is set straight on the fields; the values are read when save is clicked.
        type(edit, R.id.edtName, "Alexander")
        type(edit, R.id.edtEmail, "alex.walker@example.com")
        edit.findViewById<View>(R.id.imgSave).performClick()

        // Both changes must be in the stored user; the wait passes only once one row carries the
        // new name and the new e-mail together.
        Wait.until("the new name and e-mail to be stored") {
            storedUser()?.let { it.name == "Alexander" && it.email == "alex.walker@example.com" } == true
        }
    }

    @Test
    fun editProfileRefusesANewPasswordWithoutTheRightCurrentOne() {
        signIn()
        // Opened with true, unlike editProfileSavesTheNewName; the password fields below are
        // filled in this time.
        val edit = open<EditProfileActivity>(EditProfileActivity.getCallingIntent(app, true))
        Wait.until("the profile in the form") { text(edit, R.id.edtName) == "Alex" }

        type(edit, R.id.edtCurrentPassword, "wrong-password")
        type(edit, R.id.edtNewPassword, "brand-new-pass")
        type(edit, R.id.edtRepeatNewPassword, "brand-new-pass")
        edit.findViewById<View>(R.id.imgSave).performClick()

        // The refusal is matched as part of a longer text, and the form stays open for another
        // try.
        Wait.until("the refusal") { Screen.texts(edit).any { "The current password is not correct." in it } }
    }

    @Test
    fun redeemingAGiftCodeAddsItToTheWallet() {
        signIn()
        val balance = open<BalanceActivity>(BalanceActivity.getCallingIntent(app))
        // The traveller's wallet starts at 15 on the server.
        Wait.until("the balance") { text(balance, R.id.amount) == "15" }

        balance.findViewById<View>(R.id.containerIntroduceCode).performClick()
        // Opens the screen the balance screen started when the code row was tapped, with that
        // screen's own intent.
        val redeem = open<RedeemCodeActivity>(shadowOf(balance).nextStartedActivity)
        type(redeem, R.id.edtCode, "NYC-GIFT-50")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()

        Wait.until("the redeem screen to close") { redeem.isFinishing }
        // 15 plus the 50 of this code gives 65; the amount is a Double, and whole numbers compare
        // exactly with ==.
        Wait.until("the new balance to be stored") { storedUser()?.walletAmount == 65.0 }
        // A newly opened balance screen reads the new amount; the first one is not checked again.
        val after = open<BalanceActivity>(BalanceActivity.getCallingIntent(app))
        Wait.until("the new balance") { text(after, R.id.amount) == "65" }
    }

    @Test
    fun aUsedGiftCodeIsRefused() {
        signIn()
        val redeem = open<RedeemCodeActivity>(RedeemCodeActivity.getCallingIntent(app))
        type(redeem, R.id.edtCode, "NYC-GIFT-USED")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()

        Wait.until("the refusal") {
            // The refusal is shown as the error of the code's input layout, not in a dialog.
            redeem.findViewById<TextInputLayout>(R.id.inputCode).error == "This code has already been used."
        }
        assertFalse(redeem.isFinishing)
    }

    @Test
    fun aFirstGiftCodeAsksForTheWalletCurrency() {
        // This account has no wallet currency yet, so its first code has to ask for one.
        signIn("maria@example.com", "maria-secret-1")
        val redeem = open<RedeemCodeActivity>(RedeemCodeActivity.getCallingIntent(app))
        type(redeem, R.id.edtCode, "NYC-GIFT-50")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()

        Wait.until("the currency choice") { "EUR" in Screen.texts(redeem) }
        val dialog = ShadowDialog.getLatestDialog()
        // The currencies are rows of a ViewGroup; the EUR row is found by its tvCurrency text, so
        // the order of the rows does not matter.
        val eur = (0 until dialog.findViewById<ViewGroup>(R.id.currencies).childCount)
            .map { dialog.findViewById<ViewGroup>(R.id.currencies).getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvCurrency).text == "EUR" }
        eur.performClick()
        // OK sends the code together with the chosen currency.
        dialog.findViewById<View>(R.id.btnOk).performClick()

        Wait.until("the redeem screen to close") { redeem.isFinishing }
        Wait.until("the new wallet to be stored") { storedUser()?.walletCurrency == "EUR" }
        // The amount is a Double, so it is compared within a tolerance of 0.001.
        assertEquals(46.0, storedUser()!!.walletAmount!!, 0.001)
    }

    @Test
    fun logOutForgetsTheUser() {
        signIn()
        val main = openAccountTab()
        Wait.until("the profile") { text(main, R.id.tvProfileName) == "Alex" }

        main.findViewById<View>(R.id.containerLogOut).performClick()
        // The latest dialog is the log-out confirmation; OK starts the log-out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()

        // Once the user is removed, storedUser() returns null.
        Wait.until("the user to be forgotten") { storedUser() == null }
        // The tab goes back to the generic title it shows with no user.
        Wait.until("the logged-out tab") { text(main, R.id.tvProfileName) == app.getString(R.string.my_profile) }
        assertFalse(main.findViewById<View>(R.id.containerProfile).isShown)
    }

    @Test
    fun currencyChosenOnTheAccountTabIsKept() {
        val main = openAccountTab()
        main.findViewById<View>(R.id.containerCurrency).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Choosing the pound radio button and pressing OK changes the currency at once, without a
        // server call, so no wait is needed.
        dialog.findViewById<View>(R.id.radioCurrencyPound).performClick()
        dialog.findViewById<View>(R.id.btnOk).performClick()

        // The choice is kept in the shared preferences as the ISO code of the currency.
        assertEquals("GBP", CoreManager.sharedPreferences.currencyCodeSelectedByUser)
        assertEquals("GBP", text(main, R.id.tvCurrentCurrency))
    }

    @Test
    fun aPhotoFromTheCameraBecomesTheAvatarAndCanBeDeleted() {
        signIn()
        // The permission is granted beforehand, so the camera option goes straight to the camera
        // instead of asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = openAccountTab()
        Wait.until("the profile") { text(main, R.id.tvProfileName) == "Alex" }

        main.findViewById<View>(R.id.containerEditAvatar).performClick()
        dialogShowing(app.getString(R.string.add_profile_photo)).findViewById<View>(R.id.btnCamera).performClick()
        idle()
        // The camera is started for a result with the standard image-capture action; the test
        // returns its photo by hand.
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // A 120 by 160 bitmap filled with one colour stands for the photo; it goes back under the
        // "data" extra, where image-capture returns its thumbnail.
        val photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))

        // The photo is uploaded, and the avatar's URL is stored on the user once the server
        // accepts it.
        Wait.until("the avatar to be stored") { !storedUser()?.urlAvatar.isNullOrEmpty() }
        Wait.until("the avatar on the tab") { main.findViewById<View>(R.id.imgEditUser).isShown }

        main.findViewById<View>(R.id.containerEditAvatar).performClick()
        // With an avatar in place, the same row opens a dialog with another title that offers to
        // delete the picture.
        dialogShowing(app.getString(R.string.change_profile_picture)).findViewById<View>(R.id.btnDeletePicture).performClick()
        idle()
        // Deleting leaves the stored user with a null or empty avatar URL.
        Wait.until("the avatar to be deleted") { storedUser()?.urlAvatar.isNullOrEmpty() }
    }

    @Test
    fun billingDataAreShownAndSaved() {
        signIn()
        val billing = open<EditBillingActivity>(EditBillingActivity.getCallingIntent(app, false))
        // The form is filled from the billing data the server has for the traveller, so the test
        // waits for it.
        Wait.until("the billing data") { text(billing, R.id.edtBillingName) == "Alex Walker" }
        assertEquals("10 Baker Street", text(billing, R.id.edtAddress))

        type(billing, R.id.edtAddress, "221B Baker Street")
        billing.findViewById<View>(R.id.imgSave).performClick()
        Wait.until("the confirmation") { "Your billing details have been saved." in Screen.texts(billing) }

        // A second screen reads the billing data again, so the new address it shows comes from the
        // save, not from the first form.
        val again = open<EditBillingActivity>(EditBillingActivity.getCallingIntent(app, false))
        Wait.until("the saved address") { text(again, R.id.edtAddress) == "221B Baker Street" }
    }

    @Test
    fun billingDataWithoutTheMandatoryFieldsAreNotSent() {
        signIn("maria@example.com", "maria-secret-1")
        val billing = open<EditBillingActivity>(EditBillingActivity.getCallingIntent(app, false))
        // This account has no billing data, so the form opens empty with the individual option
        // checked; the wait passes once that radio button is checked.
        Wait.until("the empty form") { billing.findViewById<View>(R.id.radioBillingIndividual).let { it is RadioButton && it.isChecked } }

        type(billing, R.id.edtBillingName, "María López")
        billing.findViewById<View>(R.id.imgSave).performClick()
        // The check of the mandatory fields runs on the click, so running the looper is enough and
        // no server answer is awaited.
        idle()

        val mandatory = app.getString(R.string.error_mandatory_field)
        // Each empty mandatory field shows the same error on its input layout.
        assertEquals(mandatory, billing.findViewById<TextInputLayout>(R.id.inputAddress).error)
        assertEquals(mandatory, billing.findViewById<TextInputLayout>(R.id.inputIdentificationNumber).error)
        // No confirmation appears, since the form was never sent.
        assertFalse(Screen.texts(billing).any { "saved" in it })
    }

    @Test
    fun helpTermsAndPrivacyOpenTheirPages() {
        val main = openAccountTab()
        // Each row is paired with the URL resource its page must open.
        mapOf(R.id.containerHelp to R.string.url_contact, R.id.containerTermsOfUse to R.string.url_terms, R.id.containerPrivacyPolicy to R.string.url_privacy)
            .forEach { (row, url) ->
                main.findViewById<View>(row).performClick()
                // The web screen gets its URL as the KEY_URL extra.
                val page = shadowOf(main).nextStartedActivity
                assertEquals(app.getString(url), page.getStringExtra("KEY_URL"))
                val web = open<CoreDefaultWebViewActivity>(page)
                // The shadow WebView only records the last URL it was asked to load; nothing is
                // fetched.
                assertEquals(app.getString(url), shadowOf(web.defaultWebView).lastLoadedUrl)
            }
        // A PDF opens in the viewer.
        val pdf = "https://www.cityguide-en.example/terms.pdf"
        // A URL ending in .pdf is passed on to the viewer, loaded as CoreUrls.DRIVE_VIEWER_PDF
        // followed by the PDF's URL.
        val viewer = open<CoreDefaultWebViewActivity>(CoreDefaultWebViewActivity.getCallingIntent(app, pdf, null))
        assertEquals(CoreUrls.DRIVE_VIEWER_PDF.value + pdf, shadowOf(viewer.defaultWebView).lastLoadedUrl)
    }

    @Test
    fun giftCardsOpenTheGiftCardsPage() {
        val main = openAccountTab()
        main.findViewById<View>(R.id.containerGift).performClick()
        val gift = open<GiftWebViewActivity>(shadowOf(main).nextStartedActivity)
        // The page loads when its fragment is first drawn on the screen.
        gift.window.decorView.viewTreeObserver.dispatchOnDraw()

        // The web view sits inside the page's fragment, so every view of the window is searched;
        // only the end of the URL is checked.
        Wait.until("the gift page") { webViews(gift).any { shadowOf(it).lastLoadedUrl?.endsWith("/en/gift-cards") == true } }
    }

    @Test
    fun howItWorksShowsTheTutorialUntilItIsSkipped() {
        val main = openAccountTab()
        main.findViewById<View>(R.id.containerHowWorks).performClick()
        val tutorial = open<TutorialActivity>(shadowOf(main).nextStartedActivity)
        // The first page's title is a format string with the city's name in it.
        assertTrue(app.getString(R.string.tutorial_title_page_1, app.getString(R.string.city_name)) in Screen.texts(tutorial))

        tutorial.findViewById<View>(R.id.btnSkipTutorial).performClick()
        // Skipping finishes the tutorial screen at once.
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun theAppCanBeSharedAndRated() {
        val main = openAccountTab()
        main.findViewById<View>(R.id.containerShareApp).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        // Sharing goes through the system chooser, which wraps the actual send intent in its
        // EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the app's link only.
        assertEquals("https://www.cityguides.example/app/nuevayork-en", share.getStringExtra(Intent.EXTRA_TEXT))

        main.findViewById<View>(R.id.containerValueUs).performClick()
        // Rating opens the store page of the app through a market URI.
        assertEquals("market://details?id=com.braririo.nyc", shadowOf(main).nextStartedActivity.dataString)
    }

    // ---- helpers

    private fun fillSignUp(signUp: Activity, email: String) {
        // Every field gets the same value in each call except the e-mail, so the result of a
        // sign-up depends only on whether the e-mail is already registered.
        type(signUp, R.id.edtEmail, email)
        type(signUp, R.id.edtName, "Sam")
        type(signUp, R.id.edtSurname, "Rivers")
        type(signUp, R.id.edtCity, "Boston")
        type(signUp, R.id.edtPhone, "5550100")
        type(signUp, R.id.edtPass, "sam-secret-99")
        type(signUp, R.id.edtRepeatPass, "sam-secret-99")
        // The privacy box is checked as well, since a form without it is not the case these tests
        // look at.
        signUp.findViewById<CheckBox>(R.id.checkPrivacyPolicy).isChecked = true
    }

    /** Logs in through the app's own repository, which stores the user as the login screen does. */
    private fun signIn(email: String = TRAVELLER, password: String = PASSWORD) {
        // Set by the callback once the server answers with a user; after a failed log-in it stays
        // false and the first wait does not pass.
        var done = false
        CoreUserRepository().login(email, password) { done = it.data != null }
        Wait.until("the login") { done }
        // The callback and the write to the database are separate steps, so the stored user is
        // awaited on its own.
        Wait.until("the user to be stored") { storedUser()?.email == email }
    }

    /**
     * Takes the most recently shown dialog that is still showing and has a text view containing
     * the text; Kotlin's last() throws if there is none.
     */
    private fun dialogShowing(text: String): Dialog = ShadowDialog.getShownDialogs().last { dialog ->
        dialog.isShowing && textViews(dialog.window!!.decorView).any { text in it.text.toString() }
    }

    /**
     * Walks the view tree depth first; buttons and edit texts are TextViews too, so their texts
     * count.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Every WebView of the activity's window, wherever it is nested, for instance inside a
     * fragment.
     */
    private fun webViews(activity: Activity): List<WebView> = allViews(activity.window.decorView).filterIsInstance<WebView>()

    /**
     * Lists the view itself, then its children's subtrees in order; a view that is not a ViewGroup
     * gives only itself.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    /**
     * Runs the DAO read on a new single thread and blocks until it returns; the result is null
     * while no user is stored.
     */
    private fun storedUser(): CoreUserModel? =
        Executors.newSingleThreadExecutor().submit<CoreUserModel?> { coreDatabase.userDao.getUserBackground() }.get()

    private fun openAccountTab(): MainActivity {
        // Opened straight on the account tab through its position in the pager.
        val main = open<MainActivity>(MainActivity.getCallingIntent(app, GuidesFragmentManager.VIEW_PAGER_MY_PROFILE_POSITION))
        // The logo animation, then the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The safe call covers the moment before the tabs are inflated, when the view is not there
        // yet.
        Wait.until("the account tab") { main.findViewById<View>(R.id.tvProfileName)?.isShown == true }
        return main
    }

    /**
     * The intent must name a component, or the !! throws; the class is loaded by that name, so any
     * activity started by a screen can be opened.
     */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent)
        // Registered before setup, so it is closed after the test even if setup throws.
        screens.add(controller)
        // setup() takes the activity through create, start, resume and making it visible, as when
        // it is shown.
        return controller.setup().get()
    }

    /**
     * Text is set straight on the field without key events; text watchers still see the change.
     */
    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    /**
     * Reads the current text of a TextView or any subclass, such as an EditText.
     */
    private fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /**
     * Runs every task that is due now on the main looper, without moving the clock; idleFor is
     * used where delayed tasks must run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
