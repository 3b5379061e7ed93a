/*
 * Shows an edited booking against its original and sends the edits to the server. The original and
 * the edited copy arrive as intent extras. Each field is compared once, which yields the rows for
 * BookingChangesAdapter and also fills one ChangesBookingRequestModel. The save button passes that
 * request to ModifyBookingActivityViewModel, and its hasBeenModified status drives a loading
 * state, a finish with RESULT_OK, or error messages. setup() must read the extras and build the
 * request before the save button can send it.
 */
package com.braririo.core.modules.confirm_booking_changes.presentation

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.core.modules.confirm_booking_changes.data.api.ChangesBookingRequestModel
import com.braririo.core.modules.confirm_booking_changes.data.api.ModifyBookingActivityResponseModel
import com.braririo.core.modules.confirm_booking_changes.domain.ModifyBookingActivityViewModel
import com.braririo.kosmo.lazyOn
import com.braririo.kosmo.lazyViewModel
import com.google.android.material.button.MaterialButton

import java.io.Serializable

class ConfirmBookingChangesActivity : DefaultActivity() {


    companion object {
        private const val KEY_BOOKING_ACTIVITY_DETAIL_ORIGINAL = "KEY_BOOKING_ACTIVITY_DETAIL_ORIGINAL"
        private const val KEY_BOOKING_ACTIVITY_DETAIL_COPY = "KEY_BOOKING_ACTIVITY_DETAIL_COPY"
        /**
         * Public so that the launching screen can read this extra from the result intent passed
         * back by showSuccess.
         */
        const val KEY_MODIFY_BOOKING_ERRORS = "KEY_MODIFY_BOOKING_ERRORS"

        /**
         * Both models are stored under the same private keys that obtainExtras reads back, so the
         * two must stay in sync.
         */
        fun getCallingIntent(
            context: Context,
            bookingOriginal: CoreBookingActivityDetailModel,
            bookingCopy: CoreBookingActivityDetailModel
        ): Intent {
            val intent = Intent(context, ConfirmBookingChangesActivity::class.java)
            intent.putExtra(KEY_BOOKING_ACTIVITY_DETAIL_ORIGINAL, bookingOriginal)
            intent.putExtra(KEY_BOOKING_ACTIVITY_DETAIL_COPY, bookingCopy)
            return intent
        }
    }

    //
    // VARIABLES
    //

    private val modifyBookingViewModel: ModifyBookingActivityViewModel by lazyViewModel()

    /**
     * Set in obtainExtras; the original and the copy are compared field by field in
     * obtainBookingChanges.
     */
    private lateinit var bookingOriginal: CoreBookingActivityDetailModel
    private lateinit var bookingCopy: CoreBookingActivityDetailModel
    /**
     * Built only inside obtainBookingChanges, so onSaveChanges works only after showBookingChanges
     * has run.
     */
    private lateinit var bookingChangesRequest: ChangesBookingRequestModel
    private lateinit var bookingChangesAdapter : BookingChangesAdapter

    //
    // VIEWS
    //

    private val containerLoading : LinearLayout by R.id.containerLoading.lazyOn(this)
    private val tvToolbarTitle: TextView by R.id.tvToolbarTitle.lazyOn(this)
    private val iconToolbar: ImageView by R.id.iconToolbar.lazyOn(this)
    private val recyclerBookingChanges: RecyclerView by R.id.recyclerBookingChanges.lazyOn(this)
    private val btnSaveChanges: MaterialButton by R.id.btnSaveChanges.lazyOn(this)

    //
    // OVERRIDE
    //

    override val activityLayout: Int = R.layout.activity_confirm_changes

    /**
     * The order matters: obtainExtras must run before showBookingChanges, which reads both models.
     * initRecyclerBookingChanges must create the adapter before setData is called on it.
     */
    override fun setup() {
        initToolbar()
        obtainExtras()
        initRecyclerBookingChanges()
        showBookingChanges()
        initBtnSaveChanges()
        initModifyBookingViewModel()
    }

