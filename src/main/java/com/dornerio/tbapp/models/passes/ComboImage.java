/*
 * Gson model for an offer's combo image set, with the same three keys and plain accessors as
 * BestOfferImage: bannerApp, bannerWeb and bgImage strings, each left null when its key is missing
 * from the JSON.
 */
package com.dornerio.tbapp.models.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboImage {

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
