// Stand-in for androidx.viewbinding's ViewBinding (no registry here serves it): the interface
// that the committed databinding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
