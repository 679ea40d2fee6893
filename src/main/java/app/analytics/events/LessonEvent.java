/*
 * Reports a lesson or masterclass interaction as a TrackedEvent named lesson. It is built either
 * by filling its Object fields through setters, or by handing a ready attributes object to the
 * second constructor. The fields cover targets, app and OS versions, a banner with its display
 * window, the screen, the goal, a selected group, a source, and a second title, image and link.
 * Each field starts null and is written only by its own setter, so neither constructor sets any of
 * them.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A lesson or masterclass interaction (reminder set, banner shown, series explored).
 */
public class LessonEvent extends TrackedEvent {

    /**
     * targetTitles and targets are separate fields, and setting one leaves the other unchanged.
     */
    private Object targetTitles;
    private Object appVersion;
    private Object osVersion;
    /**
     * The banner fields are independent of the plain title, imageUrl and deeplink further down, so
     * a banner's values reach these fields only through the banner setters.
     */
    private Object bannerTitle;
    private Object bannerImageUrl;
    private Object bannerDeeplink;
    /**
     * showFrom and showTill are stored as given, in whatever type the caller passes. Nothing here
     * converts them or compares one with the other.
     */
    private Object showFrom;
    private Object showTill;
    private Object bannerId;
    private Object screen;
    private Object goalId;
    private Object goalTitle;
    /**
     * selectedGroupId and selectedGroupTitle are set separately, so a caller that sets only the id
     * leaves the title null.
     */
    private Object selectedGroupId;
    private Object selectedGroupTitle;
    private Object targets;
    private Object sourceId;
    private Object sourceName;
    private Object title;
    private Object imageUrl;
    private Object deeplink;
    private Object placement;

    /**
     * Leaves every field null; the caller fills the ones it needs through the setters afterwards.
     */
    public LessonEvent() {
        super("lesson");
    }

    /**
     * Passes the attributes object to TrackedEvent with the name lesson. None of this class's own
     * fields is filled from that object, so they stay null alongside it unless set.
     */
    public LessonEvent(Object attributes) {
        super("lesson", attributes);
    }

    public Object getTargetTitles() {
        return targetTitles;
    }

    public void setTargetTitles(Object targetTitles) {
        this.targetTitles = targetTitles;
    }

    public Object getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Object appVersion) {
        this.appVersion = appVersion;
    }

    public Object getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(Object osVersion) {
        this.osVersion = osVersion;
    }

    public Object getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(Object bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public Object getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(Object bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public Object getBannerDeeplink() {
        return bannerDeeplink;
    }

    public void setBannerDeeplink(Object bannerDeeplink) {
        this.bannerDeeplink = bannerDeeplink;
    }

    public Object getShowFrom() {
        return showFrom;
    }

    public void setShowFrom(Object showFrom) {
        this.showFrom = showFrom;
    }

    public Object getShowTill() {
        return showTill;
    }

    public void setShowTill(Object showTill) {
        this.showTill = showTill;
    }

    public Object getBannerId() {
        return bannerId;
    }

    public void setBannerId(Object bannerId) {
        this.bannerId = bannerId;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getGoalId() {
        return goalId;
    }

    public void setGoalId(Object goalId) {
        this.goalId = goalId;
    }

    public Object getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(Object goalTitle) {
        this.goalTitle = goalTitle;
    }

    public Object getSelectedGroupId() {
        return selectedGroupId;
    }

    public void setSelectedGroupId(Object selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    public Object getSelectedGroupTitle() {
        return selectedGroupTitle;
    }

    public void setSelectedGroupTitle(Object selectedGroupTitle) {
        this.selectedGroupTitle = selectedGroupTitle;
    }

    public Object getTargets() {
        return targets;
    }

    public void setTargets(Object targets) {
        this.targets = targets;
    }

    public Object getSourceId() {
        return sourceId;
    }

    public void setSourceId(Object sourceId) {
        this.sourceId = sourceId;
    }

    public Object getSourceName() {
        return sourceName;
    }

    public void setSourceName(Object sourceName) {
        this.sourceName = sourceName;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(Object deeplink) {
        this.deeplink = deeplink;
    }

    public Object getPlacement() {
        return placement;
    }

    public void setPlacement(Object placement) {
        this.placement = placement;
    }

}
