/*
 * Shows the activity_contact_us layout with a light status bar and a toolbar set up through
 * ActivityUtilsKt, looking views up through a per-activity map from id to view.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.contactus;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;

import java.util.HashMap;

public final class ContactUsActivity extends BaseActivity {
    /**
     * Created on first lookup and keyed by the boxed view id.
     */
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_contact_us);
      ActivityUtilsKt.applyLightStatusBar(this);
      // This runs after setContentView because findViewById only finds views in the inflated
      // layout.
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
      // A stored null reads back as null, so a view that was not found is searched for again on
      // each call.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }
}
