// Stand-in for jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder (recyclerview-animators 3.x, not
// served by Maven Central; the served 4.x takes another listener type): a view holder that runs its own add
// and remove animations, telling the item animator through the listener when they end.
package jp.wasabeef.recyclerview.animators.holder;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface AnimateViewHolder {

    void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
