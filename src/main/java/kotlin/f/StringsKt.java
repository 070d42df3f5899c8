/*
 * Substring search over a CharSequence. The three-argument indexOf hands String receivers to
 * String.indexOf; any other sequence is scanned position by position from the start offset,
 * comparing characters, and the result is the first matching offset or -1. The four-argument
 * overload only chooses the start offset and delegates. getIndices supplies the 0..length-1 range
 * that isBlank in the parent class iterates.
 */
package kotlin.f;

public class StringsKt extends StringsJVMKt {
    public static final kotlin.ranges.IntRange getIndices(CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
        // An empty sequence gives the empty range 0..-1.
        return new kotlin.ranges.IntRange(0, charSequence.length() - 1);
    }

    public static final int indexOf(CharSequence charSequence, String str, int i) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "string");
        if (!(charSequence instanceof String)) {
            int i2;
            int length = charSequence.length();
            // Candidate offsets run from the start, raised to 0 if negative, through length
            // inclusive; a start beyond length gives an empty range, so the loop is skipped and -1
            // is returned.
            kotlin.ranges.IntRange cVar = new kotlin.ranges.IntRange(i < 0 ? 0 : i, length > charSequence.length() ? charSequence.length() : length);
            if ((charSequence instanceof String) && (str instanceof String)) {
                int i3 = cVar.getFirst();
                int i4 = cVar.getLast();
                int i5 = cVar.getStep();
                if (i5 <= 0 ? i3 >= i4 : i3 <= i4) {
                    while (true) {
                        String text = (String) charSequence;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "receiver$0");
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(text, "other");
                        if (str.regionMatches(0, text, i3, str.length())) {
                            return i3;
                        }
                        if (i3 == i4) {
                            break;
                        }
                        i3 += i5;
                    }
                }
            } else {
                i2 = cVar.getFirst();
                int i6 = cVar.getLast();
                int i7 = cVar.getStep();
                if (i7 <= 0 ? i2 >= i6 : i2 <= i6) {
                    while (true) {
                        int length2 = str.length();
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "receiver$0");
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(charSequence, "other");
                        // Compare the search string against the text at offset i2
                        boolean matches = true;
                        // An offset is compared only while the whole search string still fits,
                        // e.g. text "abcab" held in a non-String sequence, search "ab", start 1:
                        // offsets 1 and 2 fail, 3 matches and 3 is returned, while offsets 4 and 5
                        // would be rejected by this bound.
                        if (i2 >= 0 && str.length() - length2 >= 0 && i2 <= charSequence.length() - length2) {
                            for (int j = 0; j < length2; j++) {
                                if (str.charAt(j) != charSequence.charAt(i2 + j)) {
                                    matches = false;
                                    break;
                                }
                            }
                        } else {
                            matches = false;
                        }
                        // An empty search string matches at the first candidate offset.
                        if (matches) {
                            return i2;
                        }
                        if (i2 == i6) {
                            break;
                        }
                        i2 += i7;
                    }
                }
            }
            return -1;
        }
        return ((String) charSequence).indexOf(str, i);
    }

    public static int indexOf(CharSequence charSequence, String str, int i, int defaultsMask) {
        // When bit 2 of defaultsMask is set, i is ignored and the search starts from 0.
        return indexOf(charSequence, str, (defaultsMask & 2) != 0 ? 0 : i);
    }
}
