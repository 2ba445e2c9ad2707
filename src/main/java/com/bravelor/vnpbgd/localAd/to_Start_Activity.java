/*
 * Home screen of the app: onCreate loads the interstitial, shows the banner and native ads, then
 * setupViews and setupDrawer wire the page buttons and the left navigation drawer. The start
 * button goes to MainActivity only after an interstitial finishes. Back press closes an open
 * drawer first. Otherwise it reads to_fire1_Splash_Screen.adConfigs, filled by the splash screen,
 * to decide whether to show an interstitial, then opens to_Exit_Activity or an exit dialog
 * depending on network state and AdManager.moreAppsStatus. The exit dialog can lead to the
 * thank-you screen or reopen this screen.
 */
package com.bravelor.vnpbgd.localAd;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.mediation.ads.AdManager;
import lib.promo.app.common.AbstractClickListener;
import lib.promo.app.common.AppUtils;
import common.promo.ads.util.MoreAppsAdapter;

import com.bravelor.vnpbgd.R;
import com.bravelor.vnpbgd.activities.MainActivity;

public class to_Start_Activity extends AppCompatActivity {

    /**
     * Shown or hidden from isGiftEnabled in setupViews; INVISIBLE keeps its space in the layout,
     * so the surrounding views don't shift.
     */
    public ImageView giftImage;
    /**
     * Assigned in setupDrawer during onCreate; onBackPressed and the drawer listeners read it, so
     * it is set before any of them can run.
     */
    public DrawerLayout drawerLayout;
    private RelativeLayout startLayout;
    private LinearLayout shareLayout,
            rateLayout,
            moreLayout,
            privacyPolicyLayout,
            moreContainer;
    private RecyclerView recyclerView;

