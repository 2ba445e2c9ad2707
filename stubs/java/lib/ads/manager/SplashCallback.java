// Stand-in for the ad SDK's splash callback, which can't be had here: the answers that
// ADS_SplashActivity.initSplash gives.
package lib.ads.manager;

import org.json.JSONObject;

public interface SplashCallback {

    void onProceed();

    void onReload();

    void onRedirect(String link);

    void onUpdate(String link);

    void onExtraData(JSONObject extraData);
}
