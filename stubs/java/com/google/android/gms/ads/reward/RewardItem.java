// Stand-in for Google Mobile Ads (see AdRequest): the reward a watched ad grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
