/*
 * Builds the six create options in a fixed order and shows them in a RecyclerView made in code,
 * which is the fragment's whole view. OptionAdapter draws each MenuItem2. A click goes through the
 * OptionListCallback, whose fragment field lets the click code open an editor from this fragment.
 * The option's name picks that editor.
 */
package create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import java.util.ArrayList;

import app.history.OptionAdapter;
import model.MenuItem2;

/**
 * The create screen's page: lists the six options; a click opens the editor of that name.
 */
public class OptionsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order here is the list's position order; the tests rely on MeCard at 0 through Text
        // at 5.
        ArrayList<MenuItem2> options = new ArrayList<MenuItem2>();
        // The name string doubles as the option key, so changing its spelling changes which editor
        // it opens and the type saved with the code.
        options.add(new MenuItem2("MeCard", ContextCompat.getDrawable(getContext(), R.drawable.ic_mecard)));
        options.add(new MenuItem2("Email", ContextCompat.getDrawable(getContext(), R.drawable.ic_email)));
        options.add(new MenuItem2("Message", ContextCompat.getDrawable(getContext(), R.drawable.ic_message)));
        options.add(new MenuItem2("Phone", ContextCompat.getDrawable(getContext(), R.drawable.ic_phone)));
        options.add(new MenuItem2("URL", ContextCompat.getDrawable(getContext(), R.drawable.ic_url)));
        options.add(new MenuItem2("Text", ContextCompat.getDrawable(getContext(), R.drawable.ic_text)));
        // No layout is inflated: this RecyclerView is the root returned to the fragment, and it is
        // what getView() later gives back.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OptionAdapter(getContext(), options, new OptionListCallback()));
        return recyclerView;
    }

    /**
     * The options' callback; OptionClickListener opens the editors through its fragment.
     */
    public class OptionListCallback implements OptionAdapter.OptionCallback {
        /**
         * Set when the callback is made and points at the enclosing fragment, so the callback is
         * tied to that one instance.
         */
        public Fragment fragment = OptionsFragment.this;
    }
}
