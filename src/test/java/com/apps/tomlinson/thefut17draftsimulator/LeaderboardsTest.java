/*
 * Drives the leaderboard screen under Robolectric against a JSON file written to a temporary
 * folder and named by the "firebase.database" system property, then checks its rows, its filter
 * buttons and the saved-draft screen a row opens. open writes the board, builds the activity
 * through setup and drains the main looper, and every click on a filter or row must be followed by
 * idle before views are read. entry derives each record's numbers from its rank alone, so expected
 * row text follows from the rank. The property is cleared after each test.
 */
package com.apps.tomlinson.thefut17draftsimulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Same year and month, another day: d%28+1 never equals d and stays within 01..28, e.g. day 28
     * gives 01 and day 5 gives 06.
     */
    String otherDay = today.substring(0, 8) + String.format("%02d", Integer.parseInt(today.substring(8)) % 28 + 1);
    /**
     * Next month with the same year and day, wrapping 12 to 01 by month%12+1.
     */
    String otherMonth = today.substring(0, 5) + String.format("%02d", Integer.parseInt(today.substring(5, 7)) % 12 + 1) + today.substring(7);
    /**
     * The year before, with month and day kept.
     */
    String lastYear = (Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4);

    @After
    public void unsetDatabase() {
        // The property outlives the test, while the file it names is removed with the temporary
        // folder.
        System.clearProperty("firebase.database");
    }

    /**
     * Laid out as cardCreator splits it: rating|code|league|nation|club|six stats|position|name,
     * so card(3) is rated 63 and plays "st"; only index 0 is a keeper.
     */
    static String card(int i) {
        return (60 + i) + "|g_if|League|Nation|Club|70 71 72 73 74 75 |" + (i == 0 ? "gk" : "st") + "|Player " + i;
    }

    /**
     * The squad runs card(rank) to card(rank+cards-1), and the scores are 70, 60 and 50 plus the
     * rank, so rank 2 shows 72|62|52 and its formation 2%7 is "4-2-3-1" in savedDraft's table.
     */
    static JSONObject entry(String name, int rank, String date, int cards) throws Exception {
        JSONArray squad = new JSONArray();
        for (int i = 0; i < cards; i++) {
            squad.put(card(i + rank));
        }
        return new JSONObject().put("name", name).put("rank", rank).put("date", date).put("squad", squad)
                .put("rating", 70 + rank).put("starting11", 60 + rank).put("bench", 50 + rank)
                .put("manager", "Manager " + rank).put("formation", rank % 7);
    }

    Leaderboards open(JSONObject... entries) throws Exception {
        JSONObject board = new JSONObject();
        // Keys run against the ranks, so only the ordering by rank puts them in place.
        for (int i = 0; i < entries.length; i++) {
            board.put("k" + (char) ('z' - i), entries[i]);
        }
        File file = folder.newFile();
        Files.write(file.toPath(), new JSONObject().put("leaderboards", board).toString().getBytes("UTF-8"));
        System.setProperty("firebase.database", file.getPath());
        // setup runs create through resume; the idle after it lets posted sign-in and board reads
        // finish before the test looks at rows.
        Leaderboards activity = Robolectric.buildActivity(Leaderboards.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Ranks 2 and 4 are dated today, rank 1 this month, rank 3 another month and rank 5 last year,
     * so daily keeps two rows, monthly three and all-time five.
     */
    Leaderboards openDated() throws Exception {
        return open(entry("Other day", 1, otherDay, 23), entry("Today", 2, today, 23),
                entry("Other month", 3, otherMonth, 23), entry("Also today", 4, today, 23), entry("Last year", 5, lastYear, 23));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the bitmap object itself, so assertSame can check which of the screen's stored
     * button images is showing.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static String row(Leaderboards board, int i) {
        return board.placeViews[i].getText() + "|" + board.nameViews[i].getText() + "|" + board.ratingViews[i].getText()
                + "|" + board.starting11Views[i].getText() + "|" + board.benchViews[i].getText();
    }

    /**
     * Reads rows 1 to 15 only, each followed by a comma, so an empty row adds just "," and a fully
     * empty board gives fifteen commas.
     */
    static String names(Leaderboards board) {
        String names = "";
        for (int i = 1; i < 16; i++) {
            names += board.nameViews[i].getText() + ",";
        }
        return names;
    }

    @Test
    public void opensTheAllTimeBoardOfTheFifteenBestRanks() throws Exception {
        JSONObject[] entries = new JSONObject[17];
        for (int i = 0; i < 17; i++) {
            entries[i] = entry("Squad " + (17 - i), 17 - i, today, 23);
        }
        Leaderboards board = open(entries);
        assertEquals("1|Squad 1|71|61|51", row(board, 1));
        assertEquals("15|Squad 15|85|75|65", row(board, 15));
        assertSame(board.buttonImages[2][1], shown(board.allTime));
    }

    @Test
    public void skipsEntriesThatFailToLoadAndCutsLongNames() throws Exception {
        JSONObject noName = entry("x", 1, today, 23);
        noName.remove("name");
        JSONObject noSquad = entry("No squad", 3, today, 23);
        noSquad.remove("squad");
        Leaderboards board = open(noName, entry("Short squad", 2, today, 22), noSquad,
                entry("ABCDEFGHIJKLMNOPQRSTU", 4, today, 24), entry("Fifth", 5, today, 23));
        assertEquals("1|ABCDEFGHIJKLMNOP|74|64|54", row(board, 1));
        assertEquals("2|Fifth|75|65|55", row(board, 2));
        assertEquals("", row(board, 3).replace("|", ""));
    }

    @Test
    public void dailyFilterShowsOnlyTodaysSquadsAndMarksItsButton() throws Exception {
        Leaderboards board = openDated();
        board.daily.performClick();
        idle();
        assertEquals("Today,Also today," + ",".repeat(13), names(board));
        assertFalse(board.buttons[3].isEnabled());
        assertSame(board.buttonImages[0][1], shown(board.daily));
        assertSame(board.buttonImages[1][0], shown(board.monthly));
        assertSame(board.buttonImages[2][0], shown(board.allTime));
        assertEquals(board.paddingx + board.screenWidth * 3 / 24 + board.screenWidth * 3 / 48, board.daily.getX(), 0);
    }

    @Test
    public void monthlyFilterShowsOnlyThisMonthsSquads() throws Exception {
        Leaderboards board = openDated();
        board.monthly.performClick();
        idle();
        assertEquals("Other day,Today,Also today," + ",".repeat(12), names(board));
        assertSame(board.buttonImages[1][1], shown(board.monthly));
    }

    @Test
    public void allTimeFilterShowsTheWholeBoardAgain() throws Exception {
        Leaderboards board = openDated();
        board.daily.performClick();
        idle();
        board.allTime.performClick();
        idle();
        assertEquals("Other day,Today,Other month,Also today,Last year," + ",".repeat(10), names(board));
        assertSame(board.buttonImages[0][0], shown(board.daily));
        assertSame(board.buttonImages[2][1], shown(board.allTime));
    }

    @Test
    public void aFilterWaitsForSignInAndOnlyTheLastTappedFilterFillsTheRows() throws Exception {
        openDated();
        // Only created, so the sign-in has not landed when the filter is tapped.
        Leaderboards board = Robolectric.buildActivity(Leaderboards.class).create().get();
        board.monthly.performClick();
        idle();
        assertEquals("Other day,Today,Other month,Also today,Last year," + ",".repeat(10), names(board));
        assertSame(board.buttonImages[2][1], shown(board.allTime));
        board.daily.performClick();
        board.monthly.performClick();
        idle();
        assertEquals("Other day,Today,Also today," + ",".repeat(12), names(board));
    }

    @Test
    public void openingARowStartsSavedDraftWithThatRowsSquad() throws Exception {
        Leaderboards board = openDated();
        board.monthly.performClick();
        idle();
        board.buttons[2].performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        assertEquals(savedDraft.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(2, extras.getInt("number"));
        assertEquals(17, extras.getInt("year"));
        assertEquals("Manager 2", extras.getString("manager"));
        String[] squad = new String[23];
        for (int i = 0; i < 23; i++) {
            squad[i] = card(i + 2);
        }
        assertArrayEquals(squad, extras.getStringArray("squad"));
    }

    @Test
    public void backArrowAndSystemBackGoOfflineAndClose() throws Exception {
        // Runs both exits on a fresh screen each time; each must finish the activity and leave
        // every row empty.
        for (boolean arrow : new boolean[]{true, false}) {
            Leaderboards board = openDated();
            board.daily.performClick();
            if (arrow) {
                board.back.performClick();
            } else {
                board.onBackPressed();
            }
            idle();
            assertTrue(board.isFinishing());
            assertEquals(",".repeat(15), names(board));
        }
    }

    @Test
    public void savedDraftShowsTheManagerFormationAndCardsOfTheRow() throws Exception {
        Leaderboards board = open(entry("Draft", 2, today, 23));
        board.buttons[1].performClick();
        savedDraft draft = Robolectric.buildActivity(savedDraft.class, shadowOf(board).getNextStartedActivity()).setup().get();
        assertEquals("Manager 2", draft.managerView.getText());
        assertEquals("4-2-3-1", draft.formationView.getText());
        // Lines from the back: goalkeeper, 4, 2, 3, 1, each one row up; the bench below the goalkeeper.
        int[] line = {0, 1, 1, 1, 1, 2, 2, 3, 3, 3, 4};
        for (int i = 0; i < 23; i++) {
            ImageView card = draft.cards[i];
            assertEquals(draft.screenWidth / 8, shown(card).getWidth());
            if (i < 11) {
                assertEquals(draft.cards[0].getY() - line[i] * (draft.screenHeight / 9), card.getY(), 1);
            } else {
                assertTrue(card.getY() > draft.cards[0].getY());
            }
        }
        draft.back.performClick();
        assertTrue(draft.isFinishing());
    }
}
