/*
 * Gathers what the game passes in at start-up: language, the game Activity, the game version and a
 * debug flag. These are set either through the two-argument constructor or through setters after
 * the no-argument one.
 */
package com.talsavan.onesdk.model.params;

import android.app.Activity;

import com.talsavan.onesdk.enumeration.Language;

public class InitParams {
    /**
     * 语言
     **/
    private Language language;
    /**
     * 游戏Activity
     */
    private Activity gameActivity;
    /*游戏版本号*/
    private String gameVersion;
    /*是否debug模式*/
    private boolean debugMode;

    public InitParams() {

    }


    /**
     * Sets only the Activity and the version; language stays null and debugMode stays false until
     * their setters run.
     */
    public InitParams(Activity gameActivity, String gameVersion) {
        this.gameActivity =gameActivity;
        this.gameVersion = gameVersion;
    }



    public void setLanguage(Language language) {
        this.language = language;
    }


    public Language getLanguage() {
        return language;
    }


    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Holding the Activity here keeps it from being garbage collected for as long as this object
     * is reachable.
     */
    public void setGameActivity(Activity gameActivity) {
        this.gameActivity = gameActivity;
    }


    public Activity getGameActivity() {
        return gameActivity;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
