/*
 * Persists settings, progress counters, the saved Weibo token and achievement lock flags in the
 * private preference file "GB_PREFS", with every setter committing at once through one shared
 * editor. Beside the preferences it keeps one empty file in a private directory whose name is a
 * SHA-1 fingerprint of the level, experience, star count, normal record, shield count and the five
 * achievement flags. Each setter for one of those values calls updateSecure after its commit,
 * which renames that file to the new fingerprint. checksecure reports whether the file's name
 * still matches the stored values, and resetAll restores the defaults.
 */
package ads.nokey.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.weibo.sdk.android.Oauth2AccessToken;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Map;

public class ConfigUtil {

    /**
     * Number of achievement flags, ids 0 to 4, that createSecure and resetAll loop over.
     */
    private static final int ARCHIEVE_NUM = 5;
    
    private static final String PREF_NAME = "GB_PREFS";
    
    private static final String SECURE_KEY = "secure_key";

    private static final String TAG_ACCELE = "TAG_ACCELE";

    private static final String TAG_NEEDCONTROL = "TAG_NEEDCONTROL";

    private static final String TAG_NEED_GIFT = "TAG_NEED_GIFT";

    private static final String TAG_GIFT_LIMIT_1 = "TAG_GIFT_LIMIT_1";
    
    private static final String TAG_GIFT_LIMIT_2 = "TAG_GIFT_LIMIT_2";

    private static final String TAG_ISRATE = "TAG_ISRATE";

    private static final String TAG_NEEDMUSIC = "TAG_NEEDMUSIC";

    private static final String TAG_UPDATERECORDTIMES = "TAG_UPDATERECORDTIMES";

    private static final String TAG_BEWORLDRC = "TAG_BEWORLDRC";

    private static final String TAR_MOSTCOLLECTSTAR = "TAR_MOSTCOLLECTSTAR";

    private static final String TAG_SHEELDNUM = "TAG_SHEELDNUM";
    
    private static final String TAG_COUNT_200MX = "TAG_COUNT_200MX";
    
    private static final String TAG_COUNT_100MX = "TAG_COUNT_100MX";
    
    private static final String TAG_COUNT_50MX = "TAG_COUNT_50MX";

    private static final String TAG_TOTALCOLLECTSTAR = "TAG_TOTALCOLLECTSTAR";

    private static final String TAG_TOTALCOUNT = "TAG_TOTALCOUNT";

    private static final String TAG_TOTALTIME = "TAG_TOTALTIME";

    private static final String TAG_EXP = "TAG_EXP";

    private static final String TAG_STARNUM = "TAG_STARNUM";

    private static final String TAG_ARCHLEVEL = "TAG_ARCHLEVEL";

    /**
     * Prefix for the per-achievement keys; id 3 is stored under "TAG_ARCHV_3".
     */
    private static final String TAG_ARCHV_ = "TAG_ARCHV_";

    private static final String TAG_TIMERECORD = "TAG_TIMERECORD";

    private static final String TAG_WORLDRECORD = "TAG_WORLDRECORD";

    private static final String TAG_WEIBO_TOKEN = "TAG_WEIBO_TOKEN";

    private static final String TAG_WEIBO_EXPIR = "TAG_WEIBO_EXPIR";
    
    /**
     * Default star count, used both as getNum_star's fallback and by resetAll.
     */
    private static final long DEFAULT_NUM = 20;

    private SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every setter; each put is followed by commit,
     * so each change is written synchronously before the setter returns.
     */
    SharedPreferences.Editor editor;

    /**
     * Kept for getDir, which locates the fingerprint directory.
     */
    private Activity ac;

    public ConfigUtil(Activity ac) {
        prefs = ac.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit(); // 获取编辑器
        this.ac = ac;
    }
    
    /**
     * Reads true until updateNeedControl stores false; nothing here sets it back to true.
     */
    public boolean isNeedControl() {
        return prefs.getBoolean(TAG_NEEDCONTROL, true);
    }

    public void updateNeedControl() {
        editor.putBoolean(TAG_NEEDCONTROL, false);
        editor.commit();
    }

    public boolean isControlByAccele() {
        return prefs.getBoolean(TAG_ACCELE, false);
    }

    public void setControlByAccele(boolean accele_control) {
        editor.putBoolean(TAG_ACCELE, accele_control);
        editor.commit(); 
    }
    
    @SuppressWarnings("deprecation")
    public boolean getNeedGift(){
        // Same one-way flag: true until updateNeedGift stores false.
        return prefs.getBoolean(TAG_NEED_GIFT, true);
    }
    
