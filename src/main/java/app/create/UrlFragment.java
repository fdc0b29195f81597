/*
 * Saves the url field as typed, as both code and title.
 */
package app.create;

import com.ixvelio.qecodereader.qrcodegenertator.R;

/**
 * Editor for a web address, saved as typed.
 */
public class UrlFragment extends BaseOptionsFragment {

    public UrlFragment() {
        super(R.layout.fragment_url);
    }

    @Override
    public void save() {
        String url = field(R.id.url);
        saveQrCode(url, url);
    }
}
