/*
 * Builds a tel: code from the phone field, which is also its title.
 */
package app.create;

import com.ixvelio.qecodereader.qrcodegenertator.R;

/**
 * Editor for a phone number, saved as a tel: URI.
 */
public class PhoneFragment extends BaseOptionsFragment {

    public PhoneFragment() {
        super(R.layout.fragment_phone);
    }

    @Override
    public void save() {
        String phone = field(R.id.phone);
        // The number goes in as typed; 123 gives tel:123.
        saveQrCode("tel:" + phone, phone);
    }
}
