/*
 * An account screen that shows the signed-in user's profile, sends taps on its rows to other
 * screens, and lets the user change currency, log out, and replace or delete the avatar.
 * setupLayout binds the views, wires the click listeners and starts observing two view models:
 * accountViewModel's user sets userModel and the loading state, while authViewModel's user fills
 * or clears the profile views and builds avatarRequest. userModel and avatarRequest together act
 * as the signed-in state that decides whether a tap opens its screen or the login flow. Avatar
 * changes go through a bottom sheet, an optional camera permission request and an activity started
 * from baseActivity. Its result only reaches this fragment through onUpdateAvatarForResult, which
 * scales, JPEG-compresses and Base64-encodes the image before handing it to authViewModel.
 */
package com.braririo.modules.account.presentation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.braririo.R
import com.braririo.app.commons.crashlytics
import com.braririo.app.commons.imageUtils
import com.braririo.app.commons.logger
import com.braririo.app.commons.navigator
import com.braririo.app.commons.urlUtils
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.dialogs.LogOutDialog
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.image.CoreImageToolsImpl
import com.braririo.core.app.presentation.image.CustomRequestOptions
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.currency_selector.presentation.CurrencyDialog
import com.braririo.core.modules.edit_avatar.presentation.EditAvatarBottomSheetDialog
import com.braririo.core.modules.user.data.api.models.CoreAvatarRequest
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.core.modules.user.presenter.CommonProfileImpl
import com.braririo.core.modules.user.presenter.commonProfile
import com.braririo.core.modules.user.presenter.updateCurrency
import com.braririo.kosmo.drawable
import com.braririo.kosmo.isNotEmptyKosmo
import com.braririo.kosmo.isNotNull
import com.braririo.kosmo.isNull
import com.braririo.kosmo.lazyOn
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.on
import com.braririo.kosmo.string
import com.braririo.kosmo.visibilityBy
import com.braririo.modules.account.domain.AccountViewModel
import com.braririo.core.app.presentation.dialogs.HelpDialogFragment
import com.braririo.modules.main.presentation.GuideFragment
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.user.domain.AuthViewModel

import java.io.ByteArrayOutputStream

import kotlin.math.roundToInt

class AccountFragment : CoreBaseFragment(), CommonProfileImpl {
    lateinit var tvCurrentCurrency: TextView
    lateinit var containerMyBookings: ViewGroup
    lateinit var containerFavourites: ViewGroup
    lateinit var containerCurrency: ViewGroup
    /**
     * These views use lazyOn against this fragment, while the lateinit containers above are looked
     * up from the view passed to setupLayout.
     */
    private val containerLocation: RelativeLayout by R.id.containerLocation.lazyOn(this)
    private val separatorLocation: View by R.id.separatorLocation.lazyOn(this)
    private val containerNotifications: RelativeLayout by R.id.containerNotifications.lazyOn(this)
    private val separatorNotificationsReminder: View by R.id.separatorNotificationsReminder.lazyOn(this)
    private val containerNotificationsReminder: RelativeLayout by R.id.containerNotificationsReminder.lazyOn(this)
    private val separatorNotificationsReview: View by R.id.separatorNotificationsReview.lazyOn(this)
    private val containerNotificationsReview: RelativeLayout by R.id.containerNotificationsReview.lazyOn(this)

    private val containerEditAvatar: ViewGroup by R.id.containerEditAvatar.lazyOn(this)
    private val containerProfile: ViewGroup by R.id.containerProfile.lazyOn(this)
    private val imgEditUser: ImageView by R.id.imgEditUser.lazyOn(this)
    private val containerImgPencilEditAvatar: ViewGroup by R.id.containerImgPencilEditAvatar.lazyOn(this)
    private val tvProfileName: TextView by R.id.tvProfileName.lazyOn(this)
    private val containerLogOut: ViewGroup by R.id.containerLogOut.lazyOn(this)
    /**
     * Created in initLogOutDialog during setupLayout; the log-out row's click listener reads it,
     * so it has to exist before that row can be tapped.
     */
    private lateinit var logOutDialog: LogOutDialog
    private val containerPersonalData: RelativeLayout by R.id.containerPersonalData.lazyOn(this)
    private val containerBillingData: RelativeLayout by R.id.containerBillingData.lazyOn(this)
    private val containerCardsData: RelativeLayout by R.id.containerCardsData.lazyOn(this)
    private val containerBalance: RelativeLayout by R.id.containerBalance.lazyOn(this)
    private val separatorEnd: View by R.id.separatorEnd.lazyOn(this)

