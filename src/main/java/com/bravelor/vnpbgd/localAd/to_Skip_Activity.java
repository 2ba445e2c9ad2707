/*
 * Runs the skip screen shown before the start screen. On a first visit it shows a privacy consent
 * dialog, and the answer is stored as a boolean in the default shared preferences. Agreeing
 * dismisses the dialog, while declining closes every activity and exits the process. The screen
 * also shows a native ad and a three-column grid of promoted apps. Both the skip button and back
 * press go to to_Start_Activity and finish this screen, in some cases after an interstitial.
 */
package com.bravelor.vnpbgd.localAd;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.mediation.ads.AdManager;
import common.promo.ads.util.MoreAppsAdapter;

import com.bravelor.vnpbgd.R;

public class to_Skip_Activity extends AppCompatActivity {

    /**
     * The same key is read in onCreate and written by the agree button, so changing it makes users
     * who already agreed see the dialog again.
     */
    public String privacyPrefKey = "privacy_pref_vd";
    private RecyclerView recyclerView;
    private ImageView skipButton;

    @SuppressLint("WrongConstant")
    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        skipButton = findViewById(R.id.txt_skip);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        loadAdapter();

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(to_Skip_Activity.this).showInterstitial(to_Skip_Activity.this,
                        new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent intent = new Intent(to_Skip_Activity.this, to_Start_Activity.class);
                                startActivity(intent);
                                // Finishing here keeps back navigation from the start screen from
                                // returning to this screen.
                                finish();
                            }
                        }, "", AdManager.clickAdType);
            }
        });
    }

    private void loadAdapter() {
        // A moreAppsStatus of 0 leaves the grid without an adapter, so it stays empty.
        if (AdManager.moreAppsStatus == 0) {
            return;
        }
        MoreAppsAdapter adapter = new MoreAppsAdapter(this, AdManager.getInstance(this).getMoreApps());
        recyclerView.setAdapter(adapter);
    }

    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(to_Skip_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so back presses and outside touches do nothing; the user
        // has to choose agree or not now.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.to_custom_dialog);
        Button btn_agree = dialog.findViewById(R.id.btn_agree);
        TextView tv_notNow = dialog.findViewById(R.id.tv_notnow);
        TextView tv_detail = dialog.findViewById(R.id.tv_detail);
        TextView tv_detail1 = dialog.findViewById(R.id.tv_detail1);
        TextView tv_detail2 = dialog.findViewById(R.id.tv_detail2);

        String string = "Welcome to use " + getString(R.string.app_name) + " Services! In order to protect your personal rights and interests,Please carefully read all terms of our Term of Use and Privacy Policy";
        SpannableString spanStr = new SpannableString(string);
        // lastIndexOf finds the closing "Privacy Policy" even if the app name also contains
        // "Privacy", so the span runs from there to the end of the sentence.
        spanStr.setSpan(new UnderlineSpan(), string.lastIndexOf("Privacy"), string.length(), 0);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#3700B3")), string.lastIndexOf("Privacy"), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_detail.setText(spanStr);
        tv_detail1.setText("This Privacy Policy describes the information collected by us through our mobile applications and how we use that information.Also our product category is Photography,Video, Entertainment, Tools, Utility, Personalisation.");
        tv_detail2.setText("Your continued use of any Application, the Services or the Site following the posting of any modifications to this Policy will constitute your acceptance of the revised Policy.Please note that none of our employees or agents has the authority to vary any of our policies.");

        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The link comes from AdManager.preferences under "app_privacyPolicyLink".
                    // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
                    // application context rather than the activity.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.preferences.getString("app_privacyPolicyLink", "")));
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(browserIntent);
                } catch (Exception e) {
                    // Any exception from parsing or launching the link, such as no app able to
                    // open it, is caught and reported with this toast.
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing true makes onCreate skip the dialog on every later launch; apply writes
                // to disk in the background.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean(privacyPrefKey, true);
                editor.apply();
                dialog.dismiss();
            }
        });

        tv_notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity closes this activity and those below it in the task, and
                // System.exit then ends the whole process.
                finishAffinity();
                System.exit(0);
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Shows an interstitial before leaving when the remote config enables it
        if (to_fire1_Splash_Screen.adConfigs == null || to_fire1_Splash_Screen.adConfigs.size() <= 0) {
            Intent intent = new Intent(to_Skip_Activity.this, to_Start_Activity.class);
            startActivity(intent);
            finish();
        } else if (to_fire1_Splash_Screen.adConfigs.get(0).skipActivityInter.equalsIgnoreCase("on")) {
            AdManager.getInstance(this).showInterstitial(to_Skip_Activity.this, new AdManager.AdCallback() {
                @Override
                public void onAdFinished() {
                    Intent intent = new Intent(to_Skip_Activity.this, to_Start_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }, "", AdManager.backAdType);
        } else {
            Intent intent = new Intent(to_Skip_Activity.this, to_Start_Activity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.to_activity_skip);

        // The consent check runs before the ads are set up. Showing the dialog does not block, so
        // the ads and the grid below still load behind it.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean privacy = preferences.getBoolean(privacyPrefKey, false);
        if (!privacy) {
            showPrivacyDialog();
        }

        AdManager.getInstance(to_Skip_Activity.this).initAds(to_Skip_Activity.this);
        ViewGroup adContainer = findViewById(R.id.native_container);
        // Only index 0 of each native id array is used, so both arrays must hold at least one
        // entry.
        AdManager.getInstance(to_Skip_Activity.this).showNativeAd(adContainer, AdManager.nativePrimaryIds[0], AdManager.nativeSecondaryIds[0]);
        initViews();
    }
}
