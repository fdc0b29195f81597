/*
 * Binds the list of created codes to RecyclerView rows, and each row shows the item's text, its
 * date and an optional stored image. Each bind attaches two new listeners. The image listener
 * finds the item again through the position kept in the image view's tag. The row listener holds
 * the item directly and opens an app for it. The list passed to the constructor is shared rather
 * than copied.
 */
package app.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.CreateQrItem;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public HistoryCallback callback;
    /**
     * Replaced by the constructor's list; getItemCount and onBindViewHolder call size and get on
     * it, so it must not be null.
     */
    public ArrayList<CreateQrItem> items = new ArrayList<CreateQrItem>();

    public HistoryAdapter(Context context, ArrayList<CreateQrItem> items, HistoryCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the layout root's own params, so explicit
        // MATCH_PARENT width and WRAP_CONTENT height are set next.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_adapter, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        HistoryViewHolder viewHolder = new HistoryViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        CreateQrItem item = items.get(position);
        viewHolder.dataText.setText(item.text);
        viewHolder.dateText.setText(item.date);
        // Runs after setText so that web addresses in the shown text become tappable links.
        Linkify.addLinks(viewHolder.dataText, Linkify.WEB_URLS);
        // A null image clears the view, so a recycled row never keeps the previous item's picture.
        if(item.image != null){
            byte[] imageData = item.image;
            // decodeByteArray returns null for bytes it cannot decode, which leaves the image view
            // blank.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            viewHolder.imageView.setImageBitmap(bitmap);
        } else {
            viewHolder.imageView.setImageDrawable(null);
        }
        // The position is stored here so that HistoryImageClickListener can read it back and find
        // the item.
        viewHolder.imageView.setTag(position);
        viewHolder.imageView.setOnClickListener(new HistoryImageClickListener(this));
        viewHolder.itemView.setOnClickListener(new HistoryActionListener(viewHolder, callback, item));
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView dataText;
        public TextView dateText;
        public ImageView imageView;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            dataText = (TextView) itemView.findViewById(R.id.data);
            dateText = (TextView) itemView.findViewById(R.id.datetxt);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
        }
    }

    /**
     * Empty marker type; HistoryActionListener casts it to CreateFragment.HistoryActionCallback to
     * reach the fragment.
     */
    public interface HistoryCallback {

    }
}
