package kotlin.f;

import java.util.Iterator;

public class m {
    public static final boolean a(String str, String str2) {
        // Two nulls are equal, and a null is never equal to a non-null.
        return str == null ? str2 == null : str.equals(str2);
    }

    /** True when the sequence is empty or consists only of whitespace characters. */
    public static final boolean a(CharSequence charSequence) {
        boolean z;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
        // An empty sequence counts as blank without scanning; otherwise the first non-matching
        // character stops the scan.
        if (charSequence.length() != 0) {
            Iterator iterator = ((Iterable) n.b(charSequence)).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    z = true;
                    break;
                }
                if (!Character.isWhitespace(charSequence.charAt(((kotlin.collections.IntIterator) iterator).nextInt()))) {
                    z = false;
                    break;
                }
            }
            return z;
        }
        return true;
    }
}
