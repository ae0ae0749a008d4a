/*
 * Holds a library-group-restricted static helper whose ViewGroup method has an empty body.
 */
package android.support.v7.b;

import android.support.annotation.RestrictTo;
import android.view.ViewGroup;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class a {
    public static void a(ViewGroup viewGroup) {
    }
}
