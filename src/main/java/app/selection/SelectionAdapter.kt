/*
 * Shows AnalysisResult rows in a RecyclerView and reports taps to the given callback. setItems
 * replaces the whole list and redraws every row, and binding copies the checked, locked, text and
 * icon state into each row view.
 */
package app.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import com.soldatro.soldatro.views.PortraitSelectionItem

class SelectionAdapter(private val onClickListener : (AnalysisResult) -> Unit) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

    private val items = mutableListOf<AnalysisResult>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val layoutId = LayoutIds.portraitSelectionItem
        val view =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return SelectionViewHolder(view, onClickListener)
    }

    fun setItems(newItems: List<AnalysisResult>) {
        items.clear()
        items.addAll(newItems)
        // Every visible row rebinds, which is how changed checked or locked state reaches the
        // views.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = items.get(position)
        holder.bind(item)
    }

    class SelectionViewHolder(itemView: View, private val onClickListener : (AnalysisResult) -> Unit) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: AnalysisResult) {
            // Reset on each bind so a recycled holder reports its current item.
            itemView.setOnClickListener { onClickListener.invoke(item) }
            // The layout root must be a PortraitSelectionItem, or this cast throws.
            val portraitSelectionItem = itemView as PortraitSelectionItem
            portraitSelectionItem.setChecked(item.getChecked())
            portraitSelectionItem.setLocked(item.getLocked())
            portraitSelectionItem.setText(item.getText())
            portraitSelectionItem.setIcon(item.getIcon())
        }
    }
}
