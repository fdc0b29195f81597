/*
 * Builds a MECARD code from the name, phone and email fields, titled by the name.
 */
package create;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import app.create.BaseOptionsFragment;

/**
 * Editor for a contact card, saved as a MECARD with name, phone and email.
 */
public class MeCardFragment extends BaseOptionsFragment {

    public MeCardFragment() {
        super(R.layout.fragment_mecard);
    }

    @Override
    public void save() {
        String name = field(R.id.name);
        saveQrCode("MECARD:N:" + name + ";TEL:" + field(R.id.phone) + ";EMAIL:" + field(R.id.email) + ";;", name);
    }
}
