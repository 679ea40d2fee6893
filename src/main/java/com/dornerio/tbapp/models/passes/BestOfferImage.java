/*
 * Gson model for the best-offer image set: three strings read from the bannerApp, bannerWeb and
 * bgImage keys, exposed through plain getters and setters, each left null when its key is absent
 * from the JSON.
 */
package com.dornerio.tbapp.models.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BestOfferImage {

    @Expose
    @SerializedName("bannerApp")
    private String bannerApp;
    @Expose
    @SerializedName("bannerWeb")
    private String bannerWeb;
    @Expose
    @SerializedName("bgImage")
    private String bgImage;

    public String getBannerApp() {
        return bannerApp;
    }

    public String getBannerWeb() {
        return bannerWeb;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBannerApp(String bannerApp) {
        this.bannerApp = bannerApp;
    }

    public void setBannerWeb(String bannerWeb) {
        this.bannerWeb = bannerWeb;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

}
