/*
 * Shows the edit-profile layout with a light status bar and a toolbar, and declares
 * EditProfileView, which adds no methods here; no presenter is created or attached.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.editprofile;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;

import java.util.HashMap;

public final class EditProfileActivity extends BaseActivity implements EditProfileView {
    /**
     * Created lazily; it maps each boxed view id to the view found for it.
     */
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_edit_profile);
      ActivityUtilsKt.applyLightStatusBar(this);
      // The layout must be set first, or this toolbar lookup finds nothing.
      Toolbar toolbar = (Toolbar)this.getCachedView(AppIds.ViewIds.toolbar);
      ActivityUtilsKt.setupToolbar(this, toolbar);
   }

   // Looks up a view by id once and keeps it for later calls.
   @Override
   public final View getCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      // Only a null result goes to findViewById, so a view that was found is reused for the rest
      // of the activity's life.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }
}
