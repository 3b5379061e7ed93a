/*
 * Lists chat author kinds, each paired with an integer code and a lowercase name used when mapping
 * JSON.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models

enum class CoreChatAuthorType(val value: Pair<Int, String>) { ADMIN(0 to "admin"), CLIENT(1 to "client"), PROVIDER(2 to "provider"), AGENCY(3 to "agency") }
