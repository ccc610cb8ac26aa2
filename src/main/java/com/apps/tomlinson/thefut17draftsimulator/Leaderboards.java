/*
 * Shows a leaderboard of up to 15 saved squads read from the Firebase Realtime Database node
 * "leaderboards", ordered by "rank", after an anonymous sign-in. onCreate fits a 1440:2560 drawing
 * area to the display and draws the DAILY, MONTHLY and ALL TIME tab images. It also builds a
 * backing image, a back button and a grid of 16 rows, where row 0 is the header. When sign-in
 * succeeds, the database is set and an unfiltered listener fills rows 1 to 15. Each tab click
 * clears the rows, resets index and the three parallel lists, and swaps in a listener that filters
 * by the record's date. Tapping a filled row opens savedDraft with that row's formation, squad,
 * manager and a fixed year.
 */
package com.apps.tomlinson.thefut17draftsimulator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Leaderboards extends Activity {

    /**
     * After onCreate these hold the size of the 1440:2560 drawing area, not the full display;
     * every size and position below is a fraction of them.
     */
    int screenHeight,screenWidth;
    /**
     * paddingx is added to every X so the drawing area sits centred across the display; paddingy
     * splits the unused height above and below it.
     */
    int paddingx,paddingy;
    FirebaseDatabase database;
    //The listener of the board on show, removed before another board loads and when the screen goes
    ChildEventListener listener;
    FirebaseAuth mAuth;
    /**
     * managers, formations and squads are parallel lists: position k in each belongs to screen row
     * k+1, and all three are replaced together whenever a board reloads.
     */
    List<String> managers;
    List<Integer> formations;
    /**
     * Count of rows filled on the board now shown, from 0 to 15; the next record goes into row
     * index+1.
     */
    int index=0;
    RelativeLayout relativeLayout;
    /**
     * buttonCan and buttonBit are scratch objects reused for each tab image; backingCan and
     * backingBit are used for the backing image.
     */
    Canvas backingCan,buttonCan;
    Paint paint=new Paint();
    Bitmap backingBit,buttonBit;
    ImageView backing;
    ImageButton back;
    /**
     * Each view array holds 16 entries: entry 0 is the header row and entries 1 to 15 are
     * leaderboard places.
     */
    TextView nameViews[];
    TextView ratingViews[];
    TextView starting11Views[];
    TextView benchViews[];
    TextView placeViews[];
    /**
     * One full-width button per row sits behind the row's text and carries the tap that opens that
     * squad.
     */
    Button buttons[];
    ImageButton allTime,monthly,daily;
    //0-daily 1-monthly 2-allTime
    Bitmap[][] buttonImages=new Bitmap[3][2];
    Typeface theFont;
    int white,black,newYellow,onesWatch,silver;
    List<String[]> squads;
    Context context;
    /**
     * Shared by both decodes in getBitmap, so each call overwrites the settings left by the
     * previous one.
     */
    BitmapFactory.Options options=new BitmapFactory.Options();

    /**
     * The monthly and daily filters slice this pattern by position: 0 to 7 is the year and month,
     * 8 to 10 the day. Changing the pattern breaks them.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Calendar cal;
    /**
     * month holds "yyyy-MM" and day holds "dd" from the device clock; the filtered listeners
     * recompute them for every child they receive.
     */
    String currentDate,month,day;


    //Class for what will be saved in the database
    public static class Squad {
        /**
         * getValue(Squad.class) fills these public fields by matching the record's key names, so
         * renaming a field stops that key from loading; a missing key leaves null or 0.
         */
        public String name;
        public int rating;
        public int starting11;
        public int bench;
        /**
         * Only the first 23 entries are read when a row is built; a shorter list makes the record
         * be skipped.
         */
        public List<String> squad;
        public String manager;
        public int rank;
        public int formation;
        public String date;
    }

    //Function used to get bitmap based on its drawable resource name + desired width
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
        // Doubles the sample size until half the original width divided by it no longer exceeds
        // reqWidth, so the decoded width stays at or just above reqWidth. For example, width 1000
        // and reqWidth 200 gives 500/1 > 200 → 2, 500/2 = 250 > 200 → 4, 500/4 = 125 stops, so it
        // returns 4 and the decode is 250 wide.
        int inSampleSize = 1;
        final int width = options.outWidth;
        if (width > reqWidth) {
            final int halfWidth = width / 2;
            while ((halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    public Bitmap getBitmap(String name,int width){
        // Decodes a drawable found by resource name at a reduced sample size, then scales it to
        // exactly the requested width while keeping the aspect ratio.
        Resources res=getResources();
        // The first pass only reads the image bounds into options, so calculateInSampleSize can
        // see outWidth without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), res.getIdentifier(name,"drawable",getPackageName()),options);
        options.inSampleSize = calculateInSampleSize(options, width);
        // The flag must be cleared before the second decode, or it would again return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), res.getIdentifier(name,"drawable",getPackageName()),options);
        // The height keeps the decoded ratio: a 250x100 decode scaled to width 200 becomes
        // 100*200/250 = 80 tall.
        return Bitmap.createScaledBitmap(bmp, width,bmp.getHeight()*width/bmp.getWidth(), true);
    }

    //Things to do in case of user pressing back
    @Override
    public void onBackPressed() {
        // The superclass handling already closes the screen; the steps after it end the anonymous
        // session as well.
        super.onBackPressed();
        // mAuth is set in onCreate before sign-in starts, so it is normally non-null here;
        // goOffline closes the database connection for this app.
        if(mAuth!=null){
            mAuth.signOut();
            //database is only set once the anonymous sign-in has succeeded
            if(database!=null) {
                database.goOffline();
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        //The board's listener holds this activity, so it goes with the screen
        if(database!=null){
            // A query built with the same path and ordering is used to detach the listener, so it
            // no longer writes into this activity's views after they are gone.
            database.getReference("leaderboards").orderByChild("rank").removeEventListener(listener);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboards);

        //Initialize font and screen size
        theFont=Typeface.createFromAsset(getAssets(),"fonts/font.otf");
        screenHeight=getResources().getDisplayMetrics().heightPixels;
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        paddingx=0;
        paddingy=0;
        // This branch runs only when the screen is taller than 1440:2560. It trims the height to a
        // 1440:2560 area and splits the rest above and below. For example, 1440x3040 gives
        // paddingy (3040-2560)/2 = 240 and screenHeight 2560.
        if(screenHeight*1440>screenWidth*2560){
            paddingy=(screenHeight-2560*screenWidth/1440)/2;
            screenHeight=2560*screenWidth/1440;
        }
        // This runs after the branch above, so it sees the trimmed height. It fits the width to
        // 1440:2560 and offsets X by paddingx. For example, 1080x1920 gives paddingx
        // (1080-1080)/2 = 0, and every X below adds paddingx.
        if(screenHeight*1440<=screenWidth*2560){
            paddingx=(screenWidth-1440*screenHeight/2560)/2;
            screenWidth=1440*screenHeight/2560;
        }

        //Initialize RelativeLayout
        relativeLayout=findViewById(R.id.activity_leaderboards);
        // Half of the trimmed-off height goes to the top padding and half to the bottom.
        relativeLayout.setPadding(0, paddingy/2, 0, paddingy/2);
        relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.stadium,null));

        //Initialize colours
        context=this;
        white=ContextCompat.getColor(context,R.color.white);
        onesWatch=ContextCompat.getColor(context,R.color.onesWatch);
        newYellow=ContextCompat.getColor(context,R.color.newYellow);
        silver=ContextCompat.getColor(context,R.color.silver);
        black=ContextCompat.getColor(context,R.color.black);

        //Draw clickable buttons to change leaderboard type (day,month,all time)
        paint.setTypeface(theFont);
        // Tab text scales with the area width: a 1080 wide area gives 1080*60/1440 = 45 px.
        paint.setTextSize(screenWidth*60/1440);

        //Daily
        buttonBit=Bitmap.createBitmap(screenWidth*6/24,screenHeight/15, Bitmap.Config.ARGB_8888);
        buttonCan=new Canvas(buttonBit);
        paint.setColor(onesWatch);
        buttonCan.drawRect(0,0,screenWidth*6/24,screenHeight/15,paint);
        paint.setColor(silver);
        // screenWidth/8 is half the tab image width, so subtracting half the measured text width
        // centres the label; the baseline sits at screenHeight/25, for example 76 on a 1920 tall
        // area.
        buttonCan.drawText("DAILY", screenWidth/8-(paint.measureText("DAILY")/2),screenHeight/25,paint);
        // The finished image is kept as a copy in the table before buttonBit is replaced for the
        // next tab.
        buttonImages[0][0]=buttonBit.copy(buttonBit.getConfig(),true);
        //Monthly
        buttonBit=Bitmap.createBitmap(screenWidth*6/24,screenHeight/15, Bitmap.Config.ARGB_8888);
        buttonCan=new Canvas(buttonBit);
        paint.setColor(onesWatch);
        buttonCan.drawRect(0,0,screenWidth*6/24,screenHeight/15,paint);
        paint.setColor(silver);
        buttonCan.drawText("MONTHLY",screenWidth/8-(paint.measureText("MONTHLY")/2),screenHeight/25,paint);
        buttonImages[1][0]=buttonBit.copy(buttonBit.getConfig(),true);
        //All time
        buttonBit=Bitmap.createBitmap(screenWidth*6/24,screenHeight/15, Bitmap.Config.ARGB_8888);
        buttonCan=new Canvas(buttonBit);
        paint.setColor(onesWatch);
        buttonCan.drawRect(0,0,screenWidth*6/24,screenHeight/15,paint);
        paint.setColor(silver);
        buttonCan.drawText("ALL TIME", screenWidth/8-(paint.measureText("ALL TIME")/2),screenHeight/25,paint);
        buttonImages[2][0]=buttonBit.copy(buttonBit.getConfig(),true);


        //Daily (selected)
        buttonBit=Bitmap.createBitmap(screenWidth*6/24,screenHeight/15, Bitmap.Config.ARGB_8888);
        buttonCan=new Canvas(buttonBit);
        paint.setColor(black);
        buttonCan.drawRect(0,0,screenWidth*6/24,screenHeight/15,paint);
        paint.setColor(newYellow);
        // The yellow bar is screenHeight/200 tall along the bottom edge, for example rows 119 to
        // 128 on a 1920 tall area; its 7/24 width runs past the 6/24 image and is clipped to it.
        buttonCan.drawRect(0,screenHeight/15-screenHeight/200,screenWidth*7/24,screenHeight/15,paint);
        buttonCan.drawText("DAILY", screenWidth/8-(paint.measureText("DAILY")/2),screenHeight/25,paint);
        buttonImages[0][1]=buttonBit.copy(buttonBit.getConfig(),true);

        //Monthly (selected)
        buttonBit=Bitmap.createBitmap(screenWidth*6/24,screenHeight/15, Bitmap.Config.ARGB_8888);
        buttonCan=new Canvas(buttonBit);
        paint.setColor(black);
        buttonCan.drawRect(0,0,screenWidth*6/24,screenHeight/15,paint);
        paint.setColor(newYellow);
        buttonCan.drawRect(0,screenHeight/15-screenHeight/200,screenWidth*7/24,screenHeight/15,paint);
        buttonCan.drawText("MONTHLY",screenWidth/8-(paint.measureText("MONTHLY")/2),screenHeight/25,paint);
        buttonImages[1][1]=buttonBit.copy(buttonBit.getConfig(),true);

        //All time (selected)
        buttonBit=Bitmap.createBitmap(screenWidth*6/24,screenHeight/15, Bitmap.Config.ARGB_8888);
        buttonCan=new Canvas(buttonBit);
        paint.setColor(black);
        buttonCan.drawRect(0,0,screenWidth*6/24,screenHeight/15,paint);
        paint.setColor(newYellow);
        buttonCan.drawRect(0,screenHeight/15-screenHeight/200,screenWidth*7/24,screenHeight/15,paint);
        buttonCan.drawText("ALL TIME", screenWidth/8-(paint.measureText("ALL TIME")/2),screenHeight/25,paint);
        buttonImages[2][1]=buttonBit.copy(buttonBit.getConfig(),true);

        // The tab buttons show only their image; max width and height bound how large the image
        // view may draw it.
        allTime=new ImageButton(this);
        allTime.setMaxWidth(screenWidth*7/24);
        allTime.setMaxHeight(screenHeight/30);
        // The tabs start at 3/24+3/48 of the width and step by 6/24, the tab image width, so they
        // sit edge to edge: on 1080 wide, daily sits at 202, monthly at 472 and all time at 742,
        // plus paddingx.
        allTime.setX(screenWidth*12/24+screenWidth*3/24+screenWidth*3/48+paddingx);
        allTime.setY(screenHeight/80);
        allTime.setPadding(0,0,0,0);
        // The default button background is made fully transparent so only the drawn tab image
        // shows.
        allTime.getBackground().setAlpha(0);

        relativeLayout.addView(allTime);
        // ALL TIME starts selected because the first load after sign-in applies no date filter.
        allTime.setImageBitmap(buttonImages[2][1]);

        allTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Until sign-in has succeeded there is no database; its own load shows the board
                if(database==null){
                    return;
                }
                //Clear all TextViews
                for(int i=1;i<16;i++){
                    nameViews[i].setText("");
                    buttons[i].setEnabled(false);
                    ratingViews[i].setText("");
                    starting11Views[i].setText("");
                    benchViews[i].setText("");
                }
                //Reset the lists and load the leaderboard again
                index=0;
                squads=new ArrayList<String[]>();
                managers=new ArrayList<String>();
                formations=new ArrayList<Integer>();
                allTime.setImageBitmap(buttonImages[2][1]);
                monthly.setImageBitmap(buttonImages[1][0]);
                daily.setImageBitmap(buttonImages[0][0]);
                // The old listener is detached first; otherwise both boards' callbacks would keep
                // writing into the same rows and lists.
                database.getReference("leaderboards").orderByChild("rank").removeEventListener(listener);
                // Firebase delivers each existing child to onChildAdded in ascending "rank" order,
                // then any child added later, until the listener is removed.
                listener=database.getReference("leaderboards").orderByChild("rank").addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                        // Once 15 rows are filled, further children are ignored, including ones
                        // added while the screen stays open.
                        if(index<15) {
                            Squad squad = dataSnapshot.getValue(Squad.class);
                            // The row's position is captured now, so its click handler keeps
                            // reading its own list entries after index has moved on.
                            final int currentIndex = index;
                            try {
                                // The squad is copied into a fixed 23-entry array because it is
                                // passed on as a String array extra.
                                String[] tempSquad = new String[23];
                                for (int i = 0; i < 23; i++) {
                                    tempSquad[i] = squad.squad.get(i);
                                }
                                String name = squad.name;
                                // Names longer than 16 characters are cut to their first 16, so a
                                // 20-character name shows only 16.
                                if (name.length() > 16) {
                                    name = name.substring(0, 16);
                                }
                                nameViews[index+1].setText(name);
                                // This re-enables the button that the tab click disabled, now that
                                // the row holds a record.
                                buttons[index + 1].setEnabled(true);
                                ratingViews[index+1].setText(String.valueOf(squad.rating));
                                starting11Views[index+1].setText(String.valueOf(squad.starting11));
                                benchViews[index+1].setText(String.valueOf(squad.bench));
                                managers.add(squad.manager);
                                formations.add(squad.formation);
                                squads.add(tempSquad);

                                // The handler reads the lists at currentIndex; this matches the
                                // row because the lists grow by exactly one entry each time index
                                // advances.
                                buttons[index + 1].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Leaderboards.this, savedDraft.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("number", formations.get(currentIndex));
                                        bundle.putStringArray("squad", squads.get(currentIndex));
                                        // "number" carries the formation, "squad" the 23 entries,
                                        // and "manager" the manager; "year" is always 17 here.
                                        bundle.putInt("year", 17);
                                        bundle.putString("manager", managers.get(currentIndex));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });

                                // index advances only after a whole record has loaded. If anything
                                // in the try throws, the entry is skipped and the next child
                                // fills the same row. That includes a null name, a squad list
                                // shorter than 23, or a null squad, which throw before the row is
                                // written.
                                index++;
                            }catch(Exception e){

                            }
                        }
                    }
                    // Changes, removals and moves after loading are not applied to the rows; the
                    // board only changes when a tab reloads it.
                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                    }

                    // A cancelled query is ignored, so the rows simply stay empty.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });
        monthly=new ImageButton(this);
        monthly.setMaxWidth(screenWidth*7/24);
        monthly.setMaxHeight(screenHeight/30);
        // MONTHLY sits one tab width (6/24) to the right of DAILY.
        monthly.setX(screenWidth*6/24+screenWidth*3/24+screenWidth*3/48+paddingx);
        monthly.setY(screenHeight/80);
        monthly.setPadding(0,0,0,0);
        monthly.getBackground().setAlpha(0);

        relativeLayout.addView(monthly);
        monthly.setImageBitmap(buttonImages[1][0]);
        monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Until sign-in has succeeded there is no database; its own load shows the board
                if(database==null){
                    return;
                }
                //Clear all TextViews
                for(int i=1;i<16;i++){
                    nameViews[i].setText("");
                    buttons[i].setEnabled(false);
                    ratingViews[i].setText("");
                    starting11Views[i].setText("");
                    benchViews[i].setText("");
                }
                //Reset the lists and load the leaderboard again
                index=0;
                managers=new ArrayList<String>();
                formations=new ArrayList<Integer>();
                squads=new ArrayList<String[]>();
                // Only the clicked tab gets its selected image; the other two are set back to
                // their plain images.
                allTime.setImageBitmap(buttonImages[2][0]);
                monthly.setImageBitmap(buttonImages[1][1]);
                daily.setImageBitmap(buttonImages[0][0]);
                database.getReference("leaderboards").orderByChild("rank").removeEventListener(listener);
                listener=database.getReference("leaderboards").orderByChild("rank").addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                        if(index<15) {
                            // The current month is taken from the device clock for every child, so
                            // a load that runs across a month change compares later children with
                            // the new month.
                            cal = Calendar.getInstance();
                            month=dateFormat.format(cal.getTime()).substring(0,7);
                            Squad squad = dataSnapshot.getValue(Squad.class);
                            try {
                                // Reads squad.date at fixed positions of a yyyy-MM-dd string. The
                                // year and month are compared. A date shorter than 7 characters
                                // throws and the entry is skipped.
                                if (squad.date.substring(0, 7).equals(month)) {
                                    // Records from other months are skipped without using a row;
                                    // filtering happens here, after every child has been read from
                                    // the database.
                                    String[] tempSquad = new String[23];
                                    for (int i = 0; i < 23; i++) {
                                        tempSquad[i] = squad.squad.get(i);
                                    }
                                    final int currentIndex = index;
                                    String name = squad.name;
                                    if (name.length() > 16) {
                                        name = name.substring(0, 16);
                                    }
                                    nameViews[index+1].setText(name);
                                    buttons[index + 1].setEnabled(true);
                                    ratingViews[index+1].setText(String.valueOf(squad.rating));
                                    starting11Views[index+1].setText(String.valueOf(squad.starting11));
                                    benchViews[index+1].setText(String.valueOf(squad.bench));

                                    managers.add(squad.manager);
                                    formations.add(squad.formation);
                                    squads.add(tempSquad);
                                    buttons[index + 1].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Leaderboards.this, savedDraft.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("number", formations.get(currentIndex));
                                            bundle.putStringArray("squad", squads.get(currentIndex));
                                            bundle.putInt("year", 17);
                                            bundle.putString("manager", managers.get(currentIndex));
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });

                                    // index advances only for a record that matches, so the 15
                                    // rows are the first 15 matches in ascending rank order.
                                    index++;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });
        daily=new ImageButton(this);
        daily.setMaxWidth(screenWidth*7/24);
        daily.setMaxHeight(screenHeight/30);
        // DAILY is the leftmost tab, at 3/24+3/48 of the width, which is 202 on a 1080 wide area.
        daily.setX(screenWidth*3/24+screenWidth*3/48+paddingx);
        daily.setY(screenHeight/80);
        daily.setPadding(0,0,0,0);
        daily.getBackground().setAlpha(0);

        relativeLayout.addView(daily);
        daily.setImageBitmap(buttonImages[0][0]);

        daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Until sign-in has succeeded there is no database; its own load shows the board
                if(database==null){
                    return;
                }
                //Clear all TextViews
                for(int i=1;i<16;i++){
                    nameViews[i].setText("");
                    buttons[i].setEnabled(false);
                    ratingViews[i].setText("");
                    starting11Views[i].setText("");
                    benchViews[i].setText("");
                }
                //Reset the lists and load the leaderboard again
                index=0;
                managers=new ArrayList<String>();
                formations=new ArrayList<Integer>();
                squads=new ArrayList<String[]>();
                allTime.setImageBitmap(buttonImages[2][0]);
                monthly.setImageBitmap(buttonImages[1][0]);
                daily.setImageBitmap(buttonImages[0][1]);
                database.getReference("leaderboards").orderByChild("rank").removeEventListener(listener);
                listener=database.getReference("leaderboards").orderByChild("rank").addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                        if(index<15) {
                            cal = Calendar.getInstance();
                            month=dateFormat.format(cal.getTime()).substring(0,7);
                            // Characters 8 to 10 of "yyyy-MM-dd" are the day, so month + "-" + day
                            // rebuilds today's full date.
                            day=dateFormat.format(cal.getTime()).substring(8,10);
                            Squad squad = dataSnapshot.getValue(Squad.class);
                            try {
                                // Compares "yyyy-MM-dd" (characters 0 to 10) with today's date from
                                // the device clock.
                                if (squad.date.substring(0, 10).equals(month + "-" + day)) {
                                    // A date shorter than 10 characters, or a null date, throws in
                                    // the comparison above and the record is skipped without using
                                    // a row.
                                    String[] tempSquad = new String[23];
                                    for (int i = 0; i < 23; i++) {
                                        tempSquad[i] = squad.squad.get(i);
                                    }
                                    final int currentIndex = index;
                                    String name = squad.name;
                                    if (name.length() > 16) {
                                        name = name.substring(0, 16);
                                    }
                                    nameViews[index+1].setText(name);
                                    buttons[index+1].setEnabled(true);
                                    ratingViews[index+1].setText(String.valueOf(squad.rating));
                                    starting11Views[index+1].setText(String.valueOf(squad.starting11));
                                    benchViews[index+1].setText(String.valueOf(squad.bench));

                                    managers.add(squad.manager);
                                    formations.add(squad.formation);
                                    squads.add(tempSquad);
                                    buttons[index + 1].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Leaderboards.this, savedDraft.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("number", formations.get(currentIndex));
                                            bundle.putStringArray("squad", squads.get(currentIndex));
                                            bundle.putInt("year", 17);
                                            bundle.putString("manager", managers.get(currentIndex));
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });

                                    index++;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });


        //Main backing
        backing=new ImageView(this);
        // The backing is 21/24 of the area wide and 336/400 of it tall; on 1080x1920 that is
        // 945x1612, close to the 16 rows of 1920/19 = 101 each.
        backingBit=Bitmap.createBitmap(screenWidth*21/24,screenHeight*336/400, Bitmap.Config.ARGB_8888);
        backingCan=new Canvas(backingBit);
        paint.setColor(white);
        // The white strip is one row tall (screenHeight/19), so it lies under header row 0, whose
        // text is drawn in black.
        backingCan.drawRect(0,0,screenWidth*21/24,screenHeight/19,paint);
        // The background image is scaled to the backing width and drawn below the white strip.
        backingCan.drawBitmap(getBitmap("backgroundnew4",screenWidth*21/24),0,screenHeight/19,null);
        backing.setImageBitmap(backingBit);
        backing.setX(screenWidth*3/48+paddingx);
        // The backing starts at the same Y and X as row 0, so the rows line up with it.
        backing.setY(screenHeight*4/40);
        relativeLayout.addView(backing);


        //Back button + code for it
        back=new ImageButton(this);
        // The back button is an eighth of the area wide, and the arrow image is scaled to that
        // width.
        back.setMaxWidth(screenWidth*3/24);
        back.setX(screenWidth*2/48+paddingx);
        back.setY(0);
        back.setImageBitmap(getBitmap("backarrow",screenWidth*3/24));
        back.setBackgroundColor(white);
        // The white background is set and then made fully transparent, so only the arrow image
        // shows.
        back.getBackground().setAlpha(0);
        relativeLayout.addView(back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same sign-out and disconnect as onBackPressed, then closes the screen.
                if(mAuth!=null){
                    mAuth.signOut();
                    //database is only set once the anonymous sign-in has succeeded
                    if(database!=null) {
                        database.goOffline();
                    }
                }
                finish();
            }
        });

        // The arrays are created before sign-in starts; the sign-in callback is delivered on the
        // main thread after onCreate returns, so the row views made in the loop below exist by
        // then.
        buttons=new Button[16];
        nameViews =new TextView[16];
        ratingViews=new TextView[16];
        starting11Views=new TextView[16];
        benchViews=new TextView[16];
        placeViews=new TextView[16];

        mAuth=FirebaseAuth.getInstance();
        // Reads from the database start only after this sign-in completes; database stays null
        // until then, which is what the tab handlers and onDestroy check.
        mAuth.signInAnonymously()
            .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                // On a failed sign-in nothing is loaded; the rows stay empty and the tab clicks
                // return early because database is null.
                if(task.isSuccessful()) {
                    managers=new ArrayList<String>();
                    formations=new ArrayList<Integer>();
                    squads=new ArrayList<String[]>();
                    // database is assigned here for the first time, just before the first
                    // listener, keeping the rule that a non-null database has a registered
                    // listener.
                    database=FirebaseDatabase.getInstance();
                    // The first board has no date filter and matches the ALL TIME tab that starts
                    // selected.
                    listener=database.getReference("leaderboards").orderByChild("rank").addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                            if(index<15) {
                                Squad squad = dataSnapshot.getValue(Squad.class);
                                final int currentIndex = index;
                                try {
                                    String[] tempSquad = new String[23];
                                    for (int i = 0; i < 23; i++) {
                                        tempSquad[i] = squad.squad.get(i);
                                    }
                                    String name = squad.name;
                                    if (name.length() > 16) {
                                        name = name.substring(0, 16);
                                    }
                                    // This load does not call setEnabled, since no button has been
                                    // disabled yet at this point.
                                    nameViews[index+1].setText(name);
                                    ratingViews[index+1].setText(String.valueOf(squad.rating));
                                    starting11Views[index+1].setText(String.valueOf(squad.starting11));
                                    benchViews[index+1].setText(String.valueOf(squad.bench));

                                    managers.add(squad.manager);
                                    formations.add(squad.formation);
                                    squads.add(tempSquad);
                                    // Place numbers are written only by this first load; the tab
                                    // loads neither clear nor rewrite placeViews.
                                    placeViews[index+1].setText(String.valueOf(index+1));
                                    buttons[index+1].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent=new Intent(Leaderboards.this,savedDraft.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putInt("number",formations.get(currentIndex));
                                            bundle.putStringArray("squad",squads.get(currentIndex));
                                            bundle.putInt("year",17);
                                            bundle.putString("manager",managers.get(currentIndex));
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });

                                    index++;
                                }catch(Exception e){

                                }
                            }
                        }
                        @Override
                        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onChildRemoved(DataSnapshot dataSnapshot) {

                        }

                        @Override
                        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }
            }
        });

        // Builds all 16 rows; each row's views share one Y and use fixed column X positions.
        for(int i =0;i<16;i++){
            buttons[i]=new Button(this);
            nameViews[i]=new TextView(this);
            ratingViews[i]=new TextView(this);
            starting11Views[i]=new TextView(this);
            benchViews[i]=new TextView(this);
            placeViews[i]=new TextView(this);
            // Row i sits at 4/40 of the height plus i row heights; on a 1920 tall area that is 192
            // + 1920*i/19, so row 1 is at 293 and row 15 at 1707.
            buttons[i].setY(screenHeight*4/40+screenHeight*i/19);
            nameViews[i].setY(screenHeight*4/40+screenHeight*i/19);
            ratingViews[i].setY(screenHeight*4/40+screenHeight*i/19);
            starting11Views[i].setY(screenHeight*4/40+screenHeight*i/19);
            benchViews[i].setY(screenHeight*4/40+screenHeight*i/19);
            placeViews[i].setY(screenHeight*4/40+screenHeight*i/19);
            // The button starts at 3/48 like the backing; the columns are place at 3/40, name at
            // 7/40, rating at 19/40, squad at 25/40 and bench at 31/40 of the width.
            buttons[i].setX(screenWidth*3/48+paddingx);
            nameViews[i].setX(screenWidth*7/40+paddingx);
            ratingViews[i].setX(screenWidth*19/40+paddingx);
            starting11Views[i].setX(screenWidth*25/40+paddingx);
            benchViews[i].setX(screenWidth*31/40+paddingx);
            placeViews[i].setX(screenWidth*3/40+paddingx);
            nameViews[i].setTypeface(theFont);
            ratingViews[i].setTypeface(theFont);
            starting11Views[i].setTypeface(theFont);
            benchViews[i].setTypeface(theFont);
            placeViews[i].setTypeface(theFont);
            nameViews[i].setGravity(Gravity.LEFT);
            ratingViews[i].setGravity(Gravity.CENTER);
            starting11Views[i].setGravity(Gravity.CENTER);
            benchViews[i].setGravity(Gravity.CENTER);
            placeViews[i].setGravity(Gravity.CENTER);
            // setTextSize with one argument is in scaled pixels, so these sizes follow the user's
            // font setting rather than the drawing area.
            nameViews[i].setTextSize(18);
            ratingViews[i].setTextSize(20);
            starting11Views[i].setTextSize(20);
            benchViews[i].setTextSize(20);
            placeViews[i].setTextSize(20);
            // Even rows, including header row 0, get a faint black stripe at 20% alpha; odd rows
            // leave the area behind them showing.
            if(i%2==0){
                buttons[i].setBackgroundColor(black);
                buttons[i].setAlpha(0.2f);
            }else{
                // A fully transparent button still takes taps, so odd rows open their squads as
                // well.
                buttons[i].setAlpha(0);
            }

            nameViews[i].setTextColor(white);
            ratingViews[i].setTextColor(white);
            starting11Views[i].setTextColor(white);
            benchViews[i].setTextColor(white);
            placeViews[i].setTextColor(white);
            // The name column is a third of the width; rating, squad and bench each take 2/15 and
            // place 1/15.
            nameViews[i].setWidth(screenWidth*5/15);
            buttons[i].setMinimumHeight(screenHeight/19);
            buttons[i].setHeight(screenHeight/19);
            buttons[i].setWidth(screenWidth*21/24);
            ratingViews[i].setWidth(screenWidth*2/15);
            starting11Views[i].setWidth(screenWidth*2/15);
            benchViews[i].setWidth(screenWidth*2/15);
            placeViews[i].setWidth(screenWidth*1/15);

            //Header row
            if(i==0){
                // The header labels use a smaller size and black text so they read against the
                // white strip of the backing.
                nameViews[i].setText("NAME");
                ratingViews[i].setText("RATING");
                starting11Views[i].setText("SQUAD");
                benchViews[i].setText("BENCH");
                nameViews[i].setTextSize(15);
                ratingViews[i].setTextSize(15);
                starting11Views[i].setTextSize(15);
                benchViews[i].setTextSize(15);
                placeViews[i].setTextSize(20);
                nameViews[i].setTextColor(black);
                ratingViews[i].setTextColor(black);
                starting11Views[i].setTextColor(black);
                benchViews[i].setTextColor(black);
            }

            // Views are stacked in the order they are added; the text views added after the button
            // draw over it, and since they do not take clicks by default, a tap on them reaches
            // the button beneath.
            relativeLayout.addView(nameViews[i]);
            relativeLayout.addView(buttons[i]);
            relativeLayout.addView(ratingViews[i]);
            relativeLayout.addView(starting11Views[i]);
            relativeLayout.addView(benchViews[i]);
            relativeLayout.addView(placeViews[i]);

        }

    }
}
