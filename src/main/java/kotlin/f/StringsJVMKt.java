/*
 * Null-tolerant string equality and a whitespace check over any CharSequence; isBlank walks the
 * index range produced by StringsKt.getIndices.
 */
package kotlin.f;

import java.util.Iterator;

public class StringsJVMKt {
    public static final boolean equals(String str, String str2) {
        // Two nulls compare equal; a null and a non-null never do.
        return str == null ? str2 == null : str.equals(str2);
    }

    /** True when the sequence is empty or consists only of whitespace characters. */
    public static final boolean isBlank(CharSequence charSequence) {
        boolean blank;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
        if (charSequence.length() != 0) {
            // Scans indices 0..length-1 and stops at the first non-whitespace character, e.g. for
            // "  a" it reaches index 2 and returns false.
            Iterator iterator = ((Iterable) StringsKt.getIndices(charSequence)).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    blank = true;
                    break;
                }
                if (!Character.isWhitespace(charSequence.charAt(((kotlin.collections.IntIterator) iterator).nextInt()))) {
                    blank = false;
                    break;
                }
            }
            return blank;
        }
        return true;
    }
}
