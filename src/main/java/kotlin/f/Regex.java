/*
 * Wraps a java.util.regex.Pattern compiled from a pattern string: the public constructor compiles
 * it through a static helper and passes the result to the private constructor, which stores it in
 * nativePattern; toString gives back the source pattern text.
 */
package kotlin.f;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class Regex implements Serializable {
    public static final Companion Companion = new Companion((byte) 0);
    public final Pattern nativePattern;

    private Regex(Pattern pattern) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pattern, "nativePattern");
        this.nativePattern = pattern;
    }

    public Regex(String str) {
        // The helper runs inside this(...) because Java allows no statement ahead of that call;
        // invalid syntax throws PatternSyntaxException here, before any field is set.
        this(compile(str));
    }

    private static Pattern compile(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "pattern");
        Pattern compile = Pattern.compile(str);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) compile, "Pattern.compile(pattern)");
        return compile;
    }

    @Override
    public final String toString() {
        String pattern = this.nativePattern.toString();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) pattern, "nativePattern.toString()");
        return pattern;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