    private val accountViewModel: AccountViewModel by lazyViewModel()
    /**
     * Records which row started userNavigation, so that a successful login in onActivityResult can
     * continue to that screen. The initial ACCOUNT_FROM_INIT falls into the branch that does
     * nothing.
     */
    private var openLoginFrom: NavigatorRequestCode? = NavigatorRequestCode.ACCOUNT_FROM_INIT
    /**
     * Non-null means a user is loaded. It is written by both observers and by fillViewWithUser and
     * hiddenLogInViews, and userNavigation reads it to choose between the target screen and the
     * auth screen.
     */
    private var userModel: CoreUserModel? = null
    private val authViewModel: AuthViewModel by lazyViewModel()
    /**
     * Built from the user in fillViewWithUser and cleared in hiddenLogInViews. The avatar tap
     * treats null as signed out, and onUploadAvatar, handleClickDeleteAvatar and updateAvatar all
     * dereference it with !!.
     */
    private var avatarRequest: CoreAvatarRequest? = null
    /**
     * Created on the first avatar tap that reaches onUploadAvatar, and reused after that.
     */
    private lateinit var editAvatarBottomSheetDialog: EditAvatarBottomSheetDialog
    private var currencyDialog: CurrencyDialog? = null
    private var helpDialog: HelpDialogFragment? = null
    /**
     * showFileChooserFromLocalStorage starts the gallery intent when this is non-null and the
     * camera intent otherwise, so showTakePhoto clears it to force the camera path.
     */
    private var pickPictureIntent: Intent? = null
    private var cameraIntent : Intent? = null

    override fun onCreateFragment() {
        withViews(R.layout.fragment_account)
    }

    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {
        // The loading state stays on until authViewModel's user observer in initUserModel reports
        // a non-loading status and calls hideLoading.
        showLoading()

        // The trailing lambda builds the currency dialog on its first run and reuses it after
        // that. A currency picked in the dialog goes to updateCurrency.
        commonProfile(
            view,
            urlUtils.urlAppStore,
            urlUtils.buildHomeDynamicLink()
        ){
            if (currencyDialog.isNull()) {
                currencyDialog = CurrencyDialog(context!!) { currency ->
                    updateCurrency(currency)
                }
            }

            currencyDialog!!.show()
        }

        containerMyBookings = on(R.id.containerMyBookings, view)

        containerFavourites = on(R.id.containerFavourites, view)
        containerFavourites.setOnClickListener{
            if(it is ViewGroup){
                navigator.navigateToFavourites(activity as MainActivity)
            }
        }

        // The location and notification rows, their separators and the end separator are always
        // hidden on this screen.
        listOf(
                containerLocation,
                containerNotifications,
                containerNotificationsReminder,
                containerNotificationsReview,
                separatorLocation,
                separatorNotificationsReminder,
                separatorNotificationsReview,
                separatorEnd
        ).visibilityBy{false}

        // initAccountViewModel and initUserModel register the observers that feed userModel and
        // avatarRequest. Until they deliver data, taps on bookings or the avatar take the
        // signed-out path.
        initMyBookings()
        initAccountViewModel()
        initLogOutDialog()
        initCurrentCurrency()
        initContainerPersonalData()
        initContainerBillingData()
        initContainerCardsData()
        initContainerBalance()
        initEditAvatarUser()
        initLogOut()
        initUserModel()
    }

    private fun initMyBookings() {
        containerMyBookings.setOnClickListener {
            if (it is ViewGroup) {
                userNavigation(NavigatorRequestCode.ACCOUNT_FROM_MY_BOOKINGS)
            }
        }
    }

    /**
     * Each time the page becomes visible, authViewModel is asked to reload the profile, so changes
     * made on other screens can show up here.
     */
    override fun onBecomesVisible() {
        super.onBecomesVisible()

        initAccountViewModel()
        authViewModel.refreshProfile()
    }

    /** User */
    private fun initContainerPersonalData() {
        containerPersonalData.setOnClickListener {
            if (it is RelativeLayout) {
                navigator.navigateEditUser(baseActivity, false)
            }
        }
    }

