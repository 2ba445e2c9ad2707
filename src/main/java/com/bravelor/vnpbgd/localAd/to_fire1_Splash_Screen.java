/*
 * Splash screen that hands the app version to initSplash of ADS_SplashActivity and reacts through
 * a SplashCallback. Proceed goes on to the next screen, reload restarts this activity, and
 * redirect and update show a non-cancelable link dialog. Extra data is parsed into an
 * AdBackPressConfig appended to the static adConfigs, which to_Start_Activity reads on back press.
 * launchNextScreen chooses between the skip and start screens from network state and
 * AdManager.moreAppsStatus.
 */
package com.bravelor.vnpbgd.localAd;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.mediation.ads.AdManager;
import lib.ads.manager.SplashCallback;
import lib.promo.app.common.AdBackPressConfig;
import lib.promo.app.common.AppUtils;

import com.bravelor.vnpbgd.R;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class to_fire1_Splash_Screen extends ADS_SplashActivity {

    /**
     * Static, so it outlives this activity and is not cleared on reload; each successful
     * onExtraData call appends one entry, while to_Start_Activity reads only index 0.
     */
    public static ArrayList<AdBackPressConfig> adConfigs = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The screen stays awake while remote settings load.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.to_activity_splash);
        // getVersionCode returns 0 when the package lookup fails, and that value is passed on as
        // is.
        initSplash(this, getVersionCode(), new SplashCallback() {
            @Override
            public void onProceed() {
                to_fire1_Splash_Screen.this.launchNextScreen();
            }

            @Override
            public void onReload() {
                // Starts a fresh splash and finishes this one, so only one splash stays in the
                // stack.
                to_fire1_Splash_Screen.this.startActivity(new Intent(to_fire1_Splash_Screen.this, to_fire1_Splash_Screen.class));
                to_fire1_Splash_Screen.this.finish();
            }

            @Override
            public void onRedirect(String str) {
                Log.e("my_log", "onRedirect: " + str);
                to_fire1_Splash_Screen.this.showInstallDialog(str);
            }

            @Override
            public void onUpdate(String str) {
                Log.e("my_log", "onUpdate: " + str);
                to_fire1_Splash_Screen.this.showUpdateDialog(str);
            }

            @Override
            public void onExtraData(JSONObject jSONObject) {
                Log.e("my_log", "ongetExtradata: " + jSONObject.toString());
                // If any of the four keys is missing, getString throws and adConfig is never
                // added; with an empty list the home screen skips the back-press interstitial and
                // goes straight to its exit route.
                try {
                    AdBackPressConfig adConfig = new AdBackPressConfig();
                    adConfig.setSkipActivityInter(jSONObject.getString("check_ad_backpress_SkipActivity_inter"));
                    adConfig.setStartActivityInter(jSONObject.getString("check_ad_backpress_StartActivity_inter"));
                    adConfig.setMainActivityInter(jSONObject.getString("check_ad_backpress_MainActivity_inter"));
                    adConfig.setExitActivityInter(jSONObject.getString("check_ad_backpress_ExitActivity_inter"));
                    to_fire1_Splash_Screen.adConfigs.add(adConfig);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Online with moreAppsStatus non-zero opens to_Skip_Activity at once; otherwise
     * to_Start_Activity opens 500 ms later through a Handler bound to the calling thread's looper.
     * Both intents use NO_ANIMATION and CLEAR_TOP.
     */
    public void launchNextScreen() {
        if (AppUtils.isOnline(this) && AdManager.moreAppsStatus != 0) {
            Intent intent = new Intent(this, to_Skip_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(to_fire1_Splash_Screen.this, to_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                to_fire1_Splash_Screen.this.startActivity(intent);
            }
        }, 500);
    }

    public int getVersionCode() {
        PackageManager packageManager = getPackageManager();
        try {
            // versionCode is the integer build number of this app's own package, read with no
            // extra flags.
            return packageManager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The dialog is not cancelable and its button does not dismiss it, so it stays up. The button
     * opens str as an ACTION_VIEW URI, and when no app can handle it the exception is caught and
     * nothing happens.
     */
    public void showInstallDialog(String str) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(inflate);
        TextView textView = inflate.findViewById(R.id.update);
        TextView textView2 = inflate.findViewById(R.id.txt_title);
        TextView textView3 = inflate.findViewById(R.id.txt_decription);
        textView.setText("Install Now");
        textView2.setText("Install our new app now and enjoy");
        textView3.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    to_fire1_Splash_Screen.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        // The window is sized and made transparent after show, giving a full-width, content-height
        // dialog without the default background.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Same layout and button behavior as showInstallDialog, but with update text and the
     * description hidden with GONE, so it takes no space.
     */
    public void showUpdateDialog(String str) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(inflate);
        TextView textView = inflate.findViewById(R.id.update);
        TextView textView2 = inflate.findViewById(R.id.txt_title);
        TextView textView3 = inflate.findViewById(R.id.txt_decription);
        textView.setText("Update Now");
        textView2.setText("Update our new app now and enjoy");
        textView3.setText("");
        textView3.setVisibility(View.GONE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    to_fire1_Splash_Screen.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
