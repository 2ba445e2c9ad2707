/*
 * Shows a full-screen "more apps" page: a native ad above a three-column grid filled from
 * AdManager.getMoreApps(). When the device is offline, the grid is hidden and a network message is
 * shown in its place. Pressing back simply finishes the activity.
 */
package com.bravelor.vnpbgd.localAd;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.mediation.ads.AdManager;
import common.promo.ads.util.MoreAppsAdapter;
import lib.promo.app.common.AppUtils;

import com.bravelor.vnpbgd.R;

public class to_More_Activity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView networkText;

    @SuppressLint("WrongConstant")
    private void loadAdapter() {
        // A moreAppsStatus of 0 hides the grid entirely instead of leaving an empty area.
        if (AdManager.moreAppsStatus == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            MoreAppsAdapter adapter = new MoreAppsAdapter(to_More_Activity.this, AdManager.getInstance(this).getMoreApps());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.to_act_more);
        ViewGroup adContainer = findViewById(R.id.native_container);
        AdManager.getInstance(this).showNativeAd(adContainer, AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);

        networkText = findViewById(R.id.mNet);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL,
                false));
        // The connectivity check runs first, so no adapter is ever built while offline; the
        // network text stays hidden whenever the device is online.
        if (!AppUtils.isOnline(to_More_Activity.this)) {
            recyclerView.setVisibility(View.GONE);
            networkText.setVisibility(View.VISIBLE);

        } else {
            networkText.setVisibility(View.GONE);
            loadAdapter();
        }
    }
}
