// Stand-in for the promo library's helpers, which can't be had here. The links come from the
// settings answer that the ad SDK stand-in keeps in AdManager.preferences.
package lib.promo.app.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import common.mediation.ads.AdManager;

public class AppUtils {

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void rateApp(Context context) {
        open(context, storeLink(context));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getApplicationInfo().loadLabel(context.getPackageManager()) + " " + storeLink(context));
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void openPrivacyPolicy(Context context) {
        open(context, setting(context, "app_privacyPolicyLink"));
    }

    public boolean isGiftEnabled(Context context) {
        return !setting(context, "app_giftLink").isEmpty();
    }

    public static void openGift(Context context) {
        open(context, setting(context, "app_giftLink"));
    }

    private static String storeLink(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    private static String setting(Context context, String key) {
        AdManager.getInstance(context);
        return AdManager.preferences.getString(key, "");
    }

    private static void open(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
