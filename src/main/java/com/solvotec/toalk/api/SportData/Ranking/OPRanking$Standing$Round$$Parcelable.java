/*
 * Parcels an OPRanking.Standing.Round as a -1 marker for null, or as a 1 marker followed by its
 * name and id strings, and rebuilds it from the same layout.
 */
package com.solvotec.toalk.api.SportData.Ranking;

import android.os.Parcel;
import android.os.Parcelable;

public class OPRanking$Standing$Round$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round> {
  /**
   * Android finds this field by name when unparcelling, so it must stay public, static and named
   * CREATOR.
   */
  public static final Creator$$19 CREATOR = new Creator$$19();
  private com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round round;

  public OPRanking$Standing$Round$$Parcelable(com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round round) {
    this.round = round;
  }

  /**
   * Reads the marker first. Only a value other than -1 leads to readRound, so a null Round is one
   * int long.
   */
  public OPRanking$Standing$Round$$Parcelable(Parcel in) {
      com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round round;
      if (in.readInt() == -1) {
        round = null;
      } else {
        round = readRound(in);
      }
      this.round = round;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      if (round == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        writeRound(round, parcel, flags);
      }
  }

  /**
   * Reads name before id, matching writeRound. Changing the order on one side alone would swap the
   * two values.
   */
  private com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round readRound(Parcel parcel) {
    com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round round = new com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round();
    round.name = parcel.readString();
    round.id = parcel.readString();
    return round;
  }

  private void writeRound(com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round round, Parcel parcel, int parcelableFlags) {
    parcel.writeString(round.name);
    parcel.writeString(round.id);
  }

  @Override
  public com.solvotec.toalk.api.SportData.Ranking.OPRanking.Standing.Round getParcel() {
    return this.round;
  }

  /**
   * createFromParcel delegates to the Parcel constructor. newArray only allocates an array of
   * nulls.
   */
  public static final class Creator$$19 implements Parcelable.Creator<OPRanking$Standing$Round$$Parcelable> {
    @Override
    public OPRanking$Standing$Round$$Parcelable createFromParcel(Parcel parcel) {
      return new OPRanking$Standing$Round$$Parcelable(parcel);
    }

    @Override
    public OPRanking$Standing$Round$$Parcelable[] newArray(int size) {
      return new OPRanking$Standing$Round$$Parcelable[size];
    }
  }
}
