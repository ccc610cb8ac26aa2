package com.apps.tomlinson.thefut17draftsimulator;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows a draft saved on the leaderboard: the manager, the formation, the starting eleven laid out
 * by the formation and the twelve on the bench.
 */
public class savedDraft extends Activity {

    int screenHeight,screenWidth;
    int paddingx,paddingy;
    RelativeLayout relativeLayout;
    ImageButton back;
    TextView managerView,formationView;
    ImageView cards[]=new ImageView[23];
    Typeface theFont;
    cardCreator c=new cardCreator();
    //The "number" extra indexes this table; the digits of a name are the lines from the back
    String[] formationNames={"4-4-2","4-3-3","4-2-3-1","4-5-1","3-5-2","3-4-3","5-3-2"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_draft);

        //Initialize font and screen size, fitted to 1440:2560 as on the other screens
        theFont=Typeface.createFromAsset(getAssets(),"fonts/font.otf");
        screenHeight=getResources().getDisplayMetrics().heightPixels;
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        if(screenHeight*1440>screenWidth*2560){
            paddingy=(screenHeight-2560*screenWidth/1440)/2;
            screenHeight=2560*screenWidth/1440;
        }
        if(screenHeight*1440<=screenWidth*2560){
            paddingx=(screenWidth-1440*screenHeight/2560)/2;
            screenWidth=1440*screenHeight/2560;
        }
        relativeLayout=findViewById(R.id.activity_saved_draft);
        relativeLayout.setPadding(0, paddingy/2, 0, paddingy/2);
        relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.stadium,null));
        c.getcontext(this);

        Bundle extras=getIntent().getExtras();
        String[] squad=extras.getStringArray("squad");
        String formation=formationNames[extras.getInt("number")];

        //Back button closes the screen
        back=new ImageButton(this);
        back.setMaxWidth(screenWidth*3/24);
        back.setX(screenWidth*2/48+paddingx);
        back.setY(0);
        back.setImageBitmap(c.getBitmap("backarrow",screenWidth*3/24));
        back.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        back.getBackground().setAlpha(0);
        relativeLayout.addView(back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Manager and formation names
        managerView=new TextView(this);
        managerView.setText(extras.getString("manager"));
        managerView.setX(screenWidth*10/48+paddingx);
        formationView=new TextView(this);
        formationView.setText(formation);
        formationView.setX(screenWidth*36/48+paddingx);
        for(TextView view:new TextView[]{managerView,formationView}){
            view.setY(screenHeight/60);
            view.setTypeface(theFont);
            view.setTextSize(20);
            view.setTextColor(ContextCompat.getColor(this,R.color.white));
            relativeLayout.addView(view);
        }

        //Starting eleven: the goalkeeper's line lowest on the pitch, then each line of the
        //formation one row further up, every line centred
        String[] lines=("1-"+formation).split("-");
        int card=0;
        for(int line=0;line<lines.length;line++){
            int count=Integer.parseInt(lines[line]);
            for(int i=0;i<count;i++){
                addCard(card++,squad,count,i,screenHeight*9/100+(4-line)*screenHeight/9);
            }
        }
        //Bench: the other twelve in two rows of six below the pitch
        for(int i=0;i<12;i++){
            addCard(11+i,squad,6,i%6,screenHeight*66/100+i/6*screenHeight/9);
        }
    }

    //Places card number index as the place-th of count cards centred in a row at y
    private void addCard(int index,String[] squad,int count,int place,int y){
        int cardWidth=screenWidth/8;
        cards[index]=new ImageView(this);
        cards[index].setImageBitmap(c.createBigCard(squad[index],cardWidth));
        cards[index].setX(screenWidth/2-count*cardWidth*9/16+place*cardWidth*9/8+paddingx);
        cards[index].setY(y);
        relativeLayout.addView(cards[index]);
    }
}
