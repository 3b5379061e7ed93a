/*
 * Separates client chats from agency chats, and value holds the integer code of each.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models

enum class CoreChatType(val value: Int) {
  CLIENT(0),
  AGENCY(1)
}
