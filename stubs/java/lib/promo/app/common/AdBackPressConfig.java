// Stand-in for the promo library's back-press config, which can't be had here: "on" in a value
// shows an interstitial on that screen's back press.
package lib.promo.app.common;

public class AdBackPressConfig {

    public String skipActivityInter;
    public String startActivityInter;
    public String mainActivityInter;
    public String exitActivityInter;

    public void setSkipActivityInter(String value) {
        skipActivityInter = value;
    }

    public void setStartActivityInter(String value) {
        startActivityInter = value;
    }

    public void setMainActivityInter(String value) {
        mainActivityInter = value;
    }

    public void setExitActivityInter(String value) {
        exitActivityInter = value;
    }
}
