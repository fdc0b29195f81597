/*
 * Hosts the steps the create editors share. onCreateView inflates the layout id given to the
 * constructor and wires save_btn to save(). A subclass's save() reads its inputs through field()
 * and passes the encoded text and a title to saveQrCode(). saveQrCode() stores the code under the
 * "type" argument, marks CreateFragment to reload, and returns to that list through
 * Scanner3Activity.
 */
package app.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixvelio.qecodereader.qrcodegenertator.R;
import com.ixvelio.qecodereader.qrcodegenertator.Scanner3.Scanner3Activity;

import app.qr.QrCodeSaver;

/**
 * Base of the create screens. The six editors share their steps here: each passes its layout, which
 * holds the button save_btn, and builds in save() the text to encode from its fields.
 */
public class BaseOptionsFragment extends Fragment {

    public BaseOptionsFragment() {
    }

    /**
     * Passes the layout id to Fragment(int), so the super.onCreateView call below inflates that
     * layout rather than returning no view.
     */
    public BaseOptionsFragment(int layout) {
        super(layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout must contain save_btn, or this lookup finds nothing and the listener cannot
        // be set.
        rootView.findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        return rootView;
    }

    /**
     * The text typed into the EditText with this id.
     */
    public String field(int id) {
        // Works only while the view created in onCreateView exists, and only for ids that name an
        // EditText in the editor's layout; another view type fails the cast.
        return ((EditText) getView().findViewById(id)).getText().toString();
    }

    /**
     * Does nothing here; each editor overrides it to build its text and call saveQrCode.
     */
    public void save() {
    }

    /**
     * Stores text as a QR code under the option name the editor was opened with, then shows the
     * list, which reloads.
     */
    public void saveQrCode(String text, String title) {
        // The option name comes from the "type" argument the opener put in the bundle; it is saved
        // as the row's type next to the text and title.
        new QrCodeSaver(getContext()).saveQrCode(text, title, getArguments().getString("type"));
        // Set before the new list is shown, so that its resume reads the row just stored.
        CreateFragment.reloadOnResume = true;
        ((Scanner3Activity) getActivity()).showFragment(new CreateFragment());
    }
}
