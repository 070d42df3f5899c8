/*
 * Declares an empty final class with no fields or methods.
 */
package id.co.fenbetec.pengaduansubsidi.form;

public final class FormHelper {

}
