/*
 * Shows a dialog that cannot be cancelled, holding one message and two buttons. Each button click
 * is passed to a registered Callback, and then the dialog closes. The message travels through the
 * fragment arguments set in newInstance and is read back in onActivityCreated. The views are
 * looked up lazily from the inflated layout, so they can only be touched once onCreateView has
 * returned a view.
 */
package com.braririo.modules.add_cart.presentation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.braririo.R
import com.braririo.kosmo.of

@Deprecated(message = "")
class AddToCartSuccessDialogFragment: DialogFragment() {
    /**
     * The callback is held only in this field and not in the arguments. If the system recreates
     * the fragment, it is null and a click only dismisses.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onClickBookMore()
        fun onClickFinishBooking()
    }

    companion object {
        private const val KEY_MESSAGE = "KEY_MESSAGE"

        fun newInstance(message: String): AddToCartSuccessDialogFragment {
            return AddToCartSuccessDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog)
                isCancelable = false
                // Keeping the message in the arguments lets it survive recreation, unlike the
                // callback.
                arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
            }
        }

        fun newInstance(messages: Array<String>): AddToCartSuccessDialogFragment {
            // The lines are joined with newlines: for example, ["A", "B"] becomes "A\nB", and an
            // empty array gives an empty message.
            val message = TextUtils.join("\n", messages)
            return newInstance(message)
        }
    }

    /**
     * view!! throws if this is first read before onCreateView has produced a view.
     */
    private val tvBody: TextView by lazy { R.id.tvBody.of<TextView>(view!!) }
    private val btnBookMore: Button by lazy { R.id.btnBookMore.of<Button>(view!!) }
    private val btnFinishBooking: Button by lazy { R.id.btnFinishBooking.of<Button>(view!!) }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_success_add_to_cart, container, false)
    }

    /**
     * This runs after onCreateView, so the lazy view lookups resolve here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initBody()
        initBtnBookMore()
        initBtnFinishBooking()
    }

    private fun initBody() {
        tvBody.text = arguments!!.getString(KEY_MESSAGE)
    }

    private fun initBtnBookMore() {
        btnBookMore.setOnClickListener {
            (it as? Button)?.also {
                callback?.onClickBookMore()
                dismiss()
            }
        }
    }

    private fun initBtnFinishBooking() {
        btnFinishBooking.setOnClickListener {
            (it as? Button)?.also {
                callback?.onClickFinishBooking()
                dismiss()
            }
        }
    }
}
