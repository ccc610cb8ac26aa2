package com.apps.tomlinson.thefut17draftsimulator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws a card from its card string: rating|code|league|nation|club|six stats |position|name.
 * The background is the drawable named like the code.
 */
public class cardCreator {

    Context context;
    Typeface theFont;
    Paint paint=new Paint();
    String[] outfieldLabels={"PAC","SHO","PAS","DRI","DEF","PHY"};
    String[] keeperLabels={"DIV","HAN","KIC","REF","SPD","POS"};

    //Keeps the context for resources and the font
    public void getcontext(Context context){
        this.context=context;
        theFont=Typeface.createFromAsset(context.getAssets(),"fonts/font.otf");
    }

    //Loads a drawable by name at the given width, as the screens do
    public Bitmap getBitmap(String name,int width){
        Resources res=context.getResources();
        int id=res.getIdentifier(name,"drawable",context.getPackageName());
        //Fresh options, so a sample size left from the last call can't skew the bounds pass
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeResource(res,id,options);
        options.inSampleSize=Slots.calculateInSampleSize(options,width);
        options.inJustDecodeBounds=false;
        Bitmap bmp=BitmapFactory.decodeResource(res,id,options);
        return Bitmap.createScaledBitmap(bmp,width,width*bmp.getHeight()/bmp.getWidth(),true);
    }

    //Returns the card exactly width pixels wide, its height in the background's proportions
    public Bitmap createBigCard(String card,int width){
        String[] parts=card.split("\\|");
        String[] stats=parts[5].trim().split(" ");
        String[] labels=parts[6].equals("gk")?keeperLabels:outfieldLabels;
        Bitmap cardBit=getBitmap(parts[1],width).copy(Bitmap.Config.ARGB_8888,true);
        int height=cardBit.getHeight();
        Canvas cardCan=new Canvas(cardBit);
        paint.setTypeface(theFont);
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);

        //Rating and position in the top left corner
        drawFitted(cardCan,parts[0],width*8/100f,height*22/100f,width*34/100f,width*22/100f);
        drawFitted(cardCan,parts[6].toUpperCase(),width*10/100f,height*33/100f,width*30/100f,width*11/100f);

        //Nation, club and league beside and under it, as text since there is no badge art
        drawFitted(cardCan,parts[3],width*42/100f,height*12/100f,width*52/100f,width*8/100f);
        drawFitted(cardCan,parts[4],width*42/100f,height*21/100f,width*52/100f,width*8/100f);
        drawFitted(cardCan,parts[2],width*42/100f,height*30/100f,width*52/100f,width*8/100f);

        //Name across the middle
        drawFitted(cardCan,parts[7],width*6/100f,height*50/100f,width*88/100f,width*12/100f);

        //Six stats in two columns of three
        for(int i=0;i<6;i++){
            drawFitted(cardCan,stats[i]+" "+labels[i],width*(8+i/3*46)/100f,height*(64+i%3*11)/100f,width*40/100f,width*10/100f);
        }
        return cardBit;
    }

    //Draws the text at the size given, smaller where it would pass maxWidth
    private void drawFitted(Canvas canvas,String text,float x,float y,float maxWidth,float size){
        paint.setTextSize(size);
        float textWidth=paint.measureText(text);
        if(textWidth>maxWidth){
            paint.setTextSize(size*maxWidth/textWidth);
        }
        canvas.drawText(text,x,y,paint);
    }
}
