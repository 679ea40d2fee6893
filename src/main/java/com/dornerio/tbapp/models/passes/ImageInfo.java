/*
 * Gson model for a deal's images: a web banner string, a background image string and a nested
 * PrizeImageApp, with plain accessors; absent keys leave their fields null.
 */
package com.dornerio.tbapp.models.passes;

import com.dornerio.tbapp.models.passes.models.PrizeImageApp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageInfo {

    @Expose
    @SerializedName("bannerWeb")
    private String bannerWeb;
    @Expose
    @SerializedName("bgImage")
    private String bgImage;
    /**
     * The JSON key prizeImageApp maps to the field prizeImage, so renaming the field or its
     * accessors leaves the wire name unchanged.
     */
    @Expose
    @SerializedName("prizeImageApp")
    private PrizeImageApp prizeImage;

    public String getBannerWeb() {
        return bannerWeb;
    }

    public String getBgImage() {
        return bgImage;
    }

    public PrizeImageApp getPrizeImage() {
        return prizeImage;
    }

    public void setBannerWeb(String bannerWeb) {
        this.bannerWeb = bannerWeb;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setPrizeImage(PrizeImageApp prizeImage) {
        this.prizeImage = prizeImage;
    }

}