    //
    // PRIVATE
    //

    private fun initToolbar() {
        tvToolbarTitle.setText(R.string.confirm_changes)
        iconToolbar.setOnClickListener {
            if(it is ImageView) {
                onBackPressed()
            }
        }
    }

    private fun obtainExtras() {
        // The casts throw if the screen was started without these extras, so it must be launched
        // through getCallingIntent.
        bookingOriginal = getExtra(KEY_BOOKING_ACTIVITY_DETAIL_ORIGINAL) as CoreBookingActivityDetailModel
        bookingCopy = getExtra(KEY_BOOKING_ACTIVITY_DETAIL_COPY) as CoreBookingActivityDetailModel
    }

    private fun initRecyclerBookingChanges() {
        bookingChangesAdapter = BookingChangesAdapter(this)
        recyclerBookingChanges.adapter = bookingChangesAdapter
    }

    private fun showBookingChanges() {
        val bookingChanges = obtainBookingChanges()
        bookingChangesAdapter.setData(bookingChanges)
    }

    private fun obtainBookingChanges(): MutableList<BookingChangeModel> {
        // The request holds every field, not only the changed ones. Each unchanged field takes the
        // original value, so the server always receives a full booking keyed by the original id.
        bookingChangesRequest = ChangesBookingRequestModel(bookingOriginal.id)
        val list = mutableListOf<BookingChangeModel>()

        // Date
        if(!bookingCopy.date.isEqual(bookingOriginal.date)) {
            // Only a different date adds a row, and both dates in that row are formatted with the
            // same long weekday-day-month-year pattern.
            bookingChangesRequest.date = bookingCopy.date
            list.add(
                BookingChangeModel(
                getString(R.string.date),
                CoreDateUtilsImpl().transform(bookingOriginal.date, CoreDateUtils.EEEE_DD_MMMM_YYYY_FORMAT),
                CoreDateUtilsImpl().transform(bookingCopy.date, CoreDateUtils.EEEE_DD_MMMM_YYYY_FORMAT))
            )
        } else {
            bookingChangesRequest.date = bookingOriginal.date
        }

        // Time
        if(bookingCopy.time.isNullOrEmpty() || bookingCopy.time == bookingOriginal.time) {
            // A null or empty time in the copy counts as unchanged, so the original time is kept
            // and no row is added.
            bookingChangesRequest.time = bookingOriginal.time
        } else {
            bookingChangesRequest.time = bookingCopy.time
            list.add(BookingChangeModel(getString(R.string.hour), bookingOriginal.time!!, bookingCopy.time!!))
        }

        // Name
        if(bookingCopy.name != bookingOriginal.name) {
            // Worked case: original name "Ana" and copy "Eva" add the row (name label, "Ana",
            // "Eva") and put "Eva" in the request. If both are "Ana", the request gets "Ana" and
            // no row is added.
            bookingChangesRequest.name = bookingCopy.name
            list.add(BookingChangeModel(getString(R.string.name), bookingOriginal.name, bookingCopy.name))
        } else {
            bookingChangesRequest.name = bookingOriginal.name
        }

        // Surname
        if(bookingCopy.surname != bookingOriginal.surname) {
            bookingChangesRequest.surname = bookingCopy.surname
            list.add(BookingChangeModel(getString(R.string.surname), bookingOriginal.surname, bookingCopy.surname))
        } else {
            bookingChangesRequest.surname = bookingOriginal.surname
        }

        // Email
        if(bookingCopy.email != bookingOriginal.email) {
            bookingChangesRequest.email = bookingCopy.email
            list.add(BookingChangeModel(getString(R.string.email), bookingOriginal.email, bookingCopy.email))
        } else {
            bookingChangesRequest.email = bookingOriginal.email
        }

        // Telf prefix
        if(bookingCopy.phonePrefix != bookingOriginal.phonePrefix) {
            bookingChangesRequest.phonePrefix = bookingCopy.phonePrefix
            list.add(BookingChangeModel(getString(R.string.prefix), bookingOriginal.phonePrefix, bookingCopy.phonePrefix))
        } else {
            bookingChangesRequest.phonePrefix = bookingOriginal.phonePrefix
        }

        // Telf
        if(bookingCopy.phone != bookingOriginal.phone) {
            bookingChangesRequest.phone = bookingCopy.phone
            list.add(BookingChangeModel(getString(R.string.phone), bookingOriginal.phone, bookingCopy.phone))
        } else {
            bookingChangesRequest.phone = bookingOriginal.phone
        }

        // Accommodations
        if(bookingCopy.hasAccommodations()) {
            // When the copy has accommodations, its whole list is sent as is, while rows are added
            // only for entries whose values differ.
            bookingChangesRequest.accommodations = bookingCopy.accommodations

            // Each copy entry is matched to original entries by textField. A copy entry with no
            // matching textField in the original adds no row, and a textField that appears twice
            // in the original adds one row per match.
            bookingCopy.accommodations!!.forEach { copyAccommodationModel ->
                bookingOriginal.accommodations!!.forEach { origAccommodationModel ->
                    if(copyAccommodationModel.textField == origAccommodationModel.textField) {
                        if(copyAccommodationModel.value != origAccommodationModel.value) {
                            list.add(BookingChangeModel(origAccommodationModel.textField, origAccommodationModel.value, copyAccommodationModel.value))
                        }
                    }
                }
            }
        } else {
            // With no accommodations in the copy, the original list is sent unchanged.
            bookingChangesRequest.accommodations = bookingOriginal.accommodations
        }

        // Comments
        if(bookingCopy.comments != bookingOriginal.comments) {
            bookingChangesRequest.comments = bookingCopy.comments
            // A booking without comments shows its original comments as empty.
            list.add(BookingChangeModel(getString(R.string.comments), bookingOriginal.comments.orEmpty(), bookingCopy.comments!!))
        } else {
            bookingChangesRequest.comments = bookingOriginal.comments
        }

        // The list is empty when nothing differs, yet bookingChangesRequest is still fully filled
        // and can be saved.
        return list
    }

