/*
 * Holds a booking review mapped by Gson, built through the companion factories either for an
 * activity, with a single rating, or for a transfer, with punctuality, vehicle and driver scores
 * plus a recommend flag. Each factory calls the matching private constructor, which turns the
 * numbers into strings. The Int getters read them back and return 0 for null or empty text. The
 * no-argument constructor leaves every field at its default.
 */
package com.braririo.core.modules.bookings.old_data.models

import android.text.TextUtils
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreBookingReviewModel : CoreBaseModel {
	companion object {
		const val STATUS_PENDING = 0
		const val STATUS_APPROVED = 1
		const val STATUS_FIRST_DENIED = 2

		fun newActivityInstance(status: String, comment: String, answer: String, rating: Int): CoreBookingReviewModel {
			return CoreBookingReviewModel(status, comment, answer, rating)
		}

		fun newTransferInstance(status: String, comment: String, answer: String,
		                        punctuality: Int, vehicle: Int, driver: Int, recommended: Boolean): CoreBookingReviewModel {

			return CoreBookingReviewModel(status, comment, answer,
					punctuality, vehicle, driver, recommended)
		}
	}

	@SerializedName("status")
	@Expose
	var status: String? = null

	@SerializedName("comment")
	@Expose
	var comment: String? = null

	@SerializedName("answer")
	@Expose
	var answer: String? = null

	@SerializedName("rating")
	@Expose
	var activityRating: String? = null

	@SerializedName("punctuality")
	@Expose
	@Deprecated("Old")
	var transferPunctuality: String? = null

	@SerializedName("vehicle")
	@Expose
	@Deprecated("Old")
	var transferVehicle: String? = null

	@SerializedName("driver")
	@Expose
	@Deprecated("Old")
	var transferDriver: String? = null

	@SerializedName("recommended")
	@Expose
	@Deprecated("Old")
	var transferRecommended: Int = 0

	/**
	 * Non-empty text that is not an integer, such as "1.0", makes parseInt throw
	 * NumberFormatException.
	 */
	val statusInt: Int
		get() = if (TextUtils.isEmpty(status)) 0 else Integer.parseInt(status!!)

	val activityRatingInt: Int
		get() = if (TextUtils.isEmpty(activityRating)) 0 else Integer.parseInt(activityRating!!)

	val transferPunctualityInt: Int
		get() = if (TextUtils.isEmpty(transferPunctuality)) 0 else Integer.parseInt(transferPunctuality!!)

	val transferVehicleInt: Int
		get() = if (TextUtils.isEmpty(transferVehicle)) 0 else Integer.parseInt(transferVehicle!!)

	val transferDriverInt: Int
		get() = if (TextUtils.isEmpty(transferDriver)) 0 else Integer.parseInt(transferDriver!!)

	constructor()

	private constructor(status: String?, comment: String?, answer: String?,
	                    punctuality: Int, vehicle: Int, driver: Int, recommended: Boolean) {
		this.status = status
		this.comment = comment
		this.answer = answer
		// The transfer constructor leaves activityRating null, so activityRatingInt reads 0. The
		// activity constructor likewise leaves the transfer fields null.
		transferPunctuality = punctuality.toString()
		transferVehicle = vehicle.toString()
		transferDriver = driver.toString()

		// The flag is stored as 1 or 0, and isTransferRecommendedBoolean treats any positive
		// value, including one read from JSON, as recommended.
		transferRecommended = if (recommended) 1 else 0
	}

	private constructor(status: String?, comment: String?, answer: String?, activityRating: Int) {
		this.status = status
		this.comment = comment
		this.answer = answer
		this.activityRating = activityRating.toString()
	}

	/**
	 * A status of 2 or above counts as denied, so "3" is denied and "1" is not. An empty or null
	 * status parses to 0, which is pending and not denied.
	 */
	val isDenied: Boolean
		get() = statusInt >= STATUS_FIRST_DENIED

	val isTransferRecommendedBoolean: Boolean
		get() = transferRecommended > 0
}
