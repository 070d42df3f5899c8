/*
 * Runs the complaint menu screen for the stored user. The history item and the entry item each
 * open their screen only when the user's status is "2"; otherwise they show the complete-profile
 * message. The complete-profile button opens CompleteProfileActivity with a label extra and closes
 * this menu. At startup the complete-profile prompt is hidden when the status is "2" and shown for
 * any other non-null status. Views are looked up through the same id-to-view cache used elsewhere.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.completeprofile.CompleteProfileActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.EntryPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat.RiwayatPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.widget.ItemMainMenu;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PengaduanSubsidiActivity extends BaseActivity {
    /**
     * Fetched once, when the activity object is constructed, and then read by every click handler
     * and by the prompt setup in onCreate.
     */
    final UserDto userData = (new DataRepository()).getUser();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengaduan_subsidi);
        ActivityUtilsKt.applyLightStatusBar(this);

        Toolbar toolbar = (Toolbar) this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull((Object)toolbar, "toolbar");
        ActivityUtilsKt.setupToolbar(this, toolbar);
        ((ItemMainMenu)this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.main_menu_riwayat_pengaduan)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String status = PengaduanSubsidiActivity.this.userData.getStatus();
                // A null status shows the complete-profile message, as any status other than "2".
                if ("2".equals(status)) {
                    PengaduanSubsidiActivity.this.startActivity(new Intent((Context) PengaduanSubsidiActivity.this, RiwayatPengaduanActivity.class));
                } else {
                    PengaduanSubsidiActivity.this.showMessage(PengaduanSubsidiActivity.this.getString(R.string.message_complete_profile_first));
                }
            }
        }));
        ((ItemMainMenu)this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.main_menu_entry_pengaduan)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String status = PengaduanSubsidiActivity.this.userData.getStatus();
                // This is the same gate as the history item: only status "2" opens the entry form,
                // and null or any other value shows the message.
                if ("2".equals(status)) {
                    PengaduanSubsidiActivity.this.startActivity(new Intent((Context) PengaduanSubsidiActivity.this, EntryPengaduanActivity.class));
                } else {
                    PengaduanSubsidiActivity.this.showMessage(PengaduanSubsidiActivity.this.getString(R.string.message_complete_profile_first));
                }
            }
        }));
        ((Button)this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.btn_complete_profile)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent((Context) PengaduanSubsidiActivity.this, CompleteProfileActivity.class);
                // The PROFILE_FLAG extra carries the literal label "Complete Profil" to the
                // profile screen.
                intent.putExtra("PROFILE_FLAG", "Complete Profil");
                PengaduanSubsidiActivity.this.startActivity(intent);
                // finish closes this menu after the profile screen starts, so pressing Back there
                // does not return here.
                PengaduanSubsidiActivity.this.finish();
            }
        }));

        String status = this.userData.getStatus();
        // When the status is null, the prompt keeps the visibility given to it in the layout file.
        if (status   != null) {
            LinearLayout layout = (LinearLayout)this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.layout_complete_profile);
            Intrinsics.checkExpressionValueIsNotNull((Object)layout, "layout_complete_profile");
            // The prompt hides once the status is "2".
            layout.setVisibility(status.equals("2") ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Created on first use by getCachedView; maps a boxed view id to its View.
     */
    private HashMap viewCache;

    @Override
    public final View getCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        // A missing entry or a stored null falls through to findViewById, so an id that is not in
        // the layout is looked up again on every call.
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

}
