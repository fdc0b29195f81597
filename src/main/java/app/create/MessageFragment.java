/*
 * Builds an sms: code from the phone and message fields, titled by the phone number.
 */
package app.create;

import android.net.Uri;

import com.ixvelio.qecodereader.qrcodegenertator.R;

/**
 * Editor for a text message, saved as an sms: URI with its body.
 */
public class MessageFragment extends BaseOptionsFragment {

    public MessageFragment() {
        super(R.layout.fragment_message);
    }

    @Override
    public void save() {
        String phone = field(R.id.phone);
        // Only the body is encoded; for 123 and "Hi there" the text is sms:123?body=Hi%20there.
        saveQrCode("sms:" + phone + "?body=" + Uri.encode(field(R.id.message)), phone);
    }
}