    /**
     * Each drawer item closes all drawers before acting, so the drawer is already shut when the
     * user comes back from the rate, share, policy or more-apps screen; the home item only closes
     * it, because this is the home screen.
     */
    @SuppressLint("WrongConstant")
    private void setupDrawer() {
        this.drawerLayout = findViewById(R.id.drawer_layout);
        findViewById(R.id.navigation_line).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // The icon closes the left drawer when it is open, else opens it.
                if (to_Start_Activity.this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    to_Start_Activity.this.drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    to_Start_Activity.this.drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        findViewById(R.id.llrateapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_Start_Activity.this.drawerLayout.closeDrawers();
                AppUtils.rateApp(to_Start_Activity.this);
            }
        });
        findViewById(R.id.llshareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_Start_Activity.this.drawerLayout.closeDrawers();
                AppUtils.shareApp(to_Start_Activity.this);
            }
        });
        findViewById(R.id.llpolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_Start_Activity.this.drawerLayout.closeDrawers();
                AppUtils.openPrivacyPolicy(to_Start_Activity.this);
            }
        });
        findViewById(R.id.llhomeapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_Start_Activity.this.drawerLayout.closeDrawers();
            }
        });
        findViewById(R.id.llmoreapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_Start_Activity.this.drawerLayout.closeDrawers();
                to_Start_Activity.this.startActivity(new Intent(to_Start_Activity.this, to_More_Activity.class));
            }
        });
    }

    /**
     * Looks up the page views, so it needs setContentView to have run first; every page button is
     * wired here, while the drawer items are wired in setupDrawer.
     */
    @SuppressLint("WrongConstant")
    private void setupViews() {
        this.startLayout = findViewById(R.id.start);
        this.shareLayout = findViewById(R.id.share);
        this.rateLayout = findViewById(R.id.rate);
        this.moreLayout = findViewById(R.id.more);
        this.privacyPolicyLayout = findViewById(R.id.privacy_policy);
        this.moreContainer = findViewById(R.id.more__);
        this.giftImage = findViewById(R.id.gift);
        // isGiftEnabled is called on a new AppUtils instance, while the other AppUtils calls in
        // this class are static.
        if (new AppUtils().isGiftEnabled(this)) {
            this.giftImage.setVisibility(View.VISIBLE);
        } else {
            this.giftImage.setVisibility(View.INVISIBLE);
        }
        this.giftImage.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onViewClick(View view) {
                AppUtils.openGift(to_Start_Activity.this);
            }
        });
        // The list only appears when moreAppsStatus is non-zero, since setupRecyclerView checks it
        // again: online with status 0 still ends up hidden, while offline with status 1 shows the
        // list.
        if (AppUtils.isOnline(this) || AdManager.moreAppsStatus != 0) {
            setupRecyclerView();
        } else {
            this.moreContainer.setVisibility(View.GONE);
        }
        this.startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity opens only from onAdFinished, so it starts after the interstitial
                // flow ends, not on the tap itself.
                AdManager.getInstance(to_Start_Activity.this).showInterstitial(to_Start_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        to_Start_Activity.this.startActivity(new Intent(to_Start_Activity.this, MainActivity.class));
                    }
                }, "", AdManager.clickAdType);
            }
        });
        this.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_Start_Activity.this.startActivity(new Intent(to_Start_Activity.this, to_More_Activity.class));
            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.shareApp(to_Start_Activity.this);
            }
        });
        this.privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openPrivacyPolicy(to_Start_Activity.this);
            }
        });
        this.rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.rateApp(to_Start_Activity.this);
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void setupRecyclerView() {
        if (AdManager.moreAppsStatus != 0) {
            this.moreContainer.setVisibility(View.VISIBLE);
            this.recyclerView = findViewById(R.id.recylerView);
            // Three columns, so for example seven apps fill rows of 3, 3 and 1.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // The adapter gets the more-apps list as AdManager holds it at this moment; it is set
            // once here and not rebuilt later in this class.
            this.recyclerView.setAdapter(new MoreAppsAdapter(this, AdManager.getInstance(this).getMoreApps()));
            return;
        }
        this.moreContainer.setVisibility(View.GONE);
    }

    /**
     * Builds a new dialog on each call; being cancelable, it closes on back press. No just closes
     * it, yes closes it and shows an interstitial before the thank-you screen, and home reopens
     * this activity.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.to_dialog_exit_item);
        dialog.setCancelable(true);
        // A transparent window background means only the dialog layout's own drawing is seen,
        // without the default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The native ad uses the first primary and secondary IDs, the same pair as the native ad
        // on the main page.
        AdManager.getInstance(this).showNativeAd(dialog.findViewById(R.id.native_container), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AdManager.getInstance(to_Start_Activity.this).showInterstitial(to_Start_Activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        to_Start_Activity.this.startActivity(new Intent(to_Start_Activity.this, to_Thankyou_Activity.class));
                    }
                }, "", AdManager.clickAdType);
            }
        });
        dialog.findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                dialog.dismiss();
                // CLEAR_TOP removes every activity above an existing to_Start_Activity in the task
                // before it comes forward, so back press does not return to screens opened from
                // it.
                to_Start_Activity.this.startActivity(new Intent(to_Start_Activity.this, to_Start_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Route: an open drawer closes first. If adConfigs holds an entry whose startActivityInter is
     * "on" in any case, a back-press interstitial runs and the exit route follows in onAdFinished;
     * otherwise the exit route runs at once. Exit route: online with moreAppsStatus non-zero opens
     * to_Exit_Activity, anything else calls showExitDialog. Example: offline with "ON" shows the
     * ad, then the dialog.
     */
    @Override
    public void onBackPressed() {
        // GravityCompat.START is the same side as the Gravity.LEFT drawer used by the menu icon in
        // left-to-right layouts.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // The null and size checks keep get(0) from failing when the splash screen parsed no extra
        // data; only the first entry is read, even if more were added.
        if (to_fire1_Splash_Screen.adConfigs != null && to_fire1_Splash_Screen.adConfigs.size() > 0) {
            // Remote config decides whether an interstitial is shown on back press
            if (to_fire1_Splash_Screen.adConfigs.get(0).startActivityInter.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        if (AppUtils.isOnline(to_Start_Activity.this) && AdManager.moreAppsStatus != 0) {
                            to_Start_Activity.this.startActivity(new Intent(to_Start_Activity.this, to_Exit_Activity.class));
                        } else {
                            to_Start_Activity.this.showExitDialog();
                        }
                    }
                }, "", AdManager.backAdType);
            } else if (AppUtils.isOnline(this) && AdManager.moreAppsStatus != 0) {
                startActivity(new Intent(this, to_Exit_Activity.class));
            } else {
                showExitDialog();
            }
        } else if (AppUtils.isOnline(this) && AdManager.moreAppsStatus != 0) {
            startActivity(new Intent(this, to_Exit_Activity.class));
        } else {
            showExitDialog();
        }
    }

    /**
     * setContentView runs before the ad calls and the setup methods, since all of them look up
     * views by ID from this layout.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.to_act_start);
        // Starts the interstitial load that the start button, the exit dialog and the back-press
        // path later show.
        AdManager.getInstance(this).loadInterstitialAd(this);
        AdManager.getInstance(this).showBannerAd(findViewById(R.id.banner_container), AdManager.bannerPrimaryIds[0], AdManager.bannerSecondaryIds[0]);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
        setupViews();
        setupDrawer();
    }
}
