/*
 * Checks the app's form helpers: the change-password screen's live strength label and
 * required-field errors, the PasswordStrength rating rules, and the callbacks of
 * TextChangeWatcher, FocusChangeListener and BaseWatcher. In the watcher test, every callback
 * appends to one shared list, so a single assertion checks both the payloads and the order in
 * which they fired.
 */
package lib.iconpln.fieldservice.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.form.FocusChangeListener;
import id.co.fenbetec.pengaduansubsidi.form.PasswordStrength;
import id.co.fenbetec.pengaduansubsidi.form.TextChangeWatcher;
import id.co.fenbetec.pengaduansubsidi.ui.home.changepassword.ChangePasswordActivity;
import lib.iconpln.fieldservice.widget.LabelValueEditText;

/** The app's form helpers and the library's BaseWatcher. */
@RunWith(RobolectricTestRunner.class)
public class FormHelpersTest {
    /**
     * Collects callback payloads in the order they arrive. JUnit creates a new instance for each
     * test, so the list starts empty in every test.
     */
    private final List<Object> events = new ArrayList<>();

    @Test
    public void changePasswordScreenRatesThePasswordAndRequiresItsFields() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText newPassword = activity.findViewById(AppIds.ViewIds.et_new_password);
        TextView strength = activity.findViewById(AppIds.ViewIds.txt_strength_sandi_baru);
        // Nine characters with a lower-case letter, a digit and a symbol are labelled Kuat.
        // Replacing the symbol with a letter drops the label to Sedang.
        newPassword.setText("abcdefg1!");
        assertEquals("Kuat", strength.getText().toString());
        // 0xFF00FF00 is opaque green in ARGB.
        assertEquals(0xFF00FF00, strength.getCurrentTextColor());
        newPassword.setText("abcdefgh1");
        assertEquals("Sedang", strength.getText().toString());

        // With only the new password filled, the click puts the required-field error on the
        // old-password field and leaves none on the new one.
        activity.findViewById(AppIds.ViewIds.btn_change_password).performClick();
        EditText oldPassword = activity.findViewById(AppIds.ViewIds.et_old_password);
        assertEquals("Kata sandi lama wajib diisi", oldPassword.getError().toString());
        assertNull(newPassword.getError());
    }

    @Test
    public void passwordStrengthNeedsLengthAndCharacterClasses() {
        // Eight characters with three character classes rate WEAK while nine rate MEDIUM, so
        // length gates the rating. Fifteen characters rate STRONG and sixteen VERY_STRONG.
        assertEquals(PasswordStrength.WEAK, PasswordStrength.evaluate("abcdef1!"));
        assertEquals(PasswordStrength.MEDIUM, PasswordStrength.evaluate("ABCDEFG1!"));
        // Digits and symbols with no letters still reach MEDIUM at eleven characters.
        assertEquals(PasswordStrength.MEDIUM, PasswordStrength.evaluate("123456789!!"));
        assertEquals(PasswordStrength.STRONG, PasswordStrength.evaluate("abcdefghijklm1!"));
        assertEquals(PasswordStrength.VERY_STRONG, PasswordStrength.evaluate("abcdefghijklmn1!"));
    }

    @Test
    public void watchersReportTextAndFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        // setText and append each fire the watcher once, giving Bud and then Budi.
        field.addTextChangedListener(new TextChangeWatcher(field, text -> events.add(text)));
        field.setOnFocusChangeListener(new FocusChangeListener(focus -> events.add(focus)));
        field.setText("Bud");
        field.append("i");
        // The listener is called directly, without real focus handling, so exactly one true is
        // recorded.
        field.getOnFocusChangeListener().onFocusChange(field, true);

        LabelValueEditText labelled = new LabelValueEditText(activity, Robolectric.buildAttributeSet().build());
        // The watcher calls super first and then reports an error only when the text is empty.
        // Setting x therefore adds nothing, and clearing the text adds the message.
        labelled.addValidator(new BaseWatcher(labelled, (view, message) -> events.add(message)) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (editable.length() == 0) {
                    getListener().setOnErrorListener(getView(), "wajib diisi");
                }
            }
        });
        labelled.setValueText("x");
        labelled.setValueText("");
        // The order shows that the text events come before the focus event, and that only the
        // empty value produced an error.
        assertEquals(Arrays.asList("Bud", "Budi", true, "wajib diisi"), events);
    }
}
