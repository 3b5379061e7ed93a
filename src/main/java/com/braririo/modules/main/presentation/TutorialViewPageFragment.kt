/*
 * Shows one tutorial page whose title and body come from its arguments. newInstance stores both
 * strings in a Bundle. onCreateFragment sets the layout through withViews, and setupLayout then
 * finds the two TextViews and fills them from those arguments.
 */
package com.braririo.modules.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.braririo.R
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.of

class TutorialViewPageFragment : CoreBaseFragment() {

    /**
     * Both views are lateinit and set only in setupLayout, so reading them earlier throws.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvBody: TextView


    override fun onCreateFragment() {
        withViews(R.layout.fragment_tutorial)
    }

    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {
        tvTitle = R.id.tvTitle.of(view)
        tvBody = R.id.tvBody.of(view)
        setTitle()
        setBody()
    }

    private fun setTitle() {
        tvTitle.text = getArgumentString(KEY_TITLE)
    }

    private fun setBody() {
        tvBody.text = getArgumentString(KEY_BODY)
    }


    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_BODY = "KEY_BODY"

        /**
         * Create pages through this factory so the arguments carry the title and body under the
         * keys that getArgumentString reads back.
         */
        fun newInstance(title: String, body: String): TutorialViewPageFragment {
            val fragment = TutorialViewPageFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_TITLE, title)
            bundle.putSerializable(KEY_BODY, body)
            fragment.arguments = bundle
            return fragment
        }
    }
}
