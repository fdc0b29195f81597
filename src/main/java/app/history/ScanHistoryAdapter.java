/*
 * Binds scan history entries to RecyclerView rows, and each row shows the entry's scanned data,
 * its date and an optional stored image. Each bind attaches two new listeners. The image listener
 * finds the entry again through the position kept in the image view's tag. The row listener holds
 * the entry and opens an app for its data. The list passed to the constructor is shared, not
 * copied.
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

import model.HistoryItem;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import java.util.ArrayList;

public class ScanHistoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ScanCallback callback;
    /**
     * Replaced by the constructor's list; size and get are called on it, so it must not be null.
     */
    public ArrayList<HistoryItem> items = new ArrayList<HistoryItem>();

    public ScanHistoryAdapter(Context context, ArrayList<HistoryItem> items, ScanCallback callback) {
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

        // A null parent drops the layout root's params, so explicit full-width params with wrapped
        // height are set next.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_adapter, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        ScanViewHolder viewHolder = new ScanViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScanViewHolder viewHolder = (ScanViewHolder) holder;
        HistoryItem item = items.get(position);
        // The raw scanned data is shown, and Linkify below turns web addresses in it into tappable
        // links.
        viewHolder.dataText.setText(item.data);
        viewHolder.dateText.setText(item.date);
        Linkify.addLinks(viewHolder.dataText, Linkify.WEB_URLS);
        // A null image clears the view, so a recycled row never keeps the previous entry's
        // picture.
        if(item.image != null){
            byte[] imageData = item.image;
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view
            // blank.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            viewHolder.imageView.setImageBitmap(bitmap);
        } else {
            viewHolder.imageView.setImageDrawable(null);
        }
        // The position is stored so that ScanImageClickListener can read it back and find the
        // entry.
        viewHolder.imageView.setTag(position);
        viewHolder.imageView.setOnClickListener(new ScanImageClickListener(this));
        viewHolder.itemView.setOnClickListener(new ScanActionListener(viewHolder, callback, item));
    }

    public class ScanViewHolder extends RecyclerView.ViewHolder {

        public TextView dataText;
        public TextView dateText;
        public ImageView imageView;

        public ScanViewHolder(View itemView) {
            super(itemView);

            dataText = (TextView) itemView.findViewById(R.id.data);
            dateText = (TextView) itemView.findViewById(R.id.datetxt);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
        }
    }

    /**
     * Empty marker type; ScanActionListener casts it to HistoryFragment.ScanActionCallback to
     * reach the fragment.
     */
    public interface ScanCallback {

    }
}
