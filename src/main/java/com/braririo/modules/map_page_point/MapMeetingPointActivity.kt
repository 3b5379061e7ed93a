/*
 * Shows the meeting point of a single activity. getCallingIntent packs a CoreBraririoActivityModel
 * into the Intent. setup reads it back, wraps it in a MapPagePointFragment and places that
 * fragment in R.id.containerFragment.
 */
package com.braririo.modules.map_page_point

import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel

class MapMeetingPointActivity : BaseActivity() {

    companion object{

        /**
         * Private, so the extra can only be written through getCallingIntent.
         */
        private const val KEY_BRARIRIO_ACTIVITY = "KEY_BRARIRIO_ACTIVITY"

        fun getCallingIntent(context: Context,
                             braririoActivity : CoreBraririoActivityModel) : Intent{

            return Intent(context, MapMeetingPointActivity::class.java).apply {
                putExtra(KEY_BRARIRIO_ACTIVITY, braririoActivity)
            }
        }
    }

    /**
     * Null until setup assigns it, and initMapMeetingPointFragment must run afterwards because its
     * !! throws on null.
     */
    private var fragment : MapPagePointFragment? = null

    override fun setup() {
        fragment = MapPagePointFragment.newInstance(obtainBraririoActivity())
        initMapMeetingPointFragment()
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_map_meeting_point
    }

    private fun initMapMeetingPointFragment(){
        setFragment(R.id.containerFragment, fragment!!)
    }

    private fun obtainBraririoActivity() : CoreBraririoActivityModel{
        // Throws if the extra is absent or not a CoreBraririoActivityModel.
        return getExtra(KEY_BRARIRIO_ACTIVITY) as CoreBraririoActivityModel
    }
}
