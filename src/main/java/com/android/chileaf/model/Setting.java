/*
 * A mutable holder for a version string, a list of bike profiles and one user profile, each
 * reached through a plain getter and setter. No setter validates, copies or rejects its input.
 * Every field starts as null, 0 or false until it is set. toString nests the list's and the
 * profile's own toString output, so one call prints the whole tree.
 */
package com.android.chileaf.model;

import java.util.List;

public class Setting {
    /**
     * Stays null until setBikeProfile is called. getBikeProfile then hands back the stored
     * reference itself, so a caller that edits the list changes this Setting.
     */
    private List<BikeProfile> bike_profile;
    private UserProfile user_profile;
    private String version;

    /**
     * Keeps the caller's list reference as given; null is accepted.
     */
    public void setBikeProfile(List<BikeProfile> bike_profile) {
        this.bike_profile = bike_profile;
    }

    public List<BikeProfile> getBikeProfile() {
        return bike_profile;
    }

    public void setUserProfile(UserProfile user_profile) {
        this.user_profile = user_profile;
    }

    public UserProfile getUserProfile() {
        return user_profile;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Null fields print as "null". The list prints as its elements' BikeProfile.toString values
     * inside brackets.
     */
    @Override
    public String toString() {
        return "Setting{" +
                "bike_profile=" + bike_profile +
                ", user_profile=" + user_profile +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * Holds one named bike entry with three int values. All of them default to 0, and the class
     * sets no range or units.
     */
    public static class BikeProfile {
        private String name;
        private int weight;
        private int weight_e;
        private int wheelsize;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight_e(int weight_e) {
            this.weight_e = weight_e;
        }

        public int getWeight_e() {
            return weight_e;
        }

        public void setWheelsize(int wheelsize) {
            this.wheelsize = wheelsize;
        }

        public int getWheelsize() {
            return wheelsize;
        }

        @Override
        public String toString() {
            return "BikeProfile{" +
                    "name='" + name + '\'' +
                    ", weight=" + weight +
                    ", weight_e=" + weight_e +
                    ", wheelsize=" + wheelsize +
                    '}';
        }

    }

    /**
     * Holds sixteen user values: fourteen ints and two booleans. Every value defaults to 0 or
     * false, and every setter stores its argument unchanged.
     */
    public static class UserProfile {
        private int unit;
        private int weight;
        private int weight_e;
        private int age;
        private int stature;
        private int stature_e;
        private int gender;
        private int language;
        private int backlight;
        private int time_zone;
        /**
         * bike_num is set on its own. Nothing in this class keeps it equal to the size of the
         * enclosing Setting's bike profile list.
         */
        private int bike_num;
        private int MHR;
        private int LTHR;
        private int FTP;
        private boolean isInitBit;
        private boolean key_tone;
        public void setUnit(int unit) {
            this.unit = unit;
        }
        public int getUnit() {
            return unit;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
        public int getWeight() {
            return weight;
        }

        public void setWeight_e(int weight_e) {
            this.weight_e = weight_e;
        }
        public int getWeight_e() {
            return weight_e;
        }

        public void setAge(int age) {
            this.age = age;
        }
        public int getAge() {
            return age;
        }

        public void setStature(int stature) {
            this.stature = stature;
        }
        public int getStature() {
            return stature;
        }

        public void setStature_e(int stature_e) {
            this.stature_e = stature_e;
        }
        public int getStature_e() {
            return stature_e;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
        public int getGender() {
            return gender;
        }

        public void setLanguage(int language) {
            this.language = language;
        }
        public int getLanguage() {
            return language;
        }

        public void setBacklight(int backlight) {
            this.backlight = backlight;
        }
        public int getBacklight() {
            return backlight;
        }

        /**
         * The accessor names use camel case (TimeZone), while the field keeps its underscore,
         * unlike most neighbouring accessors.
         */
        public void setTimeZone(int time_zone) {
            this.time_zone = time_zone;
        }
        public int getTimeZone() {
            return time_zone;
        }

        public void setBike_num(int bike_num) {
            this.bike_num = bike_num;
        }
        public int getBike_num(){
            return bike_num;
        }

        public void setMHR(int MHR){
            this.MHR = MHR;
        }
        public int getMHR(){
            return MHR;
        }

        public void setLTHR(int LTHR){
            this.LTHR = LTHR;
        }
        public int getLTHR(){
            return LTHR;
        }

        public void setFTP(int FTP){
            this.FTP = FTP;
        }
        public int getFTP(){
            return FTP;
        }

        /**
         * The getter is named getIsInitBit rather than isInitBit, so callers must use that exact
         * name.
         */
        public void setIsInitBit(boolean isInitBit){
            this.isInitBit = isInitBit;
        }
        public boolean getIsInitBit(){
            return isInitBit;
        }

        public void setKey_tone(boolean key_tone) {
            this.key_tone = key_tone;
        }
        public boolean getKey_tone() {
            return key_tone;
        }

        /**
         * Prints all sixteen fields in declaration order, including both booleans.
         */
        @Override
        public String toString() {
            return "UserProfile{" +
                    "unit=" + unit +
                    ", weight=" + weight +
                    ", weight_e=" + weight_e +
                    ", age=" + age +
                    ", stature=" + stature +
                    ", stature_e=" + stature_e +
                    ", gender=" + gender +
                    ", language=" + language +
                    ", backlight=" + backlight +
                    ", time_zone=" + time_zone +
                    ", bike_num=" + bike_num +
                    ", MHR=" + MHR +
                    ", LTHR=" + LTHR +
                    ", FTP=" + FTP +
                    ", isInitBit=" + isInitBit +
                    ", key_tone=" + key_tone +
                    '}';
        }

    }
}
