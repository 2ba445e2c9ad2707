/*
 * Builds the exit screen: a full-screen layout with a banner ad, a three-column grid of promoted
 * apps and a home button. Pressing back opens a confirmation dialog, first showing an interstitial
 * if the first entry of to_fire1_Splash_Screen.adConfigs enables it. The dialog's "no" option only
 * closes it, "yes" shows an interstitial and then opens to_Thankyou_Activity, and "home" returns
 * to to_Start_Activity. All ad work goes through the shared AdManager instance and its static id
 * arrays and status fields.
 */
package com.bravelor.vnpbgd.localAd;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.mediation.ads.AdManager;
import common.promo.ads.util.MoreAppsAdapter;

import com.bravelor.vnpbgd.R;

public class to_Exit_Activity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ImageView homeButton;

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        homeButton = findViewById(R.id.home);
        // Three columns per row; the grid stays empty if loadAdapter returns early.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        loadAdapter();

        // The start screen opens only from the interstitial's onAdFinished callback, and this
        // activity is not finished, so it stays in the back stack beneath it.
        homeButton.setOnClickListener(view -> AdManager.getInstance(to_Exit_Activity.this).showInterstitial(to_Exit_Activity.this,
                new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(to_Exit_Activity.this, to_Start_Activity.class));
                    }
                }, "", AdManager.clickAdType));
    }

    @SuppressLint("WrongConstant")
    private void loadAdapter() {
        // A moreAppsStatus of 0 means no adapter is attached, leaving the grid blank while the
        // home button still works.
        if (AdManager.moreAppsStatus == 0) {
            return;
        }
        // The exit screen uses getExitApps, a different list from the getMoreApps list used by the
        // other screens.
        MoreAppsAdapter adapter = new MoreAppsAdapter(to_Exit_Activity.this, AdManager.getInstance(this).getExitApps());
        recyclerView.setAdapter(adapter);
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.to_dialog_exit_item);
        dialog.setCancelable(true);
        // A transparent window background, so only the dialog layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup adContainer = dialog.findViewById(R.id.native_container);
        // Only index 0 of each native id array is used, so both arrays must hold at least one
        // entry.
        AdManager.getInstance(to_Exit_Activity.this).showNativeAd(adContainer, AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);

        TextView tvNo = dialog.findViewById(R.id.no);
        tvNo.setOnClickListener(view -> dialog.dismiss());
        TextView tvYes = dialog.findViewById(R.id.yes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AdManager.getInstance(to_Exit_Activity.this).showInterstitial(to_Exit_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(to_Exit_Activity.this, to_Thankyou_Activity.class));
                    }
                }, "", AdManager.clickAdType);
            }
        });
        TextView tvHome = dialog.findViewById(R.id.home);
        tvHome.setOnClickListener(v -> {
            dialog.dismiss();
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing to_Start_Activity
            // in the task instead of stacking a new copy on top.
            startActivity(new Intent(to_Exit_Activity.this, to_Start_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        });
        // The layout is set after setContentView so the dialog spans the full screen width and
        // only grows as tall as its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Shows an interstitial before the exit dialog when the remote config enables it
        if (to_fire1_Splash_Screen.adConfigs == null || to_fire1_Splash_Screen.adConfigs.size() <= 0) {
            showExitDialog();
        } else if (to_fire1_Splash_Screen.adConfigs.get(0).exitActivityInter.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        showExitDialog();
                    }
                }, "", AdManager.backAdType);
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.to_act_exit);
        // Ads are initialised before the banner is requested and before any interstitial can be
        // triggered from the views set up below.
        AdManager.getInstance(this).initAds(to_Exit_Activity.this);

        ViewGroup adContainer = findViewById(R.id.banner_container);
        AdManager.getInstance(to_Exit_Activity.this).showBannerAd(adContainer, AdManager.bannerPrimaryIds[0], AdManager.bannerSecondaryIds[0]);

        initViews();
    }
}
