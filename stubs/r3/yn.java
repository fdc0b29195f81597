// Stands in for the mobile-ads SDK (not served here): only what the app calls.
package r3;

import java.util.ArrayList;
import java.util.List;

/** Ad request builder; d lists the test device ids. */
public class yn {
    public final List<String> d = new ArrayList<>();
}
