/*
 * Full-screen help menu offering live chat or the support screen. Both buttons first call
 * commonClick, which sets the support identity from the user, or a fixed anonymous name when user
 * is null. The chat path also passes visitor name, email and phone to the chat SDK, starts the
 * chat activity and dismisses. The support path opens the support activity and dismisses.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.braririo.core.R
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.kosmo.of
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.model.access.Identity
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.zendesk.sdk.support.SupportActivity
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.model.VisitorInfo
import com.zopim.android.sdk.prechat.PreChatForm
import com.zopim.android.sdk.prechat.ZopimChatActivity

class HelpDialogFragment(context: Context, val user: CoreUserModel?) : CoreBaseDialogFullScreen(context) {

    companion object {
        fun newInstance(context: Context, user: CoreUserModel?): HelpDialogFragment {
            return HelpDialogFragment(context, user)
        }
    }

    private lateinit var zendeskChatButton: Button
    private lateinit var zendeskChatSupport: Button

    override fun contentView(): Int {
        return R.layout.dialog_fragment_help
    }

    override fun setup() {
        zendeskChatButton = R.id.zendesk_chat_button.of(view)
        zendeskChatButton.setOnClickListener {
            if (it is Button) {
                // The returned name is empty when user is null; the visitor info is then skipped.
                var name = commonClick()
                user?.let {
                    val visitor = VisitorInfo.Builder().name(name).email(user.email)

                    // The phone is sent only when both parts are non-empty, e.g. prefix "44" and
                    // phone "123" give "+44 123".
                    if (!user.prefix.isEmpty() && !user.phone.isEmpty()) {
                        visitor.phoneNumber("+" + user.prefix + " " + user.phone)
                    }
                    ZopimChat.setVisitorInfo(visitor.build())
                }

                PreChatForm.Builder()
                        .name(PreChatForm.Field.OPTIONAL_EDITABLE)
                        .email(PreChatForm.Field.REQUIRED_EDITABLE)
                        .phoneNumber(PreChatForm.Field.OPTIONAL_EDITABLE)
                        .message(PreChatForm.Field.REQUIRED).build()

                // Uses the dialog's context to start the chat screen, and dismisses only after the
                // launch.
                context.startActivity(Intent(context, ZopimChatActivity::class.java))

                dialog.dismiss()
            }
        }

        zendeskChatSupport = R.id.zendesk_support_button.of(view)
        zendeskChatSupport.setOnClickListener {
            if (it is Button) {
                commonClick()
                SupportActivity.Builder().show(context)

                dialog.dismiss()
            }
        }
    }

    /**
     * Joins name and surname, e.g. "Ana" and "Ruiz" give "Ana Ruiz"; an empty name with surname
     * "Ruiz" gives " Ruiz" with a leading space. A null user gets a fixed name identifier and no
     * email, and the method returns "".
     */
    private fun commonClick(): String {
        var name = ""
        var identity: Identity
        user?.let {
            if (!user.name.isEmpty()) {
                name += user.name
            }

            if (!user.surname.isEmpty()) {
                name += " " + user.surname
            }

            identity = AnonymousIdentity.Builder()
                    .withNameIdentifier(name)
                    .withEmailIdentifier(user.email)
                    .build()
        } ?: run {
            identity = AnonymousIdentity.Builder()
                    .withNameIdentifier("Sample Android ticket")
                    .build()
        }

        // The identity is set on the shared config before either support screen opens.
        ZendeskConfig.INSTANCE.setIdentity(identity)
        return name
    }
}
