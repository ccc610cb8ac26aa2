/*
 * Runs a three-reel slot machine screen where each spin spends one token kept in the "MyCards"
 * preferences and draws three player card strings from fixed pools. onCreate fits a 1440x2560
 * layout box into the screen, builds every view in code, and wires the spin button's touch
 * listener. That listener picks the cards, posts reel-frame Runnables on a Handler and then
 * reveals each reel's card one second apart. When all three strings are equal, the card is stored
 * under its own string as key, or, if it is already stored, updateCoins turns it into coins by
 * rating and type code. A rewarded video adds two tokens and redraws the counter through
 * updateTokens, and an interstitial is shown, if loaded, when the screen is left.
 */
package com.apps.tomlinson.thefut17draftsimulator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.GregorianCalendar;
import java.util.Random;

public class Slots extends Activity {


    //globals
    SharedPreferences.Editor edit;
    /**
     * prefs and edit both point at the "MyCards" file once onCreate runs. updateCoins writes
     * through the edit field, and the spin path swaps in a fresh editor just before it records a
     * win, so the two share whatever editor is current.
     */
    SharedPreferences prefs;

    //ims/gps/cansvases/paints/typefaces
    Bitmap slot11,slot12,slot13,slot21,slot22,slot23,slot31,slot32,slot33,tokensBit,rewardBit,tokensImg;
    /**
     * The root layout of activity_slots. Every view on this screen is added to it in code, and
     * views added later draw above earlier ones.
     */
    RelativeLayout relativeLayout;
    /**
     * Each Runnable shows one reel frame: spinXY puts bitmap slotXY into reel X's view. The spin
     * listener posts the three of each reel in turn to make the reel cycle.
     */
    Runnable spin11,spin12,spin13,spin21,spin22,spin23,spin31,spin32,spin33;
    /**
     * Both canvases draw into bitmaps that become view images. updateTokens builds a new tokensBit
     * and tokensCan on every call, and rewardCan is drawn only once, in onCreate.
     */
    Canvas tokensCan,rewardCan;
    /**
     * A single Paint is shared by updateTokens and the reward label drawing. Each sets colour,
     * typeface and size before drawing, because the other leaves its own settings behind.
     */
    Paint paint = new Paint();
    Typeface theFont;

    //extras
    Context context;
    /**
     * Reused by every getBitmap call. Each call first sets inJustDecodeBounds and inSampleSize, so
     * nothing from an earlier decode carries over.
     */
    BitmapFactory.Options options=new BitmapFactory.Options();
    players17 p = new players17();
    cardCreator c=new cardCreator();
    /**
     * Feeds both the pool choice and the index picks in the spin listener.
     */
    Random rand=new Random();

    //player images
    ImageView slot,slot1,slot2,slot3,bigPlayer, tokensView;
    /**
     * An invisible hit area over part of the machine image (alpha 0). Its touch listener runs the
     * whole spin.
     */
    Button spin;
    ImageButton back,reward;
    /**
     * The cards chosen by the latest spin. The delayed Runnables read these fields up to three
     * seconds later, so they show whatever the fields hold when they run.
     */
    String player1,player2,player3;
    InterstitialAd mInterstitialAd;

    /**
     * A half-opaque black layer shown behind bigPlayer while a win is displayed.
     */
    TextView dimmer;

    /**
     * The rewarded video source. onRewarded grants tokens, and onRewardedVideoAdClosed requests
     * the next video.
     */
    private RewardedVideoAd mAd;
    /**
     * paddingx and paddingy centre the fitted 1440x2560 box, and screenWidth and screenHeight are
     * that box's size after onCreate shrinks them. tokens caches the count only in onCreate and
     * onRewarded; spins update prefs alone.
     */
    int paddingx,silver,black,onesWatch,screenWidth,screenHeight,paddingy,white,tokens;

