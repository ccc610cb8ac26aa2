/*
 * Drives the slot-machine screen under native graphics, seeding the token count in the "MyCards"
 * preferences before each open and reading stored tokens and coins back from them. Timing is
 * checked by advancing the main looper with later, and pixel checks compare bitmaps with sameAs
 * against what the screen's own card creator or updateTokens draws.
 */
package com.apps.tomlinson.thefut17draftsimulator;

import static com.apps.tomlinson.thefut17draftsimulator.LeaderboardsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotsTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyCards", 0);
    }

    static Slots open(int tokens) {
        // commit writes synchronously, so the count is stored before the activity reads it during
        // setup.
        prefs().edit().putInt("tokens", tokens).commit();
        Slots slots = Robolectric.buildActivity(Slots.class).setup().get();
        later(0);
        return slots;
    }

    static void later(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether the counter shows what the screen's own updateTokens draws for count. */
    static boolean counterShows(Slots slots, int count) {
        // updateTokens redraws the counter, so the check also leaves it showing count.
        Bitmap before = shown(slots.tokensView);
        slots.updateTokens(count);
        return before.sameAs(shown(slots.tokensView));
    }

    static boolean showsCard(ImageView reel, Slots slots, String card, int width) {
        return shown(reel).sameAs(slots.c.createBigCard(card, width));
    }

    /**
     * A down and an up event at the same point and time reach the spin button's touch handling, as
     * a real tap would.
     */
    static void pull(Slots slots) {
        long now = SystemClock.uptimeMillis();
        slots.spin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slots.spin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    static int stored(String key) {
        return prefs().getInt(key, 0);
    }

    @Test
    public void opensWithStoredTokensCloverReelsAndGetTokensOnceAnAdHasLoaded() {
        Slots slots = open(5);
        assertTrue(counterShows(slots, 5));
        Bitmap clover = slots.getBitmap("clover", slots.screenWidth / 7);
        for (ImageView reel : new ImageView[]{slots.slot1, slots.slot2, slots.slot3}) {
            assertTrue(shown(reel).sameAs(clover));
        }
        assertEquals(View.VISIBLE, slots.reward.getVisibility());
    }

    @Test
    public void spinSpendsATokenAndStopsTheReelsOnCardsOneSecondApart() {
        Slots slots = open(3);
        pull(slots);
        assertEquals(2, stored("tokens"));
        assertTrue(counterShows(slots, 2));
        later(0);
        assertSame(slots.slot11, shown(slots.slot1));
        pull(slots);
        assertEquals(2, stored("tokens"));
        int width = slots.screenWidth / 7;
        later(1001);
        assertTrue(showsCard(slots.slot1, slots, slots.player1, width));
        assertFalse(showsCard(slots.slot2, slots, slots.player2, width));
        later(1000);
        assertTrue(showsCard(slots.slot2, slots, slots.player2, width));
        assertFalse(slots.spin.isEnabled());
        later(1000);
        assertTrue(showsCard(slots.slot3, slots, slots.player3, width));
        assertTrue(slots.spin.isEnabled());
    }

    @Test
    public void releaseWithoutTokensDoesNothing() {
        Slots slots = open(0);
        pull(slots);
        later(5000);
        assertEquals(0, stored("tokens"));
        assertNull(slots.player1);
        assertTrue(slots.spin.isEnabled());
    }

    @Test
    public void firstTripleStoresTheCardAndARepeatPaysCoinsWithTheBigCardShown() {
        Slots slots = open(2);
        // Every draw 0: the pro branch, and both later reels repeat pro.
        slots.rand = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        pull(slots);
        assertEquals(slots.pro, prefs().getString(slots.pro, null));
        assertEquals(0, stored("coins"));
        later(3599);
        assertEquals(View.INVISIBLE, slots.dimmer.getVisibility());
        later(1);
        assertEquals(View.VISIBLE, slots.dimmer.getVisibility());
        assertEquals(View.VISIBLE, slots.bigPlayer.getVisibility());
        assertTrue(showsCard(slots.bigPlayer, slots, slots.pro, slots.screenWidth / 3));
        later(1400);
        assertEquals(View.INVISIBLE, slots.bigPlayer.getVisibility());
        pull(slots);
        assertEquals(95 * 5000 + 1000000, stored("coins"));
    }

    @Test
    public void repeatsPayByRatingBandWithAFlatBonusForCodesOtherThanNrAndRa() throws Exception {
        Slots slots = open(0);
        Method updateCoins = Slots.class.getDeclaredMethod("updateCoins", String.class);
        updateCoins.setAccessible(true);
        Object[][] pays = {{"81|g_if", 81 * 10 + 10000}, {"81|g_ra", 81 * 10}, {"81|b_nr", 0},
                {"84|g_i2", 84 * 160 + 30000}, {"84|g_nr", 84 * 6}, {"86|s_ra", 86 * 480}, {"87|g_mo", 87 * 480 + 50000},
                {"88|g_nr", 88 * 1000}, {"90|g_i3", 90 * 1000 + 300000}, {"91|g_ra", 91 * 5000}, {"95|g_pr", 95 * 5000 + 1000000}};
        for (Object[] pay : pays) {
            int before = stored("coins");
            updateCoins.invoke(slots, pay[0] + "|League|Nation|Club|1 2 3 4 5 6 |st|Name");
            assertEquals((String) pay[0], (int) pay[1], stored("coins") - before);
        }
    }

    @Test
    public void getTokensShowsTheAdAndItsRewardAddsTwoTokens() {
        Slots slots = open(1);
        slots.reward.performClick();
        assertEquals(3, stored("tokens"));
        assertTrue(counterShows(slots, 3));
    }

    @Test
    public void backArrowAndSystemBackCloseAndShowTheLoadedInterstitial() {
        for (boolean arrow : new boolean[]{true, false}) {
            Slots slots = open(0);
            assertNotNull(slots.mInterstitialAd);
            if (arrow) {
                slots.back.performClick();
            } else {
                slots.onBackPressed();
            }
            assertTrue(slots.isFinishing());
            assertNull(slots.mInterstitialAd);
        }
    }

    @Test
    public void cardsShowTheirOwnBackgroundRatingStatsAndName() {
        Slots slots = open(0);
        String keeper = "88|g_mo|LaLiga|Slovenia|Atletico|87 91 81 86 46 89 |gk|Jan Oblak";
        Bitmap card = slots.c.createBigCard(keeper, 150);
        assertEquals(150, card.getWidth());
        assertEquals(slots.getBitmap("g_mo", 150).getHeight(), card.getHeight());
        for (String other : new String[]{keeper.replace("88|", "89|"), keeper.replace("g_mo", "s_mo"),
                keeper.replace("46", "47"), keeper.replace("|gk|", "|cb|"), keeper.replace("Oblak", "Obla")}) {
            assertFalse(other, card.sameAs(slots.c.createBigCard(other, 150)));
        }
    }
}
