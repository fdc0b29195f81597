/*
 * Saves the text field as the code and also uses it as the title.
 */
package app.create;

import com.ixvelio.qecodereader.qrcodegenertator.R;

/**
 * Editor for plain text, saved as typed.
 */
public class TextFragment extends BaseOptionsFragment {

    public TextFragment() {
        super(R.layout.fragment_text);
    }

    @Override
    public void save() {
        String text = field(R.id.text);
        // Text and title are the same string; an empty field saves an empty code.
        saveQrCode(text, text);
    }
}
