/*
 * Shows a checklist of every barcode format the scanner knows, pre-ticked from selectedIndices,
 * and hands the edited selection back to the scanning fragment when OK is pressed. The caller must
 * set selectedIndices and listener before showing the dialog. Both live only in fields, which the
 * retained instance keeps across configuration changes. The inner listeners share the outer
 * selectedIndices list: ticks add or remove positions, OK passes the list on, and Cancel does
 * nothing with it.
 */
package scanner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import com.google.zxing.BarcodeFormat;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.util.ArrayList;

public class FormatDialogFragment extends DialogFragment {

    /**
     * Marker type with no methods. The positive button casts the listener to ScanFragment.
     */
    public interface FormatListener {
    }

    /**
     * Positions into ZXingScannerView.ALL_FORMATS, not format values.
     */
    public ArrayList<Integer> selectedIndices;
    public FormatListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps selectedIndices and listener, which are not saved in any
        // Bundle, when the activity is recreated.
        this.setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without its inputs, the dialog dismisses itself instead of building anything.
        if (selectedIndices == null || listener == null) {
            dismiss();
            return null;
        }
        int index = 0;
        String[] formats = new String[ZXingScannerView.ALL_FORMATS.size()];
        boolean[] checked
                = new boolean[ZXingScannerView.ALL_FORMATS.size()];
        // Builds the label and checked arrays in one pass, so index i in both refers to
        // ALL_FORMATS position i.
        for (BarcodeFormat format : ZXingScannerView.ALL_FORMATS) {
            formats[index] = format.toString();
            if (selectedIndices.contains(index)) {
                checked[index] = true;
            } else {
                checked[index] = false;
            }
            index++;
        }
        String title = "choose_formats";
        AlertDialog.Builder d = new AlertDialog.Builder(getActivity());
        d.setTitle(title)
                .setMultiChoiceItems(
                        formats,
                        checked,
                        new MultiChoiceListener())
                .setPositiveButton("ok", new PositiveClickListener())
                .setNegativeButton("cancel", new NegativeClickListener());
        return d.create();
    }

    public class MultiChoiceListener
            implements DialogInterface.OnMultiChoiceClickListener {
        @Override
        public void onClick(DialogInterface dialog,
                            int indexSelected, boolean isChecked) {
            if (isChecked) {
                selectedIndices.add(indexSelected);
            } else if (selectedIndices.contains(indexSelected)) {
                // Removes by the position found with indexOf, because remove with an int argument
                // would treat the format index as a list position.
                selectedIndices.remove(
                        selectedIndices.indexOf(indexSelected));
            }
        }
    }

    public class PositiveClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            if (listener != null) {
                // The listener must be a ScanFragment or this cast throws. The list itself is
                // handed over, not copied.
                ScanFragment fragment = (ScanFragment) listener;
                fragment.selectedFormats = selectedIndices;
                fragment.updateFormats();
            }
        }
    }

    public class NegativeClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
        }
    }

}
