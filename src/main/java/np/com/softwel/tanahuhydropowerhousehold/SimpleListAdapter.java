/*
 * Every row uses one view type and a bare ViewHolder, so subclasses find their views through
 * holder.itemView inside onBindData. The item count and binding always read whatever list items
 * currently refers to.
 */
package np.com.softwel.tanahuhydropowerhousehold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of the list screens: each row is inflated from layoutRes and handed with its
 * item to onBindData. Kotlin callers use both setItems(list) and the items property.
 */
public abstract class SimpleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layoutRes;
    /**
     * The list starts empty, so getItemCount returns 0 before setItems is called.
     */
    private List<?> items = new ArrayList<>();

    public SimpleListAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public List<?> getItems() {
        return items;
    }

    /**
     * Keeps the list itself, not a copy; the caller calls notifyDataSetChanged afterwards.
     */
    public void setItems(List<?> items) {
        this.items = items;
    }

    public abstract void onBindData(int position, RecyclerView.ViewHolder holder, Object data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // data is the raw element; subclasses cast it to their own model type.
        onBindData(position, holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
