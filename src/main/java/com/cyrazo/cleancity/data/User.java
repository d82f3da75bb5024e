/*
 * Holds one user's profile and progress. A User can be passed between Android components as a
 * Parcelable, and is created through Builder or rebuilt from a Parcel by CREATOR. Experience and
 * feedback count can be changed later, with negative values ignored, and getLevel maps experience
 * onto the Level constants.
 */
package com.cyrazo.cleancity.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
Used to store information about user
 */
public class User implements Parcelable {

    private final String id;
    private final String name;
    private final String surname;
    private final String email;
    private final String social;
    /**
     * Not final, unlike the identity fields above, because setImgUrl can replace it.
     */
    private String imgUrl;

    private int experience;
    private int feedbackCount;

    /**
     * Package-private, so code outside the package creates a User through Builder. No argument is
     * checked, so nulls and negative counts are stored as passed.
     */
    User(String id, String name, String surname, String email,
         String social, String imgUrl, int experience, int feedbackCount ) {
        this.id = id;
        this.name = name;
        this.social = social;
        this.imgUrl = imgUrl;
        this.surname = surname;
        this.email = email;
        this.experience = experience;
        this.feedbackCount = feedbackCount;
    }

    /**
     * Reads six strings and then experience and feedbackCount, exactly the order writeToParcel
     * writes them. Reordering either side shifts every later value into the wrong field.
     */
    protected User(Parcel in) {
        id = in.readString();
        name = in.readString();
        surname = in.readString();
        email = in.readString();
        social = in.readString();
        imgUrl = in.readString();
        experience = in.readInt();
        feedbackCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(email);
        dest.writeString(social);
        dest.writeString(imgUrl);
        dest.writeInt(experience);
        dest.writeInt(feedbackCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel contains no file descriptors.
        return 0;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        // A negative value is ignored and the old experience stays in place, so setExperience(-5)
        // changes nothing.
        if (experience < 0) {
            return;
        }
        this.experience = experience;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        // Applies the same rule as setExperience: a negative count leaves the stored value
        // unchanged.
        if (feedbackCount < 0)
            return;
        this.feedbackCount = feedbackCount;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSocial() {
        return social;
    }

    /**
     * Android uses this static CREATOR to rebuild User objects and arrays from a Parcel; single
     * objects come through the Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * With SOURCE retention, the annotation exists only for the compiler and tools and is dropped
     * from class files. Its constants name the social values that setSocial expects.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Social {
        String FACEBOOK = "Facebook";
        String GOOGLE = "Google";
    }

    /**
     * Holds the level numbers that getLevel returns, from 0 to 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
        int ROOKIE = 0;
        int ACTIVE_CITIZEN = 1;
        int HONORED_CITIZEN = 2;
        int MODERATOR = 3;
        int SHERIFF = 4;
        int AMBASSADOR = 5;
    }

    public int getLevel() {
        // The thresholds are: under 30 is ROOKIE, 30 to 149 is ACTIVE_CITIZEN, 150 to 499 is
        // HONORED_CITIZEN, 500 to 999 is MODERATOR, 1000 to 2499 is SHERIFF, and 2500 or more is
        // AMBASSADOR. For example, 149 gives 1 and 150 gives 2, and a negative value gives ROOKIE.
        if (experience < 30)
            return Level.ROOKIE;
        else if (experience >= 30 && experience < 150) {
            return Level.ACTIVE_CITIZEN;
        } else if (experience >= 150 && experience < 500) {
            return Level.HONORED_CITIZEN;
        } else if (experience >= 500 && experience < 1000) {
            return Level.MODERATOR;
        } else if (experience >= 1000 && experience < 2500) {
            return Level.SHERIFF;
        } else return Level.AMBASSADOR;
    }


    /**
     * Each setter returns this so calls can be chained; any field left unset reaches the User as
     * null or 0.
     */
    public static class Builder {
        private String id;
        private String name;
        private String surname;
        private String email;
        private String social;
        private String imgUrl;
        private int experience;
        private int feedbackCount;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSurname(String surname) {
            this.surname = surname;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setSocial(@Social String social) {
            this.social = social;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * Unlike User.setExperience, there is no negative check here; the value goes to the
         * constructor as given.
         */
        public Builder setExperience(int experience) {
            this.experience = experience;
            return this;
        }

        public Builder setFeedbackCount(int feedbackCount) {
            this.feedbackCount = feedbackCount;
            return this;
        }

        public User build() {
            return new User(id, name, surname, email,
                    social, imgUrl, experience, feedbackCount);
        }
    }
}
