/*
 * Gives a list of provider email strings its own named type.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

class ProviderEmailsModel : ArrayList<String>()
