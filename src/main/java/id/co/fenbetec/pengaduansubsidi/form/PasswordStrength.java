/*
 * Rates a password into four levels, each carrying a label string resource and an opaque display
 * color. evaluate scans the text once to find which character classes appear. It then combines
 * those classes with two length thresholds and the static policy flags into a score from 0 to 3,
 * which maps to a constant.
 */
package id.co.fenbetec.pengaduansubsidi.form;

import android.content.Context;
import android.graphics.Color;

import id.co.fenbetec.pengaduansubsidi.R;

public enum PasswordStrength {

  WEAK(R.string.password_strength_weak, Color.argb(255, 255, 0, 0)),
  MEDIUM(R.string.password_strength_medium, Color.argb(255, 220, 185, 0)),
  STRONG(R.string.password_strength_strong, Color.argb(255, 0, 255, 0)),
  VERY_STRONG(R.string.password_strength_very_strong, Color.argb(255, 0, 0, 255));

  /**
   * These policy values are static and non-final, so changing one affects every later evaluate
   * call. Both lengths must be exceeded, not just reached.
   */
  static int minLength = 8;
  static int strongLength = 15;
  static boolean requireSymbol = true;
  static boolean requireDigit = true;
  static boolean requireLowercase = true;
  static boolean requireUppercase = false;

  int labelRes;
  int color;

  public final CharSequence getLabel(Context context) {
    return context.getText(labelRes);
  }

  public final int getColor() {
    return color;
  }

  PasswordStrength(int labelRes, int color) {
    this.labelRes = labelRes;
    this.color = color;
  }

  public static PasswordStrength evaluate(String string) {
    int l = string.length();
    boolean requiredSymbol = false;
    boolean requiredUppercase = false;
    boolean requiredLowercase = false;
    boolean requiredDigit = false;
    // Each character sets at most one flag. Once a class has been found, later characters of that
    // class fall through to the next check.
    for (int it = 0; it < l; it++) {
      char c = string.charAt(it);
      if (!requiredSymbol && !Character.isLetterOrDigit(c)) {
        requiredSymbol = true;
      } else if (!requiredDigit && Character.isDigit(c)) {
        requiredDigit = true;
      } else if (!requiredUppercase || !requiredLowercase) {
        if (Character.isUpperCase(c)) {
          requiredUppercase = true;
        } else if (Character.isLowerCase(c)) {
          requiredLowercase = true;
        }
      }
    }

    byte strength = 0;

    // Only passwords longer than minLength can rate above WEAK
    if (l > minLength) {

      // A missing required class caps the rating at MEDIUM. Uppercase is not required by default,
      // so "abcdefg1!" (9 chars, with symbol, digit and lowercase) rates STRONG.
      if ((requireSymbol && !requiredSymbol)
          || (requireUppercase && !requiredUppercase)
          || (requireLowercase && !requiredLowercase)
          || (requireDigit && !requiredDigit)) {
        strength = 1;
      } else {
        strength = 2;

        // Example: 16 characters covering the required classes rate VERY_STRONG, while exactly 15
        // stay STRONG.
        if (l > strongLength) {
          strength = 3;
        }
      }
    }

    switch (strength) {
      case 0:
        return PasswordStrength.WEAK;
      case 1:
        return PasswordStrength.MEDIUM;
      case 2:
        return PasswordStrength.STRONG;
      case 3:
        return PasswordStrength.VERY_STRONG;
      default:
        return PasswordStrength.VERY_STRONG;
    }
  }
}
