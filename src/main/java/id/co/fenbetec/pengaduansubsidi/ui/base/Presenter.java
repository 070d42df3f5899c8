/*
 * Presenter contract: attach a view and set its string resolver.
 */
package id.co.fenbetec.pengaduansubsidi.ui.base;

import id.co.fenbetec.pengaduansubsidi.form.StringResolver;

public interface Presenter<V extends BaseView> {
    void attachView(V v);

    void setStringUtils(StringResolver stringResolver);
}