    private fun initContainerBillingData() {
        containerBillingData.setOnClickListener {
            if (it is RelativeLayout) {
                navigator.navigateEditBilling(baseActivity, false)
            }
        }
    }

    private fun initContainerCardsData() {
        containerCardsData.setOnClickListener {
            if (it is RelativeLayout) {
                navigator.navigateEditCards(baseActivity, false)
            }
        }
    }

    private fun initContainerBalance() {
        containerBalance.setOnClickListener {
            if (it is RelativeLayout) {
                navigator.navigateBalance(baseActivity)
            }
        }
    }

    /**
     * Without avatarRequest, the tap goes through userNavigation with ACCOUNT_FROM_MY_PROFILE.
     * That opens auth when userModel is null, or edit profile when it is set. With avatarRequest,
     * the tap opens the avatar sheet.
     */
    private fun initEditAvatarUser() {
        containerEditAvatar.setOnClickListener {
            if (it is ViewGroup) {
                if (avatarRequest.isNull()) {
                    userNavigation(NavigatorRequestCode.ACCOUNT_FROM_MY_PROFILE)
                } else {
                    onUploadAvatar()
                }
            }
        }
    }

    private fun onUploadAvatar() {
        if (!::editAvatarBottomSheetDialog.isInitialized) {
            editAvatarBottomSheetDialog = EditAvatarBottomSheetDialog(
                context = requireContext(),
                onClickCamera = {
                    handleClickCamera()
                },
                onClickPhotoGallery = {
                    handleClickPhotoGallery()
                },
                onClickDelete = {
                    handleClickDeleteAvatar()
                },
            )
        }
        // The sheet is told on every opening whether the current request has an avatar, because
        // the avatar can change between openings.
        editAvatarBottomSheetDialog.updateViewsToShow(avatarRequest!!.hasAvatar())
        editAvatarBottomSheetDialog.show()
    }

    private fun handleClickCamera() {
        // When the permission is missing, the camera opens later from onRequestPermissionsResult,
        // if the user grants CAMERA.
        if (!checkCameraPermission()) {
            requestTakePhotoPermission()
        } else {
            showTakePhoto()
        }
    }

    private fun handleClickPhotoGallery() {
        showFileChooserLocalStorage()
    }

    private fun handleClickDeleteAvatar() {
        authViewModel.deleteAvatar(avatarRequest!!)
    }

    /** Currency */
    private fun initCurrentCurrency() {
        // Shows the currency code saved in shared preferences when the screen is set up.
        updateCurrency(CoreManager.sharedPreferences.currencyCodeSelectedByUser)
    }

    /**
     * Back moves the main activity's pager to the GuideFragment page. The safe cast makes this do
     * nothing when there is no activity.
     */
    override fun onBackPressed() {
        (activity as MainActivity?)?.viewPagerMain?.goTo(GuideFragment::class)
    }

    /**
     * Handle [AccountViewModel] data
     */
    private fun initAccountViewModel() {
        // A SUCCESS status stores its data, even when that data is null. Any status other than
        // LOADING or SUCCESS clears userModel, which makes later taps go to auth.
        accountViewModel.user.observe(this, {
            when (it.status) {
                Status.LOADING -> {
                    setLoading(true)
                }
                Status.SUCCESS -> {
                    setLoading(false)
                    userModel = it.data
                }
                else -> {
                    setLoading(false)
                    userModel = null
                }
            }
        })
    }

    private fun userNavigation(from: NavigatorRequestCode) {
        // openLoginFrom is stored before the signed-in check, so that if login is needed,
        // onActivityResult still knows where to go. For example, tapping My bookings while signed
        // out leads to navigateAuth; a LOGIN result with RESULT_OK then opens bookings. Any other
        // code with a user present does nothing.
        openLoginFrom = from

        if (userModel != null) {
            if (from == NavigatorRequestCode.ACCOUNT_FROM_MY_BOOKINGS) {
                navigator.navigateToBookings(context!!)
            } else if(openLoginFrom == NavigatorRequestCode.ACCOUNT_FROM_MY_PROFILE) {
                navigator.navigateToEditProfile(this)
            }
        } else {
            navigator.navigateAuth(baseActivity)
        }
    }

