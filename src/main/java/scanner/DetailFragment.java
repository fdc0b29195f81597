/*
 * Shows one scan result, with its name, date, content and an icon chosen from the name, and offers
 * four actions on the content: share, SMS, email and opening it as a link. The result comes from
 * the constructor, which also stores it in the arguments Bundle under "result". When the system
 * rebuilds the fragment through the empty constructor, onCreateView takes the result from those
 * arguments instead. The four click listeners read the result field when they fire, not when they
 * are created.
 */
package scanner;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvelio.qecodereader.qrcodegenertator.R;

public class DetailFragment extends Fragment {

    /**
     * Must be Serializable, since it goes into the arguments Bundle. Only name, date and content
     * are read here.
     */
    public ScanResult result;
    public TextView nameView;
    public TextView dateView;
    public TextView contentText;
    public ImageView typeIcon;

    /**
     * The system rebuilds the fragment this way; onCreateView then takes result from the arguments.
     */
    public DetailFragment() {

    }

    @SuppressLint("ValidFragment")
    public DetailFragment(ScanResult result) {
        this.result = result;
        Bundle arguments = new Bundle();
        // Storing the result in the arguments lets it survive recreation, where this constructor
        // is not called again.
        arguments.putSerializable("result", result);
        setArguments(arguments);

    }


    public ImageView webButton;
    public ImageView mailButton;
    public ImageView smsButton;
    public ImageView shareButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        // Null only after recreation through the empty constructor, when the arguments hold what
        // the other constructor stored.
        if (result == null) {
            result = (ScanResult) getArguments().getSerializable("result");
        }


        typeIcon = (ImageView) rootView.findViewById(R.id.imageView2);
        webButton = (ImageView) rootView.findViewById(R.id.web);
        mailButton = (ImageView) rootView.findViewById(R.id.mail);
        smsButton = (ImageView) rootView.findViewById(R.id.sms);
        shareButton = (ImageView) rootView.findViewById(R.id.share);


        nameView = (TextView) rootView.findViewById(R.id.txtname);
        dateView = (TextView) rootView.findViewById(R.id.txtdate);
        contentText = (TextView) rootView.findViewById(R.id.textView);
        ImageView codeImage = (ImageView) rootView.findViewById(R.id.codeimd);

        nameView.setText(result.name);
        // Only the exact name "Text" gets the text icon. Every other name, such as "URL", gets the
        // link icon.
        if (result.name.equals("Text")) {
            typeIcon.setImageResource(R.drawable.txt);
        } else {
            typeIcon.setImageResource(R.drawable.link);
        }

        dateView.setText(result.date);
        contentText.setText(result.content);


        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Any exception while building or launching the share chooser is swallowed, so the
                // tap then does nothing.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "Here are the contents of a barcode or qrcode I scanned :  " +
                            result.content);
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        smsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String smsBody="Here are the contents of a barcode or qrcode I scanned :       " +
                        result.content;
                // An implicit view intent typed for the messaging directory, with the message text
                // carried in the sms_body extra.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("sms_body", smsBody);
                intent.setType("vnd.android-dir/mms-sms");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // ignored when no app can send the message
                }

            }
        });
        mailButton.setOnClickListener((new View.OnClickListener() {
            public void onClick(View arg0) {
                String text="Here are the contents of a barcode or qrcode I scanned :       " +
                        result.content;

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Qr Reader");
                emailIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The rfc822 type asks for apps that handle email messages, and the chooser lets
                // the user pick one.
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent,
                        "Choose an Email client"));
            }
        }));

        webButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the content as a URI. If that throws, for example when no app handles the
                // URI, it falls back to a web search for the content, URL-encoded so spaces and
                // symbols survive in the query.
                try {
                    Uri uri = Uri.parse(result.content);
                    Intent gotoIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotoIntent);
                } catch (Exception e) {
                    String value = "http://www.google.com/search?q="+Uri.encode(result.content);
                    Intent gotoIntent = new Intent(Intent.ACTION_VIEW);
                    gotoIntent.setData(Uri.parse(value));
                    startActivity(gotoIntent);
                }
            }
        });


        return rootView;
    }
}
