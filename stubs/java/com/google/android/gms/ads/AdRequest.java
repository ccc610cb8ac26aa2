// Stand-in for Google Mobile Ads, an ad service that no reachable registry serves: the request
// carries nothing, since the stand-in serves no real ads.
package com.google.android.gms.ads;

import java.util.Date;

public class AdRequest {

    public static final int GENDER_MALE = 1;

    public static class Builder {

        public Builder setGender(int gender) {
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
