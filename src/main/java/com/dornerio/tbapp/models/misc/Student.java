/*
 * Student profile model filled by Gson from JSON, with helpers that derive values from the nested
 * data: total coins, best practice streak, course ids split into active and inactive enrollments,
 * and whether a referral exists. TBPassMeta and ValneTroMeta keep expiry as a string and parse it
 * through DateUtils3 on every call, comparing it with the current time, so their answers change as
 * time passes without any field changing. Most collection fields are null when absent from the
 * JSON, and the helpers check for that before use.
 */
package com.dornerio.tbapp.models.misc;

import android.os.Environment;
import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a Java Model Class which maps to a Student.
 * <p>
 * GSON is used for deserialising a JSON String to Java Object and vice versa.
 * <p>
 * Fields inside this class must have the same name as found in the JSON
 * String, unless they carry a serialized name.
 **/
public class Student {

    public String dob, _id, name, email, image, tblang;
    public String mobile, mobileVerified;
    public StudentMeta meta;
    public Location location;
    public Referral referral;
    public EventGsonReferralsResponse.DataHolder.Referrer referrer;
    public StudentStreaks streaks;
    public Course currentCourse;
    public ArrayList<TBAllPasses> passes;
    public TBPassMeta globalPassExpiry;

    public Enrollment[] enrollments;
    public List<String> tests = null;

    public String preferredQuizLang = null;

    /**
     * The JSON key goalSubs is stored in goalSubsData.
     */
    @SerializedName("goalSubs")
    public ArrayList<GoalSubData> goalSubsData;

    @SerializedName("targetInfo")
    @Expose
    private List<TargetInfo> targetInfo = null;

    @SerializedName("currentGoal")
    @Expose
    private String currentGoal = null;

    /**
     * Read from the JSON key currentGroupTagId and returned by getCurrentSelectedGroupTagID.
     */
    @SerializedName("currentGroupTagId")
    @Expose
    private String currGroupTagID = null;

    @SerializedName("targetSuperGroupInfo")
    @Expose
    private List<TargetSuperGroupInfo> superGroupList = null;

    /**
     * There is no setter here; the value comes from the JSON key fbAppId.
     */
    @SerializedName("fbAppId")
    private String fbAppId = null;

    public String createdOn;

    public String getFbAppId() {
        return this.fbAppId;
    }

    public ArrayList<SubscribedItem> subscriptions;

    public int coinsExpensed, coinsExpensedBackup;

    public int cashbacks;

    /**
     * Boxed, so it stays null when the JSON omits it rather than defaulting to false.
     */
    public Boolean isPaidUser;

    public String getCurrentSelectedGroupTagID() {
        return this.currGroupTagID;
    }

    public void setCurrentGoal(String s) {
        this.currentGoal = s;
    }

    public String getCurrentGoal() {
        return currentGoal;
    }

    public void setTargetInfo(List<TargetInfo> targetInfo) {
        this.targetInfo = targetInfo;
    }

    /**
     * A null list and an empty list both count as having no targets.
     */
    public boolean hasTargets() {
        return !(getTargetInfo() == null || getTargetInfo().isEmpty());
    }

    public List<TargetInfo> getTargetInfo() {
        return targetInfo;
    }

    public void setSuperGroupList(List<TargetSuperGroupInfo> superGroupList) {
        this.superGroupList = superGroupList;
    }

    public List<TargetSuperGroupInfo> getSuperGroupList() {
        return superGroupList;
    }

    public static class Enrollment {
        public Course course;
        public String updatedOn;
    }

    public class Conversion {
        public String createdOn;
        public String email;
        public String name;
        public String sid;
        public String stage;
    }

    public class Referral {
        public String id;
        public int coins;
        public Conversion conversions[];
    }

    public class StudentMeta {
        public String category;
        public String[] degrees;
        public Enrollment[] interestedExams;
    }

    public static class WhatsAppOptOut {
        public boolean status;
    }

    public class Location {
        public String stateName;
        public String pincode;
        public String taluk;
        public String districtName;
    }

    public class Confirmation {
        public EmailConfirm email;

        public class EmailConfirm {
            public int status;
        }
    }

    /**
     * The exam is identified by the current course's id, or null when there is no current course.
     */
    public String getCurrentExam() {
        if (this.currentCourse == null) {
            return null;
        }
        return this.currentCourse.id;
    }