    @Deprecated(message = "Use onActivityResult of MaiActivity.kt")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a LOGIN request that ended with RESULT_OK continues navigation; cancelled logins
        // leave the screen as it is.
        if (requestCode == NavigatorRequestCode.LOGIN.value &&
            resultCode == Activity.RESULT_OK
        ) {
            when (openLoginFrom) {
                NavigatorRequestCode.ACCOUNT_FROM_MY_BOOKINGS -> {
                    navigator.navigateToBookings(requireContext())
                }
                NavigatorRequestCode.ACCOUNT_FROM_MY_PROFILE -> {
                    navigator.navigateToEditProfile(this)
                }
                else -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * Take Photo
     */
    private fun checkCameraPermission(): Boolean {
        // Below Android M, permissions are granted at install time, so the runtime check counts as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                requireContext().checkSelfPermission(Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every returned permission is checked by index against grantResults. A granted CAMERA
        // opens the camera straight away, and the request code is not checked.
        for ((index, permission) in permissions.withIndex()) {
            if (permission == Manifest.permission.CAMERA && grantResults[index] ==
                PackageManager.PERMISSION_GRANTED
            ) {
                showTakePhoto()
            }
        }

    }

    private fun showTakePhoto() {
        pickPictureIntent = null
        cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        showFileChooserFromLocalStorage()
    }

    private fun showFileChooserLocalStorage() {
        val pickImageToLocalStorage = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickImageToLocalStorage.action = Intent.ACTION_PICK
        pickImageToLocalStorage.type = "image/*"
        pickPictureIntent = pickImageToLocalStorage
        showFileChooserFromLocalStorage()
    }

    private fun showFileChooserFromLocalStorage() {
        if(pickPictureIntent.isNotNull()) {
            // Both intents are started from baseActivity with avatar request codes, so the result
            // goes to the activity and not to this fragment's onActivityResult.
            baseActivity.startActivityForResult(pickPictureIntent, NavigatorRequestCode.UPDATE_AVATAR_FROM_GALLERY.value)
        } else {
            baseActivity.startActivityForResult(cameraIntent, NavigatorRequestCode.UPDATE_AVATAR_FROM_CAMERA.value)
        }
    }

    private fun requestTakePhotoPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            7001
        )
    }

    /**
     * Does nothing unless the result is RESULT_OK and carries data. Any exception from here on,
     * including bitmap loading or the casts, is recorded to crashlytics and shown as an unknown
     * error.
     */
    fun onUpdateAvatarForResult(requestCode : Int, resultCode : Int, data : Intent?) {
        if(resultCode == Activity.RESULT_OK && data.isNotNull()){
            try {
                editAvatarBottomSheetDialog.dismiss()

                val bitmap: Bitmap? =
                    if (requestCode == NavigatorRequestCode.UPDATE_AVATAR_FROM_CAMERA.value)
                        // The capture intent is started without an output URI, so the image comes
                        // back as a bitmap in the "data" extra. If that extra is missing, the cast
                        // throws and the catch below handles it.
                        data!!.extras?.get("data") as Bitmap
                    else if(requestCode == NavigatorRequestCode.UPDATE_AVATAR_FROM_GALLERY.value)
                        MediaStore.Images.Media.getBitmap(requireContext().contentResolver, data!!.data)
                    else null

                if (bitmap.isNotNull()) {
                    // Height is capped first. For example, 1200x1600 becomes round(1200/(1600/90))
                    // = 68 by 90, and a wide 1600x200 becomes 720x90, so its width can stay above
                    // 90. Only images with height 90 or less get their width capped: 300x60
                    // becomes 90x18. Images within 90x90 are kept as they are.
                    val bitmapFinal = when{
                        bitmap!!.height > 90 -> Bitmap.createScaledBitmap(
                            bitmap,
                            (bitmap.width/(bitmap.height.toDouble()/90)).roundToInt(),
                            90,
                            true
                        )
                        bitmap.width > 90 -> Bitmap.createScaledBitmap(
                            bitmap,
                            90,
                            (bitmap.height/(bitmap.width.toDouble()/90)).roundToInt(),
                            true
                        )
                        else -> bitmap
                    }

                    // JPEG-compress and Base64-encode the avatar
                    val baos = ByteArrayOutputStream()
                    // Uses quality 50. NO_PADDING leaves out trailing '=' characters from the
                    // encoded string.
                    bitmapFinal.compress(Bitmap.CompressFormat.JPEG, 50, baos)
                    val byteArray: ByteArray = baos.toByteArray()
                    val encodedImage = Base64.encodeToString(byteArray, Base64.NO_PADDING)

                    logger.d("img avatar -> $encodedImage")

                    updateAvatar(encodedImage)
                } else {
                    // The bitmap is null when the request code is neither avatar code, or when the
                    // gallery load returns null.
                    crashlytics.recordException(Exception("requestCode must be UPDATE_AVATAR_FROM_CAMERA or UPDATE_AVATAR_FROM_GALLERY"))
                    showUnknownError()
                }
            } catch (e: Exception) {
                crashlytics.recordException(e)
                showUnknownError()
            }
        }
    }

