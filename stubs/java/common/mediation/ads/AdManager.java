// Stand-in for the ad SDK's manager, which can't be had here. No ad service exists: nothing loads,
// and an interstitial finishes at once. The promo lists come from the settings answer that
// ADS_SplashActivity keeps in preferences.
package common.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;

public class AdManager {

    public static final int clickAdType = 1;
    public static final int backAdType = 2;
    public static String[] bannerPrimaryIds = {""};
    public static String[] bannerSecondaryIds = {""};
    public static String[] nativePrimaryIds = {""};
    public static String[] nativeSecondaryIds = {""};
    /** 1 when the settings answer listed more apps, else 0. */
    public static int moreAppsStatus;
    public static SharedPreferences preferences;
    private static AdManager instance;
    private final Context context;

    public interface AdCallback {
        void onAdFinished();
    }

    private AdManager(Context context) {
        this.context = context;
    }

    /** One instance per application; preferences are the application's. */
    public static AdManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AdManager(app);
            preferences = PreferenceManager.getDefaultSharedPreferences(app);
        }
        return instance;
    }

    public void initAds(Activity activity) {
    }

    public void loadInterstitialAd(Activity activity) {
    }

    public void showBannerAd(ViewGroup container, String primaryId, String secondaryId) {
    }

    public void showNativeAd(ViewGroup container, String primaryId, String secondaryId) {
    }

    public void showInterstitial(Activity activity, AdCallback callback, String placement, int adType) {
        callback.onAdFinished();
    }

    public JSONArray getMoreApps() {
        return apps("more_apps");
    }

    public JSONArray getExitApps() {
        return apps("exit_apps");
    }

    private JSONArray apps(String key) {
        try {
            return new JSONArray(preferences.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