    @SuppressWarnings("deprecation")
    public void updateNeedGift(){
        editor.putBoolean(TAG_NEED_GIFT, false);
        editor.commit();
    }
    @SuppressWarnings("deprecation")
    public void updateGiftLimit1(String date){
        editor.putString(TAG_GIFT_LIMIT_1, date);
        editor.commit();
    }
    @SuppressWarnings("deprecation")
    public String getGiftLimit1(){
        // Returns the literal "init data" until updateGiftLimit1 has stored a string;
        // getGiftLimit2 does the same for its own key.
        return prefs.getString(TAG_GIFT_LIMIT_1, "init data");
    }
    @SuppressWarnings("deprecation")
    public void updateGiftLimit2(String date){
        editor.putString(TAG_GIFT_LIMIT_2, date);
        editor.commit();
    }
    @SuppressWarnings("deprecation")
    public String getGiftLimit2(){
        return prefs.getString(TAG_GIFT_LIMIT_2, "init data");
    }

    /**
     * With nothing saved, the token is the empty string and the expiry is 0.
     */
    public Oauth2AccessToken readAccessToken() {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken(prefs.getString(TAG_WEIBO_TOKEN, ""));
        token.setExpiresTime(prefs.getLong(TAG_WEIBO_EXPIR, 0));
        return token;
    }

    /**
     * Token and expiry are committed together, so readAccessToken gets back the last pair written.
     */
    public void keepAccessToken(Oauth2AccessToken accessToken) {
        editor.putString(TAG_WEIBO_TOKEN, accessToken.getToken());
        editor.putLong(TAG_WEIBO_EXPIR, accessToken.getExpiresTime());
        editor.commit();
    }

    public boolean isNeedRate() {
        return prefs.getBoolean(TAG_ISRATE, true);
    }

    public void turnRateStatus(boolean status) {
        editor.putBoolean(TAG_ISRATE, status);
        editor.commit();
    }

    public boolean isNeedMusic() {
        return prefs.getBoolean(TAG_NEEDMUSIC, true);
    }

    public void turnMusicStatus(boolean status) {
        editor.putBoolean(TAG_NEEDMUSIC, status);
        editor.commit();
    }

    public int getUpdateRCTimes() {
        return prefs.getInt(TAG_UPDATERECORDTIMES, 0);
    }

    public void setUpdateRCTimes(int times) {
        editor.putInt(TAG_UPDATERECORDTIMES, times);
        editor.commit();
    }

    public boolean isBeWorldRC() {
        return prefs.getBoolean(TAG_BEWORLDRC, false);
    }

    public void reachWorldRC() {
        editor.putBoolean(TAG_BEWORLDRC, true);
        editor.commit();
    }

    public int getMostCollection() {
        return prefs.getInt(TAR_MOSTCOLLECTSTAR, 0);
    }

    public void setMostCollection(int num) {
        editor.putInt(TAR_MOSTCOLLECTSTAR, num);
        editor.commit();
    }

    public int getSheeldNum() {
        return prefs.getInt(TAG_SHEELDNUM, 0);
    }

    public void setSheeldNum(int sheeldNum) {
        editor.putInt(TAG_SHEELDNUM, sheeldNum);
        editor.commit();
        // The fingerprint is recomputed only after the commit because createSecure reads the
        // values back from prefs.
        updateSecure();
    }

    public float getRecordNormal() {
        return prefs.getFloat(TAG_TIMERECORD, 0.0f);
    }

    public void setRecordNormal(float record_normal) {
        editor.putFloat(TAG_TIMERECORD, record_normal);
        editor.commit(); 
        updateSecure();
    }

    public float getRecordWorld() {
        // Defaults to 90.0 rather than 0 when no world record has been stored.
        return prefs.getFloat(TAG_WORLDRECORD, 90.0f);
    }

    /**
     * The world record is not part of the fingerprint, so unlike setRecordNormal this setter does
     * not call updateSecure; the same holds for the count and collection setters below.
     */
    public void setRecordWorld(float record_world) {
        editor.putFloat(TAG_WORLDRECORD, record_world);
        editor.commit(); 
    }

    public long getNum_star() {
        return prefs.getLong(TAG_STARNUM, DEFAULT_NUM);
    }

    public void setNum_star(long num_star) {
        editor.putLong(TAG_STARNUM, num_star);
        editor.commit(); 
        updateSecure();
    }

    public int getArchieve_level() {
        return prefs.getInt(TAG_ARCHLEVEL, 0);
    }

    public void setArchieve_level(int arch_level) {
        editor.putInt(TAG_ARCHLEVEL, arch_level);
        editor.commit(); 
        updateSecure();
    }

    /**
     * False means unlocked; ids never written read as true, that is locked, in
     * getAchieveLockStatus.
     */
    public void unlockAchieve(int id) {
        editor.putBoolean(TAG_ARCHV_+ id, false);
        editor.commit();
        updateSecure();
    }

    public void lockAchieve(int id) {
        editor.putBoolean(TAG_ARCHV_+ id, true);
        editor.commit();
        updateSecure();
    }

    public boolean getAchieveLockStatus(int id) {
        return prefs.getBoolean(TAG_ARCHV_+ id, true);
    }