    private fun initBtnSaveChanges() {
        btnSaveChanges.setOnClickListener {
            if(it is MaterialButton) {
                onSaveChanges()
            }
        }
    }

    private fun onSaveChanges() {
        // The request is sent only through the view model; the result comes back via the
        // hasBeenModified observer set up in initModifyBookingViewModel.
        modifyBookingViewModel.setRequest(bookingChangesRequest)
    }

    private fun initModifyBookingViewModel() {
        // Bound to this activity's lifecycle, so updates arrive only while the screen is active.
        modifyBookingViewModel.hasBeenModified.observe(this, Observer {
            when(it.status) {
                Status.LOADING -> { setLoading(true) }
                // A SUCCESS status must carry data. Every status other than LOADING and SUCCESS
                // goes to the generic error path.
                Status.SUCCESS -> { showSuccess(it.data!!) }
                else -> { showError() }
            }
        })
    }

    private fun showSuccess(it: ModifyBookingActivityResponseModel) {
        setLoading(false)

        // The response's errors list must be non-null here. Only an empty list counts as a saved
        // change.
        if(it.errors!!.isEmpty()) {
            val intent = Intent()
            // The empty list is passed back with RESULT_OK under the public key, and finish closes
            // the screen.
            intent.putExtra(KEY_MODIFY_BOOKING_ERRORS, it.errors as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // A non-empty list keeps the screen open and shows each message as its own short
            // toast, so the user can edit and save again.
            it.errors?.forEach {
                val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * Hides the loading view first, so the screen does not stay blocked behind the error message.
     */
    private fun showError() {
        setLoading(false)
        showUnknownError()
    }

}
