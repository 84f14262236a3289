/*
 * Lets a ToalkData travel in an Android Parcel by writing it field by field and reading it back in
 * the same order. writeToParcel writes a flag, -1 for null or 1 otherwise, and then the club,
 * which carries the same kind of flag. A club is written as nine strings followed by its colors
 * list, given as a count and then the strings. The Parcel constructor reads the same sequence back
 * into a new ToalkData. The club field of ToalkData is reached only through the
 * ToalkData$$PackageHelper accessors.
 */
package com.solvotec.toalk.api.SportData;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Clubs.Club;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class ToalkData$$Parcelable
    implements Parcelable, ParcelWrapper<ToalkData>
{

  /**
   * The wrapped object. It may be null, and that is written as the -1 flag.
   */
  private com.solvotec.toalk.api.SportData.ToalkData toalkData$$0;

  /**
   * Android looks up a static CREATOR field to rebuild the wrapper from a Parcel.
   */
  public static final ToalkData$$Parcelable.Creator$$12 CREATOR = new ToalkData$$Parcelable.Creator$$12();

  public ToalkData$$Parcelable(Parcel parcel$$1) {
    // The leading int says whether an object follows. -1 gives a null ToalkData and nothing more
    // is read.
    toalkData$$0 = parcel$$1 .readInt() == -1 ? null : readincom_solvotec_toalk_api_SportData_ToalkData(parcel$$1);
  }

  public ToalkData$$Parcelable(com.solvotec.toalk.api.SportData.ToalkData toalkData$$2) {
    toalkData$$0 = toalkData$$2;
  }

  public void writeToParcel(Parcel parcel$$3, int flags$$0) {
    if (toalkData$$0 == null) {
      parcel$$3 .writeInt(-1);
    } else {
      parcel$$3 .writeInt(1);
      writeincom_solvotec_toalk_api_SportData_ToalkData(toalkData$$0, parcel$$3, flags$$0);
    }
  }

  private com.solvotec.toalk.api.SportData.ToalkData readincom_solvotec_toalk_api_SportData_ToalkData(Parcel parcel$$5) {
    // The object is built through its no-argument constructor, so ToalkData must keep one.
    com.solvotec.toalk.api.SportData.ToalkData toalkData$$3 = new com.solvotec.toalk.api.SportData.ToalkData();
    // A -1 flag before the club leaves club null, and no club fields are read.
    ToalkData$$PackageHelper.accessToalkData$FS$club(toalkData$$3, parcel$$5 .readInt() == -1 ? null : readcom_solvotec_toalk_api_Clubs_Club(parcel$$5));
    return toalkData$$3;
  }

  private Club readcom_solvotec_toalk_api_Clubs_Club(Parcel parcel$$7) {
    Club club$$0 = new Club();
    // Fields are read in the order writecom_solvotec_toalk_api_Clubs_Club writes them. Adding or
    // reordering a Club field means changing both methods.
    club$$0 .image = parcel$$7 .readString();
    club$$0 .fans_number = parcel$$7 .readString();
    club$$0 .name = parcel$$7 .readString();
    club$$0 .opta_comp_name = parcel$$7 .readString();
    club$$0 .tetractis_id = parcel$$7 .readString();
    club$$0 .official = parcel$$7 .readString();
    club$$0 .id = parcel$$7 .readString();
    club$$0 .category = parcel$$7 .readString();
    club$$0 .opta_id = parcel$$7 .readString();
    // A count of -1 means the colors list was null, while 0 gives an empty list. For example,
    // colors ["red","blue"] are stored as 2, "red", "blue".
    int int$$0 = parcel$$7 .readInt();
    ArrayList<String> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<String>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        list$$0 .add(parcel$$7 .readString());
      }
    }
    club$$0 .colors = list$$0;
    return club$$0;
  }

  private void writeincom_solvotec_toalk_api_SportData_ToalkData(com.solvotec.toalk.api.SportData.ToalkData toalkData$$5, Parcel parcel$$11, int flags$$3) {
    // A club flag of 1 means the nine strings and the colors data follow. The read side checks the
    // same flag.
    if (ToalkData$$PackageHelper.accessToalkData$FG$club(toalkData$$5) == null) {
      parcel$$11 .writeInt(-1);
    } else {
      parcel$$11 .writeInt(1);
      writecom_solvotec_toalk_api_Clubs_Club(ToalkData$$PackageHelper.accessToalkData$FG$club(toalkData$$5), parcel$$11, flags$$3);
    }
  }

  private void writecom_solvotec_toalk_api_Clubs_Club(Club club$$2, Parcel parcel$$13, int flags$$5) {
    parcel$$13 .writeString(club$$2 .image);
    parcel$$13 .writeString(club$$2 .fans_number);
    parcel$$13 .writeString(club$$2 .name);
    parcel$$13 .writeString(club$$2 .opta_comp_name);
    parcel$$13 .writeString(club$$2 .tetractis_id);
    parcel$$13 .writeString(club$$2 .official);
    parcel$$13 .writeString(club$$2 .id);
    parcel$$13 .writeString(club$$2 .category);
    parcel$$13 .writeString(club$$2 .opta_id);
    // -1 here tells the reader the list was null, which keeps it apart from an empty list.
    if (club$$2 .colors == null) {
      parcel$$13 .writeInt(-1);
    } else {
      parcel$$13 .writeInt(club$$2 .colors.size());
      for (String string$$0 : club$$2 .colors) {
        parcel$$13 .writeString(string$$0);
      }
    }
  }

  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return  0;
  }

  /**
   * Returns the wrapped ToalkData, null if that is what was written.
   */
  public com.solvotec.toalk.api.SportData.ToalkData getParcel() {
    return toalkData$$0;
  }

  /**
   * Rebuilds a wrapper from a Parcel and makes arrays of wrappers for Android.
   */
  public static final class Creator$$12
      implements Parcelable.Creator<ToalkData$$Parcelable>
  {


    public ToalkData$$Parcelable createFromParcel(Parcel parcel$$15) {
      return new ToalkData$$Parcelable(parcel$$15);
    }

    public ToalkData$$Parcelable[] newArray(int size) {
      return new ToalkData$$Parcelable[size] ;
    }

  }

}