    @SuppressWarnings("unused")
    public void getAll() {
        // Logs every stored key with its value at error level, one entry per key.
        Map<String, ?> temp = prefs.getAll();
        for(String temp_str: temp.keySet()){
            // the stored access token is never written to the log
            if (TAG_WEIBO_TOKEN.equals(temp_str)) {
                Log.e(temp_str, ":***");
                continue;
            }
            Log.e(temp_str, ":"+temp.get(temp_str));
        }
    }

    public long getExperience() {
        return prefs.getLong(TAG_EXP, 0);
    }

    public void setExperience(long exp) {
        editor.putLong(TAG_EXP, exp);
        editor.commit();
        updateSecure();
    }

    public long getTotalTime() {
        return prefs.getLong(TAG_TOTALTIME, 0);
    }

    public void setTotalTime(long totaltime) {
        editor.putLong(TAG_TOTALTIME, totaltime);
        editor.commit();
        updateSecure();
    }
    
    public long getTotalCount(){
        // Defaults to 1, not 0, so a caller dividing by this count never divides by zero on a
        // fresh install; half of it, truncated, is still 0 there.
        return prefs.getLong(TAG_TOTALCOUNT, 1);
    }
    
    public void setTotalCount(long totalcount){
        editor.putLong(TAG_TOTALCOUNT, totalcount);
        editor.commit();
    }
    
    public long getTotalCollectStar(){
        return prefs.getLong(TAG_TOTALCOLLECTSTAR, 0);
    }
    
    public void setTotalCollectStar(long collectstar){
        editor.putLong(TAG_TOTALCOLLECTSTAR, collectstar);
        editor.commit();
    }
    
    public long getCount50MX(){
        return prefs.getLong(TAG_COUNT_50MX, 0);
    }
    
    public void setCount50MX(long count50mx){
        editor.putLong(TAG_COUNT_50MX, count50mx);
        editor.commit();
    }
    
    public long getCount100MX(){
        return prefs.getLong(TAG_COUNT_100MX, 0);
    }
    
    public void setCount100MX(long count100mx){
        editor.putLong(TAG_COUNT_100MX, count100mx);
        editor.commit();
    }
    
    public long getCount200MX(){
        return prefs.getLong(TAG_COUNT_200MX, 0);
    }
    
    public void setCount200MX(long count200mx){
        editor.putLong(TAG_COUNT_200MX, count200mx);
        editor.commit();
    }
    
    /**
     * Lists the fingerprint directory through a filter that keeps only a file named exactly as the
     * fingerprint of the current values, and returns true if one is found. createSecure is
     * recomputed for each file the filter sees, and a null result from listFiles counts as false.
     */
    public boolean checksecure() {
        File secure_file = ac.getDir(SECURE_KEY,Context.MODE_PRIVATE);
        File[] files = secure_file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if(filename.equals(createSecure())){
                    return true;
                }
                return false;
            }
        });
        if(files!= null && files.length > 0){
            return true;
        }
        return false;
    }

    /**
     * Renames the first listed file, whatever its name, to the new fingerprint, or creates the
     * file when the directory is empty, so one marker file is kept.
     */
    private void updateSecure() {
        File secure_file = ac.getDir(SECURE_KEY,Context.MODE_PRIVATE);
        File[] files = secure_file.listFiles();
        File new_secure = new File(secure_file, createSecure());
        if(files != null && files.length >= 1){
            files[0].renameTo(new_secure);
        }else{
            try {
                new_secure.createNewFile();
            } catch (IOException e) {
                Log.e(SECURE_KEY, e.getMessage());
            }
        }
    }

    private String createSecure(){
        // The five values are added, not concatenated: the int and long terms sum first and the
        // float then promotes the total. A fresh install with level 0, experience 0, 20 stars,
        // record 0.0 and 0 shields gives "20.0", so the key becomes "20.0secure_key" followed by
        // "true" five times, since every achievement defaults to locked.
        String key = String.valueOf(this.getArchieve_level() + this.getExperience() + this.getNum_star() + this.getRecordNormal()+ this.getSheeldNum());
        key += SECURE_KEY;
        for (int i = 0; i < ARCHIEVE_NUM; i++) {
            key += this.getAchieveLockStatus(i);
        }
        // Returns the lowercase hex SHA-1 of the assembled string.
        return SecureCreater.createSecureString(key);
    }

    /**
     * Each setter called below renames the marker file again, so after the loop its name matches
     * the reset values; the shield count and the counters without a call here keep their stored
     * values.
     */
    public void resetAll() {
        Log.w(SECURE_KEY, "all data will reset.");
        setArchieve_level(0);
        setExperience(0);
        setNum_star(DEFAULT_NUM);
        setRecordNormal(0.0f);
        for (int i = 0; i < ARCHIEVE_NUM; i++) {
            lockAchieve(i);
        }
    }
}
