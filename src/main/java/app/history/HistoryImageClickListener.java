/*
 * Shows a row's stored image enlarged in a borderless dialog when its thumbnail is tapped. The
 * item is found in the adapter's list by the position the adapter put in the view's tag, so that
 * tag must be an Integer within the list's bounds.
 */
package app.history;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import model.CreateQrItem;

public class HistoryImageClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;

    public HistoryImageClickListener(HistoryAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Integer tag = (Integer)view.getTag();
        CreateQrItem item = adapter.items.get(tag);

        // The dialog uses the adapter's context, which must be able to host a window.
        final Dialog dialog = new Dialog(adapter.context);
        // The title is removed before any content is added, because requestWindowFeature must come
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnDismissListener(new HistoryImageDismissListener(adapter));

        ImageView myImage = new ImageView(adapter.context);
        byte[] imageData = item.image;
        // With no image bytes the dialog still opens, but it shows an empty view.
        if(imageData != null){
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            myImage.setImageBitmap(bitmap);
        }
        dialog.addContentView(myImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
