/*
 * Carries one promoted app's entry (id, package name, links, icon URL, name and description) and
 * moves it between JSON and fields. parseFromJson fills seven fields from an object, and toJsonStr
 * writes the same seven back. imgDef, title, cta, rewardAmount and videoPath therefore come only
 * from the constructor defaults and the setters, never from a JSON round trip.
 */
package com.im.pro.share.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.im.fission.FissionStrings;

public class CrossData implements Serializable {
    int id;
    String pkgName;
    String videoLink;
    String jumpLink;
    String iconUrl;
    String appName;
    String videoPath;

    String imgDef;
    String desc;
    String title;
    String cta;
    int rewardAmount;

    /**
     * The three display strings take their defaults from the string table and the reward amount
     * starts at 5; parsing never overwrites any of them.
     */
    public CrossData() {
        imgDef = FissionStrings.get("");
        title = FissionStrings.get("");
        cta = FissionStrings.get("");
        rewardAmount = 5;
    }

    public String getAppName() {
        return appName;
    }

    public String getCta() {
        return cta;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getImgDef() {
        return imgDef;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Under org.json's opt rules, missing string keys become empty strings and a missing id
     * becomes 0. A null object leaves the entry unchanged. Returns this so the call can be chained
     * after new CrossData().
     */
    public CrossData parseFromJson(JSONObject obj) {
        if (obj != null) {
            id = obj.optInt(FissionStrings.get(""));
            pkgName = obj.optString(FissionStrings.get(""));
            videoLink = obj.optString(FissionStrings.get(""));
            jumpLink = obj.optString(FissionStrings.get(""));
            iconUrl = obj.optString(FissionStrings.get(""));
            appName = obj.optString(FissionStrings.get(""));
            desc = obj.optString(FissionStrings.get(""));
        }
        return this;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgDef(String imgDef) {
        this.imgDef = imgDef;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String toJsonStr() {
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key instead of storing null, so fields
            // never set, such as pkgName on a fresh object, are left out of the output.
            json.put(FissionStrings.get(""), id);
            json.put(FissionStrings.get(""), pkgName);
            json.put(FissionStrings.get(""), videoLink);
            json.put(FissionStrings.get(""), jumpLink);
            json.put(FissionStrings.get(""), iconUrl);
            json.put(FissionStrings.get(""), appName);
            json.put(FissionStrings.get(""), desc);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String toString() {
        // desc and videoPath are not part of this text. String values are followed by a closing
        // quote; numbers are not.
        return FissionStrings.get("") + id +
                FissionStrings.get("") + pkgName + '\'' +
                FissionStrings.get("") + videoLink + '\'' +
                FissionStrings.get("") + jumpLink + '\'' +
                FissionStrings.get("") + iconUrl + '\'' +
                FissionStrings.get("") + appName + '\'' +
                FissionStrings.get("") + imgDef + '\'' +
                FissionStrings.get("") + title + '\'' +
                FissionStrings.get("") + cta + '\'' +
                FissionStrings.get("") + rewardAmount +
                '}';
    }
}