    // streak coins plus referral coins.
    public int getTotalCoins() {
        // Each source is skipped when null, so a student with neither gets 0; streak coins of 40
        // and referral coins of 10 give 50.
        int r = 0;

        if (this.streaks != null) {
            r += this.streaks.getTotalCoins();
        }

        if (this.referral != null) {
            r += this.referral.coins;
        }

        return r;

    }

    /**
     * Returns the largest count among finished practice streaks, or 0 when any link in the chain
     * is null or the list is empty; counts 3, 7 and 5 give 7.
     */
    public int getBestStreak() {
        if (this.streaks == null || this.streaks.practise == null || this.streaks.practise.conversions == null) {
            return 0;
        }

        int bestStreak = 0;

        for (StudentStreaks.FinishedDailyStreak streak : this.streaks.practise.conversions) {
            if (streak.count > bestStreak) {
                bestStreak = streak.count;
            }
        }

        return bestStreak;
    }

    /**
     * Keeps array order and returns an empty list when enrollments is null; each enrollment and
     * its course must be non-null or the loop throws.
     */
    public ArrayList<String> getRegisteredExams() {
        ArrayList<String> registeredExams = new ArrayList<String>();

        if (enrollments == null)
            return registeredExams;

        for (int i = 0; i < enrollments.length; i++) {
            if (!enrollments[i].course.isInactive)
                registeredExams.add(enrollments[i].course.id);
        }

        return registeredExams;
    }

    /**
     * The complement of getRegisteredExams: together the two lists split every enrollment's course
     * id by the isInactive flag.
     */
    public ArrayList<String> getUnregisteredExams() {
        ArrayList<String> unregisteredExams = new ArrayList<String>();

        if (enrollments == null)
            return unregisteredExams;

        for (int i = 0; i < enrollments.length; i++) {
            if (enrollments[i].course.isInactive)
                unregisteredExams.add(enrollments[i].course.id);
        }

        return unregisteredExams;
    }

