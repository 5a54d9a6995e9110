/*
 * Supports hit testing by color. assignColor gives a pad shape a pseudo-random RGB color, with
 * each channel from 0 to 99, stores the shape under that color and sets the paint to it.
 * findAtPoint reads the pixel under a pad's point in the bitmap made by createCanvas and looks up
 * the shape stored for that color. createCanvas must run before findAtPoint, because findAtPoint
 * reads the bitmap's size.
 */
package com.dj.pad.music.pushpad.electro.house;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;

import java.util.HashMap;
import java.util.Map;

public class ColorHitMap {

    long seed = 0;
    private Map<Long,Object> colorMap = new HashMap<Long,Object>();
    public Bitmap bitmap = null;
    public Canvas canvas = null;
    public ColorHitMap(){

        setSeed(0);
    }


    private void setSeed(long seed){


        if(seed != 0){
            this.seed = seed;
        }
        else {
            // A zero seed is replaced by the current time in milliseconds
            this.seed = System.currentTimeMillis();
        }
    }

    /**
     * A linear congruential step that keeps seed between 0 and 233279 and returns seed / 233280, a
     * value in [0, 1). After reset, seed 1234 becomes (1234 * 9301 + 49297) % 233280 = 96011,
     * which gives about 0.4116, so the first red channel is 41.
     */
    private double nextRandom(){

        seed = (seed * 9301 + 49297) % 233280;
        return seed / (233280.0);
    }

    /**
     * The mask removes the alpha byte, so an opaque pixel matches the key without alpha that
     * assignColor stored.
     */
    public Object getByColor(int color){

        // AND color with 0xffffff
        return colorMap.get(((long)color & 0xffffff));

    }

    public Object findAtPoint(Pad pad){

        if(pad.x >= 0 && pad.y >= 0 && pad.x < bitmap.getWidth() && pad.y < bitmap.getHeight()) {
            return getByColor(bitmap.getPixel((int)pad.x,(int)pad.y));
        }

        return null;
    }

    public void reset(){
        setSeed(1234);
        colorMap.clear();

    }

    public void createCanvas(int width, int height){

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

    }

    public void assignColor(PadShape padShape, Paint paint){

        int red = (int)(Math.floor(nextRandom() * 100));
        int green = (int)(Math.floor(nextRandom() * 100));

        int blue = (int)(Math.floor(nextRandom() * 100));

        int redGreen = (red << 8) + green;

        int rgb = (redGreen << 8) + blue;


        colorMap.put((long)rgb,padShape);

        paint.setARGB(255, red, green, blue);

        padShape.red = red;
        padShape.green = green;
        padShape.blue = blue;

    }
}
