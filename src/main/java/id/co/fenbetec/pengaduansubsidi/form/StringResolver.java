/*
 * Wraps a Context so holders can look up string resources by id. A null context is rejected when
 * the object is built.
 */
package id.co.fenbetec.pengaduansubsidi.form;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class StringResolver {

  private final Context context;

  public StringResolver(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
  }

  public final String getString(int id) {
    return context.getResources().getString(id);
  }

}