    /**
     * Earned coins alone are enough: coins of 5 return true even with no conversions, while coins
     * of 0 need at least one conversion, so 2 conversions also return true.
     */
    public boolean hasReferral() {
        if (referral == null) {
            return false;
        }

        if (referral.coins > 0) {
            return true;
        }

        if (referral.conversions==null) {
            return false;
        }
        if(referral.conversions.length == 0) {
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * The file name is profile.png in both cases; on the external path the directory argument is
     * not used.
     */
    public static File getPictureFile(File directory) {
        File pictureFile;
        // Only a writable mount (MEDIA_MOUNTED) picks the external path; a read-only mount
        // uses the supplied directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String ExternalStorageDirectoryPath = android.os.Environment
                    .getExternalStorageDirectory().getPath()
                    + File.separator + "profile.png";
            pictureFile = new File(ExternalStorageDirectoryPath);
        } else {
            pictureFile = new File(directory, "profile.png");
        }

        return pictureFile;
    }

    /**
     * Expiry data for the global pass; the field names match the JSON keys, and the date helpers
     * re-parse expiry on each call.
     */
    public class TBPassMeta {

        public String _id;
        public String addedOn;
        public String expiry;
        public int validity;

        public String getExpiry() { return expiry; }
        public String getAddedOn() { return addedOn; }
        public String getId() { return _id; }
        public int getValidity() { return validity; }

        public void setExpiry(String expiry) { this.expiry = expiry; }
        public void setAddedOn(String addOn) { this.addedOn = addOn; }
        public void setId(String _id) { this._id = _id; }
        public void setValidity(int validity) { this.validity = validity; }


        /**
         * True only when expiry is non-empty and parses to a time other than the epoch; exists
         * makes a similar check through parseDate.
         */
        public boolean isThere() {
            return !TextUtils.isEmpty(expiry) && DateUtils3.parseDateOrZero(expiry).getTime() != 0L;
        }

        /**
         * Inclusive: at the exact expiry millisecond the pass still counts as valid.
         */
        public boolean isUnderValidity()
        {
            return (new Date().getTime()<=getExpiryDate().getTime());
        }

        public boolean exists() {
            return !TextUtils.isEmpty(expiry) && !new Date(0).equals(DateUtils3.parseDate(expiry));
        }

        public Date getExpiryDate() {
            return DateUtils3.parseDate(expiry);
        }

        /**
         * Because isUnderValidity is inclusive, a pass only counts as expired strictly after its
         * expiry time.
         */
        public boolean expired(Date yesterdayDate) {
            return !isUnderValidity();
        }

        /**
         * The millisecond gap times 24, divided by a day's milliseconds, gives hours truncated
         * toward zero, plus 1; a gap of 90 minutes gives 1 (from 1.5) plus 1, that is 2.
         */
        public int getHoursLeft() {
            return (int) ((getExpiryDate().getTime()-new Date().getTime())*24/(24*60*60*1000))+1;
        }

        /**
         * Whole days truncated toward zero plus 1, so 36 hours left gives 1 plus 1, that is 2, and
         * a gap of zero gives 1.
         */
        public int getDaysLeft() {
            return (int) ((getExpiryDate().getTime()-new Date().getTime())/(24*60*60*1000))+1;
        }

        /**
         * Short month name, two-digit day and four-digit year; the detailed form adds a 12-hour
         * time with an AM/PM marker.
         */
        public String getExpiryDateReadable() {
            return DateUtils3.formatDate(getExpiryDate(), "MMM dd, yyyy");
        }

        public String getDetailedExpiryDateReadable() {
            return DateUtils3.formatDate(getExpiryDate(), "MMM dd, yyyy hh:mm a");
        }

        /**
         * Compares all four fields; this object's _id, addedOn and expiry must be non-null, while
         * null fields on the other object just make the result false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof TBPassMeta))
                return false;
            TBPassMeta tbPassMeta = (TBPassMeta) o;
            return validity == tbPassMeta.validity &&
                    _id.equals(tbPassMeta._id) &&
                    addedOn.equals(tbPassMeta.addedOn) &&
                    expiry.equals(tbPassMeta.expiry);
        }

        /**
         * Hashes the same four fields that equals compares, keeping the two consistent.
         */
        @Override
        public int hashCode() {
            return Objects.hash(_id, addedOn, expiry, validity);
        }
    }

    /**
     * Never returns null despite the boxed type: a missing globalPassExpiry gives false.
     */
    public Boolean hasTestPass() {
        return globalPassExpiry != null && globalPassExpiry.exists();
    }

    /**
     * Defaults to true when the JSON has no whatsappOptOutStatus object.
     */
    public boolean getGlobalWhatsappOptOutStatus() {
        return whatsAppOptOut != null ? whatsAppOptOut.status : true;
    }

    /**
     * Plain holder for one pass entry; validity is a long here but an int in TBPassMeta.
     */
    public class TBAllPasses {

        public String _id;
        public long validity;
        public String addedOn;
        public String expiry;
        public String txn_id;

    }

    /**
     * Uses the same expiry arithmetic as TBPassMeta but has no exists, expired, equals or
     * hashCode.
     */
    public class ValneTroMeta {

        public int validity;
        public String addedOn;
        public String expiry;
        public String _id;

        public boolean isThere() {
            return !TextUtils.isEmpty(expiry) && DateUtils3.parseDateOrZero(expiry).getTime() != 0L;
        }

        public Date getExpiryDate() {
            return DateUtils3.parseDate(expiry);
        }

        public boolean isUnderValidity() {
            return new Date().getTime() <= getExpiryDate().getTime();
        }

        public int getHoursLeft() {
            return (int) ((getExpiryDate().getTime() - new Date().getTime()) * 24 / (24 * 60 * 60 * 1000)) + 1;
        }

        public int getDaysLeft() {
            return (int) ((getExpiryDate().getTime() - new Date().getTime()) / (24 * 60 * 60 * 1000)) + 1;
        }

        public String getExpiryDateReadable() {
            return DateUtils3.formatDate(getExpiryDate(), "MMM dd, yyyy");
        }

        public String getDetailedExpiryDateReadable() {
            return DateUtils3.formatDate(getExpiryDate(), "MMM dd, yyyy hh:mm a");
        }
    }

    /**
     * Mapped to the JSON key android_version.
     */
    @Expose
    @SerializedName("android_version")
    public String androidVersion;

    /**
     * Mapped to the JSON key fcmid.
     */
    @Expose
    @SerializedName("fcmid")
    public String fcmId;

    public long tokenExpiry;
    public String tbToken;
    public String password;
    public Confirmation confirm;

    /**
     * Read from the JSON key whatsappOptOutStatus; getGlobalWhatsappOptOutStatus falls back to
     * true when it is null.
     */
    @SerializedName("whatsappOptOutStatus")
    public WhatsAppOptOut whatsAppOptOut;

    public boolean globalWeldeZo;
}
