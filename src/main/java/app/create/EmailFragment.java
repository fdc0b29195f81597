/*
 * Builds a mailto: code from the address, subject and message fields, titled by the address.
 */
package app.create;

import android.net.Uri;

import com.ixvelio.qecodereader.qrcodegenertator.R;

/**
 * Editor for an email, saved as a mailto: URI with its subject and body.
 */
public class EmailFragment extends BaseOptionsFragment {

    public EmailFragment() {
        super(R.layout.fragment_email);
    }

    @Override
    public void save() {
        String email = field(R.id.email);
        saveQrCode("mailto:" + email + "?subject=" + Uri.encode(field(R.id.subject)) + "&body=" + Uri.encode(field(R.id.message)), email);
    }
}
