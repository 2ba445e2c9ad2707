// Stand-in for the ad SDK's splash activity, which can't be had here. The settings answer that the
// ad server would give is read from ad_settings.json in the app's files directory.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import common.mediation.ads.AdManager;
import lib.ads.manager.SplashCallback;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADS_SplashActivity extends AppCompatActivity {

    public void initSplash(Activity activity, int versionCode, SplashCallback callback) {
        File file = new File(activity.getFilesDir(), "ad_settings.json");
        if (!file.exists()) {
            // No answer, as when offline.
            callback.onProceed();
            return;
        }
        JSONObject settings;
        try {
            settings = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            callback.onReload();
            return;
        }
        if (settings.has("app_redirectLink")) {
            callback.onRedirect(settings.optString("app_redirectLink"));
            return;
        }
        if (settings.optInt("app_versionCode") > versionCode) {
            callback.onUpdate(settings.optString("app_updateLink"));
            return;
        }
        AdManager.getInstance(activity);
        SharedPreferences.Editor editor = AdManager.preferences.edit();
        for (String key : new String[]{"app_privacyPolicyLink", "app_giftLink", "more_apps", "exit_apps"}) {
            editor.putString(key, settings.has(key) ? settings.opt(key).toString() : "");
        }
        editor.apply();
        JSONArray moreApps = settings.optJSONArray("more_apps");
        AdManager.moreAppsStatus = moreApps != null && moreApps.length() > 0 ? 1 : 0;
        if (settings.has("extra_data")) {
            callback.onExtraData(settings.optJSONObject("extra_data"));
        }
        callback.onProceed();
    }
}