    /**
     * Each card string is rating|type code|league|nation|club|six stats|position|name. updateCoins
     * reads the rating from the first two characters and the type code from characters 3 to 6, so
     * every rating must be exactly two digits.
     */
    String[] greens={"76|g_gr|EFL Championship|Republic of Ireland|Sheffield Wednesday|77 73 72 79 50 75 |gk|Keiren Westwood",
            "74|s_gr|EFL Championship|Republic of Ireland|Derby County|66 30 59 60 73 77 |cb|Richard Keogh",
            "76|g_gr|EFL Championship|Republic of Ireland|Newcastle United|65 53 55 57 76 76 |cb|Ciaran Clark",
            "74|s_gr|Premier League|Republic of Ireland|Sunderland|33 33 56 53 76 65 |cb|John O'Shea",
            "82|g_gr|Premier League|Republic of Ireland|Everton|79 68 72 78 81 78 |rb|Séamus Coleman",
            "81|g_gr|Premier League|Republic of Ireland|Everton|72 67 76 76 78 81 |cdm|James McCarthy",
            "77|g_gr|EFL Championship|Republic of Ireland|Norwich City|63 68 76 77 45 49 |cam|Wes Hoolahan",
            "77|g_gr|Premier League|Republic of Ireland|Sunderland|59 68 78 71 74 74 |cm|Darron Gibson",
            "76|g_gr|Premier League|Republic of Ireland|Burnley|81 69 75 75 63 68 |lm|Robbie Brady",
            "77|g_gr|Premier League|Republic of Ireland|Southampton|84 74 60 75 37 81 |st|Shane Long",
            "75|g_gr|EFL Championship|Republic of Ireland|Preston North End|78 68 70 82 42 64 |rm|Aiden McGeady",
            "75|g_gr|Premier League|Republic of Ireland|West Ham United|80 76 77 82 45 77 |gk|Darren Randolph",
            "75|g_gr|Premier League|Republic of Ireland|Stoke City|68 73 69 73 59 85 |st|Jonathan Walters",
            "77|g_gr|Premier League|Republic of Ireland|Stoke City|44 66 72 69 74 77 |cdm|Glenn Whelan",
            "74|s_gr|Premier League|Republic of Ireland|West Bromwich Albion|76 67 69 76 58 74 |lm|James McClean",
            "74|s_gr|Premier League|Republic of Ireland|West Bromwich Albion|67 57 65 65 75 73 |cb|Marc Wilson",
            "75|g_gr|Premier League|Republic of Ireland|Bournemouth|69 72 72 73 63 78 |cm|Harry Arter",
            "73|s_gr|EFL Championship|Republic of Ireland|Brentford|77 69 70 75 33 64 |cam|Alan Judge",
            "72|s_gr|Premier League|Republic of Ireland|Hull City|55 62 69 68 65 80 |cm|David Meyler",
            "73|s_gr|EFL Championship|Republic of Ireland|Newcastle United|66 73 59 66 32 79 |st|Daryl Murphy",
            "72|s_gr|EFL Championship|Republic of Ireland|Brighton Hove Albion|54 42 51 45 71 79 |cb|Shane Duffy",
            "69|s_gr|EFL Championship|Republic of Ireland|Aston Villa|70 66 68 67 60 74 |cm|Conor Hourihane",
            "72|s_gr|EFL Championship|Republic of Ireland|Ipswich Town|71 72 68 76 30 67 |st|David McGoldrick"};
    /**
     * Pool for the first reel when the 0-99 draw falls in 7 to 49.
     */
    String[] movember = {"80|g_mv|LaLiga Santander|Australia|Valencia CF|82 73 82 85 62 78 |gk|Mathew Ryan",
            "84|g_mv|Bundesliga|Switzerland|VfL Wolfsburg|74 67 81 78 80 80 |lb|Ricardo Rodríguez",
            "87|g_mv|Calcio A|Italy|Juventus|74 37 56 63 89 84 |cb|Andrea Barzagli",
            "77|g_mv|Bundesliga|Germany|Borussia Monchengladbach|73 49 70 76 75 73 |rb|Julian Korb",
            "80|g_mv|Bundesliga|Germany|Borussia Monchengladbach|71 64 75 82 62 74 |cm|Mahmoud Dahoud",
            "87|g_mv|Ligue 1|France|Paris Saint-Germain|79 67 78 76 83 89 |cdm|Blaise Matuidi",
            "84|g_mv|Bundesliga|Brazil|VfL Wolfsburg|67 59 70 71 83 87 |cdm|Luiz Gustavo",
            "84|g_mv|Bundesliga|Germany|Bayer 04 Leverkusen|90 77 75 85 33 70 |rm|Karim Bellarabi",
            "76|g_mv|Premier League|Wales|Crystal Palace|67 66 73 71 70 83 |cm|Joe Ledley",
            "91|g_mv|Premier League|Sweden|Manchester United|72 90 81 85 31 91 |st|Zlatan Ibrahimović",
            "85|g_mv|Ligue 1|France|Olympique Lyonnais|86 82 75 84 34 81 |st|Alexandre Lacazette",
            "80|g_mv|Bundesliga|Germany|Borussia Monchengladbach|85 78 72 72 52 88 |st|André Hahn",
            "79|g_mv|Ligue 1|France|Olympique de Marseille|65 80 64 70 40 79 |st|Bafétimbi Gomis",
            "77|g_mv|EFL Championship|Australia|Aston Villa|50 68 67 60 77 88 |cdm|Mile Jedinák",
            "67|s_mv|Hyundai A-League|Australia|Western Sydney Wanderers|43 41 40 34 69 78 |cb|Robert Cornthwaite",
            "74|s_mv|EFL Championship|England|Nottingham Forest|66 69 73 71 59 81 |cm|Henri Lansbury",
            "74|s_mv|EFL Championship|Scotland|Sheffield Wednesday|68 72 59 70 31 77 |st|Steven Fletcher",
            "73|s_mv|Super Lig|Sweden|Genclerbirligi SK|72 70 67 82 35 74 |gk|Johannes Hopf",
            "67|s_mv|Eredivisie|Sweden|FC Utrecht|77 60 60 74 36 57 |lw|Kristoffer Peterson",
            "64|b_mv|EFL League Two|England|Wycombe Wanderers|45 60 51 60 34 85 |st|Adebayo Akinfenwa",
            "64|b_mv|Allsvenskan|Sweden|GIF Sundsvall|68 63 57 68 31 61 |st|Stefan Silva",
            "63|b_mv|EFL League One|England|Bristol Rovers|82 55 58 61 63 84 |cm|Stuart Sinclair",
            "61|b_mv|Hyundai A-League|Australia|Newcastle Jets|68 48 50 50 57 76 |rb|Jason Hoffman",
            "59|b_mv|Hyundai A-League|Australia|Central Coast Mariners|60 48 50 64 41 61 |gk|Ivan Necevski"};
    /**
     * Pool for the first reel when the 0-99 draw falls in 50 to 80.
     */
    String[] inForms = {"86|g_if|Ligue 1|Croatia|AS Monaco Football Club SA|86 84 83 88 56 87 |gk|Danijel Subašić",
            "86|g_i2|Bundesliga|Poland|Borussia Dortmund|83 76 85 83 86 86 |rb|Łukasz Piszczek",
            "81|g_if|LaLiga Santander|Argentina|Sevilla FC|80 60 70 65 82 86 |rb|Gabriel Mercado",
            "84|g_i2|Premier League|England|Burnley|72 50 70 70 86 85 |cb|Michael Keane",
            "84|g_if|Bundesliga|Germany|Borussia Dortmund|90 86 80 86 40 72 |lm|André Schürrle",
            "89|g_i3|Bundesliga|Spain|FC Bayern Munchen|78 88 92 94 70 76 |cm|Thiago",
            "89|g_i4|Ligue 1|Italy|Paris Saint-Germain|73 72 91 94 88 80 |cm|Marco Verratti",
            "86|g_i3|Bundesliga|Sweden|RB Leipzig|82 84 90 89 40 80 |lm|Emil Forsberg",
            "86|g_he|Super Lig|Germany|Galatasaray SK|87 93 86 87 50 82 |cam|Lukas Podolski",
            "97|g_i3|LaLiga Santander|Portugal|Real Madrid CF|95 96 87 95 40 86 |lw|Cristiano Ronaldo",
            "96|g_i2|LaLiga Santander|Brazil|FC Barcelona|95 92 91 99 40 74 |lw|Neymar",
            "81|g_if|Hellas Liga|Greece|Olympiacos CFP|81 72 72 85 46 78 |gk|Stefanos Kapino",
            "84|g_if|LaLiga Santander|Mexico|Real Sociedad|87 81 82 87 30 72 |rw|Carlos Vela",
            "82|g_if|Bundesliga|Czech Republic|Hertha Berlin|71 81 83 84 67 70 |cm|Vladimír Darida",
            "81|g_if|Bundesliga|United States|Borussia Dortmund|90 77 82 84 40 65 |cam|Christian Pulisic",
            "82|g_if|Super Lig|Turkey|Besiktas JK|77 83 72 78 35 81 |st|Cenk Tosun",
            "82|g_if|Major League Soccer|United States|Seattle Sounders FC|71 87 77 82 45 80 |st|Clint Dempsey",
            "74|s_if|Major League Soccer|Trinidad Tobago|Minnesota United FC|81 74 72 80 50 72 |cam|Kevin Molino",
            "72|s_if|Allsvenskan|Iceland|Hammarby IF|80 50 63 62 74 78 |rb|Birkir Már Sævarsson",
            "74|s_if|LaLiga 1 I 2 I 3|Spain|UD Almeria|76 80 70 73 47 70 |st|Quique",
            "64|b_if|T-Mobile Ekstraklasa|Bulgaria|Pogon Szczecin|73 76 62 70 22 62 |st|Spas Delev",
            "64|b_if|Hyundai A-League|Australia|Western Sydney Wanderers|70 80 53 67 37 74 |st|Brendon Santalab",
            "74|s_if|Belgium Pro League|Japan|KAA Gent|85 70 70 78 46 60 |rm|Yuya Kubo"};
    /**
     * Pool for the first reel when the 0-99 draw is 81 or more.
     */
    String[] motms = {"86|g_mo|Premier League|Spain|Manchester United|70 80 87 88 35 60 |cam|Juan Mata",
            "88|g_mo|LaLiga Santander|Slovenia|Atletico Madrid|87 91 81 86 46 89 |gk|Jan Oblak",
            "81|g_mo|Belgium Pro League|Honduras|RSC Anderlecht|84 70 75 82 76 77 |lb|Andy Najar",
            "84|g_mo|Belgium Pro League|Belgium|RSC Anderlecht|72 77 83 78 83 84 |cdm|Leander Dendoncker",
            "92|g_mo|LaLiga Santander|Spain|Real Madrid CF|81 75 80 82 93 91 |cb|Sergio Ramos",
            "83|g_mo|LaLiga Santander|Spain|RC Celta de Vigo|78 50 76 78 82 81 |rb|Hugo Mallo",
            "82|g_me|Premier League|Germany|Manchester City|93 77 76 86 37 70 |lw|Leroy Sané",
            "87|g_me|Premier League|Korea Republic|Tottenham Hotspur|91 91 84 89 35 75 |cam|Heung Min Son",
            "86|g_me|Premier League|France|Chelsea|83 76 83 85 86 89 |cm|N'Golo Kanté",
            "83|g_mo|Ligue 1|Brazil|AS Monaco Football Club SA|77 70 77 78 83 83 |cdm|Fabinho",
            "82|g_mo|Bundesliga|Germany|FC Schalke 04|83 75 80 81 77 78 |cm|Leon Goretzka",
            "81|g_mo|Super Lig|Brazil|Besiktas JK|77 82 81 80 60 70 |cam|Anderson Talisca",
            "88|g_mo|Bundesliga|Chile|FC Bayern Munchen|78 86 83 83 87 87 |cm|Arturo Vidal",
            "88|g_me|Bundesliga|Spain|FC Bayern München|77 87 90 93 67 73 |cam|Thiago",
            "84|g_me|Abdul Latif Jameel League|Egypt|Al Ittihad|90 77 82 86 40 76 |lw|Mahmoud Kahraba",
            "85|g_mo|Ligue 1|France|Olympique Lyonnais|80 84 85 84 82 88 |cm|Corentin Tolisso",
            "95|g_mo|LaLiga Santander|Brazil|FC Barcelona|94 90 89 98 38 70 |lw|Neymar",
            "85|g_mo|Ligue 1|Portugal|Olympique Lyonnais|88 83 80 89 65 82 |gk|Anthony Lopes",
            "87|g_mo|Premier League|Denmark|Leicester City|89 88 91 90 74 87 |gk|Kasper Schmeichel",
            "85|g_he|LaLiga Santander|Spain|FC Barcelona|80 75 88 82 75 80 |rm|Sergi Roberto",
            "74|s_mo|Belgium Pro League|Tanzania|KRC Genk|82 80 63 72 25 65 |st|Mbwana Ally Samatta",
            "83|g_me|Eredivisie|Netherlands|AZ|83 81 78 85 53 81 |gk|Tim Krul",
            "64|b_mo|Eredivisie|Netherlands|Ajax|60 30 52 42 70 70 |cb|Matthijs de Ligt"};
    /**
     * The fixed first-reel card for draws 0 to 6. The same text is inTheSlots[0], and reels are
     * compared with equals, so a pool pick of that element also matches it.
     */
    String pro= "95|g_pr|Calcio A|Spain|Milan|96 91 95 98 83 87 |rm|Suso";
    /**
     * Pool for reels two and three when they don't copy another reel. It repeats cards from the
     * other pools, and equal text counts as equal cards, so a pool pick that happens to equal
     * player1 still counts toward a triple.
     */
    String[] inTheSlots =  {"95|g_pr|Calcio A|Spain|Milan|96 91 95 98 83 87 |rm|Suso",
            "86|g_mo|Premier League|Spain|Manchester United|70 80 87 88 35 60 |cam|Juan Mata",
            "88|g_mo|LaLiga Santander|Slovenia|Atletico Madrid|87 91 81 86 46 89 |gk|Jan Oblak",
            "81|g_mo|Belgium Pro League|Honduras|RSC Anderlecht|84 70 75 82 76 77 |lb|Andy Najar",
            "84|g_mo|Belgium Pro League|Belgium|RSC Anderlecht|72 77 83 78 83 84 |cdm|Leander Dendoncker",
            "92|g_mo|LaLiga Santander|Spain|Real Madrid CF|81 75 80 82 93 91 |cb|Sergio Ramos",
            "82|g_me|Premier League|Germany|Manchester City|93 77 76 86 37 70 |lw|Leroy Sané",
            "87|g_me|Premier League|Korea Republic|Tottenham Hotspur|91 91 84 89 35 75 |cam|Heung Min Son",
            "86|g_me|Premier League|France|Chelsea|83 76 83 85 86 89 |cm|N'Golo Kanté",
            "83|g_mo|Ligue 1|Brazil|AS Monaco Football Club SA|77 70 77 78 83 83 |cdm|Fabinho",
            "82|g_mo|Bundesliga|Germany|FC Schalke 04|83 75 80 81 77 78 |cm|Leon Goretzka",
            "81|g_mo|Super Lig|Brazil|Besiktas JK|77 82 81 80 60 70 |cam|Anderson Talisca",
            "88|g_mo|Bundesliga|Chile|FC Bayern Munchen|78 86 83 83 87 87 |cm|Arturo Vidal",
            "84|g_me|Abdul Latif Jameel League|Egypt|Al Ittihad|90 77 82 86 40 76 |lw|Mahmoud Kahraba",
            "85|g_mo|Ligue 1|France|Olympique Lyonnais|80 84 85 84 82 88 |cm|Corentin Tolisso",
            "95|g_mo|LaLiga Santander|Brazil|FC Barcelona|94 90 89 98 38 70 |lw|Neymar",
            "85|g_mo|Ligue 1|Portugal|Olympique Lyonnais|88 83 80 89 65 82 |gk|Anthony Lopes",
            "87|g_mo|Premier League|Denmark|Leicester City|89 88 91 90 74 87 |gk|Kasper Schmeichel",
            "74|s_mo|Belgium Pro League|Tanzania|KRC Genk|82 80 63 72 25 65 |st|Mbwana Ally Samatta",
            "83|g_me|Eredivisie|Netherlands|AZ|83 81 78 85 53 81 |gk|Tim Krul",
            "87|g_mo|Bundesliga|Switzerland|Borussia Monchengladbach|89 88 89 90 56 88 |gk|Yann Sommer",
            "64|b_mo|Eredivisie|Netherlands|Ajax|60 30 52 42 70 70 |cb|Matthijs de Ligt",
            "74|s_mo|Allsvenskan|Sweden|Ostersunds FK|87 78 72 81 42 70 |st|Saman Ghoddos",
            "74|s_mo|Belgium Pro League|Belgium|SV Zulte-Waregem|77 78 72 80 60 78 |gk|Sammy Bossut",
            "64|b_mo|Allsvenskan|Sweden|IFK Norrkoping|71 71 60 70 40 70 |st|Karl Holmberg",
            "86|g_if|Ligue 1|Croatia|AS Monaco Football Club SA|86 84 83 88 56 87 |gk|Danijel Subašić",
            "86|g_i2|Bundesliga|Poland|Borussia Dortmund|83 76 85 83 86 86 |rb|Łukasz Piszczek",
            "81|g_if|LaLiga Santander|Argentina|Sevilla FC|80 60 70 65 82 86 |rb|Gabriel Mercado",
            "84|g_i2|Premier League|England|Burnley|72 50 70 70 86 85 |cb|Michael Keane",
            "84|g_if|Bundesliga|Germany|Borussia Dortmund|90 86 80 86 40 72 |lm|André Schürrle",
            "89|g_i3|Bundesliga|Spain|FC Bayern Munchen|78 88 92 94 70 76 |cm|Thiago",
            "89|g_i4|Ligue 1|Italy|Paris Saint-Germain|73 72 91 94 88 80 |cm|Marco Verratti",
            "86|g_i3|Bundesliga|Sweden|RB Leipzig|82 84 90 89 40 80 |lm|Emil Forsberg",
            "86|g_he|Super Lig|Germany|Galatasaray SK|87 93 86 87 50 82 |cam|Lukas Podolski",
            "97|g_i3|LaLiga Santander|Portugal|Real Madrid CF|95 96 87 95 40 86 |lw|Cristiano Ronaldo",
            "96|g_i2|LaLiga Santander|Brazil|FC Barcelona|95 92 91 99 40 74 |lw|Neymar",
            "81|g_if|Hellas Liga|Greece|Olympiacos CFP|81 72 72 85 46 78 |gk|Stefanos Kapino",
            "84|g_if|LaLiga Santander|Mexico|Real Sociedad|87 81 82 87 30 72 |rw|Carlos Vela",
            "82|g_if|Bundesliga|Czech Republic|Hertha Berlin|71 81 83 84 67 70 |cm|Vladimír Darida",
            "81|g_if|Bundesliga|United States|Borussia Dortmund|90 77 82 84 40 65 |cam|Christian Pulisic",
            "82|g_if|Super Lig|Turkey|Besiktas JK|77 83 72 78 35 81 |st|Cenk Tosun",
            "82|g_if|Major League Soccer|United States|Seattle Sounders FC|71 87 77 82 45 80 |st|Clint Dempsey",
            "74|s_if|Major League Soccer|Trinidad Tobago|Minnesota United FC|81 74 72 80 50 72 |cam|Kevin Molino",
            "72|s_if|Allsvenskan|Iceland|Hammarby IF|80 50 63 62 74 78 |rb|Birkir Már Sævarsson",
            "74|s_if|LaLiga 1 I 2 I 3|Spain|UD Almeria|76 80 70 73 47 70 |st|Quique",
            "64|b_if|T-Mobile Ekstraklasa|Bulgaria|Pogon Szczecin|73 76 62 70 22 62 |st|Spas Delev",
            "64|b_if|Hyundai A-League|Australia|Western Sydney Wanderers|70 80 53 67 37 74 |st|Brendon Santalab",
            "74|s_if|Belgium Pro League|Japan|KAA Gent|85 70 70 78 46 60 |rm|Yuya Kubo",
            "80|g_mv|LaLiga Santander|Australia|Valencia CF|82 73 82 85 62 78 |gk|Mathew Ryan",
            "84|g_mv|Bundesliga|Switzerland|VfL Wolfsburg|74 67 81 78 80 80 |lb|Ricardo Rodríguez",
            "87|g_mv|Calcio A|Italy|Juventus|74 37 56 63 89 84 |cb|Andrea Barzagli",
            "77|g_mv|Bundesliga|Germany|Borussia Monchengladbach|73 49 70 76 75 73 |rb|Julian Korb",
            "80|g_mv|Bundesliga|Germany|Borussia Monchengladbach|71 64 75 82 62 74 |cm|Mahmoud Dahoud",
            "87|g_mv|Ligue 1|France|Paris Saint-Germain|79 67 78 76 83 89 |cdm|Blaise Matuidi",
            "84|g_mv|Bundesliga|Brazil|VfL Wolfsburg|67 59 70 71 83 87 |cdm|Luiz Gustavo",
            "84|g_mv|Bundesliga|Germany|Bayer 04 Leverkusen|90 77 75 85 33 70 |rm|Karim Bellarabi",
            "76|g_mv|Premier League|Wales|Crystal Palace|67 66 73 71 70 83 |cm|Joe Ledley",
            "91|g_mv|Premier League|Sweden|Manchester United|72 90 81 85 31 91 |st|Zlatan Ibrahimović",
            "85|g_mv|Ligue 1|France|Olympique Lyonnais|86 82 75 84 34 81 |st|Alexandre Lacazette",
            "80|g_mv|Bundesliga|Germany|Borussia Monchengladbach|85 78 72 72 52 88 |st|André Hahn",
            "79|g_mv|Ligue 1|France|Olympique de Marseille|65 80 64 70 40 79 |st|Bafétimbi Gomis",
            "77|g_mv|EFL Championship|Australia|Aston Villa|50 68 67 60 77 88 |cdm|Mile Jedinák",
            "67|s_mv|Hyundai A-League|Australia|Western Sydney Wanderers|43 41 40 34 69 78 |cb|Robert Cornthwaite",
            "74|s_mv|EFL Championship|England|Nottingham Forest|66 69 73 71 59 81 |cm|Henri Lansbury",
            "74|s_mv|EFL Championship|Scotland|Sheffield Wednesday|68 72 59 70 31 77 |st|Steven Fletcher",
            "73|s_mv|Super Lig|Sweden|Genclerbirligi SK|72 70 67 82 35 74 |gk|Johannes Hopf",
            "67|s_mv|Eredivisie|Sweden|FC Utrecht|77 60 60 74 36 57 |lw|Kristoffer Peterson",
            "64|b_mv|EFL League Two|England|Wycombe Wanderers|45 60 51 60 34 85 |st|Adebayo Akinfenwa",
            "64|b_mv|Allsvenskan|Sweden|GIF Sundsvall|68 63 57 68 31 61 |st|Stefan Silva",
            "63|b_mv|EFL League One|England|Bristol Rovers|82 55 58 61 63 84 |cm|Stuart Sinclair",
            "61|b_mv|Hyundai A-League|Australia|Newcastle Jets|68 48 50 50 57 76 |rb|Jason Hoffman",
            "59|b_mv|Hyundai A-League|Australia|Central Coast Mariners|60 48 50 64 41 61 |gk|Ivan Necevski"};