    private fun updateAvatar(encodedImage: String) {
        // The encoded image is set on the existing request, which still holds the user set in
        // fillViewWithUser, and the whole request is sent.
        avatarRequest!!.avatar = encodedImage

        setLoading(true)
        Toast.makeText(requireContext(), string(R.string.updating_profile), Toast.LENGTH_SHORT).show()
        authViewModel.updateAvatar(avatarRequest!!)
    }

    /** Log Out */
    private fun initLogOutDialog() {
        logOutDialog = LogOutDialog(baseActivity) {
            // The dialog's confirm callback only asks authViewModel to log out. Views are cleared
            // when the user observer then reports a status.
            authViewModel.logOut()
        }
    }

    private fun initUserModel() {
        authViewModel.user.observe(this, {
            // LOADING is ignored, so the loading state set elsewhere stays as it is. SUCCESS with
            // valid data fills the views, and every other outcome hides the signed-in views. Both
            // non-loading branches then call hideLoading.
            when (it.status) {
                Status.LOADING -> {
                    //do nothing
                }
                Status.SUCCESS -> {
                    if (it.data.isNotNull() && it.data!!.isValid()) {
                        fillViewWithUser(it.data!!)
                    } else {
                        hiddenLogInViews()
                    }

                    hideLoading()
                }
                else -> {
                    hiddenLogInViews()
                    hideLoading()
                }
            }
        })
    }

    /**
     * Resets to the signed-out state. Clearing avatarRequest and userModel makes the avatar and
     * bookings taps take the auth path, and the name field falls back to the generic profile
     * label.
     */
    private fun hiddenLogInViews() {
        avatarRequest = null
        userModel = null
        tvProfileName.setText(string(R.string.my_profile))
        containerImgPencilEditAvatar.gone()
        imgEditUser.gone()
        containerProfile.gone()
    }

    private fun initLogOut() {
        containerLogOut.setOnClickListener {
            if (it is ViewGroup) {
                logOutDialog.show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillViewWithUser(user: CoreUserModel) {
        // A fresh request is built from the user on every fill, replacing any earlier one together
        // with its avatar field.
        avatarRequest = CoreAvatarRequest()
        avatarRequest!!.setUser(user)

        userModel = user

        containerProfile.visible()
        containerImgPencilEditAvatar.visible()

        // An empty name hides the label, though the text is still set.
        tvProfileName.visibilityBy{ user.name.isNotEmpty() }
        tvProfileName.setText(user.name)

        // Without a usable avatar URL, the avatar image is hidden and the edit pencil container
        // stays visible.
        if (user.urlAvatar.isNotEmptyKosmo()) {
            loadAvatar(user.urlAvatar!!)
        } else {
            imgEditUser.gone()
        }
    }

    private fun loadAvatar(urlAvatar: String) {
        imgEditUser.visible()

        // Loads without disk caching, shows the white account icon if loading fails, and crops the
        // image to a circle.
        imageUtils.with (imgEditUser.context)
            .load(urlAvatar)
            .diskCacheStrategy(CoreImageToolsImpl.CustomDiskCacheStrategy.DISK_CACHE_NONE)
            .error(R.drawable.ic_my_account.drawable(R.color.white_100))
            .apply(CustomRequestOptions().circleCrop())
            .into(imgEditUser)
    }

    /**
     * Public entry point that fills the profile views from a user supplied by another caller. It
     * takes the same path as a successful observer update.
     */
    fun showProfile(user: CoreUserModel) {
        fillViewWithUser(user)
    }

}
