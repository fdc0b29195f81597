/*
 * Binds a list of menu options, each with an icon and a name, to RecyclerView rows. Each bind
 * attaches a new OptionClickListener that holds the row's option and the adapter's callback, and
 * that listener decides which screen a tap opens.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.MenuItem2;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter {

    public OptionCallback callback;
    /**
     * Replaced by the constructor's list and read by position on every bind, so it must not be
     * null.
     */
    public ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

    public OptionAdapter(Context context, ArrayList<MenuItem2> items, OptionCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A null parent drops the layout root's params, so full-width params with wrapped height
        // are set by hand below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qr_option, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        OptionViewHolder viewHolder = new OptionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        MenuItem2 item = items.get(position);
        // A new listener is made on each bind so that a recycled row acts on its current option,
        // not on the one it showed earlier.
        viewHolder.itemView.setOnClickListener(new OptionClickListener(viewHolder, callback, item));
        viewHolder.iconView.setImageDrawable(item.icon);
        viewHolder.nameText.setText(item.name);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;

        public OptionViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.imageview);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * Empty marker type; OptionClickListener casts it to OptionsFragment.OptionListCallback to
     * reach the fragment.
     */
    public interface OptionCallback {

    }
}