    /**
     * Returns the power-of-two shrink factor for BitmapFactory that keeps the decoded width at
     * about reqWidth or more. Example: outWidth 1000 and reqWidth 200 give halfWidth 500; 500 >
     * 200 gives 2, 250 > 200 gives 4, and 125 stops the loop, so 4 is returned and the image
     * decodes about 250 wide. A width at or below reqWidth returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (width > reqWidth) {
            final int halfWidth = width / 2;
            // The loop tests half the width, so the last doubling still leaves the decoded width
            // at or above reqWidth and getBitmap only ever scales down after sampling.
            while ((halfWidth/inSampleSize)> reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Requests a video only when none is waiting, so repeated calls don't replace a loaded one.
     */
    private void loadRewardedVideoAd() {
        if (!mAd.isLoaded()) {
            // Calendar months count from zero, so the birthday given is 1 February 2000.
            mAd.loadAd("REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().setGender(AdRequest.GENDER_MALE)
                            .setBirthday(new GregorianCalendar(2000, 1, 1).getTime())
                            .build());
        }
    }

    /**
     * Loads an interstitial only if none is already loaded. showAd later shows it only when the
     * load has finished.
     */
    private void requestNewInterstitial() {
        if (!mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("TEST_DEVICE_ID")
                    .setGender(AdRequest.GENDER_MALE)
                    .setBirthday(new GregorianCalendar(2000, 1, 1).getTime())
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Adds coins for a card the player already owns, then commits the total under "coins". Missing
     * coins start at 0. The rating bands below (under 82, 82-84, 85-87, 88-90, above 90) have
     * bounds that don't overlap, so exactly one of them adds a base amount.
     */
    private void updateCoins(String card) {

        int coins = prefs.getInt("coins",0);

        //base rating
        if (Integer.valueOf(card.substring(0, 2)) < 82) {
                // Below 82, only these six type codes earn a rating multiple, and b_nr adds
                // nothing. Other codes earn nothing here but take the special line further down.
                if (card.substring(3, 7).equals("g_ra"))
                    coins = coins + Integer.valueOf(card.substring(0, 2)) * 10;
                if (card.substring(3, 7).equals("g_nr"))
                    coins = coins + Integer.valueOf(card.substring(0, 2)) * 6;
                if (card.substring(3, 7).equals("s_ra"))
                    coins = coins + Integer.valueOf(card.substring(0, 2)) * 5;
                if (card.substring(3, 7).equals("s_nr"))
                    coins = coins + Integer.valueOf(card.substring(0, 2)) * 4;
                if (card.substring(3, 7).equals("b_ra"))
                    coins = coins + Integer.valueOf(card.substring(0, 2));
                if (card.substring(3, 7).equals("b_nr"))
                    coins = coins + Integer.valueOf(card.substring(0, 2)) * 0;
            // Any code whose last two letters are neither nr nor ra counts as special. Every card
            // in the spin pools is special this way. Example: "64|b_mv..." gives 64*10 + 10000 =
            // 10640.
            if(!card.substring(5,7).equals("nr")&&!card.substring(5,7).equals("ra")) {
                coins = coins + Integer.valueOf(card.substring(0, 2)) * 10 + 10000;
            }
            }

        // From 82 to 84, g_nr earns rating*6 and every other code earns rating*160; a special card
        // adds 30000. Example: "84|g_mo..." gives 13440 + 30000 = 43440.
        if (Integer.valueOf(card.substring(0, 2)) > 81&&Integer.valueOf(card.substring(0, 2)) < 85) {
            if (card.substring(3, 7).equals("g_nr"))
                coins = coins + Integer.valueOf(card.substring(0, 2)) * 6;
            else coins = coins + Integer.valueOf(card.substring(0, 2)) * 160;
            if(!card.substring(5,7).equals("nr")&&!card.substring(5,7).equals("ra")) {
                coins = coins + 30000;
            }
        }
            // From 85 to 87, the type code does not change the base of rating*480. Example: an 86
            // special gives 41280 + 50000 = 91280.
            if (84 < Integer.valueOf(card.substring(0, 2))&&Integer.valueOf(card.substring(0, 2)) < 88) {
                coins = coins + Integer.valueOf(card.substring(0, 2)) * 480;
                if(!card.substring(5,7).equals("nr")&&!card.substring(5,7).equals("ra")) {
                    coins = coins + 50000;
                }
            }

            // From 88 to 90: an 88 special gives 88000 + 300000 = 388000.
            if (87 < Integer.valueOf(card.substring(0, 2))&&Integer.valueOf(card.substring(0, 2)) < 91) {
                coins = coins + Integer.valueOf(card.substring(0, 2)) * 1000;
                if(!card.substring(5,7).equals("nr")&&!card.substring(5,7).equals("ra")) {
                    coins = coins + 300000;
                }
            }
            // Above 90: a 95 special such as pro gives 475000 + 1000000 = 1475000.
            if (90 < Integer.valueOf(card.substring(0, 2))) {
                coins = coins + Integer.valueOf(card.substring(0, 2)) * 5000;
                if(!card.substring(5,7).equals("nr")&&!card.substring(5,7).equals("ra")) {
                    coins = coins + 1000000;
                }
        }
        // In one editor, a put after a remove of the same key leaves the put value. commit writes
        // before returning, so the later prefs reads see the new total.
        edit.remove("coins");
        edit.putInt("coins",coins);
        edit.commit();

    }

    /**
     * Loads a drawable found by its resource name and returns it exactly width pixels wide,
     * keeping the aspect ratio. A bounds-only pass reads the size, the shrink factor is chosen
     * from it, and a second pass decodes the sampled image.
     */
    public Bitmap getBitmap(String name,int width){
        Resources res=getResources();
        options.inJustDecodeBounds=true;
        // With inJustDecodeBounds on, this decode allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize needs.
        BitmapFactory.decodeResource(getResources(), res.getIdentifier(name, "drawable", getPackageName()),options);
        options.inSampleSize = calculateInSampleSize(options, width);
        options.inJustDecodeBounds=false;
        Bitmap bitmap=BitmapFactory.decodeResource(getResources(), res.getIdentifier(name, "drawable", getPackageName()),options);
        // The height is scaled by integer division. Example: a 250x375 decode at width 200 becomes
        // 200x300.
        return Bitmap.createScaledBitmap(bitmap,width,width*bitmap.getHeight()/bitmap.getWidth(),true);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
        showAd();
    }

    @Override
    protected void onDestroy() {
        // The rewarded ad holds a listener that refers to this screen.
        mAd.destroy(this);
        super.onDestroy();
    }


    /**
     * Builds the whole screen. The order matters: ad objects are created first, sizes are fitted
     * before any bitmap is sized, and prefs, tokensImg and tokensView exist before updateTokens
     * first runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");

        // Once the interstitial closes, its listener and the field are dropped, so it is shown at
        // most once.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.setAdListener(null);
                mInterstitialAd=null;
            }
        });


        requestNewInterstitial();

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // Callbacks for the rewarded video. Only reward, close and load do anything.
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem reward) {
                // Reads the stored count instead of the tokens field, because spins write their
                // decrement only to prefs and the field can be stale.
                tokens=prefs.getInt("tokens",0);
                tokens+=2;
                edit.putInt("tokens",tokens);
                edit.commit();
                updateTokens(tokens);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The shown ad is used up, so the next one is requested.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // The Get Tokens button starts invisible and appears only after a video has
                // loaded.
                reward.setVisibility(View.VISIBLE);
            }
        });

        // The first request. After each close, onRewardedVideoAdClosed requests the next one.
        loadRewardedVideoAd();

        //pass through to super
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById can return the root layout below.
        setContentView(R.layout.activity_slots);


        // These are raw display pixels; the two tests below shrink one side to fit the 1440x2560
        // ratio.
        screenHeight=getResources().getDisplayMetrics().heightPixels;
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        // The layout is fitted into a 1440x2560 box. This branch runs only when the screen is
        // taller than the box. For example, on 1080x2340 paddingy = (2340 - 1920)/2 = 210, and
        // screenHeight becomes 1920.
        if(screenHeight*1440>screenWidth*2560){paddingy=(screenHeight-screenWidth*2560/1440)/2;screenHeight=screenWidth*2560/1440;}
        // This test sees the height already reduced by the line above. In that example, paddingx =
        // (1080 - 1080)/2 = 0. A 1200x1920 screen gives paddingx = (1200 - 1080)/2 = 60 and a
        // screenWidth of 1080. Later positions add paddingx to centre the box.
        if(screenHeight*1440<=screenWidth*2560){paddingx=(screenWidth-screenHeight*1440/2560)/2;screenWidth=screenHeight*1440/2560;}

        //set context
        context=this;
        relativeLayout=findViewById(R.id.activity_slots);
        // paddingy is applied as layout padding, while paddingx is added to each view's x by hand.
        relativeLayout.setPadding(0,paddingy,0,paddingy);
        relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.casino,null));
        c.getcontext(this);
        theFont = Typeface.createFromAsset(getAssets(), "fonts/font.otf");
        // The token icon must exist before updateTokens first draws it.
        tokensImg=getBitmap("points",screenWidth/20);

        // "MyCards" holds tokens, coins and owned cards keyed by their card string.
        prefs=getApplicationContext().getSharedPreferences("MyCards",Context.MODE_PRIVATE);
        // Colours used by updateTokens and the views. They are loaded before the first
        // updateTokens call.
        onesWatch= ContextCompat.getColor(context, R.color.onesWatch);
        silver= ContextCompat.getColor(context, R.color.fSilver);
        black = ContextCompat.getColor(context, R.color.black);
        white = ContextCompat.getColor(context, R.color.white);
        edit=prefs.edit();

        // Sized to the fitted box plus padding so it covers the centred area when shown. It is
        // added near the end of onCreate so it lies above the machine and buttons and below
        // bigPlayer.
        dimmer=new TextView(this);
        dimmer.setHeight(screenHeight+paddingy);dimmer.setWidth(screenWidth+paddingx*2);
        dimmer.setBackgroundColor(black);
        dimmer.getBackground().setAlpha(150);
        dimmer.setX(0);dimmer.setY(0);
        dimmer.setVisibility(View.INVISIBLE);

        // The starting count comes from prefs. A missing key shows 0.
        tokens=prefs.getInt("tokens",0);
        tokensView=new ImageView(this);tokensView.setPadding(0,0,0,0);
        // Sits right of centre near the top. The label bitmap is 11/30 of the box wide, so with x
        // at 198/360 (0.55) it ends near 0.92 of the box width.
        tokensView.setX(screenWidth*198/360+paddingx);
        tokensView.setY(screenHeight*5/300);
        tokensView.setMaxWidth(screenWidth/3);
        relativeLayout.addView(tokensView);
        updateTokens(tokens);tokensView.setVisibility(View.VISIBLE);

        // A transparent back button at the top left. Its image is drawn at a seventh of the width.
        back=new ImageButton(this);
        back.setMaxWidth(screenWidth/7);back.setX(screenWidth/14);back.setY(screenHeight/50);
        back.setImageBitmap(getBitmap("backarrow",screenWidth/7));back.setBackgroundColor(black);back.getBackground().setAlpha(0);
        relativeLayout.addView(back);back.setVisibility(View.VISIBLE);

        // Same exit as the back key: close, then show the interstitial if it is ready.
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
                showAd();

            }
        });

        // The nine reel frames are larger than the clover icons. On a 1080-wide box they are 222
        // pixels against 154, which is why the spin moves the reels while they turn.
        slot11=getBitmap("spin11",screenWidth*1235/6000);slot12=getBitmap("spin12",screenWidth*1235/6000);slot13=getBitmap("spin13",screenWidth*1235/6000);
        slot21=getBitmap("spin21",screenWidth*1235/6000);slot22=getBitmap("spin22",screenWidth*1235/6000);slot23=getBitmap("spin23",screenWidth*1235/6000);
        slot31=getBitmap("spin31",screenWidth*1235/6000);slot32=getBitmap("spin32",screenWidth*1235/6000);slot33=getBitmap("spin33",screenWidth*1235/6000);

        // The machine artwork spans 27/30 of the box width. The spin listener swaps it with
        // "slot2" while a finger is down.
        slot=new ImageView(this);
        slot.setImageBitmap(getBitmap("slot",screenWidth*27/30));
        slot.setX(screenWidth*6/60+paddingx);
        slot.setY(screenHeight*3/30);
        slot.setVisibility(View.VISIBLE);slot.setPadding(0,0,0,0);relativeLayout.addView(slot);

        // The three reels start as clover icons at x of 26, 53 and 81 out of 120, all at 125/300
        // of the height. The result Runnables restore these positions.
        slot1=new ImageView(this);
        slot1.setImageBitmap(getBitmap("clover",screenWidth/7));
        slot1.setX(screenWidth*26/120+paddingx);
        slot1.setY(screenHeight*125/300);
        slot1.setVisibility(View.VISIBLE);slot1.setPadding(0,0,0,0);relativeLayout.addView(slot1);

        slot2=new ImageView(this);
        slot2.setImageBitmap(getBitmap("clover",screenWidth/7));
        slot2.setX(screenWidth*53/120+paddingx);
        slot2.setY(screenHeight*125/300);
        slot2.setVisibility(View.VISIBLE);
        slot2.setPadding(0,0,0,0);relativeLayout.addView(slot2);

        slot3=new ImageView(this);
        slot3.setImageBitmap(getBitmap("clover",screenWidth/7));
        slot3.setX(screenWidth*81/120+paddingx);
        slot3.setY(screenHeight*125/300);
        slot3.setVisibility(View.VISIBLE);slot3.setPadding(0,0,0,0);relativeLayout.addView(slot3);

        // Reel X's three frames. They run on the main thread through the Handler, so they may set
        // the image views directly.
        spin11 =new Runnable() {public void run() {slot1.setImageBitmap(slot11);}};spin12=new Runnable() { public void run() {slot1.setImageBitmap(slot12);}};spin13=new Runnable() {public void run() {slot1.setImageBitmap(slot13);}};
        spin21=new Runnable() {public void run() {slot2.setImageBitmap(slot21);}};spin22=new Runnable() {public void run() {slot2.setImageBitmap(slot22);}};spin23=new Runnable() {public void run() {slot2.setImageBitmap(slot23);}};
        spin31=new Runnable() {public void run() {slot3.setImageBitmap(slot31);}};spin32=new Runnable() {public void run() {slot3.setImageBitmap(slot32);}};spin33=new Runnable() {public void run() {slot3.setImageBitmap(slot33);}};

        // Transparent and sized to the right-hand part of the machine, 16/40 of the height tall
        // from 3/30 down.
        spin=new Button(this);
        spin.setBackgroundColor(silver);
        spin.setAlpha(0);
        spin.setX(screenWidth*253/300+paddingx);spin.setHeight(screenHeight*16/40);spin.setMinimumWidth(screenWidth/10);spin.setWidth(screenWidth/9);
        spin.setY(screenHeight*3/30);
        relativeLayout.addView(spin);
        // Runs a spin on release. While the button is disabled, Android does not pass touches to
        // this listener, so a second spin cannot start until the third reel shows its card.
        spin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){

                    case MotionEvent.ACTION_DOWN:
                        // The released image is set again on release, inside the spin path or,
                        // with no tokens, in its else.
                        slot.setImageBitmap(getBitmap("slot2",screenWidth*27/30));
                        break;
                    case MotionEvent.ACTION_UP:
                        // A spin costs one token, which is committed before any result is drawn. A
                        // release with zero tokens only restores the released image.
                        if(prefs.getInt("tokens",0)!=0) {
                            // The decrement is committed before any card is chosen, so a token is
                            // spent even if the screen is left mid-spin.
                            int tok=prefs.getInt("tokens",0);edit.putInt("tokens",tok-1);edit.commit();updateTokens(tok-1);
                            // one picks the first reel's pool out of 100: 0-6 pro (7%), 7-49
                            // movember (43%), 50-80 inForms (31%), 81-99 motms (19%). two and
                            // three (0-59) decide whether reels two and three copy or draw from
                            // inTheSlots. Copy chances: pro 50/60 each (reel three copies pro
                            // itself), movember 30/60 then 20/60, inForms 40/60 then 30/60, motms
                            // 35/60 each. Elsewhere reel three copies reel two, so a movember
                            // triple is forced in 1/2 x 1/3 = 1/6 of spins.
                            int one=rand.nextInt(100);int two=rand.nextInt(60);int three=rand.nextInt(60);
                            //proz
                            if(one<7){player1=pro;if(two<50){player2=pro;}else{player2=inTheSlots[rand.nextInt(inTheSlots.length)];}if(three<50){player3=pro;}else{player3=inTheSlots[rand.nextInt(inTheSlots.length)];}}
                            //movember
                            if(6<one&&one<50){player1=movember[rand.nextInt(movember.length)];if(two<30){player2=player1;}else{player2=inTheSlots[rand.nextInt(inTheSlots.length)];}if(three<20){player3=player2;}else{player3=inTheSlots[rand.nextInt(inTheSlots.length)];}}
                            //inform
                            if(49<one&&one<81){player1=inForms[rand.nextInt(inForms.length)];if(two<40){player2=player1;}else{player2=inTheSlots[rand.nextInt(inTheSlots.length)];}if(three<30){player3=player2;}else{player3=inTheSlots[rand.nextInt(inTheSlots.length)];}}
                            //motm
                            if(80<one){player1=motms[rand.nextInt(motms.length)];if(two<35){player2=player1;}else{player2=inTheSlots[rand.nextInt(inTheSlots.length)];}if(three<35){player3=player2;}else{player3=inTheSlots[rand.nextInt(inTheSlots.length)];}}
                            // Stays disabled until the third result Runnable runs at 3001 ms.
                            spin.setEnabled(false);
                            slot.setImageBitmap(getBitmap("slot",screenWidth*27/30));
                            // Moves each reel up and left so the larger frames stay inside the
                            // windows. On a 1080-wide box, slot1 goes from x 234 to 194.
                            slot1.setX(screenWidth * 216 / 1200+paddingx);
                            slot1.setY(screenHeight * 1153 / 3000);
                            slot2.setX(screenWidth * 495 / 1200+paddingx);
                            slot2.setY(screenHeight * 1155 / 3000);
                            slot3.setX(screenWidth * 772 / 1200+paddingx);
                            slot3.setY(screenHeight * 1153 / 3000);
                            // Every delay below is measured from this release, not from the
                            // previous post.
                            final Handler handler = new Handler();
                            // Frames change every 100 ms. Reel one shows 10 frames (0-900 ms),
                            // reel two 20 (to 1900 ms) and reel three 30 (to 2900 ms), so the
                            // reels stop one second apart.
                            for(int i=0;i<10;i++){
                                int time=i*100;
                                if(i%3==0) handler.postDelayed(spin11, time);
                                if(i%3==1) handler.postDelayed(spin12, time);
                                if(i%3==2) handler.postDelayed(spin13, time);
                            }
                            for(int i=0;i<20;i++){
                                int time=i*100;
                                if(i%3==0) handler.postDelayed(spin21, time);
                                if(i%3==1) handler.postDelayed(spin22, time);
                                if(i%3==2) handler.postDelayed(spin23, time);
                            }
                            for(int i=0;i<30;i++){
                                int time=i*100;
                                if(i%3==0) handler.postDelayed(spin31, time);
                                if(i%3==1) handler.postDelayed(spin32, time);
                                if(i%3==2) handler.postDelayed(spin33, time);
                            }
                            // Posted at 1001 ms, just after reel one's last frame at 900 ms, so
                            // the card replaces that frame. The reel goes back to its resting
                            // position for the smaller card image.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    slot1.setX(screenWidth*26/120+paddingx);
                                    slot1.setY(screenHeight*125/300);
                                    slot1.setImageBitmap(c.createBigCard(player1,screenWidth/7));
                                }
                            }, 1001);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    slot2.setX(screenWidth*53/120+paddingx);
                                    slot2.setY(screenHeight*125/300);
                                    slot2.setImageBitmap(c.createBigCard(player2,screenWidth/7));
                                }
                            }, 2001);
                            // Reel three's card at 3001 ms follows its last frame at 2900 ms.
                            // Re-enabling the button here is what allows the next spin.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    slot3.setX(screenWidth*81/120+paddingx);
                                    slot3.setY(screenHeight*125/300);
                                    slot3.setImageBitmap(c.createBigCard(player3,screenWidth/7));
                                    spin.setEnabled(true);
                                }
                            }, 3001);
                            // A win needs all three strings equal by content. The card is recorded
                            // now, at release, before the reels have stopped.
                            if(player1.equals(player2)&&player2.equals(player3)){
                                edit=prefs.edit();
                                // A card already stored under its own string pays coins through
                                // updateCoins instead. updateCoins commits through the same new
                                // editor, which makes the commit after it empty in that case.
                                if(prefs.getString(player1,null)!=null){
                                    updateCoins(player1);
                                }else{edit.putString(player1,player1);}
                                edit.commit();
                                // The large image is set now but stays hidden until the Runnable
                                // below.
                                bigPlayer.setImageBitmap(c.createBigCard(player1,screenWidth/3));
                                // Shown at 3600 ms, after the third reel's card at 3001 ms, and
                                // hidden again at 5000 ms, so it stays visible 1.4 seconds.
                                handler.postDelayed(new Runnable(){
                                    @Override
                                    public void run(){
                                        dimmer.setVisibility(View.VISIBLE);
                                        bigPlayer.setVisibility(View.VISIBLE);
                                    }},3600);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dimmer.setVisibility(View.INVISIBLE); bigPlayer.setVisibility(View.INVISIBLE);
                                    }
                                }, 5000);

                            }}else{slot.setImageBitmap(getBitmap("slot",screenWidth*27/30));}
                        break;
                    default:
                        break;
                }
                // Returning false does not consume the event, so the Button's own touch handling
                // still runs.
                return false;
            }
        });

        // Placed below the machine at 20/30 of the height, and kept invisible until
        // onRewardedVideoAdLoaded makes it visible.
        reward=new ImageButton(this);reward.setX(screenWidth*9/30+paddingx);reward.setY(screenHeight*20/30);reward.setPadding(0,0,0,0);
        reward.setVisibility(View.INVISIBLE);
        // Label bitmap 12/30 of the box wide and 1/15 tall. The text is centred by starting at
        // half the width minus half its measured length.
        rewardBit=Bitmap.createBitmap(screenWidth*12/30,screenHeight/15,Bitmap.Config.ARGB_8888);
        rewardCan=new Canvas(rewardBit);
        rewardCan.drawBitmap(getBitmap("backgroundnew2",screenWidth*12/30),0,0,null);
        // The shared paint is reset here, since updateTokens already left its silver colour and
        // smaller size on it.
        paint.setTypeface(theFont); paint.setColor(white);
        paint.setTextSize(screenWidth*80/1440);
        rewardCan.drawText("Get Tokens",screenWidth*6/30-paint.measureText("Get Tokens")/2,screenHeight/22,paint);
        reward.setImageBitmap(rewardBit);relativeLayout.addView(reward);
        reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no video loaded does nothing.
                if (mAd.isLoaded()) {
                    mAd.show();

                }
            }
        });

        // A third of the box wide and placed at half minus a sixth, so it is centred horizontally;
        // it starts invisible.
        bigPlayer=new ImageView(this);bigPlayer.setX(screenWidth/2-screenWidth/6+paddingx);bigPlayer.setY(screenHeight/5);
        bigPlayer.setMaxWidth(screenWidth/3);bigPlayer.setMinimumWidth(screenWidth/3);
        bigPlayer.setMinimumHeight(screenHeight/2);
        bigPlayer.setBackgroundColor(silver);bigPlayer.getBackground().setAlpha(0);
        bigPlayer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bigPlayer.setVisibility(View.INVISIBLE);
        // bigPlayer is added after dimmer so it draws on top of the dark layer.
        relativeLayout.addView(dimmer);relativeLayout.addView(bigPlayer);



    }

    /**
     * Called by both exits after finish. It shows the interstitial only when its load has
     * completed.
     */
    public void showAd(){

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
           }
    }
    /**
     * Redraws the token label as a new bitmap each time: a filled background, "TOKENS" on the
     * left, the count right-aligned and the icon between them. It uses screenWidth and
     * screenHeight, so it must run after onCreate fits them.
     */
    public void updateTokens(int tok){
            tokensBit=Bitmap.createBitmap(screenWidth*11/30,screenHeight/25,Bitmap.Config.ARGB_8888);
            tokensCan=new Canvas(tokensBit);
            paint.setColor(onesWatch);
            tokensCan.drawRect(0,0,screenWidth*11/30,screenHeight/25,paint);
            paint.setColor(silver);
            paint.setTypeface(theFont);paint.setTextSize(screenWidth*70/1440);
            tokensCan.drawText("TOKENS",screenWidth*1/60,screenHeight/35,paint);
            // Right-aligns the count by ending it at 21/60 of the box width, so counts of any
            // length finish at the same edge.
            tokensCan.drawText(String.valueOf(tok),screenWidth*21/60-paint.measureText(String.valueOf(tok)),screenHeight/35,paint);
            // The icon sits at 10/60 of the width, between the word and the number, 1/150 of the
            // height from the top.
            tokensCan.drawBitmap(tokensImg,screenWidth*10/60,screenHeight/150,null);
            tokensView.setImageBitmap(tokensBit);
        }

}
