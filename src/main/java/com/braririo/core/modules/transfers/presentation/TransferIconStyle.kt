/*
 * Ties each transfer icon style to a string key plus resource ids for its round background
 * drawable, background color, icon drawable and icon color. Airport, train, zone and port each
 * have their own background color with a white icon. Persons, calendar and time share a light grey
 * background with a darker grey icon.
 */
package com.braririo.core.modules.transfers.presentation

import com.braririo.core.R

/**
 * key is a separate string from the constant name, for example PERSON uses "Persons".
 */
enum class TransferIconStyle(val key: String,
                             val background: Int,
                             val backgroundColor: Int,
                             val icon: Int,
                             val iconColor: Int) {

    AIRPORT("Airport", R.drawable.background_round_transfer_icon_airport, R.color.transfers_airport, R.drawable.ic_plane, R.color.white_100),
    TRAIN("Train", R.drawable.background_round_transfer_icon_train, R.color.transfers_train, R.drawable.ic_train, R.color.white_100),
    ZONE("Zone", R.drawable.background_round_transfer_icon_area, R.color.transfers_areas, R.drawable.ic_area, R.color.white_100),
    PORT("Port", R.drawable.background_round_transfer_icon_port, R.color.transfers_port, R.drawable.ic_port, R.color.white_100),
    PERSON("Persons", R.drawable.background_round_transfer_icon_persons, R.color.grey_ddd, R.drawable.ic_person, R.color.grey_06),
    CALENDAR("Calendar", R.drawable.background_round_transfer_icon_calendar, R.color.grey_ddd, R.drawable.ic_calendar, R.color.grey_06),
    TIME("Time", R.drawable.background_round_transfer_icon_time, R.color.grey_ddd, R.drawable.ic_time, R.color.grey_06)

}
