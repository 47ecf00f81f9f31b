/*
 * Stores the logged-in user's credentials, profile fields and balance as strings and booleans in a
 * private SharedPreferences file, and masks profile values for display. Each value is written with
 * its own commit, so one save is several separate writes rather than one. Saving credentials for a
 * different username first clears the whole file, which also drops the previous user's profile and
 * balance.
 */
package com.ralvebex.android.bet;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalraro.common.web.bean.UserProfileMessage;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public final class UserPreferences {
    private SharedPreferences prefs;
    private static String prefsName = "sp_kuaicaile";

    public UserPreferences(Context context) {
        this.prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    private void setProfileComplete(boolean isProfileComplete) {
        prefs.edit().putBoolean("isProfileComplete", isProfileComplete).commit();
    }

    /**
     * Only a non-blank real name stores the four fields. A blank one marks the profile incomplete
     * and leaves any earlier values in place.
     */
    public void saveProfile(UserProfileMessage oUserProfile) {
        boolean isProfileComplete = true;
        if (!StringUtils.isBlank(oUserProfile.getRealName())) {
            prefs.edit().putString("realName", oUserProfile.getRealName()).commit();
            prefs.edit().putString("email", oUserProfile.getEmail()).commit();
            prefs.edit().putString("mobile", oUserProfile.getMobileNo()).commit();
            prefs.edit().putString("idCardNo", oUserProfile.getIdCardNo()).commit();
        } else {
            isProfileComplete = false;
        }
        setProfileComplete(isProfileComplete);
    }

    public boolean isProfileComplete() {
        return prefs.getBoolean("isProfileComplete", false);
    }

    public UserProfileMessage loadProfile() {
        UserProfileMessage oUserProfile = new UserProfileMessage();

        String realName = prefs.getString("realName", "");
        String email = prefs.getString("email", "");
        String mobileNo = prefs.getString("mobile", "");
        String idCardNo = prefs.getString("idCardNo", "");

        oUserProfile.setRealName(realName);
        oUserProfile.setEmail(email);
        oUserProfile.setIdCardNo(idCardNo);
        oUserProfile.setMobileNo(mobileNo);

        return oUserProfile;
    }

    /**
     * Changes the given object in place and returns it. The ID number keeps its first and last
     * four characters around nine stars, so "123456789012345678" becomes "1234*********5678".
     * Email and mobile must be non-null.
     */
    public static UserProfileMessage maskProfile(UserProfileMessage profile) {
        String idCardNo = profile.getIdCardNo();
        String realName = profile.getRealName();
        String email = profile.getEmail();
        String mobileNo = profile.getMobileNo();

        String finalIdCardNo = StringUtils.substring(idCardNo, 0, 4) + "*********"
                + StringUtils.substring(idCardNo, -4);
        String finalName = maskName(realName);
        String finalEmail = email.replaceAll("^.{3}", "***");
        String finalPhone = mobileNo.replaceAll(".{3}$", "***");

        profile.setIdCardNo(finalIdCardNo);
        profile.setRealName(finalName);
        profile.setEmail(finalEmail);
        profile.setMobileNo(finalPhone);

        return profile;
    }

    public String getIdCardNo() {
        return prefs.getString("idCardNo", "");
    }

    public void saveUsername(String newUsername) {
        prefs.edit().putString("username", newUsername).commit();
    }

    public void saveBalance(String balance) {
        prefs.edit().putString("balance", balance).commit();
    }

    /**
     * Data is cleared only when a non-blank stored username differs from the new one; the same
     * user or a first login keeps existing data.
     */
    public void saveCredentials(String username, String password, boolean isPsSave) {
        String oldUsername = getUsername();
        if (!StringUtils.isBlank(oldUsername)) {
            if (!oldUsername.equals(username)) {
                // A different user logs in: drop all stored data first
                clearSession();
            }
        }
        prefs.edit().putString("username", username).commit();
        prefs.edit().putString("password", password).commit();
        prefs.edit().putBoolean("isPsSave", isPsSave).commit();
    }

    public String getUsername() {
        return prefs.getString("username", "");
    }

    public String getMaskedRealName() {
        String realName = prefs.getString("realName", "");
        return maskName(realName);
    }

    public static String maskName(String realName) {
        // Names under four characters hide one leading character and longer ones hide two: "Li"
        // gives "*i", "Anna" gives "**na", and an empty name gives "*". A null name throws.
        if (realName.length() < 4) {
            realName = "*" + StringUtils.substring(realName, 1);
        } else {
            realName = "**" + StringUtils.substring(realName, 2);
        }
        return realName;
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public boolean isPasswordSaved() {
        return prefs.getBoolean("isPsSave", false);
    }

    public void clearSession() {
        if (prefs != null) {
            prefs.edit().clear().commit();
        }
    }

    public BigDecimal getBalance() {
        // A missing balance reads as zero. A stored string that is not a decimal number makes the
        // BigDecimal constructor throw NumberFormatException.
        String balance = prefs.getString("balance", "0");
        return new BigDecimal(balance);
    }
}
