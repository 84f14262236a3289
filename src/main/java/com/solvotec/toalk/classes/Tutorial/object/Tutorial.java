package com.solvotec.toalk.classes.Tutorial.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a walk-through, made by TutorialBuilder: the screen area to surround (x and y on
 * screen, width and height, in px), the info text and its type, the text colour and typeface, the
 * dim background colour and the fade duration in ms. Parcelable, so that the list of steps travels
 * in the Intent of the walk-through activity. The got-it and info-text positions are kept as the
 * caller gives them; the walk-through places its text away from the surrounded area.
 */
public class Tutorial implements Parcelable {

    float positionX;
    float positionY;
    int width;
    int height;
    int gotItPosition;
    int infoTextPosition;
    String infoText;
    String typeInfo;
    int textColor;
    int backgroundColor;
    String typeFaceName;
    int animationDuration;

    Tutorial() {
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getTypeFaceName() {
        return typeFaceName;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(positionX);
        dest.writeFloat(positionY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(gotItPosition);
        dest.writeInt(infoTextPosition);
        dest.writeString(infoText);
        dest.writeString(typeInfo);
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
        dest.writeString(typeFaceName);
        dest.writeInt(animationDuration);
    }

    public static final Creator<Tutorial> CREATOR = new Creator<Tutorial>() {
        @Override
        public Tutorial createFromParcel(Parcel in) {
            Tutorial t = new Tutorial();
            t.positionX = in.readFloat();
            t.positionY = in.readFloat();
            t.width = in.readInt();
            t.height = in.readInt();
            t.gotItPosition = in.readInt();
            t.infoTextPosition = in.readInt();
            t.infoText = in.readString();
            t.typeInfo = in.readString();
            t.textColor = in.readInt();
            t.backgroundColor = in.readInt();
            t.typeFaceName = in.readString();
            t.animationDuration = in.readInt();
            return t;
        }

        @Override
        public Tutorial[] newArray(int size) {
            return new Tutorial[size];
        }
    };
}
