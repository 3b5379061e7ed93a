/*
 * Backs an expandable FAQ list. Each group is a question string from titleList, and its children
 * are the answer strings that dataList stores under that same question as the key. Group rows show
 * the question and swap the expand and collapse icons to match the expansion state. Child rows
 * show the answer after passing it through fromHtml. Both view methods reuse convertView when one
 * is given and inflate a layout only when it is null.
 */
package com.braririo.core.modules.transfers.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.goneFastAnimated
import com.braririo.core.app.commons.extensions.showFastAnimated
import com.braririo.kosmo.fromHtml

/**
 * Every entry of titleList must also be a key in dataList, or the !! in getChild and
 * getChildrenCount throws a NullPointerException.
 */
class CoreTransferFaqsExpandableAdapter(private val context: Context,
                                   private val titleList: List<String>,
                                   private val dataList: Map<String, List<String>>)
    : BaseExpandableListAdapter() {

    /**
     * Returns the raw question string, which getGroupView casts back to String.
     */
    override fun getGroup(listPosition: Int): Any {
        return titleList[listPosition]
    }

    /**
     * Ids are just positions, which is consistent with hasStableIds returning false.
     */
    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var viewFaqExpandableParent = convertView

        if (viewFaqExpandableParent ==  null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            viewFaqExpandableParent = layoutInflater.inflate(R.layout.item_transfer_faq_expandable_parent, null)
        }

        val tvFaqQuestion = viewFaqExpandableParent!!.findViewById<View>(R.id.tvFaqQuestion) as TextView

        val transferFaqExpandableTitle = getGroup(listPosition) as String

        tvFaqQuestion.text = transferFaqExpandableTitle

        // Rows are recycled, so each branch sets both icons; a reused row never keeps the icon
        // from its previous state.
        if (isExpanded){
            val imgFaqExpandableExpand = viewFaqExpandableParent.findViewById<View>(R.id.imgFaqExpandableExpand)
            imgFaqExpandableExpand.goneFastAnimated()

            val imgFaqExpandableCollapse = viewFaqExpandableParent.findViewById<View>(R.id.imgFaqExpandableCollapse)
            imgFaqExpandableCollapse.showFastAnimated()

        }else{
            val imgFaqExpandableExpand = viewFaqExpandableParent.findViewById<View>(R.id.imgFaqExpandableExpand)
            imgFaqExpandableExpand.showFastAnimated()

            val imgFaqExpandableCollapse = viewFaqExpandableParent.findViewById<View>(R.id.imgFaqExpandableCollapse)
            imgFaqExpandableCollapse.goneFastAnimated()

        }


        return viewFaqExpandableParent
    }

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // Answers are found by question text, so two groups with the same title share one answer
        // list.
        return dataList[titleList[listPosition]]!![expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // Child ids restart at 0 in every group, so they are unique only within a group.
        return expandedListPosition.toLong()
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

    override fun getGroupCount(): Int {
        return titleList.size
    }

    override fun getChildrenCount(listPosition: Int): Int {
        return dataList[titleList[listPosition]]!!.size
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {

        var viewFaqExpandableChild = convertView

        if (viewFaqExpandableChild == null) {
            val layoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            viewFaqExpandableChild = layoutInflater.inflate(R.layout.item_transfer_faq_expandable_child, null)
        }

        val tvFaqAnswer = viewFaqExpandableChild!!.findViewById<View>(R.id.tvFaqAnswer) as TextView

        val faqAnswer = getChild(listPosition, expandedListPosition) as String

        // The stored answer may carry markup, which fromHtml turns into styled text before
        // display.
        tvFaqAnswer.text = faqAnswer.fromHtml()

        return viewFaqExpandableChild
    }


}
